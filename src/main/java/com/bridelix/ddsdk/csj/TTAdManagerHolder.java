/*
 * Holds the process-wide init state of the ad SDK and hands out its manager only after init has
 * succeeded. init starts TTAdSdk.init with a config built from the app id. The success callback
 * sets sInit, which get() requires, and both the success and failure callbacks set
 * DdSdkHelper.isInitThirdPartySDKOk. The four ad classes in this package call get() when they
 * show, so init must have succeeded before any ad is requested.
 */
package com.bridelix.ddsdk.csj;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bridelix.ddsdk.base.DdSdkHelper;
import com.bridelix.ddsdk.util.LogUtil;

public class TTAdManagerHolder {

    /**
     * Set to true only by the success callback. It is public and static, so any code can read or
     * overwrite it.
     */
    public static boolean sInit;

    public static TTAdManager get() {
        // Throws instead of returning a manager while init is pending or has failed.
        if (!sInit) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context, String csjAppId) {
        LogUtil.log("开始初始化穿山甲");

        doInit(context, csjAppId);
    }

    private static void doInit(Context context, String csjAppId) {
        // The guard skips only after success has been reported, so a second init while the first
        // is still pending starts TTAdSdk.init again.
        if (!sInit) {
            TTAdSdk.init(context, buildConfig(csjAppId), new TTAdSdk.InitCallback() {
                @Override
                public void success() {
                    sInit = true;
                    DdSdkHelper.isInitThirdPartySDKOk = true;
                    LogUtil.log("穿山甲初始化成功");
                }

                @Override
                public void fail(int code, String msg) {
                    sInit = false;
                    // On failure, sInit stays false and every later get() throws; init has settled.
                    DdSdkHelper.isInitThirdPartySDKOk = true;
                    LogUtil.log("穿山甲初始化失败: " + code + ": " + msg);
                }
            });
        }
    }

    private static TTAdConfig buildConfig(String csjAppId) {
        // Every option is fixed except the app id, so all callers get the same download,
        // notification and logging settings.
        return new TTAdConfig.Builder()
                .appId(csjAppId)
                .useTextureView(false) //是否使用TextureView控件播放视频
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(true) //是否打开调试日志
                .directDownloadNetworkType(new int[]{4, 3}) //允许直接下载的网络状态集合
                .supportMultiProcess(true)//是否支持多进程
                .needClearTaskReset(new String[0])
                .build();
    }
}
