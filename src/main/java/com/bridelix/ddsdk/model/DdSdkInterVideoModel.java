/*
 * Fetches one interstitial video ad for DdSdkInterVideoAc and either delegates it to one of two
 * other ad classes or plays it in the activity. post sends a signed request, and handle parses the
 * reply into public fields so the activity can read ad details after loading. handle then fills
 * the activity's views and starts the video player. Every failure reports through the static
 * DdSdkInterVideoAd.callback and finishes the activity. The only exception is an empty video URL,
 * which shows a toast and finishes without reporting an error.
 */
package com.bridelix.ddsdk.model;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.bridelix.ddsdk.activity.DdSdkInterVideoAc;
import com.bridelix.ddsdk.ad.DdSdkInterVideoAd;
import com.bridelix.ddsdk.base.DdSdkHelper;
import com.bridelix.ddsdk.bean.InterVideoBean;
import com.bridelix.ddsdk.csj.DdSdkCsjInterVideoAd;
import com.bridelix.ddsdk.gdt.DdSdkGdtInterVideoAd;
import com.bridelix.ddsdk.net.NetRequest;
import com.bridelix.ddsdk.util.CheckBeanUtil;
import com.bridelix.ddsdk.util.CheckKeyUtil;
import com.bridelix.ddsdk.util.ClientBeanUtil;
import com.bridelix.ddsdk.util.ImageUtil;
import com.bridelix.ddsdk.util.LogUtil;
import com.bridelix.ddsdk.util.ToastUtil;
import com.bridelix.ddsdk.util.ToolsUtil;

import org.song.videoplayer.media.AndroidMedia;

public class DdSdkInterVideoModel {
    private final DdSdkInterVideoAc ac;
    /**
     * Public state flags; this class only ever sets isInitVideoPlayer, which becomes true once
     * playback has started.
     */
    public boolean isInitVideoPlayer = false, isGoToWebViewForVideoFailed = false, isReportShow = false, isPlayOk = false,
            isMute = false;
    public float touchX = 0, touchY = 0;

    /**
     * Countdown in seconds-like units; stays 5 unless the reply supplies two parseable integers.
     */
    public int countdown = 5;
    public int jumpType = 0, feedbackBut = 0, advertTypeID = 0, gameTypeID = 0;

    /**
     * Copied from the reply in handle so they stay available after the bean is gone. Before the
     * first successful handle, all of them are null.
     */
    public String adsId, iosUrl, adsUrl, isOpenWithWebView, statisticsUrl, parameter, isoPercent, iconImg, appApkName,
            developer, releaseDate, apkVersion, permissionUrl, privacyUrl, detailUrl, isoUrl, mID, isOwnApk, feedbackUrl,
            isAppInfo, PackageName;

    public boolean isClickDialogCancel = false, isClickDialogDownload = false, isClickAg = false;

    public DdSdkInterVideoModel(DdSdkInterVideoAc ac) {
        this.ac = ac;
    }

    /**
     * Same signing and parameters as the interstitial dialog request, sent to the interVideo
     * endpoint. isSecond_get_sdk is true when called back from a delegated ad, which switches the
     * client-info variant.
     */
    public void post(boolean isSecond_get_sdk) {
        String currentTime = System.currentTimeMillis() + "";
        String checkKey = CheckKeyUtil.getCheckKey(DdSdkHelper.userId + DdSdkHelper.appId + DdSdkHelper.appKey
                + currentTime);
        String clientInfo = "";
        if (isSecond_get_sdk) {
            clientInfo = ClientBeanUtil.getClientInfoWithSecondAd(ac);
        } else {
            clientInfo = ClientBeanUtil.getClientInfo(ac);
        }
        OkGo.<String>post(NetRequest.interVideo)
                .params("UserID", DdSdkHelper.userId)
                .params("AppID", DdSdkHelper.appId)
                .params("ShowType", 1)
                .params("CurrentTime", currentTime)
                .params("CheckKey", checkKey)
                .params("WidthPixels", ToolsUtil.getWidth(ac))
                .params("HeightPixels", ToolsUtil.getHeight(ac))
                .params("System", 0)
                .params("NetState", ToolsUtil.getNetWorkType(ac))
                .params("BundleIdentifier", ac.getPackageName())
                .params("is_s", 1)
                .params("is_android", 1)
                .params("IsIphonex", 0)
                .params("AppName", ToolsUtil.getAppName(ac))
                .params("SDKVersion", DdSdkHelper.version)
                .params("ClientInfo", clientInfo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        handle(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogUtil.log("请求网络失败");
                        DdSdkInterVideoAd.callback.error("请求网络失败");
                        // The activity is finished after the error is reported, so the host sees
                        // the callback before the screen closes.
                        ac.finish();

                    }
                });
    }

    private void handle(String requestSuc) {
        // Both the CheckBeanUtil gate and the Gson parse failure report the same error and finish
        // the activity.
        if (!CheckBeanUtil.check(requestSuc)) {
            DdSdkInterVideoAd.callback.error("解析插屏视频数据失败");
            ac.finish();

            return;
        }
        InterVideoBean bean;
        try {
            bean = new Gson().fromJson(requestSuc, InterVideoBean.class);
        } catch (JsonSyntaxException e) {
            DdSdkInterVideoAd.callback.error("解析插屏视频数据失败");
            LogUtil.log("解析插屏视频数据失败");
            ac.finish();
            return;
        }
        // Fields are copied before the branch choice, so they are filled even when the ad is
        // handed to another class.
        adsId = bean.getData().getAdsId();
        iosUrl = bean.getData().getIsoUrl();
        adsUrl = bean.getData().getAdsUrl();
        isOpenWithWebView = bean.getData().getIsopenWeb();
        statisticsUrl = bean.getData().getStatisticsUrl();
        parameter = bean.getData().getParameter();
        jumpType = bean.getData().getJumpType();
        isoPercent = bean.getData().getIsoPercent();
        isClickDialogCancel = bean.getData().isClickDialogCancel();
        isClickDialogDownload = bean.getData().isClickDialogDownload();
        isAppInfo = bean.getData().getIsAppInfo();
        iconImg = bean.getData().getIconImg();
        appApkName = bean.getData().getAppApkName();
        developer = bean.getData().getDeveloper();
        releaseDate = bean.getData().getReleaseDate();
        apkVersion = bean.getData().getApkVersion();
        permissionUrl = bean.getData().getPermissionUrl();
        privacyUrl = bean.getData().getPrivacyUrl();
        detailUrl = bean.getData().getDetailUrl();
        isoUrl = bean.getData().getIsoUrl();
        mID = bean.getData().getMID();
        isOwnApk = bean.getData().getIsOwnApk();
        feedbackUrl = bean.getData().getFeedbackUrl();
        advertTypeID = bean.getData().getAdvertTypeID();
        gameTypeID = bean.getData().getGameTypeID();
        PackageName = bean.getData().getPackageName();
        feedbackBut = bean.getData().getFeedbackBut();
        feedbackUrl = bean.getData().getFeedbackUrl();

        // IsCSJ wins over IsGDT when both are 1. Each delegate gets type "21" and a retry action
        // that calls post(true), so a failed delegated ad can trigger a fresh request with the
        // second-ad client info. The activity is not finished here.
        if (1 == bean.getData().getIsCSJ()) {
            new DdSdkCsjInterVideoAd()
                    .show(bean.getData().getCSJAdsTypeID(),
                            bean.getData().getStatisticsUrl(),
                            bean.getData().getParameter(),
                            bean.getData().getIsoUrl(),
                            bean.getData().getAdsId(),
                            bean.getData().getIsoPercent(),
                            "21",
                            ac,
                            () -> post(true)
                    );
            return;
        }
        if (1 == bean.getData().getIsGDT()) {
            new DdSdkGdtInterVideoAd()
                    .show(bean.getData().getGDTAdsTypeID(),
                            bean.getData().getStatisticsUrl(),
                            bean.getData().getParameter(),
                            bean.getData().getIsoUrl(),
                            bean.getData().getAdsId(),
                            bean.getData().getIsoPercent(),
                            "21",
                            ac,
                            () -> post(true)
                    );
            return;
        }

        // Images load with no listener, so a failed image is not reported, and all three load
        // before the video URL is checked.
        ImageUtil.load(ac.iv, bean.getData().getImgUrl(), null);
        ImageUtil.load(ac.iv2, bean.getData().getImgUrl(), null);
        ImageUtil.load(ac.ivLogo, bean.getData().getIconImg(), null);
        ac.tv1.setText(bean.getData().getAdsName());
        ac.tv2.setText(bean.getData().getTitle());
        ac.tvGo.setText(bean.getData().getVideoClickDesc());

        // An empty video URL ends the ad with only a toast: callback.error is not called.
        if (bean.getData().getAdsVideoUrl().length() <= 0) {
            ToastUtil.show("获取到融合广告\n该版本未支持融合广告，跳过\n媒体对接如无融合需要不会出现此问题，请忽略");
            ac.finish();
            return;
        }

        // The decoder is chosen before setUp and play, so the player is configured before it
        // receives the URL.
        ac.videoView.setDecodeMedia(AndroidMedia.class);
        ac.videoView.setUp(bean.getData().getAdsVideoUrl());
        ac.videoView.play();

        // show is signalled right after play is requested, not when the first frame renders.
        DdSdkInterVideoAd.callback.show();
        isInitVideoPlayer = true;

        // Any "0" in IsadShow hides the logo, so "10" hides it too.
        if (bean.getData().getIsadShow().contains("0")) {
            ac.tvLogo.setVisibility(View.GONE);
        } else {
            ac.tvLogo.setVisibility(View.VISIBLE);
        }

        try {
            // CountDown times TimeInterval; for example "3" and "2" give 6. A non-numeric or null
            // value makes parseInt throw, so the previous countdown is kept.
            countdown = Integer.parseInt(bean.getData().getCountDown()) * Integer.parseInt(bean.getData().getTimeInterval());
        } catch (NumberFormatException e) {
            // keep the default countdown
        }


    }
    public interface OtherAdCallback{
        void adError();
    }
    
}
