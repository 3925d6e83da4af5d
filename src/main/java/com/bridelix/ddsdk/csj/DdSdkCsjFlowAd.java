/*
 * Loads one native express feed ad from the ad SDK into a caller-supplied FrameLayout. show()
 * checks that the SDK class exists, clears the container, requests a single ad with load type LOAD
 * and returns; the rest happens in listener callbacks. The loaded ad gets interaction, dislike and
 * download listeners and is rendered, and a successful render puts its view into the container.
 * Every failure path, including an empty result, ends in otherAdCallback.adError(). Display
 * triggers callback.show() plus show and quality reports tagged "19".
 */
package com.bridelix.ddsdk.csj;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bridelix.ddsdk.ad.DdSdkFlowAd;
import com.bridelix.ddsdk.bean.FlowBean;
import com.bridelix.ddsdk.model.DdSdkFlowAdModel;
import com.bridelix.ddsdk.model.DdSdkReportModel;
import com.bridelix.ddsdk.util.LogUtil;

import java.util.List;

/**
 * @description: 穿山甲广告
 **/
public class DdSdkCsjFlowAd {
    /**
     * Holds the ad from the latest load; each call replaces it.
     */
    private TTNativeExpressAd mTTAd;
    /**
     * The loader is rebuilt from TTAdManagerHolder each time show() runs.
     */
    private TTAdNative mTTAdNative;


    /**
     * Works asynchronously, so callers learn the outcome only through callback and
     * otherAdCallback. bean needs a first data item, because clicks read index 0.
     */
    public void show(String tfcSpaceId, String statisticsUrl, String parameter, String logo, String advertisingId, String proportion, FrameLayout mExpressContainer, Activity activity, DdSdkFlowAd.FlowCallback callback, FlowBean bean, DdSdkFlowAdModel.OtherAdCallback otherAdCallback) {
        try {
            // Checks that the SDK is on the classpath. If it is missing, the user sees a toast and
            // the fallback path runs before any SDK call.
            Class.forName("com.bytedance.sdk.openadsdk.TTAdNative");
        } catch (ClassNotFoundException e) {
            Toast.makeText(activity, "缺少穿山甲依赖", Toast.LENGTH_SHORT).show();
            otherAdCallback.adError();
            return;
        }
        mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);
        // Removes any earlier ad view before the new request starts.
        mExpressContainer.removeAllViews();
        // Requests a single ad 400 wide, which matches the single ads.get(0) use below.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(tfcSpaceId) //广告id
                .setExpressViewAcceptedSize(400, 0)
                .setAdCount(1)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Leaves the container empty on failure before the fallback runs.
                mExpressContainer.removeAllViews();
                LogUtil.log("穿山甲 onError: " + code + " " + message);
                otherAdCallback.adError();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                LogUtil.log("穿山甲 onNativeExpressAdLoad");

                // A null or empty list is treated as a load error, so the caller can fall back.
                if (ads == null || ads.isEmpty()) {
                    LogUtil.log("穿山甲 ads == null || ads.size() == 0");
                    otherAdCallback.adError();
                    return;
                }

                // Only the first ad of the list is used.
                mTTAd = ads.get(0);
                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        LogUtil.log("广告被点击");
                        // Reports the click only while the first data item is not marked clicked;
                        // the flag is set then, so repeated clicks are reported once.
                        if (bean.getData().get(0).isClicked()) {

                        } else {
                            // Reports with the fixed tag "19" and six zero arguments.
                            DdSdkReportModel.reportFlowClick(statisticsUrl, parameter, logo, "19", advertisingId, 0, 0, 0, 0, 0, 0, activity);
                            bean.getData().get(0).setClicked(true);
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        LogUtil.log("广告展示");
                        // The caller is notified when the SDK reports the ad as shown, not when
                        // rendering succeeds.
                        callback.show();
                        DdSdkReportModel.reportFlowShow(statisticsUrl, parameter);
                        DdSdkReportModel.reportQuality(logo, "19", proportion, activity);
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        LogUtil.log("渲染失败: " + msg);
                        // A render failure reaches the caller as a load error; the container is
                        // not cleared here.
                        otherAdCallback.adError();
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        LogUtil.log("渲染成功");
                        // Clearing before adding keeps exactly one ad view in the container.
                        mExpressContainer.removeAllViews();
                        mExpressContainer.addView(view);
                    }
                });
                //dislike设置
                mTTAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        // Picking a dislike reason removes the ad from the container without
                        // notifying either callback.
                        mExpressContainer.removeAllViews();
                    }

                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onCancel() {
                    }
                });

                // Registered for every ad, whatever its interaction type; all handlers are empty.
                mTTAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                    }
                });

                // Called last, so every listener is in place before render results arrive.
                mTTAd.render(); //调用render开始渲染广告
            }
        });
    }
}
