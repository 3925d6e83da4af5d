/*
 * Loads one rewarded video ad for a slot id, plays it once its media is cached, then finishes the
 * host activity. After a reflective check that the SDK is present, show requests the ad.
 * onRewardVideoAdLoad stores the ad and attaches its interaction and download listeners, and
 * onRewardVideoCached plays and releases it. The stored ad and mIsLoaded are shared by these
 * callbacks, so playback depends on the load callback running first. Show, click, reward and skip
 * events go to the report model and to the static callback on DdSdkRewardAd, while load and
 * playback errors go to otherAdCallback.
 */
package com.bridelix.ddsdk.csj;

import android.app.Activity;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bridelix.ddsdk.ad.DdSdkRewardAd;
import com.bridelix.ddsdk.model.DdSdkReportModel;
import com.bridelix.ddsdk.model.DdSdkRewardModel;
import com.bridelix.ddsdk.util.LogUtil;

public class DdSdkCsjRewardAd {

    private TTAdNative mTTAdNative;
    /**
     * Holds the ad from onRewardVideoAdLoad until onRewardVideoCached plays it, and is then set
     * back to null.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    private boolean mIsLoaded = false;
    /**
     * Turns true on the first download progress event and back to false on onIdle.
     */
    private boolean mHasShowDownloadActive = false;

    public void show(String csjId, String statisticsUrl, String parameter, String iosUrl, String adsId, String isoPercent,
                     Activity activity, DdSdkRewardModel.OtherAdCallback otherAdCallback) {
        try {
            // If the SDK classes are missing, a toast is shown, adError is reported and show
            // returns before any request is made.
            Class.forName("com.bytedance.sdk.openadsdk.TTAdNative");
        } catch (ClassNotFoundException e) {
            Toast.makeText(activity, "缺少穿山甲依赖", Toast.LENGTH_SHORT).show();
            otherAdCallback.adError();
            return;
        }
        // get() throws unless SDK init has already succeeded.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(activity.getApplicationContext());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(csjId)//广告位id
                .build();
        //请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.log("csj onError");
                LogUtil.log("广告加载失败: " + code + ": " + message);
                // Load failures go only to otherAdCallback; the DdSdkRewardAd listener is not
                // told.
                otherAdCallback.adError();
            }

            @Override
            public void onRewardVideoCached() {
                LogUtil.log("csj onRewardVideoCached 1");
                mIsLoaded = true;
                // A stored ad is required here. If caching is reported before onRewardVideoAdLoad,
                // only a log line is written and nothing plays.
                if (mttRewardVideoAd != null && mIsLoaded) {
                    mttRewardVideoAd.showRewardVideoAd(activity);
                    mttRewardVideoAd = null;
                } else {
                    LogUtil.log("onRewardVideoCached: mttRewardVideoAd == null or !mIsLoaded");
                }

                // The activity is finished whether or not the ad was played.
                activity.finish();
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                // Only logged; playback is driven by the no-argument variant above.
                LogUtil.log("csj onRewardVideoCached 2");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                LogUtil.log("csj onRewardVideoAdLoad");
                // Resets the cached flag and stores the ad, because the cached callback reads
                // both.
                mIsLoaded = false;
                mttRewardVideoAd = ttRewardVideoAd;

                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        LogUtil.log("csj onAdShow");
                        DdSdkReportModel.reportShow(statisticsUrl, parameter);
                        // The reports here use the fixed type code "24", where the full-screen
                        // classes take it from their ft argument.
                        DdSdkReportModel.reportQuality(iosUrl, "24", isoPercent, activity);
                        DdSdkRewardAd.callback.show();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtil.log("csj onAdVideoBarClick");
                        // Click reports pass zeros for the six numeric arguments.
                        DdSdkReportModel.reportClick(statisticsUrl, parameter, iosUrl, "24", adsId, 0, 0, 0, 0, 0, 0, activity);
                        DdSdkRewardAd.callback.click();
                    }

                    @Override
                    public void onAdClose() {
                        // Closing sends no report and calls no listener method.
                        LogUtil.log("csj onAdClose");

                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        // Completion is only logged; unlike the full-screen classes, it does not
                        // call finishCountdown.
                        LogUtil.log("csj onVideoComplete");
                    }

                    @Override
                    public void onVideoError() {
                        LogUtil.log("csj onVideoError");
                        // A playback error after a successful load takes the same path as a load
                        // failure: otherAdCallback.adError.
                        otherAdCallback.adError();
                    }

                    //奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String message) {
                        LogUtil.log("csj onRewardVerify");
                        // reward is called only when the SDK marks the reward valid. An invalid
                        // result is logged with its code and message, and the listener hears
                        // nothing.
                        if (rewardVerify) {//奖励有效
                            DdSdkRewardAd.callback.reward();
                            LogUtil.log("激励验证通过，发放奖励");
                        } else {
                            LogUtil.log("激励验证不通过，错误码 " + code + ", 错误信息: " + message);
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtil.log("csj onSkippedVideo");
                        // Here the listener is told about the skip before the close report is
                        // sent, which is the reverse of the full-screen classes.
                        DdSdkRewardAd.callback.skip();
                        DdSdkReportModel.reportClose(iosUrl, "24", adsId, 0, 0, 0, 0, 0, 0, activity);
                    }

                });
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!mHasShowDownloadActive) {
                            // Only the first progress event after idle changes the flag; later
                            // ones leave it true.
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
        });
    }
}
