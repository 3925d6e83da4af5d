/*
 * Requests a feed ad from the server for a DdSdkFlowAd and turns the reply into a view for
 * ad.callback. post sends a signed form request, and handle validates the reply and parses it into
 * a FlowBean before choosing a renderer. A reply with exactly one item flagged CSJ goes to the CSJ
 * banner or feed renderer. One flagged GDT goes to the GDT feed renderer. Any other reply is drawn
 * by the SDK's own view from the first item. Each third-party renderer gets a fallback that calls
 * post(true), so a failed ad triggers a fresh request that sends the second-ad client info.
 */
package com.bridelix.ddsdk.model;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.bridelix.ddsdk.R;
import com.bridelix.ddsdk.ad.DdSdkFlowAd;
import com.bridelix.ddsdk.base.DdSdkHelper;
import com.bridelix.ddsdk.bean.FlowBean;
import com.bridelix.ddsdk.csj.DdSdkCsjBannerAd;
import com.bridelix.ddsdk.csj.DdSdkCsjFlowAd;
import com.bridelix.ddsdk.gdt.DdSdkGdtFlowAd;
import com.bridelix.ddsdk.net.NetRequest;
import com.bridelix.ddsdk.util.CheckBeanUtil;
import com.bridelix.ddsdk.util.CheckKeyUtil;
import com.bridelix.ddsdk.util.ClientBeanUtil;
import com.bridelix.ddsdk.util.LogUtil;
import com.bridelix.ddsdk.util.ToolsUtil;

public class DdSdkFlowAdModel {
    private static final String TAG = "DdSdkLog";

    private final DdSdkFlowAd ad;

    public float touchX = 0;
    public float touchY = 0;

    public DdSdkFlowAdModel(DdSdkFlowAd ad) {
        this.ad = ad;
    }

    /**
     * isSecondAd is true only on the retry path from a third-party fallback; it chooses which
     * client-info string is sent.
     */
    public void post(boolean isSecondAd) {
        // The timestamp is captured once, so the same value goes out as CurrentTime and as part of
        // the CheckKey input.
        String currentTime = System.currentTimeMillis() + "";
        String clientInfo = "";
        if (isSecondAd) {
            clientInfo = ClientBeanUtil.getClientInfoWithSecondAd(ad.ac);
        } else {
            clientInfo = ClientBeanUtil.getClientInfo(ad.ac);
        }
        // ShowType carries ad.type, which also decides below which renderer or data setter is
        // used; AdsNumber is fixed at 1.
        OkGo.<String>post(NetRequest.flow)//
                .params("UserID", DdSdkHelper.userId)//
                .params("AppID", DdSdkHelper.appId)//
                .params("ShowType", ad.type)//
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
                        // A network failure is reported to the caller with an error message;
                        // handle is not run.
                        super.onError(response);
                        LogUtil.log("请求网络失败");
                        ad.callback.error("请求网络失败");
                    }
                });
    }

    /**
     * Order of checks: CheckBeanUtil first, then Gson parsing (only JsonSyntaxException is
     * caught), then the CSJ test, then the GDT test, then own rendering.
     */
    private void handle(String body) {
        //检查数据
        if (!CheckBeanUtil.check(body)) {
            ad.callback.error("解析信息流数据失败");
            return;
        }
        FlowBean bean;
        try {
            bean = new Gson().fromJson(body, FlowBean.class);
        } catch (JsonSyntaxException e) {
            LogUtil.log("解析信息流数据失败");
            ad.callback.error("解析信息流数据失败");
            return;
        }
        // Both third-party branches need exactly one item; for example, a reply of two items whose
        // first is flagged CSJ skips both branches and is drawn by own rendering from that first
        // item.
        if (1 == bean.getData().size() && 1 == bean.getData().get(0).getIsCSJ()) {//仅传入巨量引擎广告   开始渲染巨量引擎广告
            // Type 9 uses the CSJ banner renderer and every other type the CSJ feed renderer; both
            // inflate item_flow_other and give its fl container to the renderer.
            if (ad.type == 9) {
                //横幅广告
                final View otherAdView = LayoutInflater.from(ad.ac).inflate(R.layout.item_flow_other, null);
                FrameLayout frameLayout = otherAdView.findViewById(R.id.fl);
                new DdSdkCsjBannerAd().show(bean.getData().get(0).getCSJAdsTypeID(), bean.getData().get(0).getStatisticsUrl(), bean.getData().get(0).getParameter(), bean.getData().get(0).getIsoUrl(), bean.getData().get(0).getAdsId(), bean.getData().get(0).getIsoPercent(), frameLayout, ad.ac, ad.callback, bean, () -> {
                    post(true);
                });
                // The container view is handed to the caller right after show returns, and the CSJ
                // renderer fills it.
                ad.callback.getFlowView(otherAdView);
            } else {
                //信息流广告
                final View otherAdView = LayoutInflater.from(ad.ac).inflate(R.layout.item_flow_other, null);
                FrameLayout frameLayout = otherAdView.findViewById(R.id.fl);
                new DdSdkCsjFlowAd().show(bean.getData().get(0).getCSJAdsTypeID(), bean.getData().get(0).getStatisticsUrl(), bean.getData().get(0).getParameter(), bean.getData().get(0).getIsoUrl(), bean.getData().get(0).getAdsId(), bean.getData().get(0).getIsoPercent(), frameLayout, ad.ac, ad.callback, bean, () -> {
                    post(true);
                });
                ad.callback.getFlowView(otherAdView);
            }
            return;
        }
        // GDT has only a feed renderer, so a type 9 request flagged GDT also goes through
        // DdSdkGdtFlowAd.
        if (1 == bean.getData().size() && 1 == bean.getData().get(0).getIsGDT()) {//仅传入广点通广告   开始渲染广点通广告
            //信息流广告
            final View otherAdView = LayoutInflater.from(ad.ac).inflate(R.layout.item_flow_other, null);
            FrameLayout frameLayout = otherAdView.findViewById(R.id.fl);
            new DdSdkGdtFlowAd().show(bean.getData().get(0).getGDTAdsTypeID(), bean.getData().get(0).getStatisticsUrl(), bean.getData().get(0).getParameter(), bean.getData().get(0).getIsoUrl(), bean.getData().get(0).getAdsId(), bean.getData().get(0).getIsoPercent(), frameLayout, ad.ac, ad.callback, bean, () -> {
                post(true);
            });
            ad.callback.getFlowView(otherAdView);
            return;
        }
        // Own rendering always uses the first item. Types other than 1, 3, 4, 6 and 9 get the
        // created view without data set.
        ad.createView();
        // The own-rendering path reads get(0), so it needs at least one item in the data list.
        if (1 == ad.type)
            ad.setFlowType1Data(bean.getData().get(0));
        else if (4 == ad.type) {
            ad.setFlowType4Data(bean.getData().get(0));
        } else if (6 == ad.type) {
            ad.setFlowType6Data(bean.getData().get(0));
        } else if (3 == ad.type) {
            ad.setFlowType3Data(bean.getData().get(0));
        } else if (9 == ad.type) {
            ad.setFlowType9Data(bean.getData().get(0));
        }
        // The view is handed over after its data is set, unlike the third-party branches.
        ad.callback.getFlowView(ad.view);
    }

    //处理深度链接
    public void deepLink(FlowBean.DataDTO data) {
        // When IsKouLing is 1, the trimmed DeepURL is copied to the clipboard and an app is opened
        // by KouLingType. Otherwise the untrimmed URL is opened as a scheme. A blank URL such as "
        // " trims to length 0 and does nothing in either branch.
        if (1 == data.getIsKouLing()) {//淘宝口令
            if (data.getDeepURL().trim().length() > 0) {
                ToolsUtil.copyToClipBoard(data.getDeepURL().trim(), ad.ac);
                ToolsUtil.startAppWithKouLingType(ad.ac, data.getKouLingType());
            }
        } else {//非淘宝口令
            if (data.getDeepURL().trim().length() > 0) //深度链接
                ToolsUtil.startAppWithScheme(ad.ac, data.getDeepURL(), data.getKouLingType());
        }
    }

    /**
     * One-method failure callback declared as a nested type of this model.
     */
    public interface OtherAdCallback {
        void adError();
    }
}
