/*
 * Loads one GDT native express template ad into a FrameLayout the caller supplies, and turns the
 * SDK's listener events into callbacks and reports. show first checks that the SDK class exists,
 * then builds a NativeExpressAD whose listener does the work. onADLoaded swaps the new view into
 * the container and renders it, exposure and the first click are reported with code "19", and load
 * or render failures go to mOtherAdCallback.adError. The fields persist across show calls on one
 * instance, so a later load destroys the view that the earlier one left.
 */
package com.bridelix.ddsdk.gdt;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.bridelix.ddsdk.ad.DdSdkFlowAd;
import com.bridelix.ddsdk.bean.FlowBean;
import com.bridelix.ddsdk.model.DdSdkFlowAdModel;
import com.bridelix.ddsdk.model.DdSdkReportModel;
import com.bridelix.ddsdk.util.LogUtil;

import java.util.List;

public class DdSdkGdtFlowAd {

    private NativeExpressAD nativeExpressAD;
    /**
     * The last view placed in the container, kept so the next onADLoaded can destroy it before
     * adding a new one.
     */
    private NativeExpressADView nativeExpressADView;

    public void show(String posId, String statisticsUrl, String parameter, String iosUrl, String adsId, String isoPercent, final FrameLayout container, final Activity activity, final DdSdkFlowAd.FlowCallback callback, final FlowBean bean, final DdSdkFlowAdModel.OtherAdCallback mOtherAdCallback) {
        try {
            // Looks up a GDT SDK class by name. If it is absent, the user sees a toast and adError
            // lets the caller move on, and no ad object is built.
            Class.forName("com.qq.e.ads.splash.SplashAD");
        } catch (ClassNotFoundException e) {
            Toast.makeText(activity, "缺少广点通依赖", Toast.LENGTH_SHORT).show();
            mOtherAdCallback.adError();
            return;
        }
        // Width follows the parent and height follows the content, with the layout constants used
        // directly as the size values.
        ADSize adSize = new ADSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); // 消息流模板广告的大小
        nativeExpressAD = new NativeExpressAD(activity, adSize, posId, new NativeExpressAD.NativeExpressADListener() {


            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                LogUtil.log("广告数据加载成功");
                if (nativeExpressADView != null) {
                    nativeExpressADView.destroy();
                }

                // A hidden or gone container is made visible first, or the added ad view would not
                // appear.
                if (container.getVisibility() != View.VISIBLE) {
                    container.setVisibility(View.VISIBLE);
                }

                // Clearing old children leaves the new ad as the only view in the container.
                if (container.getChildCount() > 0) {
                    container.removeAllViews();
                }

                // Takes only the first view. loadAD(1) below asks for a single ad, and this line
                // assumes the list is not empty.
                nativeExpressADView = adList.get(0);
                container.addView(nativeExpressADView);
                // render is called after the view is attached, and its outcome arrives at
                // onRenderSuccess or onRenderFail.
                nativeExpressADView.render();
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
                LogUtil.log("广告渲染失败");
                mOtherAdCallback.adError();
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                LogUtil.log("广告渲染成功");
            }

            // The parameter shadows the field, so this handler leaves the stored view alone. Each
            // exposure fires the caller's show, the flow show report and the quality report.
            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                LogUtil.log("广告曝光");
                callback.show();
                DdSdkReportModel.reportFlowShow(statisticsUrl, parameter);
                DdSdkReportModel.reportQuality(iosUrl, "19", isoPercent, activity);

            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
                LogUtil.log("广告点击");
                // The flag is set after the first report, so repeated clicks are reported once.
                if (!bean.getData().get(0).isClicked()) {
                    DdSdkReportModel.reportFlowClick(statisticsUrl, parameter, iosUrl, "19", adsId, 0, 0, 0, 0, 0, 0, activity);
                    bean.getData().get(0).setClicked(true);
                }
            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                LogUtil.log("广告关闭");
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
                LogUtil.log("点击离开应用");
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView adView) {
                LogUtil.log("广告展开遮盖");
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
                LogUtil.log("广告关闭遮盖");
            }

            @Override
            public void onNoAD(AdError adError) {
                // A load failure logs the SDK message and takes the same adError path as a render
                // failure or a missing SDK.
                LogUtil.log("广告加载失败:" + adError.getErrorMsg());
                mOtherAdCallback.adError();
            }
        });
// 小视频广告，播放时的各种配置
        VideoOption.Builder builder = new VideoOption.Builder();
        builder.setAutoPlayPolicy(1); // 自动播放策略
        builder.setAutoPlayMuted(true); // 自动播放时静音
        builder.setDetailPageMuted(false); // 打开大图页的初始状态是否静音
        VideoOption option = builder.build();
        nativeExpressAD.setVideoOption(option); // 为 NativeExpressAD 设置视频广告播放的各种配置
        nativeExpressAD.setVideoPlayPolicy(1); // 本次拉回的视频广告，在用户看来是否是自动播放的。
        // Requests one ad with the options above already applied, and the result arrives through
        // the listener built earlier.
        nativeExpressAD.loadAD(1);
    }
}
