/*
 * Requests a feed video ad and dispatches the reply, in the same way the feed model does, but the
 * reply holds a single data object rather than a list. The parsed reply stays in the public bean
 * field, which deepLink later reads. The CSJ flag is checked before the GDT flag. Each third-party
 * renderer gets a fallback that re-requests with second-ad client info. Only when neither flag is
 * 1 does ad.setView build the SDK's own view.
 */
package com.bridelix.ddsdk.model;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.bridelix.ddsdk.ad.DdSdkFlowVideoAd;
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

public class DdSdkFlowVideoModel {
    private static final String TAG = "DdSdkLog";

    private final DdSdkFlowVideoAd ad;
    public float touchX = 0;
    public float touchY = 0;
    /**
     * Set by handle and read by deepLink, so deepLink needs a successful parse first. A later
     * failed parse leaves the previous value in place, which is null before the first success.
     */
    public FlowVideoBean bean;
    public boolean isGoToWebViewForVideoFailed = false;
    public boolean isReport = false;

    public DdSdkFlowVideoModel(DdSdkFlowVideoAd ad) {
        this.ad = ad;
    }

    public void post(boolean isSecondAd) {
        String currentTime = System.currentTimeMillis() + "";
        String clientInfo = "";
        if (isSecondAd) {
            clientInfo = ClientBeanUtil.getClientInfoWithSecondAd(ad.ac);
        } else {
            clientInfo = ClientBeanUtil.getClientInfo(ad.ac);
        }
        // ShowType is always 1 here, whatever the ad's type; the other fields and the CheckKey
        // inputs match the feed request.
        OkGo.<String>post(NetRequest.flowVideo)//
                .params("UserID", DdSdkHelper.userId)//
                .params("AppID", DdSdkHelper.appId)//
                .params("ShowType", 1)//
                .params("CurrentTime", currentTime)//
                .params("CheckKey", CheckKeyUtil.getCheckKey(DdSdkHelper.userId + DdSdkHelper.appId + DdSdkHelper.appKey + currentTime))//
                .params("WidthPixels", ToolsUtil.getWidth(ad.ac))//
                .params("HeightPixels", ToolsUtil.getHeight(ad.ac))//
                .params("System", 0)//
                .params("NetState", ToolsUtil.getNetWorkType(ad.ac))//
                .params("BundleIdentifier", ad.ac.getPackageName())//
                .params("is_s", 1)//
                .params("is_android", 1)//
                .params("IsIphonex", 0)//
                .params("AppName", ToolsUtil.getAppName(ad.ac))//
                .params("SDKVersion", DdSdkHelper.version)//
                .params("ClientInfo", clientInfo)//
                .params("AdsNumber", 1)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        handle(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogUtil.log("请求网络失败");
                        ad.callback.error("请求网络失败");
                    }
                });
    }

    private void handle(String body) {
        //检查数据
        if (!CheckBeanUtil.check(body)) {
            ad.callback.error("解析信息流视频数据失败");
            return;
        }

        try {
            bean = new Gson().fromJson(body, FlowVideoBean.class);
        } catch (JsonSyntaxException e) {
            LogUtil.log("信息数据解析失败");
            ad.callback.error("解析信息流视频数据失败");
            return;
        }

        // If both flags are 1, CSJ wins and the GDT branch is never reached because of the return.
        if (1 == bean.getData().getIsCSJ()) {
            //巨量穿山甲广告
            new DdSdkCsjFlowVideoAd().show(bean.getData().getCSJAdsTypeID(), bean.getData().getStatisticsUrl(), bean.getData().getParameter(), bean.getData().getIsoUrl(), bean.getData().getAdsId(), bean.getData().getIsoPercent(), ad.ac, ad.callback, bean, () -> {
                post(true);
            });
            return;
        }
        if (1 == bean.getData().getIsGDT()) {
            //广点通广告  开始渲染广点通广告
            new DdSdkGdtFlowVideoAd().show(bean.getData().getGDTAdsTypeID(), bean.getData().getStatisticsUrl(), bean.getData().getParameter(), bean.getData().getIsoUrl(), bean.getData().getAdsId(), bean.getData().getIsoPercent(), ad.ac, ad.callback, bean, () -> {
                post(true);
            });
            return;
        }
        // Reached only when neither flag is 1; setView takes no arguments, so the parsed reply is
        // available to it only through this model.
        ad.setView();
    }

    //处理深度链接
    public void deepLink() {
        // Same rules as the feed model: with IsKouLing 1, the trimmed URL is copied and an app is
        // opened by KouLingType. Otherwise the untrimmed URL is opened as a scheme. A blank URL
        // does nothing.
        if (1 == bean.getData().getIsKouLing()) {//淘宝口令
            if (bean.getData().getDeepURL().trim().length() > 0) {
                ToolsUtil.copyToClipBoard(bean.getData().getDeepURL().trim(), ad.ac);
                ToolsUtil.startAppWithKouLingType(ad.ac, bean.getData().getKouLingType());
            }
        } else {//非淘宝口令
            if (bean.getData().getDeepURL().trim().length() > 0) //深度链接
                ToolsUtil.startAppWithScheme(ad.ac, bean.getData().getDeepURL(), bean.getData().getKouLingType());
        }
    }

    /**
     * One-method failure callback declared as a nested type of this model.
     */
    public interface OtherAdCallback {
        void adError();
    }
}
