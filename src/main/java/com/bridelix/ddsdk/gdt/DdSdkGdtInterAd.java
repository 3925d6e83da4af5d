/*
 * Loads a GDT unified interstitial ad and shows it as soon as it arrives, forwarding its lifecycle
 * to DdSdkInterAd.Callback and reporting show, click and close with code "16". After the SDK class
 * check, show creates the ad with a listener and calls loadAD. onADReceive shows the ad if it is
 * valid, and exposure first asks mOtherInterCallback to dismiss its dialog. No ad, an invalid ad
 * and a render failure each call adError.
 */
package com.bridelix.ddsdk.gdt;

import android.app.Activity;
import android.widget.Toast;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.bridelix.ddsdk.ad.DdSdkInterAd;
import com.bridelix.ddsdk.model.DdSdkInterDialogModel;
import com.bridelix.ddsdk.model.DdSdkReportModel;
import com.bridelix.ddsdk.util.LogUtil;

public class DdSdkGdtInterAd {
    /**
     * Held as a field so the listener's onADReceive can reach the same object to check and show
     * it.
     */
    private UnifiedInterstitialAD iad;

    public void show(String posId, String statisticsUrl, String parameter, String iosUrl, String adsId, String isoPercent, final Activity activity, final DdSdkInterAd.Callback callback, final DdSdkInterDialogModel.OtherInterCallback mOtherInterCallback) {
        try {
            Class.forName("com.qq.e.ads.splash.SplashAD");
        } catch (ClassNotFoundException e) {
            Toast.makeText(activity, "缺少广点通依赖", Toast.LENGTH_SHORT).show();
            mOtherInterCallback.adError();
            return;
        }
        iad = new UnifiedInterstitialAD(activity, posId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                LogUtil.log("广点通插屏广告加载完毕");
                // An ad that is not valid on arrival counts as a failure, so adError lets the
                // caller fall back instead of showing nothing.
                if (iad != null && iad.isValid()) {
                    iad.show();
                } else {
                    mOtherInterCallback.adError();
                    LogUtil.log("加载广点通插屏广告错误: 无广点通插屏广告");
                }
            }

            @Override
            public void onVideoCached() {
                LogUtil.log("广点通插屏广告: 视频素材下载完成");
            }

            @Override
            public void onNoAD(AdError adError) {
                LogUtil.log("加载广点通插屏广告错误: " + adError);
                mOtherInterCallback.adError();
            }

            @Override
            public void onADOpened() {
                LogUtil.log("广点通插屏广告展开");
            }

            @Override
            public void onADExposure() {
                LogUtil.log("广点通插屏广告曝光");
                // The order is fixed: the dialog is dismissed, then both reports are sent, then
                // callback.show runs.
                mOtherInterCallback.makeDdSdkInterDialogDismiss();
                DdSdkReportModel.reportShow(statisticsUrl, parameter);
                DdSdkReportModel.reportQuality(iosUrl, "16", isoPercent, activity);
                callback.show();
            }

            @Override
            public void onADClicked() {
                LogUtil.log("广点通插屏广告点击");
                // Every click is reported and forwarded, with no once-only flag as in the flow
                // ads.
                DdSdkReportModel.reportClick(statisticsUrl, parameter, iosUrl, "16", adsId, 0, 0, 0, 0, 0, 0, activity);
                callback.click();
            }

            @Override
            public void onADLeftApplication() {
                LogUtil.log("广点通插屏广告: 用户离开应用");
            }

            @Override
            public void onADClosed() {
                LogUtil.log("广点通插屏广告关闭");
                DdSdkReportModel.reportClose(iosUrl, "16", adsId, 0, 0, 0, 0, 0, 0, activity);
                callback.close();
            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {
                // A render failure goes to adError, while onRenderSuccess above does nothing.
                mOtherInterCallback.adError();
            }
        });

        VideoOption option = new VideoOption.Builder()
                .build();
        iad.setVideoOption(option);

        iad.setVideoPlayPolicy(1);
        // Options and play policy are applied before loading, and showing waits for onADReceive.
        iad.loadAD();
    }
}
