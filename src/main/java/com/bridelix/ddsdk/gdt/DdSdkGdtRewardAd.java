/*
 * Loads a GDT reward video and plays it as soon as loading ends, passing show, reward and click to
 * the static DdSdkRewardAd.callback. After the SDK class check, show builds a RewardVideoAD with a
 * listener and calls loadAD. The show and click reports use code "24", closing finishes the
 * activity, and a missing SDK or onError goes to mOtherAdCallback.adError.
 */
package com.bridelix.ddsdk.gdt;

import android.app.Activity;
import android.widget.Toast;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.bridelix.ddsdk.ad.DdSdkRewardAd;
import com.bridelix.ddsdk.model.DdSdkReportModel;
import com.bridelix.ddsdk.model.DdSdkRewardModel;
import com.bridelix.ddsdk.util.LogUtil;

import java.util.Map;

public class DdSdkGdtRewardAd {
    /**
     * Held as a field so onADLoad can call showAD on the same object that was loaded.
     */
    private RewardVideoAD rewardVideoAD;

    public void show(String posId, String statisticsUrl, String parameter, String iosUrl, String adsId, String isoPercent, final Activity activity, final DdSdkRewardModel.OtherAdCallback mOtherAdCallback) {
        try {
            Class.forName("com.qq.e.ads.splash.SplashAD");
        } catch (ClassNotFoundException e) {
            Toast.makeText(activity, "缺少广点通依赖", Toast.LENGTH_SHORT).show();
            mOtherAdCallback.adError();
            return;
        }
        rewardVideoAD = new RewardVideoAD(activity, posId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                LogUtil.log("onADLoad");
                // Shows right after loading, without waiting for onVideoCached.
                rewardVideoAD.showAD();
            }

            @Override
            public void onVideoCached() {
                LogUtil.log("onVideoCached");
            }

            @Override
            public void onADShow() {
                LogUtil.log("onADShow");
                // The show reports and callback.show are tied to onADShow, while onADExpose below
                // only logs.
                DdSdkReportModel.reportShow(statisticsUrl, parameter);
                DdSdkReportModel.reportQuality(iosUrl, "24", isoPercent, activity);
                DdSdkRewardAd.callback.show();
            }

            @Override
            public void onADExpose() {
                LogUtil.log("onADExpose");
            }

            @Override
            public void onReward(Map<String, Object> map) {
                LogUtil.log("onReward");
                // The reward map is ignored, and only the event is passed on.
                DdSdkRewardAd.callback.reward();
            }

            @Override
            public void onADClick() {
                LogUtil.log("onADClick");
                DdSdkReportModel.reportClick(statisticsUrl, parameter, iosUrl, "24", adsId, 0, 0, 0, 0, 0, 0, activity);
                DdSdkRewardAd.callback.click();
            }

            @Override
            public void onVideoComplete() {
                LogUtil.log("onVideoComplete");
            }

            @Override
            public void onADClose() {
                LogUtil.log("onADClose");
                // Closing the video finishes the activity passed to show.
                activity.finish();
            }

            @Override
            public void onError(AdError adError) {
                LogUtil.log("广告加载失败: " + adError.getErrorMsg());
                // Load and play errors both arrive here and hand control to adError.
                mOtherAdCallback.adError();
            }
        }, true);
        rewardVideoAD.loadAD();
    }


}
