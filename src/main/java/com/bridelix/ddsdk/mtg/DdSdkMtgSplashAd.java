/*
 * Loads and shows a Mintegral splash ad in the given container with a load timeout, and maps SDK
 * events to the caller's countdown callback. Separate listeners handle loading and showing. Load
 * failure and show failure both reach callback.error with the same prefix. Show success and clicks
 * send reports before notifying the callback, and a dismissal ends the caller's countdown.
 */
package com.bridelix.ddsdk.mtg;

import android.app.Activity;
import android.widget.FrameLayout;

import com.mintegral.msdk.out.MTGSplashHandler;
import com.mintegral.msdk.out.MTGSplashLoadListener;
import com.mintegral.msdk.out.MTGSplashShowListener;
import com.bridelix.ddsdk.ad.DdSdkSplashAd;
import com.bridelix.ddsdk.model.DdSdkReportModel;
import com.bridelix.ddsdk.util.LogUtil;

/**
 * 开屏广告
 */
public class DdSdkMtgSplashAd {

    public void show(String placement_id,
                     String unit_id,
                     final String statisticsUrl,
                     final String parameter,
                     final String iosUrl,
                     final String adsId,
                     final String isoPercent,
                     final FrameLayout container,
                     final Activity ac,
                     final DdSdkSplashAd.CountdownCallback callback) {
        // Unlike the other handlers, this one is built without the activity; ac is used only by
        // the reports.
        final MTGSplashHandler mbSplashHandler = new MTGSplashHandler(placement_id, unit_id);
        // The timeout is set before loadAndShow so it applies to this request.
        mbSplashHandler.setLoadTimeOut(5);
        mbSplashHandler.setSplashLoadListener(new MTGSplashLoadListener() {
            public void onLoadSuccessed(int i) {
                // Load success only logs; display follows from loadAndShow and is signalled
                // through the show listener.
                LogUtil.log("MTG MTGSplashHandler onLoadSuccessed: " + i);
            }

            public void onLoadFailed(String error, int i) {
                LogUtil.log("MTG MTGSplashHandler onLoadFailed: " + i + ": " + error);
                callback.error("暂无广告: " + error);
            }
        });
        mbSplashHandler.setSplashShowListener(new MTGSplashShowListener() {
            public void onShowSuccessed() {
                LogUtil.log("MTG MTGSplashHandler onShowSuccessed.");
                DdSdkReportModel.reportShow(statisticsUrl, parameter);
                DdSdkReportModel.reportQuality(iosUrl, "18", isoPercent, ac);
                callback.show();
            }

            public void onShowFailed(String errorMsg) {
                LogUtil.log("MTG MTGSplashHandler onShowFailed:" + errorMsg);
                callback.error("暂无广告: " + errorMsg);
            }

            public void onAdClicked() {
                LogUtil.log("MTG MTGSplashHandler onAdClicked.");
                DdSdkReportModel.reportClick(statisticsUrl, parameter, iosUrl, "18", adsId, 0, 0, 0, 0, 0, 0, ac);
                callback.click();
            }

            public void onDismiss(int i) {
                LogUtil.log("MTG MTGSplashHandler onDismiss.");
                // The dismiss code i is ignored, so every dismissal ends the countdown the same
                // way.
                callback.finishCountdown();
            }

            public void onAdTick(long l) {
                LogUtil.log("MTG MTGSplashHandler onAdTick.");
            }
        });
        // One call both loads and shows in container, so both listeners must be set before it.
        mbSplashHandler.loadAndShow(container);
    }
}
