/*
 * Requests a Mintegral interstitial for a placement and unit and reports its lifecycle to two
 * callbacks: the caller's ad callback and a dialog callback. The placement id and unit id go into
 * a map passed to the handler's constructor. show() is called right after the listener is set,
 * with no separate load call here. On show success, show failure and load failure the dialog is
 * dismissed first, while show, click and close each send a report and then notify the callback.
 */
package com.bridelix.ddsdk.mtg;

import android.app.Activity;

import com.mintegral.msdk.MIntegralConstans;
import com.mintegral.msdk.out.InterstitialListener;
import com.mintegral.msdk.out.MTGInterstitialHandler;
import com.bridelix.ddsdk.ad.DdSdkInterAd;
import com.bridelix.ddsdk.model.DdSdkInterDialogModel;
import com.bridelix.ddsdk.model.DdSdkReportModel;
import com.bridelix.ddsdk.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 插页广告
 */
public class DdSdkMtgInterAd {

    public void show(String placement_id,
                     String unit_id,
                     final String statisticsUrl,
                     final String parameter,
                     final String iosUrl,
                     final String adsId,
                     final String isoPercent,
                     final Activity ac,
                     final DdSdkInterAd.Callback callback,
                     final DdSdkInterDialogModel.OtherInterCallback otherInterCallback) {

        // The placement id is keyed by the SDK constant, while the unit id uses a literal key.
        Map<String, Object> map = new HashMap<>();
        map.put(MIntegralConstans.PLACEMENT_ID, placement_id);
        map.put("unit_id", unit_id);

        MTGInterstitialHandler mtgInterstitialHandler = new MTGInterstitialHandler(ac, map);
        mtgInterstitialHandler.setInterstitialListener(new InterstitialListener() {
            public void onInterstitialShowSuccess() {
                LogUtil.log("MTG MTGInterstitialHandler onInterstitialShowSuccess.");
                // The waiting dialog is dismissed on show success, show failure and load failure.
                otherInterCallback.makeDdSdkInterDialogDismiss();
                DdSdkReportModel.reportShow(statisticsUrl, parameter);
                DdSdkReportModel.reportQuality(iosUrl, "16", isoPercent, ac);
                // callback.show runs only after the dialog is dismissed and both reports are sent.
                callback.show();
            }

            public void onInterstitialShowFail(String errorMsg) {
                LogUtil.log("MTG MTGInterstitialHandler onInterstitialShowFail: " + errorMsg);
                otherInterCallback.makeDdSdkInterDialogDismiss();
                // Both failure paths use the same message prefix, so the callback cannot tell a
                // show failure from a load failure by the prefix alone.
                callback.error("加载广告错误: " + errorMsg);
            }

            public void onInterstitialLoadSuccess() {
                // Load success only logs; display is left to the show() call already made below.
                LogUtil.log("MTG MTGInterstitialHandler onInterstitialLoadSuccess.");
            }

            public void onInterstitialLoadFail(String errorMsg) {
                LogUtil.log("MTG MTGInterstitialHandler onInterstitialLoadFail: " + errorMsg);
                otherInterCallback.makeDdSdkInterDialogDismiss();
                callback.error("加载广告错误: " + errorMsg);
            }

            public void onInterstitialClosed() {
                LogUtil.log("MTG MTGInterstitialHandler onInterstitialClosed.");
                // The close report is sent before callback.close() and carries no statistics URL
                // or parameter, unlike the show and click reports.
                DdSdkReportModel.reportClose(iosUrl, "16", adsId, 0, 0, 0, 0, 0, 0, ac);
                callback.close();
            }

            public void onInterstitialAdClick() {
                LogUtil.log("MTG MTGInterstitialHandler onInterstitialAdClick.");
                DdSdkReportModel.reportClick(statisticsUrl, parameter, iosUrl, "16", adsId, 0, 0, 0, 0, 0, 0, ac);
                callback.click();
            }
        });
        // The listener is set before show(), so no event can arrive unhandled.
        mtgInterstitialHandler.show();
    }
}
