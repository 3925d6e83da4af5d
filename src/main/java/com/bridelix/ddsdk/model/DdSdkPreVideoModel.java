/*
 * Requests one flow-video ad from the server, parses the reply into a FlowVideoBean and decides
 * who shows it: one of two third-party ad classes, or the owning ad through setView. post sends a
 * signed form request, and on success the body goes to handle, which parses it, derives countdown
 * and dispatches. Every network or parse failure ends in ad.callback.error. The third-party show
 * calls get a callback that runs post(true) again, so a retry sends the second-ad client info.
 * deepLink reads the bean that handle stores, so it only works after a successful handle.
 */
package com.bridelix.ddsdk.model;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.bridelix.ddsdk.ad.DdSdkPreVideoAd;
import com.bridelix.ddsdk.base.DdSdkHelper;
import com.bridelix.ddsdk.bean.FlowVideoBean;
import com.bridelix.ddsdk.csj.DdSdkCsjFlowVideoAd;
import com.bridelix.ddsdk.gdt.DdSdkGdtFlowVideoAd;
import com.bridelix.ddsdk.net.NetRequest;
import com.bridelix.ddsdk.util.CheckBeanUtil;
import com.bridelix.ddsdk.util.CheckKeyUtil;
import com.bridelix.ddsdk.util.ClientBeanUtil;
import com.bridelix.ddsdk.util.LogUtil;
import com.bridelix.ddsdk.util.ToolsUtil;

import java.util.Timer;
import java.util.TimerTask;

public class DdSdkPreVideoModel {
    /**
     * Owning ad object: its ac supplies the activity for every device lookup and launch, and its
     * callback receives every error raised here.
     */
    private final DdSdkPreVideoAd ad;

    public float touchX = 0.0f;
    public float touchY = 0.0f;

    public DdSdkPreVideoModel(DdSdkPreVideoAd preVideoAdActivity) {
        this.ad = preVideoAdActivity;
    }

    /**
     * Default used until handle derives a value, and kept when derivation fails; for example,
     * CountDown "3" and TimeInterval "2" give 3 × 2 = 6.
     */
    public int countdown = 5;
    public FlowVideoBean bean;
    public boolean isGoToWebViewForVideoFailed = false;
    public boolean isReportShow = false;
    public boolean isPlayOk = false;
    public boolean isReport = false;

    /**
     * Asynchronous: it returns at once and the result arrives in handle or onError. isSecond only
     * changes which client-info string is sent, and the third-party retry callbacks pass true.
     */
    public void post(boolean isSecond) {
        // One clock read is shared by CurrentTime and the CheckKey input, so both carry exactly
        // the same value.
        String currentTime = System.currentTimeMillis() + "";

        String clientInfo;
        if (isSecond) {
            clientInfo = ClientBeanUtil.getClientInfoWithSecondAd(ad.ac);
        } else {
            clientInfo = ClientBeanUtil.getClientInfo(ad.ac);
        }

        // CheckKey is derived from userId, appId, appKey and currentTime concatenated in that
        // order; changing the order or any part changes the key.
        OkGo.<String>post(NetRequest.flowVideo)
                .params("UserID", DdSdkHelper.userId, true)
                .params("AppID", DdSdkHelper.appId, true)
                .params("ShowType", 1, true)
                .params("CurrentTime", currentTime, true)
                .params("CheckKey", CheckKeyUtil.getCheckKey(DdSdkHelper.userId + DdSdkHelper.appId + DdSdkHelper.appKey + currentTime), true)
                .params("WidthPixels", ToolsUtil.getWidth(ad.ac), true)
                .params("HeightPixels", ToolsUtil.getHeight(ad.ac), true)
                .params("System", 0, true)
                .params("NetState", ToolsUtil.getNetWorkType(ad.ac), true)
                .params("BundleIdentifier", ad.ac.getPackageName(), true)
                .params("is_s", 1, true)
                .params("is_android", 1, true)
                .params("IsIphonex", 0, true)
                .params("AppName", ToolsUtil.getAppName(ad.ac), true)
                .params("SDKVersion", DdSdkHelper.version, true)
                .params("ClientInfo", clientInfo, true)
                .params("AdsNumber", 1, true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is passed on unchecked; handle validates it before parsing.
                        handle(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogUtil.log("请求网络失败");
                        // Network failures are not retried here; the caller only hears about them
                        // through ad.callback.error.
                        ad.callback.error("请求网络失败");
                    }
                });
    }

    /**
     * Two checks run in order, CheckBeanUtil first and then Gson, and both report the same
     * message. A Gson failure returns before the assignment, so bean keeps whatever value it had
     * before.
     */
    private void handle(String parseJson) {
        if (!CheckBeanUtil.check(parseJson)) {
            ad.callback.error("解析信息流视频数据失败");
            return;
        }

        try {
            bean = new Gson().fromJson(parseJson, FlowVideoBean.class);
        } catch (JsonSyntaxException e) {
            LogUtil.log("信息数据解析失败");
            ad.callback.error("解析信息流视频数据失败");
            return;
        }

        try {
            // Integer.parseInt throws NumberFormatException on null or non-numeric text, so either
            // bad field leaves countdown at its previous value.
            countdown = Integer.parseInt(bean.getData().getCountDown()) * Integer.parseInt(bean.getData().getTimeInterval());
        } catch (NumberFormatException e) {
            // keep the default countdown
        }

        // IsCSJ is tested first, so when both flags are 1 only that branch runs. When neither flag
        // is 1, the owning ad renders the bean itself.
        if (1 == bean.getData().getIsCSJ()) {
            // The trailing lambda lets the third-party ad ask for a fresh request. That request
            // passes through handle again and may pick a different branch.
            new DdSdkCsjFlowVideoAd().show(
                    bean.getData().getCSJAdsTypeID(),
                    bean.getData().getStatisticsUrl(),
                    bean.getData().getParameter(),
                    bean.getData().getIsoUrl(),
                    bean.getData().getAdsId(),
                    bean.getData().getIsoPercent(),
                    ad.ac,
                    ad.callback,
                    bean,
                    () -> post(true)
            );
        } else if (1 == bean.getData().getIsGDT()) {
            new DdSdkGdtFlowVideoAd().show(
                    bean.getData().getGDTAdsTypeID(),
                    bean.getData().getStatisticsUrl(),
                    bean.getData().getParameter(),
                    bean.getData().getIsoUrl(),
                    bean.getData().getAdsId(),
                    bean.getData().getIsoPercent(),
                    ad.ac,
                    ad.callback,
                    bean,
                    () -> post(true)
            );
        } else {
            ad.setView();
        }
    }

    /**
     * Reads bean without a null check, so it needs a completed handle. A DeepURL that is empty or
     * only whitespace does nothing in either branch.
     */
    public void deepLink() {
        if (1 == bean.getData().getIsKouLing()) {
            // In this branch the trimmed URL goes to the clipboard, and then an app is opened by
            // KouLingType. The other branch opens the untrimmed DeepURL as a scheme.
            if (bean.getData().getDeepURL().trim().length() > 0) {
                ToolsUtil.copyToClipBoard(bean.getData().getDeepURL().trim(), ad.ac);
                ToolsUtil.startAppWithKouLingType(ad.ac, bean.getData().getKouLingType());
            }
        } else {
            if (bean.getData().getDeepURL().trim().length() > 0) {
                ToolsUtil.startAppWithScheme(ad.ac, bean.getData().getDeepURL(), bean.getData().getKouLingType());
            }
        }
    }

    public Timer timer;

    /**
     * Any earlier Timer is cancelled first, so one model never has two ticking tasks. The first
     * tick comes after 1000 ms and then every 1000 ms, and each tick hops to the UI thread.
     */
    public void startCountdown() {
        if (null != timer) {
            timer.cancel();
        }

        timer = new Timer();
        timer.schedule(new TimerTask() {
            @SuppressLint("SetTextI18n")
            @Override
            public void run() {
                ad.ac.runOnUiThread(() -> {
                    if (countdown - 1 <= 0) {
                    }
                });
            }
        }, 1000, 1000);
    }

    public interface OtherAdCallback {
        void adError();
    }

}
