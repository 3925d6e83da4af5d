/*
 * Loads one native express video ad and hands its rendered view to the caller instead of placing
 * it in a container. show() checks that the SDK class is present, requests a 480 by 280 ad and
 * returns; the listeners then take over. A successful render passes the view to
 * callback.getFlowView(). A load error, an empty result or a render failure reaches
 * otherAdCallback.adError(). Shows and first clicks are reported with the tag "20". Unlike the
 * feed variants, callback.show() is invoked on the first click, not when the ad is shown.
 */
package com.bridelix.ddsdk.csj;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bridelix.ddsdk.ad.DdSdkFlowVideoAd;
import com.bridelix.ddsdk.bean.FlowVideoBean;
import com.bridelix.ddsdk.model.DdSdkFlowVideoModel;
import com.bridelix.ddsdk.model.DdSdkReportModel;
import com.bridelix.ddsdk.util.LogUtil;

import java.util.List;

public class DdSdkCsjFlowVideoAd {
    /**
     * Holds the ad from the latest load; each call replaces it.
     */
    private TTNativeExpressAd mTTAd;
    /**
     * The loader is created from TTAdManagerHolder on each show() call.
     */
    private TTAdNative mTTAdNative;
    private boolean mHasShowDownloadActive = false;


    /**
     * Here bean.getData() is a single item, not a list, and it must be non-null by the time of a
     * click.
     */
    public void show(String tfcSpaceId, String statisticsUrl, String parameter, String logo, String advertisingId, String proportion, Activity activity, DdSdkFlowVideoAd.FlowVideoCallback callback, FlowVideoBean bean, DdSdkFlowVideoModel.OtherAdCallback otherAdCallback) {
        try {
            // Without the SDK class on the classpath, the user sees a toast and the fallback runs
            // before any SDK call.
            Class.forName("com.bytedance.sdk.openadsdk.TTAdNative");
        } catch (ClassNotFoundException e) {
            Toast.makeText(activity, "缺少穿山甲依赖", Toast.LENGTH_SHORT).show();
            otherAdCallback.adError();
            return;
        }
        mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(tfcSpaceId) //广告id
                .setAdCount(1)
                .setExpressViewAcceptedSize(480, 280)
                .build();
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                LogUtil.log("广告加载失败: " + code + ": " + message);
                otherAdCallback.adError();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list counts as a load failure.
                if (ads == null || ads.size() == 0) {
                    otherAdCallback.adError();
                    return;
                }
                // Only the first returned ad is used.
                mTTAd = ads.get(0);

                // Download events are observed for every ad, whatever its interaction type.
                mTTAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                        }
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

                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        // Acts on the first click only: it calls callback.show(), reports with tag
                        // "20", then marks the item, so later clicks are ignored.
                        if (bean.getData().isClicked()) {

                        } else {
                            callback.show();
                            DdSdkReportModel.reportFlowClick(statisticsUrl, parameter, logo, "20", advertisingId, 0, 0, 0, 0, 0, 0, activity);
                            bean.getData().setClicked(true);
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        // Only the reports run on show; no caller callback fires here.
                        DdSdkReportModel.reportFlowShow(statisticsUrl, parameter);
                        DdSdkReportModel.reportQuality(logo, "20", proportion, activity);
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {

                        // A render failure is passed on as an ad error so the caller can fall
                        // back.
                        otherAdCallback.adError();
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The caller receives the rendered view; this class adds it to no layout.
                        callback.getFlowView(view);
                    }
                });

                // Every dislike handler is empty, so picking a reason leaves the view wherever the
                // caller placed it.
                mTTAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {

                    }

                    @Override
                    public void onCancel() {
                    }
                });
                // Rendering starts only after both listeners are set, so its result reaches them.
                mTTAd.render();
            }
        });
    }
}
