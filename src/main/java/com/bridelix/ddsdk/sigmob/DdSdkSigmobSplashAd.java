/*
 * Loads a Sigmob splash ad into a container supplied by the host and reports its outcome through
 * the caller's countdown callback instead of finishing the activity. show builds one request and
 * creates the splash object with a listener. A single loadAdAndShow call then both fetches the ad
 * and renders it into frameLayout. Show and quality reports use the fixed code "18".
 */
package com.bridelix.ddsdk.sigmob;

import android.app.Activity;
import android.widget.FrameLayout;

import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;
import com.bridelix.ddsdk.ad.DdSdkSplashAd;
import com.bridelix.ddsdk.model.DdSdkReportModel;
import com.bridelix.ddsdk.util.LogUtil;

public class DdSdkSigmobSplashAd {

    public void show(final String placementId, final String statisticsUrl, final String parameter, final String iosUrl, final String adsId, final String isoPercent,
                     final FrameLayout frameLayout, final Activity activity, final DdSdkSplashAd.CountdownCallback callback) {
        WindSplashAdRequest wsar = new WindSplashAdRequest(placementId, null, null);
        // Passing false leaves the SDK's automatic hiding of the ad enabled; the fetch delay value
        // is passed through as given.
        wsar.setDisableAutoHideAd(false);
        wsar.setFetchDelay(5);
        WindSplashAD windSplashAD = new WindSplashAD(activity, wsar, new WindSplashADListener() {
            @Override
            public void onSplashAdSuccessPresent() {
                LogUtil.log("DdSdkSigmobSplashAd onSplashAdSuccessPresent.");
            }

            @Override
            public void onSplashAdSuccessLoad() {
                LogUtil.log("DdSdkSigmobSplashAd onSplashAdSuccessLoad.");
                // Show and quality are reported on successful load, not in
                // onSplashAdSuccessPresent, and callback.show runs only after both reports.
                DdSdkReportModel.reportShow(statisticsUrl, parameter);
                DdSdkReportModel.reportQuality(iosUrl, "18", isoPercent, activity);
                callback.show();
            }

            @Override
            public void onSplashAdFailToLoad(WindAdError windAdError, String s) {
                LogUtil.log("DdSdkSigmobSplashAd onSplashAdFailToLoad: " + windAdError.getMessage());
                // The SDK's error message is prefixed with fixed text before it is passed to
                // callback.error.
                callback.error("暂无广告: " + windAdError.getMessage());
            }

            @Override
            public void onSplashAdClicked() {
                LogUtil.log("DdSdkSigmobSplashAd onSplashAdClicked.");
                DdSdkReportModel.reportClick(statisticsUrl, parameter, iosUrl, "18", adsId, 0, 0, 0, 0, 0, 0, activity);
                callback.click();
            }

            @Override
            public void onSplashClosed() {
                LogUtil.log("DdSdkSigmobSplashAd onSplashClosed.");
                callback.finishCountdown();
            }
        });
        windSplashAD.loadAdAndShow(frameLayout);
    }
}
