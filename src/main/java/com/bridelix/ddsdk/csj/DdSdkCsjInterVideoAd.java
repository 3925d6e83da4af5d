/*
 * Loads one full-screen video ad for a slot id, plays it as soon as its media is cached, then
 * finishes the host activity. show first checks by reflection that the ad SDK is present, then
 * requests the ad. The load callback stores the ad and attaches its interaction and download
 * listeners, and the cached callback plays the ad and releases it. mttFullVideoAd and mIsLoaded
 * are shared by these two callbacks, so the ad plays only if the load callback ran first. Show,
 * click and skip events go to the report model and to the static callback on DdSdkInterVideoAd,
 * and load errors go to otherAdCallback.
 */
package com.bridelix.ddsdk.csj;

import android.app.Activity;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bridelix.ddsdk.ad.DdSdkInterVideoAd;
import com.bridelix.ddsdk.model.DdSdkInterVideoModel;
import com.bridelix.ddsdk.model.DdSdkReportModel;
import com.bridelix.ddsdk.util.LogUtil;

public class DdSdkCsjInterVideoAd {

    private TTAdNative mTTAdNative;
    /**
     * Holds the loaded ad from onFullScreenVideoAdLoad until onFullScreenVideoCached plays it, and
     * is cleared after playback.
     */
    private TTFullScreenVideoAd mttFullVideoAd;
    /**
     * Set false when an ad is loaded and true when its media is reported cached.
     */
    private boolean mIsLoaded = false;
    /**
     * Turns true on the first onDownloadActive and back to false on onIdle, so it marks whether a
     * progress event has arrived since the last idle state.
     */
    private boolean mHasShowDownloadActive = false;

    public void show(String csjId, String statisticsUrl, String parameter, String iosUrl, String adsId, String isoPercent,
                     String ft, Activity activity, DdSdkInterVideoModel.OtherAdCallback otherAdCallback) {
        try {
            // Class.forName throws when the SDK classes are not on the classpath. In that case the
            // user sees a short toast, the caller's error callback runs and nothing is requested.
            Class.forName("com.bytedance.sdk.openadsdk.TTAdNative");
        } catch (ClassNotFoundException e) {
            Toast.makeText(activity, "缺少穿山甲依赖", Toast.LENGTH_SHORT).show();
            otherAdCallback.adError();
            return;
        }
        // TTAdManagerHolder.get() throws a RuntimeException unless SDK init has succeeded, so show
        // can end here with an exception instead of an adError call.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(activity.getApplicationContext());
        // Only the slot id is set on this request; no image size is given for this ad type.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(csjId)//广告位id
                .build();
        //请求广告
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.log("广告加载失败: " + code + ": " + message);
                // A load failure reaches the caller only through otherAdCallback; the static
                // DdSdkInterVideoAd callback is not told.
                otherAdCallback.adError();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // Stores the ad for the cached callback and marks it as not yet cached. The
                // listeners are attached here, before the ad can be shown.
                mttFullVideoAd = ad;
                mIsLoaded = false;
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        // Each show sends a show report and a quality report, using ft as the type
                        // code, before the listener is notified.
                        DdSdkReportModel.reportShow(statisticsUrl, parameter);
                        DdSdkReportModel.reportQuality(iosUrl, ft, isoPercent, activity);
                        DdSdkInterVideoAd.callback.show();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        // Click reports pass zeros for all six numeric arguments.
                        DdSdkReportModel.reportClick(statisticsUrl, parameter, iosUrl, ft, adsId, 0, 0, 0, 0, 0, 0, activity);
                        DdSdkInterVideoAd.callback.click();
                    }

                    @Override
                    public void onAdClose() {
                    }

                    @Override
                    public void onVideoComplete() {
                        // Reaching the end of the video maps to finishCountdown, while closing the
                        // ad in onAdClose sends nothing.
                        DdSdkInterVideoAd.callback.finishCountdown();
                    }

                    @Override
                    public void onSkippedVideo() {
                        // A skip sends a close report first and then calls skip on the listener.
                        DdSdkReportModel.reportClose(iosUrl, ft, adsId, 0, 0, 0, 0, 0, 0, activity);
                        DdSdkInterVideoAd.callback.skip();
                    }
                });
                ad.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;

                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {
                mIsLoaded = true;
                // If caching is reported while no ad is stored, for example before the load
                // callback, nothing plays and only a log line is written.
                if (mttFullVideoAd != null && mIsLoaded) {
                    mttFullVideoAd.showFullScreenVideoAd(activity);
                    // Clearing the field means a second cached event finds null and does not call
                    // showFullScreenVideoAd again.
                    mttFullVideoAd = null;
                } else {
                    LogUtil.log("onFullScreenVideoCached: mttFullVideoAd == null or !mIsLoaded");
                }

                //资源缓存完毕后，立马关掉这个透明的页面
                activity.finish();
            }

            // This variant ignores its ad argument; playback is driven only by the no-argument
            // cached callback.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }
        });
    }
}
