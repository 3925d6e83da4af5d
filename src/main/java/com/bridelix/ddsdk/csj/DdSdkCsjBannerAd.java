/*
 * Loads and shows a banner express ad from the ad SDK inside a caller-supplied FrameLayout, and
 * reports the outcome through two callbacks. show() checks that the SDK class is present, clears
 * the container, builds an AdSlot and starts an asynchronous banner load. When ads arrive, the
 * first one gets interaction and dislike listeners, plus a download listener for download ads, and
 * is then rendered. A rendered view replaces the container's contents. Load, empty-result and
 * render failures all go to otherAdCallback.adError(), while a shown ad calls callback.show() and
 * is reported.
 */
package com.bridelix.ddsdk.csj;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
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
public class DdSdkCsjBannerAd {

    /**
     * Holds the ad picked from the latest load; each successful load replaces it, and the
     * listeners below act on it.
     */
    private TTNativeExpressAd mTTAd;
    /**
     * A new loader is created from TTAdManagerHolder on every show() call.
     */
    private TTAdNative mTTAdNative;

    /**
     * Returns at once, and results arrive later through the listeners. The container, bean and
     * both callbacks are used inside those listeners, so they must stay usable until the ad shows
     * or fails. bean must hold at least one data item, because a click reads index 0.
     */
    public void show(String tfcSpaceId, String statisticsUrl, String parameter, String logo, String advertisingId, String proportion, FrameLayout mExpressContainer, Activity activity, DdSdkFlowAd.FlowCallback callback, FlowBean bean, DdSdkFlowAdModel.OtherAdCallback otherAdCallback) {
        try {
            // Probes for the SDK on the classpath. Without it, the method shows a toast, reports
            // adError() and returns before any SDK call.
            Class.forName("com.bytedance.sdk.openadsdk.TTAdNative");
        } catch (ClassNotFoundException e) {
            Toast.makeText(activity, "缺少穿山甲依赖", Toast.LENGTH_SHORT).show();
            otherAdCallback.adError();
            return;
        }
        mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);
        // Clears any earlier ad view, so a failed load leaves the container empty instead of
        // showing old content.
        mExpressContainer.removeAllViews();

        // Up to three banners may come back, but only the first one is used below.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(tfcSpaceId) //广告id
                .setAdCount(3) //请求广告数量为1到3条
                .setExpressViewAcceptedSize(320, 0) //期望模板广告view的size,单位dp
                .build();

        //请求广告，调用横幅（原生模板）广告请求接口，等待广告回调
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                // Leaves the container empty on failure before handing over to the fallback path.
                mExpressContainer.removeAllViews();
                LogUtil.log("穿山甲 onError: " + code + " " + message);
                otherAdCallback.adError();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null result counts as a load error, so the caller can fall back.
                if (ads == null || ads.size() == 0) {
                    otherAdCallback.adError();
                    return;
                }
                // Only ads.get(0) is kept; any other returned ads are dropped.
                mTTAd = ads.get(0);                //设置广告互动监听回调
                // 30 * 1000 ms gives an interval of 30 seconds.
                mTTAd.setSlideIntervalTime(30 * 1000);    //设置轮播的时间间隔
                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        LogUtil.log("广告被点击");
                        // A click is only reported when the first data item of bean is not marked
                        // clicked; the flag is set then, so repeated clicks are reported once.
                        if (bean.getData().get(0).isClicked()) {
                        } else {
                            // The tag "19" and six zero arguments are passed as fixed values; the
                            // same tag goes to the quality report on show.
                            DdSdkReportModel.reportFlowClick(statisticsUrl, parameter, logo, "19", advertisingId, 0, 0, 0, 0, 0, 0, activity);
                            bean.getData().get(0).setClicked(true);
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        LogUtil.log("广告展示");
                        // callback.show() fires from onAdShow, not from onRenderSuccess, so the
                        // caller hears about it only when the SDK reports the ad as shown.
                        callback.show();
                        DdSdkReportModel.reportFlowShow(statisticsUrl, parameter);
                        DdSdkReportModel.reportQuality(logo, "19", proportion, activity);
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        LogUtil.log("渲染失败: " + msg);
                        // A render failure is handled like a load failure so the caller can fall
                        // back; the container is not cleared here.
                        otherAdCallback.adError();
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        LogUtil.log("渲染成功");
                        // Clearing first makes sure the container holds only this ad view, even
                        // after an earlier show() call.
                        mExpressContainer.removeAllViews();
                        mExpressContainer.addView(view);
                    }
                });
                //穿山甲模板的dislike信息监听
                mTTAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int i, String s, boolean b) {
                        // Picking a dislike reason removes the ad from the container; neither
                        // callback is told.
                        mExpressContainer.removeAllViews();
                    }

                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
                // 4: 下载类广告
                if (mTTAd.getInteractionType() == 4) {
                    // The listener is registered only for interaction type 4, and all its handlers
                    // are empty.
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
                }
                // Rendering starts only after every listener is attached, so its success or
                // failure reaches the handlers above.
                mTTAd.render();
            }
        });
    }

}
