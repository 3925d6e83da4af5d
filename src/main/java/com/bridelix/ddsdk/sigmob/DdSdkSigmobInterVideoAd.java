/*
 * Loads and shows a Sigmob interstitial for one placement, linking the ad's callbacks to the
 * host's reporting and to the host activity. show registers a listener on the SDK's shared
 * interstitial object and only then starts the load, so the listener is in place for the callbacks
 * the load triggers. The ad is displayed from inside the load-success callback. Show and quality
 * reports go out when playback starts, and clicks and closes are reported too. The host activity
 * is finished on close and on any preload, load or play failure.
 */
package com.bridelix.ddsdk.sigmob;

import android.app.Activity;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdListener;
import com.sigmob.windad.interstitial.WindInterstitialAdRequest;
import com.bridelix.ddsdk.model.DdSdkReportModel;
import com.bridelix.ddsdk.util.LogUtil;

public class DdSdkSigmobInterVideoAd {

    /**
     * The caller's ft string is passed unchanged to the quality, click and close reports. The
     * activity is both the display context and the screen that is finished when the ad ends.
     */
    public void show(final String placementId, final String statisticsUrl, final String parameter, final String iosUrl, final String adsId, final String isoPercent, final String ft, final Activity activity) {
        final WindInterstitialAd interstitialAd = WindInterstitialAd.sharedInstance();
        final WindInterstitialAdRequest request = new WindInterstitialAdRequest(placementId, null, null);

        interstitialAd.setWindInterstitialAdListener(new WindInterstitialAdListener() {

            @Override
            public void onInterstitialAdPreLoadSuccess(String placementId) {
                LogUtil.log("插屏广告数据返回成功");
            }

            @Override
            public void onInterstitialAdPreLoadFail(String placementId) {
                LogUtil.log("插屏广告数据返回失败");
                activity.finish();
            }

            @Override
            public void onInterstitialAdLoadSuccess(String placementId) {
                LogUtil.log("插屏广告缓存加载成功");
                try {
                    // Readiness is checked against the request's own placement id rather than the
                    // callback's argument, and show runs only when the cached ad reports ready.
                    if (interstitialAd.isReady(request.getPlacementId())) {
                        interstitialAd.show(activity, request);
                    }
                } catch (IllegalArgumentException e) {
                }
            }

            @Override
            public void onInterstitialAdPlayStart(String placementId) {
                LogUtil.log("插屏广告播放开始");
                DdSdkReportModel.reportShow(statisticsUrl, parameter);
                DdSdkReportModel.reportQuality(iosUrl, ft, isoPercent, activity);
            }

            @Override
            public void onInterstitialAdPlayEnd(String placementId) {
                LogUtil.log("插屏广告播放结束");
            }

            @Override
            public void onInterstitialAdClicked(String placementId) {
                LogUtil.log("插屏广告CTA点击事件监听");
                // The six zeros fill reportClick's numeric arguments, and reportClose below
                // receives the same six zeros.
                DdSdkReportModel.reportClick(statisticsUrl, parameter, iosUrl, ft, adsId, 0, 0, 0, 0, 0, 0, activity);
            }

            @Override
            public void onInterstitialAdClosed(String placementId) {
                LogUtil.log("插屏广告关闭");
                DdSdkReportModel.reportClose(iosUrl, ft, adsId, 0, 0, 0, 0, 0, 0, activity);
                activity.finish();
            }

            @Override
            public void onInterstitialAdLoadError(WindAdError error, String placementId) {
                LogUtil.log("插屏广告错误");
                activity.finish();
            }

            @Override
            public void onInterstitialAdPlayError(WindAdError error, String placementId) {
                LogUtil.log("插屏广告错误");
                activity.finish();
            }

        });
        interstitialAd.loadAd(activity, request);
    }

}
