/*
 * Loads one GDT native express template ad and hands its view to the caller instead of placing it
 * in a container. After the SDK class check, show builds a NativeExpressAD with one listener.
 * onADLoaded destroys any view this instance held, stores the new one, passes it to
 * callback.getFlowView and then renders it. Exposure and the first click are reported with code
 * "20", and each failure path ends in mOtherAdCallback.adError.
 */
package com.bridelix.ddsdk.gdt;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Toast;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.bridelix.ddsdk.ad.DdSdkFlowVideoAd;
import com.bridelix.ddsdk.bean.FlowVideoBean;
import com.bridelix.ddsdk.model.DdSdkFlowVideoModel;
import com.bridelix.ddsdk.model.DdSdkReportModel;
import com.bridelix.ddsdk.util.LogUtil;

import java.util.List;

public class DdSdkGdtFlowVideoAd {
    private NativeExpressAD nativeExpressAD;
    /**
     * Kept between calls on the same instance so that a new load can destroy the previous view
     * before replacing it.
     */
    private NativeExpressADView nativeExpressADView;

    public void show(String posId, String statisticsUrl, String parameter, String iosUrl, String adsId, String isoPercent, final Activity activity, final DdSdkFlowVideoAd.FlowVideoCallback callback, final FlowVideoBean bean, final DdSdkFlowVideoModel.OtherAdCallback mOtherAdCallback) {
        try {
            // If this GDT class cannot be found, a toast is shown, adError is called and show
            // returns before any ad object exists.
            Class.forName("com.qq.e.ads.splash.SplashAD");
        } catch (ClassNotFoundException e) {
            Toast.makeText(activity, "缺少广点通依赖", Toast.LENGTH_SHORT).show();
            mOtherAdCallback.adError();
            return;
        }
        ADSize adSize = new ADSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nativeExpressAD = new NativeExpressAD(activity, adSize, posId,new NativeExpressAD.NativeExpressADListener() {

            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                LogUtil.log("广告数据加载成功");
                if (nativeExpressADView != null) {
                    nativeExpressADView.destroy();
                }

                // Uses only the first view. loadAD(1) requests one ad, and the list is assumed to
                // be non-empty.
                nativeExpressADView = adList.get(0);
                // The caller receives the view before render is called, so the caller's
                // getFlowView decides where it is attached.
                callback.getFlowView(nativeExpressADView);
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

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                LogUtil.log("广告曝光");
                callback.show();
                DdSdkReportModel.reportFlowShow(statisticsUrl,parameter);
                DdSdkReportModel.reportQuality(iosUrl,"20",isoPercent,activity);

            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
                LogUtil.log("广告点击");
                // Here the click flag sits directly on getData(), not on a list item. Once it is
                // true, further clicks on any ad sharing this bean skip the report.
                if(!bean.getData().isClicked()) {
                    DdSdkReportModel.reportFlowClick(statisticsUrl, parameter, iosUrl, "20", adsId, 0, 0, 0, 0, 0, 0, activity);
                    bean.getData().setClicked(true);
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
                // A load failure, like the render failure, goes to adError so the caller can fall back.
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
        // One ad is requested after the video options are set, and results come back through the
        // listener above.
        nativeExpressAD.loadAD(1);
    }
}
