/*
 * Loads and shows a Sigmob rewarded video for one placement, linking its callbacks to the host's
 * reporting and to the activity lifecycle. show registers a listener on the SDK's shared
 * rewarded-video object before calling loadAd, so the load's callbacks reach it. The ad is
 * displayed from the load-success callback once it reports ready. Start and click events are
 * reported with the fixed code "24", where the interstitial version takes a caller-supplied ft
 * value. The host activity is finished on close and on load or play errors.
 */
package com.bridelix.ddsdk.sigmob;

import android.app.Activity;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;
import com.bridelix.ddsdk.model.DdSdkReportModel;
import com.bridelix.ddsdk.util.LogUtil;

public class DdSdkSigmobRewardAd {

    public void show(final String placementId, final String statisticsUrl, final String parameter, final String iosUrl, final String adsId, final String isoPercent, final Activity activity) {
        final WindRewardedVideoAd rewardedVideoAdShow = WindRewardedVideoAd.sharedInstance();

        final WindRewardAdRequest rewardedVideoAdRequest = new WindRewardAdRequest(placementId, null, null);

        rewardedVideoAdShow.setWindRewardedVideoAdListener(new WindRewardedVideoAdListener() {

            @Override
            public void onVideoAdPreLoadSuccess(String loadedPlacementId) {
                LogUtil.log("激励视频广告数据返回成功");
            }

            @Override
            public void onVideoAdPreLoadFail(String loadedPlacementId) {
                // Unlike the interstitial version, a preload failure only logs and does not finish
                // the activity.
                LogUtil.log("激励视频广告数据返回失败");
            }

            @Override
            public void onVideoAdLoadSuccess(String loadedPlacementId) {

                //广告进行展示
                try {
                    // Readiness is checked with the placement id the SDK passes to this callback,
                    // while the show call reuses the original request object.
                    if (rewardedVideoAdShow.isReady(loadedPlacementId)) {
                        rewardedVideoAdShow.show(activity, rewardedVideoAdRequest);
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                LogUtil.log("激励视频广告缓存加载成功");
            }

            @Override
            public void onVideoAdPlayStart(String loadedPlacementId) {
                LogUtil.log("激励视频广告播放开始");
                DdSdkReportModel.reportShow(statisticsUrl, parameter);
                DdSdkReportModel.reportQuality(iosUrl, "24", isoPercent, activity);
            }

            @Override
            public void onVideoAdPlayEnd(String loadedPlacementId) {

            }

            @Override
            public void onVideoAdClicked(String loadedPlacementId) {
                LogUtil.log("激励视频广告CTA点击事件监听");
                DdSdkReportModel.reportClick(statisticsUrl, parameter, iosUrl, "24", adsId, 0, 0, 0, 0, 0, 0, activity);
            }

            @Override
            public void onVideoAdClosed(WindRewardInfo rewardInfo, String loadedPlacementId) {
                activity.finish();
            }

            @Override
            public void onVideoAdLoadError(WindAdError error, String loadedPlacementId) {
                LogUtil.log("加载广告错误回调: " + error);
                activity.finish();
            }

            @Override
            public void onVideoAdPlayError(WindAdError error, String loadedPlacementId) {
                LogUtil.log("播放错误回调: " + error);
                activity.finish();
            }

        });

        rewardedVideoAdShow.loadAd(activity, rewardedVideoAdRequest);
    }


}
