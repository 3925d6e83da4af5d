/*
 * Loads a splash ad for a slot id, sized to the activity's screen, and places its view inside a
 * FrameLayout the caller supplies. show checks that the SDK is present, then requests the ad with
 * 5000 as the load timeout. Load errors, timeouts and a null ad are all reported through
 * otherAdCallback. On success the splash view replaces the container's children, and listeners
 * report clicks, shows and skips and forward them to the CountdownCallback. Unlike the video
 * classes, the ad object is not kept in a field and the activity is not finished here.
 */
package com.bridelix.ddsdk.csj;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.MainThread;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.bridelix.ddsdk.ad.DdSdkSplashAd;
import com.bridelix.ddsdk.model.DdSdkReportModel;
import com.bridelix.ddsdk.model.DdSdkSplashAdModel;
import com.bridelix.ddsdk.util.LogUtil;
import com.bridelix.ddsdk.util.ToolsUtil;

public class DdSdkCsjSplashAd {

    /**
     * Only the loader is kept; the splash ad itself exists only inside the load callback.
     */
    private TTAdNative mTTAdNative;

    public void show(String csjId, String statisticsUrl, String parameter, String iosUrl, String adsId, String isoPercent,
                     FrameLayout mSplashContainer, Activity activity,
                     DdSdkSplashAd.CountdownCallback callback, DdSdkSplashAdModel.OtherAdCallback otherAdCallback) {
        try {
            // If the SDK classes are missing, the user gets a toast, the caller gets adError and
            // nothing is requested.
            Class.forName("com.bytedance.sdk.openadsdk.TTAdNative");
        } catch (ClassNotFoundException e) {
            Toast.makeText(activity, "缺少穿山甲依赖", Toast.LENGTH_SHORT).show();
            otherAdCallback.adError();
            return;
        }
        // Unlike the video classes, this loader is created from the activity rather than the
        // application context.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);

        // The accepted image size is the width and height that ToolsUtil reports for this
        // activity.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(csjId)//广告位id
                .setImageAcceptedSize(ToolsUtil.getWidth(activity), ToolsUtil.getHeight(activity))
                .build();
        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int code, String message) {
                LogUtil.log("穿山甲广告加载错误: " + code + ": " + message);

                // An error, a timeout and a null ad all reach the caller the same way, through
                // adError, so the caller cannot tell them apart.
                otherAdCallback.adError();
            }

            @MainThread
            @Override
            public void onTimeout() {
                LogUtil.log("穿山甲广告加载超时");

                otherAdCallback.adError();
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                LogUtil.log("开屏穿山甲广告请求成功");
                // A success callback can still deliver null. That case counts as an error, and no
                // view or listener is set.
                if (ad == null) {
                    LogUtil.log("穿山甲广告加载失败: 无穿山甲广告返回 1");
                    otherAdCallback.adError();
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // The view is attached only when a container exists and the activity is not
                // finishing. Otherwise the caller gets adError, but the code still goes on to
                // attach the listeners below.
                if (mSplashContainer != null && !activity.isFinishing()) {
                    // Removing the old children first leaves only this splash view in the
                    // container.
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(view);
                } else {
                    otherAdCallback.adError();
                    LogUtil.log("穿山甲广告加载失败: 无穿山甲广告返回 1");
                }

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        LogUtil.log("开屏穿山甲广告点击");
                        // The click report uses the fixed type code "18" and zeros for the six
                        // numeric arguments.
                        DdSdkReportModel.reportClick(statisticsUrl, parameter, iosUrl, "18", adsId, 0, 0, 0, 0, 0, 0, activity);
                        callback.click();

                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        LogUtil.log("开屏穿山甲广告展示");
                        // A show sends both the show report and the quality report before the
                        // countdown callback is told.
                        DdSdkReportModel.reportShow(statisticsUrl, parameter);
                        DdSdkReportModel.reportQuality(iosUrl, "18", isoPercent, activity);
                        callback.show();
                    }

                    @Override
                    public void onAdSkip() {
                        LogUtil.log("开屏穿山甲广告跳过");
                        // Both a user skip and the natural end of the countdown call
                        // finishCountdown, but only a skip sends a close report.
                        DdSdkReportModel.reportClose(iosUrl, "18", adsId, 0, 0, 0, 0, 0, 0, activity);
                        callback.finishCountdown();
                    }

                    @Override
                    public void onAdTimeOver() {
                        LogUtil.log("开屏穿山甲广告倒计时结束");
                        callback.finishCountdown();
                    }
                });
                //下载类广告
                if (ad.getInteractionType() == 4) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        // This flag belongs to each listener instance and turns true on the first
                        // progress event. Since onIdle is empty here, it is never reset.
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                hasShow = true;

                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }
                    });
                }
            }

        }, 5000);
    }
}
