/*
 * Loads one full-screen video ad for a slot id on behalf of the splash video flow, plays it once
 * cached, then finishes the host activity. A reflective check guards against a missing SDK, and
 * then the ad is requested. The load callback stores the ad and attaches its listeners, and the
 * cached callback plays the stored ad and clears it. Events are reported through the report model
 * and forwarded to the static callback on DdSdkSplashVideoAd, with ft as the type code. Load
 * errors go to otherAdCallback.
 */
package com.bridelix.ddsdk.csj;

import android.app.Activity;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bridelix.ddsdk.ad.DdSdkSplashVideoAd;
import com.bridelix.ddsdk.model.DdSdkReportModel;
import com.bridelix.ddsdk.model.DdSdkSplashVideoModel;
import com.bridelix.ddsdk.util.LogUtil;

public class DdSdkCsjSplashVideoAd {

    private TTAdNative mTTAdNative;
    /**
     * Shared between the load and cached callbacks, and set back to null once the ad is played.
     */
    private TTFullScreenVideoAd mttFullVideoAd;
    private boolean mIsLoaded = false;
    /**
     * Turns true on the first download progress event and back to false on onIdle.
     */
    private boolean mHasShowDownloadActive = false;

    public void show(String csjId, String statisticsUrl, String parameter, String iosUrl, String adsId, String isoPercent,
                     String ft, Activity activity, DdSdkSplashVideoModel.OtherAdCallback otherAdCallback) {
        try {
            // If the SDK classes are absent, a toast is shown, adError is reported and show
            // returns.
            Class.forName("com.bytedance.sdk.openadsdk.TTAdNative");
        } catch (ClassNotFoundException e) {
            Toast.makeText(activity, "缺少穿山甲依赖", Toast.LENGTH_SHORT).show();
            otherAdCallback.adError();
            return;
        }
        // get() throws unless SDK init has succeeded, so show can end with an exception instead of
        // adError.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(activity.getApplicationContext());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(csjId)//广告位id
                .build();
        //请求广告
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.log("广告加载失败: " + code + ": " + message);
                // Only otherAdCallback learns of a load failure; the DdSdkSplashVideoAd listener
                // does not.
                otherAdCallback.adError();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // Stores the ad and resets the cached flag before the listeners are attached, so
                // they are in place before any show.
                mttFullVideoAd = ad;
                mIsLoaded = false;
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        // A show sends the show and quality reports, then notifies the listener.
                        DdSdkReportModel.reportShow(statisticsUrl, parameter);
                        DdSdkReportModel.reportQuality(iosUrl, ft, isoPercent, activity);
                        DdSdkSplashVideoAd.callback.show();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        // Click reports pass zeros for the six numeric arguments.
                        DdSdkReportModel.reportClick(statisticsUrl, parameter, iosUrl, ft, adsId, 0, 0, 0, 0, 0, 0, activity);
                        DdSdkSplashVideoAd.callback.click();
                    }

                    @Override
                    public void onAdClose() {
                    }

                    @Override
                    public void onVideoComplete() {
                        // The end of the video is reported as finishCountdown, and onAdClose sends
                        // nothing.
                        DdSdkSplashVideoAd.callback.finishCountdown();
                    }

                    @Override
                    public void onSkippedVideo() {
                        // A skip sends the close report first and then calls skip.
                        DdSdkReportModel.reportClose(iosUrl, ft, adsId, 0, 0, 0, 0, 0, 0, activity);
                        DdSdkSplashVideoAd.callback.skip();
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
                // Only the stored ad is checked here; if it is null because caching came first,
                // nothing plays.
                if (mttFullVideoAd != null) {
                    mttFullVideoAd.showFullScreenVideoAd(activity);
                    // Clearing the field keeps a repeated cached event from playing the same ad
                    // again.
                    mttFullVideoAd = null;
                } else {
                    LogUtil.log("onFullScreenVideoCached: mttFullVideoAd == null or !mIsLoaded");
                }

                //资源缓存完毕后，立马关掉这个透明的页面
                activity.finish();
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

            }
        });
    }
}
