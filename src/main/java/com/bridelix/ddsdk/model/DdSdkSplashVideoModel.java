/*
 * Fetches one splash-video ad and drives its display in the hosting activity. post sends a signed
 * form request, and handle parses the reply into the public fields the activity reads. handle then
 * either hands the slot to a CSJ or GDT network ad or plays the returned video in the activity's
 * player. Each network-ad hand-off receives a lambda that re-runs post(true), which repeats the
 * request with the second-ad client info. Every failure path reports through the static
 * splash-video callback and finishes the activity, and handle writes straight into the activity's
 * views, so those must exist before post is called.
 */
package com.bridelix.ddsdk.model;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.bridelix.ddsdk.activity.DdSdkSplashVideoAc;
import com.bridelix.ddsdk.ad.DdSdkSplashVideoAd;
import com.bridelix.ddsdk.base.DdSdkHelper;
import com.bridelix.ddsdk.bean.SplashVideoBean;
import com.bridelix.ddsdk.csj.DdSdkCsjSplashVideoAd;
import com.bridelix.ddsdk.gdt.DdSdkGdtSplashVideoAd;
import com.bridelix.ddsdk.net.NetRequest;
import com.bridelix.ddsdk.util.CheckBeanUtil;
import com.bridelix.ddsdk.util.CheckKeyUtil;
import com.bridelix.ddsdk.util.ClientBeanUtil;
import com.bridelix.ddsdk.util.ImageUtil;
import com.bridelix.ddsdk.util.LogUtil;
import com.bridelix.ddsdk.util.ToastUtil;
import com.bridelix.ddsdk.util.ToolsUtil;

import org.song.videoplayer.media.AndroidMedia;

public class DdSdkSplashVideoModel {

    /**
     * Owning activity: it supplies the context for device info, holds the views that handle fills,
     * and is finished on every error path.
     */
    private final DdSdkSplashVideoAc ac;
    private static final String TAG = "DdSdkLog";

    /**
     * Set only after the player has been configured and started, so it stays false on every early
     * return from handle.
     */
    public boolean isInitVideoPlayer = false;
    public boolean isGoToWebViewForVideoFailed = false;
    public boolean isReportShow = false;
    public boolean isPlayOk = false;
    public boolean isMute = false;
    public float touchX = 0;
    public float touchY = 0;

    public boolean isClickDialogCancel = false;
    public boolean isClickDialogDownload = false;
    public boolean isClickAg = false;

    /**
     * Default used until handle manages to parse both CountDown and TimeInterval; a parse failure
     * leaves the previous value in place.
     */
    public int countdown = 5;
    public String adsId, iosUrl, adsUrl, isOpenWithWebView, statisticsUrl, parameter;
    public int jumpType = 0;
    public String isoPercent;
    public String isAppInfo;
    public String iconImg;

    public String appApkName;
    public String developer;
    public String releaseDate;
    public String apkVersion;
    public String permissionUrl;
    public String privacyUrl;
    public String detailUrl;
    public String isoUrl;

    public String mID;
    public String isOwnApk;
    public String feedbackUrl;
    public int feedbackBut = 0;

    public int advertTypeID = 0;

    public int gameTypeID = 0;

    public String PackageName;

    /**
     * Single-method callback, so a lambda can supply it.
     */
    public interface OtherAdCallback {
        void adError();
    }

    public DdSdkSplashVideoModel(DdSdkSplashVideoAc ac) {
        this.ac = ac;
    }

    /**
     * isFromOtherAd chooses which client-info string is sent, and it is true when the request is
     * repeated after a network ad. The reply is processed asynchronously in the OkGo callback.
     */
    public void post(boolean isFromOtherAd) {
        // CurrentTime and the CheckKey input must use this one timestamp.
        long time = System.currentTimeMillis();
        String clientBeanString;
        if (isFromOtherAd) {
            clientBeanString = ClientBeanUtil.getClientInfoWithSecondAd(ac);
        } else {
            clientBeanString = ClientBeanUtil.getClientInfo(ac);
        }

        // CheckKey is derived from userId, appId, appKey and time concatenated as strings, in that
        // order.
        OkGo.<String>post(NetRequest.splashVideo)
                .params("UserID", DdSdkHelper.userId)
                .params("AppID", DdSdkHelper.appId)
                .params("ShowType", 1)
                .params("CurrentTime", time + "")
                .params("CheckKey", CheckKeyUtil.getCheckKey(DdSdkHelper.userId + DdSdkHelper.appId + DdSdkHelper.appKey + time))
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
                .params("ClientInfo", clientBeanString)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Only a successful response reaches handle, which does its own validation
                        // of the body.
                        handle(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogUtil.log("请求网络失败");
                        // The error goes to the shared callback before the activity is closed, so
                        // the listener hears about it first.
                        DdSdkSplashVideoAd.callback.error("请求网络失败");
                        ac.finish();
                    }
                });
    }

    /**
     * Parses the server reply and decides how the ad is shown. It stops at the first parse
     * failure, at a network-ad hand-off, or when the video URL is empty.
     */
    private void handle(String json) {
        // Replies that fail this check never reach Gson.
        if (!CheckBeanUtil.check(json)) {
            DdSdkSplashVideoAd.callback.error("解析开屏视频数据失败");
            ac.finish();
            return;
        }

        SplashVideoBean bean;
        try {
            bean = new Gson().fromJson(json, SplashVideoBean.class);
        } catch (JsonSyntaxException e) {
            DdSdkSplashVideoAd.callback.error("解析开屏视频数据失败");
            LogUtil.log("解析开屏视频数据失败");
            ac.finish();
            return;
        }

        // Every field is copied before the branching below, so the activity's handlers can read
        // them even when a network ad takes over the slot.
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
        isClickAg = bean.getData().isClickAg();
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


        // CSJ is tested first, so when both IsCSJ and IsGDT are 1, only CSJ is used.
        if (1 == bean.getData().getIsCSJ()) {
            DdSdkCsjSplashVideoAd csjAd = new DdSdkCsjSplashVideoAd();
            csjAd.show(bean.getData().getCSJAdsTypeID(), bean.getData().getStatisticsUrl(),
                    bean.getData().getParameter(), bean.getData().getIsoUrl(),
                    bean.getData().getAdsId(), bean.getData().getIsoPercent(), "25", ac, () -> post(true));
            return;
        }

        // Reached only when IsCSJ is not 1.
        if (1 == bean.getData().getIsGDT()) {
            DdSdkGdtSplashVideoAd gdtAd = new DdSdkGdtSplashVideoAd();
            gdtAd.show(bean.getData().getGDTAdsTypeID(), bean.getData().getStatisticsUrl(),
                    bean.getData().getParameter(), bean.getData().getIsoUrl(),
                    bean.getData().getAdsId(), bean.getData().getIsoPercent(), "25", ac, () -> post(true));
            return;
        }

        //加载图片
        ImageUtil.load(ac.iv, bean.getData().getImgUrl(), null);
        // Both image views receive the same image URL.
        ImageUtil.load(ac.iv2, bean.getData().getImgUrl(), null);
        //0.如果视频URL长度为0，说明当前媒体未对接融合广告，则直接跳过
        if (bean.getData().getAdsVideoUrl().length() <= 0) {
            ToastUtil.show("获取到融合广告\n该版本未支持融合广告，跳过\n媒体对接如无融合需要不会出现此问题，请忽略");
            ac.finish();
            return;
        }
        //1.播放视频
        ac.videoView.setDecodeMedia(AndroidMedia.class);
        ac.videoView.setUp(bean.getData().getAdsVideoUrl());
        ac.videoView.play();
        // The show event fires as soon as playback is started, not after the first frame renders.
        DdSdkSplashVideoAd.callback.show();
        isInitVideoPlayer = true;

        //IsadShow 含有0时隐藏广告标识
        if (bean.getData().getIsadShow().contains("0")) {
            ac.tvLogo.setVisibility(View.GONE);
        } else {
            ac.tvLogo.setVisibility(View.VISIBLE);
        }
        try {
            // For example, CountDown "3" and TimeInterval "2" give a countdown of 6. If either
            // value is not an integer, the exception is swallowed and countdown keeps its previous
            // value.
            countdown = Integer.parseInt(bean.getData().getCountDown()) * Integer.parseInt(bean.getData().getTimeInterval());
        } catch (NumberFormatException e) {
        }
    }
}
