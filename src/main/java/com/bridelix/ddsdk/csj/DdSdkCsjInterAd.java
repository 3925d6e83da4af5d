/*
 * Loads one interstitial express ad from the ad SDK and shows it over the given Activity once it
 * renders. show() checks that the SDK class is present, requests a 300 by 450 ad and returns. The
 * listener chain then renders the first ad and calls showInteractionExpressAd() from
 * onRenderSuccess. Show, click and dismiss are each reported with the tag "16" and forwarded to
 * callback.show(), click() and close(). Load errors, empty results and render failures go to
 * otherInterCallback.adError().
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
import com.bridelix.ddsdk.ad.DdSdkInterAd;
import com.bridelix.ddsdk.model.DdSdkInterDialogModel;
import com.bridelix.ddsdk.model.DdSdkReportModel;
import com.bridelix.ddsdk.util.LogUtil;
import com.bridelix.ddsdk.util.ToastUtil;

import java.util.List;

public class DdSdkCsjInterAd {
    /**
     * Holds the ad from the latest load; each call replaces it.
     */
    private TTNativeExpressAd mTTAd;
    /**
     * The loader is recreated from TTAdManagerHolder on each show() call.
     */
    private TTAdNative mTTAdNative;

    /**
     * Takes no container, because the ad is displayed over activity. Results come only through the
     * two callbacks.
     */
    public void show(String tfcSpaceId, String statisticsUrl, String parameter, String logo, String advertisingId, String proportion, Activity activity, DdSdkInterAd.Callback callback, DdSdkInterDialogModel.OtherInterCallback otherInterCallback) {
        try {
            // If the SDK class is missing, the user sees a toast and the fallback runs before any
            // SDK call.
            Class.forName("com.bytedance.sdk.openadsdk.TTAdNative");
        } catch (ClassNotFoundException e) {
            Toast.makeText(activity, "缺少穿山甲依赖", Toast.LENGTH_SHORT).show();
            otherInterCallback.adError();
            return;
        }
        mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(tfcSpaceId)
                .setAdCount(1)
                .setExpressViewAcceptedSize(300, 450)

                .build();
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.log("加载穿山甲插屏广告错误: " + code + ": " + message);
                // A load error goes to the fallback callback, not to callback.
                otherInterCallback.adError();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result counts as a load error, so the caller can fall back.
                if (ads == null || ads.size() == 0) {
                    otherInterCallback.adError();
                    return;
                }
                // Only the first returned ad is used.
                mTTAd = ads.get(0);
                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        LogUtil.log("穿山甲插屏广告关闭");
                        // The close report is sent before callback.close() runs.
                        DdSdkReportModel.reportClose(logo, "16", advertisingId, 0, 0, 0, 0, 0, 0, activity);
                        callback.close();
                    }

                    @Override
                    public void onAdClicked(View view, int type) {
                        LogUtil.log("穿山甲插屏广告点击");
                        // Every click is reported and forwarded; there is no clicked flag as in
                        // the feed ads, so repeated clicks are each reported.
                        DdSdkReportModel.reportClick(statisticsUrl, parameter, logo, "16", advertisingId, 0, 0, 0, 0, 0, 0, activity);
                        callback.click();
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        LogUtil.log("穿山甲插屏广告展示");
                        // The show and quality reports run before the caller's show() callback.
                        DdSdkReportModel.reportShow(statisticsUrl, parameter);
                        DdSdkReportModel.reportQuality(logo, "16", proportion, activity);
                        callback.show();
                    }

                    // A render failure reaches the caller as a load error, so it can fall back.
                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        LogUtil.log("穿山甲插屏广告渲染失败: " + code + ": " + msg);
                        otherInterCallback.adError();
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        LogUtil.log("穿山甲插屏广告渲染成功");
                        // Display waits for a successful render, so a failed render never reaches
                        // showInteractionExpressAd().
                        mTTAd.showInteractionExpressAd(activity);


                    }
                });
                mTTAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        // Picking a dislike reason only shows a thank-you toast; nothing else
                        // happens here.
                        ToastUtil.show("感谢您的反馈！");

                    }

                    @Override
                    public void onCancel() {
                    }
                });
                // All download handlers are empty.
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

                // mTTAd was just set from ads.get(0), so it is null only if the list held a null
                // entry; in that case nothing renders and no callback fires.
                if (mTTAd != null) {
                    mTTAd.render();
                } else {
                    LogUtil.log("穿山甲插屏广告未加载");
                }
            }
        });
    }
}
