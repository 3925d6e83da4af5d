/*
 * Requests one reward-video ad for DdSdkRewardAc and applies the server's answer. post sends a
 * signed form request. handle checks and parses the reply into RewardBean and copies its data into
 * the public fields. It then either hands display to DdSdkCsjRewardAd or DdSdkGdtRewardAd, or
 * fills the activity's views and starts the video itself. Both delegates receive a lambda that
 * calls post(true), which repeats the request with the second-ad client info. Each failure path
 * shown reports through DdSdkRewardAd.callback.error and, except the delegate paths, finishes the
 * activity.
 */
package com.bridelix.ddsdk.model;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.bridelix.ddsdk.activity.DdSdkRewardAc;
import com.bridelix.ddsdk.ad.DdSdkRewardAd;
import com.bridelix.ddsdk.base.DdSdkHelper;
import com.bridelix.ddsdk.bean.RewardBean;
import com.bridelix.ddsdk.csj.DdSdkCsjRewardAd;
import com.bridelix.ddsdk.gdt.DdSdkGdtRewardAd;
import com.bridelix.ddsdk.net.NetRequest;
import com.bridelix.ddsdk.util.CheckBeanUtil;
import com.bridelix.ddsdk.util.CheckKeyUtil;
import com.bridelix.ddsdk.util.ClientBeanUtil;
import com.bridelix.ddsdk.util.ImageUtil;
import com.bridelix.ddsdk.util.LogUtil;
import com.bridelix.ddsdk.util.ToastUtil;
import com.bridelix.ddsdk.util.ToolsUtil;

import org.song.videoplayer.media.AndroidMedia;

public class DdSdkRewardModel {

    /**
     * Single-method interface with the same shape as the () -> post(true) lambdas passed to the
     * delegate ad classes.
     */
    public interface OtherAdCallback {
        void adError();
    }

    /**
     * These fields are filled only by handle after a parsed response, so they stay null until
     * then.
     */
    public String adsId;
    public String iosUrl;
    public String adsUrl;
    public String isoPercent;
    public String isOpenWithWebView;
    public String statisticsUrl;
    public String parameter;
    public int jumpType;
    /**
     * State flags start false. handle sets only isInitVideoPlayer (once playback starts) and the
     * two dialog flags.
     */
    public boolean isInitVideoPlayer = false;
    public boolean isGoToWebViewForVideoFailed = false;
    public boolean isReportShow = false;
    public boolean isPlayOk = false;
    public boolean isClickDialogCancel = false;
    public boolean isClickDialogDownload = false;
    public boolean isClickAg = false;
    public boolean isMute = false;
    /**
     * Default of 5 is kept unless handle parses both the countDown and timeInterval strings. For
     * example, "3" and "5" give 15.
     */
    public int countdown = 5;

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
    public int advertTypeID = 0;
    public int gameTypeID = 0;
    public String isOwnApk;
    public int feedbackBut = 0;
    public String feedbackUrl;
    public String PackageName;
    /**
     * Touch coordinates are never written in this class, so they stay 0 unless other code sets
     * them.
     */
    public float touchX = 0F;
    public float touchY = 0F;

    /**
     * The activity supplies the views that handle fills, and it is finished on every error path in
     * this class.
     */
    private final DdSdkRewardAc ac;

    public DdSdkRewardModel(DdSdkRewardAc ac) {
        this.ac = ac;
    }

    /**
     * The result arrives asynchronously: success goes to handle, and a network error reports and
     * finishes the activity. isSecondAd only selects which client-info string is sent.
     */
    public void post(boolean isSecondAd) {
        String timeStamp = System.currentTimeMillis() + "";
        String clientInfo = "";

        if (isSecondAd) {
            clientInfo = ClientBeanUtil.getClientInfoWithSecondAd(ac);
        } else {
            clientInfo = ClientBeanUtil.getClientInfo(ac);
        }

         // CheckKey is derived from userId + appId + appKey + the same timeStamp sent as
         // CurrentTime, so each call's key matches its own timestamp.
         OkGo.<String>post(NetRequest.rewardVideo)
           .params("UserID", DdSdkHelper.userId)
           .params("AppID", DdSdkHelper.appId)
           .params("ShowType", 1)
           .params("CurrentTime", timeStamp)
           .params("CheckKey", CheckKeyUtil.getCheckKey(DdSdkHelper.userId + DdSdkHelper.appId + DdSdkHelper.appKey + timeStamp))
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
                   // Runs OkGo's default error handling before the SDK reports the failure and
                   // closes the activity.
                   super.onError(response);
                   LogUtil.log("请求网络失败");
                   DdSdkRewardAd.callback.error("请求网络失败");
                   ac.finish();
               }
           });
    }

    /**
     * Validation and parsing both run before any field is assigned, so a rejected or malformed
     * reply leaves the fields from any earlier response untouched.
     */
    private void handle(String data) {
        if (!CheckBeanUtil.check(data)) {
            DdSdkRewardAd.callback.error("解析激励数据失败");
            ac.finish();
            return;
        }
        RewardBean bean = null;
        try {
            bean = new Gson().fromJson(data, RewardBean.class);
        } catch (JsonSyntaxException e) {
            DdSdkRewardAd.callback.error("解析激励数据失败");
            LogUtil.log("解析激励数据失败");
            ac.finish();
            return;
        }

        // Fields are copied before the delegate checks, so they hold this response's values even
        // when a delegate shows the ad.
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
        advertTypeID =  bean.getData().getAdvertTypeID();
        gameTypeID = bean.getData().getGameTypeID();
        PackageName = bean.getData().getPackageName();

        feedbackBut = bean.getData().getFeedbackBut();
        feedbackUrl = bean.getData().getFeedbackUrl();

        // IsCSJ is checked before IsGDT, so a response with both set to 1 is always shown through
        // DdSdkCsjRewardAd.
        if (1 == bean.getData().getIsCSJ()) {
            new DdSdkCsjRewardAd().show(
                    bean.getData().getCSJAdsTypeID(),
                    bean.getData().getStatisticsUrl(),
                    bean.getData().getParameter(),
                    bean.getData().getIsoUrl(),
                    bean.getData().getAdsId(),
                    bean.getData().getIsoPercent(),
                    ac,
                    () -> post(true)
            );
            return;
        }

        if (1 == bean.getData().getIsGDT()) {
            new DdSdkGdtRewardAd().show(
                    bean.getData().getGDTAdsTypeID(),
                    bean.getData().getStatisticsUrl(),
                    bean.getData().getParameter(),
                    bean.getData().getIsoUrl(),
                    bean.getData().getAdsId(),
                    bean.getData().getIsoPercent(),
                    ac,
                    () -> post(true)
            );
            return;
        }

        // The same image URL is loaded into both iv and iv2.
        ImageUtil.load(ac.iv, bean.getData().getImgUrl(), null);
        ImageUtil.load(ac.iv2, bean.getData().getImgUrl(), null);

        ImageUtil.load(ac.ivLogo, bean.getData().getIconImg(), null);
        ac.tv1.setText(bean.getData().getAdsName());
        ac.tv2.setText(bean.getData().getTitle());
        ac.tvGo.setText(bean.getData().getVideoClickDesc());


        // Only a non-empty video URL continues. callback.show() fires right after play() is
        // called, not when the first frame appears.
        if (bean.getData().getAdsVideoUrl().length() > 0) {
            ac.videoView.setDecodeMedia(AndroidMedia.class);
            ac.videoView.setUp(bean.getData().getAdsVideoUrl());
            ac.videoView.play();
            DdSdkRewardAd.callback.show();
            isInitVideoPlayer = true;
        } else {
            // An empty video URL means this path cannot show the ad: a toast is shown and the
            // activity closes without an error callback.
            ToastUtil.show("获取到融合广告\n该版本未支持融合广告，跳过\n媒体对接如无融合需要不会出现此问题，请忽略");
            ac.finish();
            return;
        }

        // Any '0' in the string hides the logo. For example, "10" hides it as well as "0".
        if (bean.getData().getIsadShow().contains("0")) {
            ac.tvLogo.setVisibility(View.GONE);
        } else {
            ac.tvLogo.setVisibility(View.VISIBLE);
        }

        // If either value fails to parse, the exception is swallowed and countdown keeps its
        // previous value (5 on a fresh model).
        try {
            countdown = Integer.parseInt(bean.getData().getCountDown())
                    *
                    Integer.parseInt(bean.getData().getTimeInterval());
        } catch (NumberFormatException e) {
        }
    }

}
