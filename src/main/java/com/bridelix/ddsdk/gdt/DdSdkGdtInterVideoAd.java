/*
 * Loads a GDT unified interstitial in full-screen form and shows it over the given activity.
 * Unlike the plain interstitial, the report code comes in as ft, and events go to the static
 * DdSdkInterVideoAd.callback. Closing the ad finishes the activity. A missing SDK, no ad, an
 * invalid ad and a render failure all call mOtherAdCallback.adError.
 */
package com.bridelix.ddsdk.gdt;

import android.app.Activity;
import android.widget.Toast;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.bridelix.ddsdk.ad.DdSdkInterVideoAd;
import com.bridelix.ddsdk.model.DdSdkReportModel;
import com.bridelix.ddsdk.model.DdSdkSplashVideoModel;
import com.bridelix.ddsdk.util.LogUtil;

public class DdSdkGdtInterVideoAd {
    private UnifiedInterstitialAD iad;

    public void show(String posId, String statisticsUrl, String parameter, String iosUrl, String adsId, String isoPercent, final String ft, final Activity activity, final DdSdkSplashVideoModel.OtherAdCallback mOtherAdCallback) {
        try {
            Class.forName("com.qq.e.ads.splash.SplashAD");
        } catch (ClassNotFoundException e) {
            Toast.makeText(activity, "缺少广点通依赖", Toast.LENGTH_SHORT).show();
            mOtherAdCallback.adError();
            return;
        }
        iad = new UnifiedInterstitialAD(activity, posId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                LogUtil.log("广告加载完毕");
                if (iad != null && iad.isValid()) {
                    // The full-screen path pairs loadFullScreenAD below with showFullScreenAD
                    // here, passing the activity given to show.
                    iad.showFullScreenAD(activity);
                } else {
                    mOtherAdCallback.adError();
                }
            }

            @Override
            public void onVideoCached() {
                LogUtil.log("视频素材下载完成");
            }

            @Override
            public void onNoAD(AdError adError) {
                LogUtil.log("加载广告错误: " + adError);
                mOtherAdCallback.adError();
            }

            @Override
            public void onADOpened() {
                LogUtil.log("广告展开");
            }

            @Override
            public void onADExposure() {
                LogUtil.log("广告曝光");
                // callback is a static field on DdSdkInterVideoAd, so it must be set before
                // exposure or a click. The reports run before it is called.
                DdSdkReportModel.reportShow(statisticsUrl, parameter);
                DdSdkReportModel.reportQuality(iosUrl, ft, isoPercent, activity);
                DdSdkInterVideoAd.callback.show();
            }

            @Override
            public void onADClicked() {
                LogUtil.log("广告点击");
                DdSdkReportModel.reportClick(statisticsUrl, parameter, iosUrl, ft, adsId, 0, 0, 0, 0, 0, 0, activity);
                DdSdkInterVideoAd.callback.click();
            }

            @Override
            public void onADLeftApplication() {
                LogUtil.log("点击离开应用");
            }

            @Override
            public void onADClosed() {
                LogUtil.log("广告关闭");
                DdSdkReportModel.reportClose(iosUrl, ft, adsId, 0, 0, 0, 0, 0, 0, activity);
                // After the close report, the activity passed to show is finished, so that
                // activity ends together with the ad.
                activity.finish();
            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {
                mOtherAdCallback.adError();
            }
        });


        VideoOption option = new VideoOption.Builder()
                .build();
        iad.setVideoOption(option);
        iad.setVideoPlayPolicy(1);
        // Starts the full-screen load, and the ad is displayed only from onADReceive.
        iad.loadFullScreenAD();
    }
}
