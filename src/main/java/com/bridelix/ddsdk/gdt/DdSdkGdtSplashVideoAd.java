/*
 * Loads a full-screen interstitial video ad with UnifiedInterstitialAD and uses it as a
 * splash-video source. The show method first checks that the ad library is on the classpath, then
 * builds the ad with a listener, applies video settings and starts an asynchronous load. The
 * listener shows the ad once it arrives, reports exposure, click and close to the report
 * endpoints, and forwards those events to the static callback on DdSdkSplashVideoAd. Load failures
 * go to the OtherAdCallback passed in instead.
 */
package com.bridelix.ddsdk.gdt;

import android.app.Activity;
import android.widget.Toast;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.bridelix.ddsdk.ad.DdSdkSplashVideoAd;
import com.bridelix.ddsdk.model.DdSdkReportModel;
import com.bridelix.ddsdk.model.DdSdkSplashVideoModel;
import com.bridelix.ddsdk.util.LogUtil;

public class DdSdkGdtSplashVideoAd {
    /**
     * Reassigned on each show call; the listener reads this field to check validity and to display
     * the ad that was loaded.
     */
    private UnifiedInterstitialAD iad;

    public void show(final String placementID, final String statisticsURL, final String parameter, final String isoURL, final String adsID, final String percent, final String type, final Activity activity, DdSdkSplashVideoModel.OtherAdCallback callback) {
        try {
            // The dependency check looks for SplashAD; if it is absent, the user sees a toast, the
            // caller gets adError and no ad object is created.
            Class.forName("com.qq.e.ads.splash.SplashAD");
        } catch (ClassNotFoundException e) {
            Toast.makeText(activity, "缺少广点通依赖", Toast.LENGTH_SHORT).show();
            callback.adError();
            return;
        }
        iad = new UnifiedInterstitialAD(activity, placementID, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                LogUtil.log("广告加载完毕");
                // The ad is shown only if it is non-null and still valid at receive time;
                // otherwise the caller falls back through adError, the same path as onNoAD.
                if (iad != null && iad.isValid()) {
                    iad.showFullScreenAD(activity);
                } else {
                    callback.adError();
                }
            }

            @Override
            public void onVideoCached() {
                LogUtil.log("视频素材下载完成");
            }

            @Override
            public void onNoAD(AdError adError) {
                LogUtil.log("加载广告错误: " + adError);
                callback.adError();
            }

            @Override
            public void onADOpened() {
                LogUtil.log("广告展开");
            }

            @Override
            public void onADExposure() {
                // Exposure first reports the show, then the video quality, and only then notifies
                // the splash callback.
                LogUtil.log("广告曝光");
                //上报展现
                DdSdkReportModel.reportShow(statisticsURL, parameter);
                //上报视频质量度
                DdSdkReportModel.reportQuality(isoURL, type, percent, activity);
                DdSdkSplashVideoAd.callback.show();
            }

            @Override
            public void onADClicked() {
                // The click is reported with zeros in all six numeric positions before the splash
                // callback's click is fired.
                LogUtil.log("广告点击");
                //上报点击
                DdSdkReportModel.reportClick(statisticsURL, parameter, isoURL, type, adsID, 0, 0, 0, 0, 0, 0, activity);
                DdSdkSplashVideoAd.callback.click();
            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {

            }

            @Override
            public void onADLeftApplication() {
                LogUtil.log("点击离开应用");
            }

            @Override
            public void onADClosed() {
                // Closing reports the close, notifies the splash callback's skip and then finishes
                // the host activity, so closing the ad also ends this screen.
                LogUtil.log("广告关闭");
                //上报关闭
                DdSdkReportModel.reportClose(isoURL, type, adsID, 0, 0, 0, 0, 0, 0, activity);
                DdSdkSplashVideoAd.callback.skip();
                activity.finish();
            }
        });
        // A default VideoOption with no settings changed.
        VideoOption option = new VideoOption.Builder()
                .build();
        iad.setVideoOption(option);
        iad.setVideoPlayPolicy(1);
        // Loading is asynchronous; display happens only later, in onADReceive, and errors arrive
        // through onNoAD.
        iad.loadFullScreenAD();
    }
}
