/*
 * Fetches and shows a GDT splash ad inside a layout with a skip label, inflated into the caller's
 * container. show checks for the SDK, inflates ly_gdt_splash, adds it to container, and gives the
 * SplashAD its tvSkip view as the skip control and its fl frame as the ad host. Ticks rewrite the
 * skip label, and dismissal, whether by skip or by countdown end, calls finishCountdown. Exposure
 * and click are reported with code "18", and a missing ad goes to adError.
 */
package com.bridelix.ddsdk.gdt;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.bridelix.ddsdk.R;
import com.bridelix.ddsdk.ad.DdSdkSplashAd;
import com.bridelix.ddsdk.model.DdSdkReportModel;
import com.bridelix.ddsdk.model.DdSdkSplashAdModel;
import com.bridelix.ddsdk.util.LogUtil;

public class DdSdkGdtSplashAd {
    public void show(String posId, String statisticsUrl, String parameter, String iosUrl, String adsId, String isoPercent, final FrameLayout container, final Activity activity, final DdSdkSplashAd.CountdownCallback callback, final DdSdkSplashAdModel.OtherAdCallback mOtherAdCallback) {
        try {
            Class.forName("com.qq.e.ads.splash.SplashAD");
        } catch (ClassNotFoundException e) {
            Toast.makeText(activity, "缺少广点通依赖", Toast.LENGTH_SHORT).show();
            mOtherAdCallback.adError();
            return;
        }
        View skipLy;
        // Inflated without a parent and then added to container below.
        skipLy = LayoutInflater.from(activity).inflate(R.layout.ly_gdt_splash, null);
        TextView tvSkip = skipLy.findViewById(R.id.tvSkip);
        FrameLayout container2 = skipLy.findViewById(R.id.fl);
        // Added before the SplashAD is built, so the skip label and the ad frame are attached when
        // fetchAndShowIn runs.
        container.addView(skipLy);
        LogUtil.log("广点通广告");
        SplashAD splashAd = new SplashAD(activity, tvSkip, posId, new SplashADListener() {
            @Override
            public void onADDismissed() {
                LogUtil.log("开屏广点通广告跳过或倒计时结束");
                // Skip and a finished countdown both end up here, and the caller moves on through
                // finishCountdown.
                callback.finishCountdown();
            }

            @Override
            public void onNoAD(AdError adError) {
                LogUtil.log("暂无广点通广告: " + adError);
                mOtherAdCallback.adError();
            }

            @Override
            public void onADPresent() {
                LogUtil.log("开屏广点通广告成功展示");
            }

            @Override
            public void onADClicked() {
                LogUtil.log("开屏广点通广告点击");
                DdSdkReportModel.reportClick(statisticsUrl, parameter, iosUrl, "18", adsId, 0, 0, 0, 0, 0, 0, activity);
                callback.click();
            }

            @SuppressLint("DefaultLocale")
            @Override
            public void onADTick(long millisUntilFinished) {
                LogUtil.log("倒计时: " + millisUntilFinished);
                // Rounds to the nearest second: 4600 ms becomes 4.6, shown as "跳过 | 5s", while
                // 4400 ms shows "跳过 | 4s".
                tvSkip.setText(String.format("跳过 | %ds", Math.round(millisUntilFinished / 1000.f)));
            }

            @Override
            public void onADExposure() {
                LogUtil.log("开屏广点通广告展示");
                // Show and quality reports are sent on exposure, not on onADPresent, which only
                // logs.
                DdSdkReportModel.reportShow(statisticsUrl, parameter);
                DdSdkReportModel.reportQuality(iosUrl, "18", isoPercent, activity);
                callback.show();
            }

            @Override
            public void onADLoaded(long l) {
                LogUtil.log("开屏广点通广告加载成功");
            }
        }, 5);
        // Loads and displays in one call, into the frame from the inflated layout rather than into
        // container itself.
        splashAd.fetchAndShowIn(container2);
    }
}
