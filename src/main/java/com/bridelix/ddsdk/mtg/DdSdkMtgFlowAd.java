/*
 * Loads a Mintegral native advanced ad sized to the screen width and to a height picked from the
 * ad type, and inserts its view into the given container on success. The handler is configured,
 * given a listener, then loaded, and every outcome arrives through that listener. On success the
 * view is added, the caller's callback is told, and flow-show and quality reports are sent. On
 * failure the SDK error is passed to the callback. Clicks are reported only while the bean's
 * clicked flag is unset.
 */
package com.bridelix.ddsdk.mtg;

import android.app.Activity;
import android.widget.FrameLayout;

import com.mintegral.msdk.out.MTGMultiStateEnum;
import com.mintegral.msdk.out.MTGNativeAdvancedHandler;
import com.mintegral.msdk.out.NativeAdvancedAdListener;
import com.bridelix.ddsdk.ad.DdSdkFlowAd;
import com.bridelix.ddsdk.bean.FlowBean;
import com.bridelix.ddsdk.model.DdSdkReportModel;
import com.bridelix.ddsdk.util.LogUtil;
import com.bridelix.ddsdk.util.ToolsUtil;

/**
 * 信息流广告
 */
public class DdSdkMtgFlowAd {

    public void show(final String placement_id,
                     final String unit_id,
                     final String statisticsUrl,
                     final String parameter,
                     final String iosUrl,
                     final String adsId,
                     final String isoPercent,
                     final FrameLayout container,
                     final Activity ac,
                     final DdSdkFlowAd.FlowCallback callback,
                     int type,
                     final FlowBean bean) {
        // Any type not listed leaves the height at 0; for example, type 4 gives 400 and type 22
        // gives 100, while type 2 keeps 0.
        int height = 0;
        if (1 == type) {
            height = 460;
        } else if (4 == type) {
            height = 400;
        } else if (6 == type) {
            height = 200;
        } else if (3 == type) {
            height = 260;
        } else if (22 == type) {
            height = 100;
        } else if (62 == type) {
            height = 150;
        }


        final MTGNativeAdvancedHandler mbNativeAdvancedHandler = new MTGNativeAdvancedHandler(ac, placement_id, unit_id);
        // The width comes from ToolsUtil.getWidth for the activity, so the ad spans that width at
        // the height chosen above.
        mbNativeAdvancedHandler.setNativeViewSize(ToolsUtil.getWidth(ac), height);
        mbNativeAdvancedHandler.setCloseButtonState(MTGMultiStateEnum.positive);
        // The close button, mute state and loop settings are applied before load(), so they are in
        // place before the ad loads.
        mbNativeAdvancedHandler.setPlayMuteState(1);
        mbNativeAdvancedHandler.autoLoopPlay(3);
        mbNativeAdvancedHandler.setAdListener(new NativeAdvancedAdListener() {
            public void onLoadSuccessed() {
                LogUtil.log("MTGNativeAdvancedHandler onLoadSuccessed.");
                // The view is added before callback.show(), so the container already holds the ad
                // when the caller is notified.
                container.addView(mbNativeAdvancedHandler.getAdViewGroup());
                callback.show();
                DdSdkReportModel.reportFlowShow(statisticsUrl, parameter);
                DdSdkReportModel.reportQuality(iosUrl, "19", isoPercent, ac);
            }

            public void onLoadFailed(String errorMSg) {
                // Nothing is added to the container on failure, and the caller receives the SDK
                // message unchanged.
                callback.error(errorMSg);
                LogUtil.log("MTGNativeAdvancedHandler onLoadFailed: " + errorMSg);
            }

            public void onLogImpression() {
                LogUtil.log("MTGNativeAdvancedHandler onLogImpression.");
            }

            public void onClick() {
                LogUtil.log("MTGNativeAdvancedHandler onClick.");
                // Only the first element of the bean's data is checked; the clicked flag is set
                // after the first report, so repeated clicks are reported once.
                if (!bean.getData().get(0).isClicked()) {
                    DdSdkReportModel.reportFlowClick(statisticsUrl, parameter, iosUrl, "19", adsId, 0, 0, 0, 0, 0, 0, ac);
                    bean.getData().get(0).setClicked(true);
                }
            }

            public void onLeaveApp() {
                LogUtil.log("MTGNativeAdvancedHandler onLeaveApp.");
            }

            public void showFullScreen() {
                LogUtil.log("MTGNativeAdvancedHandler showFullScreen.");
            }

            public void closeFullScreen() {
                LogUtil.log("MTGNativeAdvancedHandler closeFullScreen.");
            }

            public void onClose() {
                LogUtil.log("MTGNativeAdvancedHandler onClose.");
            }
        });
        // load() runs last, so the listener above is set before any result can arrive.
        mbNativeAdvancedHandler.load();
    }
}
