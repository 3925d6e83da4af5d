/*
 * Loads a Mintegral native advanced video ad at screen width and a fixed height of 540, and hands
 * the resulting view to the caller instead of placing it in a container. The handler is configured
 * and given a listener before load(), and results arrive only through that listener. On success
 * the caller receives the view and a show notice, and flow-show and quality reports are sent. On
 * failure the error goes to the callback. The bean's clicked flag limits click reporting to the
 * first click.
 */
package com.bridelix.ddsdk.mtg;

import android.app.Activity;

import com.mintegral.msdk.out.MTGMultiStateEnum;
import com.mintegral.msdk.out.MTGNativeAdvancedHandler;
import com.mintegral.msdk.out.NativeAdvancedAdListener;
import com.bridelix.ddsdk.ad.DdSdkFlowVideoAd;
import com.bridelix.ddsdk.bean.FlowVideoBean;
import com.bridelix.ddsdk.model.DdSdkReportModel;
import com.bridelix.ddsdk.util.LogUtil;
import com.bridelix.ddsdk.util.ToolsUtil;

/**
 * 信息流视频广告
 */
public class DdSdkMtgFlowVideoAd {

    public void show(String placement_id,
                     final String unit_id,
                     final String statisticsUrl,
                     final String parameter,
                     final String iosUrl,
                     final String adsId,
                     final String isoPercent,
                     final Activity ac,
                     final DdSdkFlowVideoAd.FlowVideoCallback callback,
                     final FlowVideoBean bean) {
        final MTGNativeAdvancedHandler mbNativeAdvancedHandler = new MTGNativeAdvancedHandler(ac, placement_id, unit_id);

        mbNativeAdvancedHandler.setNativeViewSize(ToolsUtil.getWidth(ac), 540);

        mbNativeAdvancedHandler.setCloseButtonState(MTGMultiStateEnum.positive);
        mbNativeAdvancedHandler.setPlayMuteState(1);
        mbNativeAdvancedHandler.autoLoopPlay(3);
        mbNativeAdvancedHandler.setAdListener(new NativeAdvancedAdListener() {
            public void onLoadSuccessed() {
                LogUtil.log("MTGNativeAdvancedHandler onLoadSuccessed.");
                // getFlowView receives the view before show(), so the caller can attach it before
                // being told the ad is showing.
                callback.getFlowView(mbNativeAdvancedHandler.getAdViewGroup());
                callback.show();

                DdSdkReportModel.reportFlowShow(statisticsUrl, parameter);
                DdSdkReportModel.reportQuality(iosUrl, "20", isoPercent, ac);
            }

            public void onLoadFailed(String errorMSg) {
                callback.error(errorMSg);
                LogUtil.log("MTGNativeAdvancedHandler onLoadFailed: " + errorMSg);
            }

            public void onLogImpression() {
                LogUtil.log("MTGNativeAdvancedHandler onLogImpression.");
            }

            public void onClick() {
                LogUtil.log("MTGNativeAdvancedHandler onClick.");
                // Here a single data object is checked, not the first element of a list; once the
                // flag is set, later clicks on this bean send no report.
                if (!bean.getData().isClicked()) {
                    DdSdkReportModel.reportFlowClick(statisticsUrl, parameter, iosUrl, "20", adsId, 0, 0, 0, 0, 0, 0, ac);
                    bean.getData().setClicked(true);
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
        // load() comes after every setter and the listener, so the size, mute, loop and close
        // settings apply to this request.
        mbNativeAdvancedHandler.load();
    }
}
