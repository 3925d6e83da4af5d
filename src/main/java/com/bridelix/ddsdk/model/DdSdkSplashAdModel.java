/*
 * Requests one splash ad and either delegates it or renders it in the views owned by
 * DdSdkSplashAd. post sends the signed request. handle parses the reply into SplashBean, stores
 * its key fields, and hands off to DdSdkCsjSplashAd or DdSdkGdtSplashAd when flagged; otherwise it
 * wires the image click, the countdown display and the image load. A click first tries to open an
 * installed app by package name. Otherwise it may show a download dialog before adClick, which
 * downloads an APK or opens a page and reports the click. These paths end the splash by changing
 * the owner's countdown, timer and isOnForeground fields.
 */
package com.bridelix.ddsdk.model;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.king.app.updater.AppUpdater;
import com.king.app.updater.callback.UpdateCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.bridelix.ddsdk.activity.WebViewAc;
import com.bridelix.ddsdk.ad.DdSdkSplashAd;
import com.bridelix.ddsdk.base.DdSdkHelper;
import com.bridelix.ddsdk.bean.SplashBean;
import com.bridelix.ddsdk.csj.DdSdkCsjSplashAd;
import com.bridelix.ddsdk.dialog.DdSdkDownloadDialog;
import com.bridelix.ddsdk.gdt.DdSdkGdtSplashAd;
import com.bridelix.ddsdk.net.NetRequest;
import com.bridelix.ddsdk.util.AGUtil;
import com.bridelix.ddsdk.util.CheckBeanUtil;
import com.bridelix.ddsdk.util.CheckKeyUtil;
import com.bridelix.ddsdk.util.ClientBeanUtil;
import com.bridelix.ddsdk.util.ImageUtil;
import com.bridelix.ddsdk.util.LogUtil;
import com.bridelix.ddsdk.util.OwnApkUtil;
import com.bridelix.ddsdk.util.ToastUtil;
import com.bridelix.ddsdk.util.ToolsUtil;

import java.io.File;

public class DdSdkSplashAdModel {

    /**
     * The owner supplies the activity, the container fl, the views, the timer and the countdown
     * that this model reads and changes.
     */
    private final DdSdkSplashAd ad;
    /**
     * Touch coordinates are not written here. They are passed as-is to each click report.
     */
    public float touchX = 0F;
    public float touchY = 0F;
    /**
     * Becomes true once any reply parses, including replies that are then delegated.
     */
    public boolean isHaveAd = false;
    /**
     * Fields default to empty strings rather than null, so readers see "" before a response
     * arrives.
     */
    public String adsId = "";
    public String iosUrl = "";
    public String adsUrl = "";
    public String isoPercent = "";
    public String isOpenWithWebView = "";
    public String statisticsUrl = "";
    public String parameter = "";

    public String feedbackUrl = "";
    public int jumpType = 0;
    public int feedbackBut = 0;

    public DdSdkSplashAdModel(DdSdkSplashAd ad) {
        this.ad = ad;
    }

    /**
     * Same signed request as the reward model, sent to the splash endpoint. On a network error it
     * only reports through the callback and closes nothing.
     */
    public void post(boolean isSecondAd) {
        String timeStamp = System.currentTimeMillis() + "";
        String clientInfo = "";

        if (isSecondAd) {
            clientInfo = ClientBeanUtil.getClientInfoWithSecondAd(ad.ac);
        } else {
            clientInfo = ClientBeanUtil.getClientInfo(ad.ac);
        }

        // CheckKey is built from userId + appId + appKey + the timeStamp also sent as CurrentTime.
        OkGo.<String>post(NetRequest.splash)
                .params("UserID", DdSdkHelper.userId)
                .params("AppID", DdSdkHelper.appId)
                .params("ShowType", 1)
                .params("CurrentTime", timeStamp)
                .params("CheckKey", CheckKeyUtil.getCheckKey(DdSdkHelper.userId + DdSdkHelper.appId + DdSdkHelper.appKey + timeStamp))
                .params("WidthPixels", ToolsUtil.getWidth(ad.ac))
                .params("HeightPixels", ToolsUtil.getHeight(ad.ac))
                .params("System", 0)
                .params("NetState", ToolsUtil.getNetWorkType(ad.ac))
                .params("BundleIdentifier", ad.ac.getPackageName())
                .params("is_s", 1)
                .params("is_android", 1)
                .params("IsIphonex", 0)
                .params("AppName", ToolsUtil.getAppName(ad.ac))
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
                        ad.callback.error("请求网络失败");
                    }
                });
    }

    /**
     * Each error path returns before any view is touched and before the view is added to fl.
     */
    private void handle(String data) {
        if (!CheckBeanUtil.check(data)) {
            ad.callback.error("解析开屏数据失败");
            return;
        }
        SplashBean bean;
        try {
            bean = new Gson().fromJson(data, SplashBean.class);
        } catch (JsonSyntaxException e) {
            LogUtil.log("解析开屏数据失败");
            ad.callback.error("解析开屏数据失败");
            return;
        }

        adsId = bean.getData().getAdsId();
        iosUrl = bean.getData().getIsoUrl();
        adsUrl = bean.getData().getAdsUrl();
        isOpenWithWebView = bean.getData().getIsopenWeb();
        statisticsUrl = bean.getData().getStatisticsUrl();
        parameter = bean.getData().getParameter();
        isoPercent = bean.getData().getIsoPercent();
        // Set before the delegate checks, so a delegated ad also counts as having an ad.
        isHaveAd = true;
        jumpType = bean.getData().getJumpType();
        feedbackBut = bean.getData().getFeedbackBut();
        feedbackUrl = bean.getData().getFeedbackUrl();

        // IsCSJ wins over IsGDT when both are 1. Each delegate gets the owner's container,
        // activity and callback plus a lambda that repeats the request as a second ad.
        if (1 == bean.getData().getIsCSJ()) {
            new DdSdkCsjSplashAd().show(
                    bean.getData().getCSJAdsTypeID(),
                    bean.getData().getStatisticsUrl(),
                    bean.getData().getParameter(),
                    bean.getData().getIsoUrl(),
                    bean.getData().getAdsId(),
                    bean.getData().getIsoPercent(),
                    ad.fl,
                    ad.ac,
                    ad.callback,
                    () -> post(true)
            );
            return;
        }

        if (1 == bean.getData().getIsGDT()) {
            new DdSdkGdtSplashAd().show(
                    bean.getData().getGDTAdsTypeID(),
                    bean.getData().getStatisticsUrl(),
                    bean.getData().getParameter(),
                    bean.getData().getIsoUrl(),
                    bean.getData().getAdsId(),
                    bean.getData().getIsoPercent(),
                    ad.fl,
                    ad.ac,
                    ad.callback,
                    () -> post(true)
            );
            return;
        }

        // The listener is attached before the image is loaded. It captures bean, so later clicks
        // keep using this response even if the fields above change.
        ad.iv.setOnClickListener(v -> {
            if (null != bean.getData().getPackageName() && bean.getData().getPackageName().length() > 0) {
                boolean isOpen = ToolsUtil.openAppByPackageName(bean.getData().getPackageName(), ad.ac);

                if (!isOpen) {
                    checkIsShowDownloadDialog(bean, v);
                } else { // 打开成功，不上报点击，退出开屏
                    // The app opened, so the splash is wound down: isOnForeground is cleared, the
                    // new-activity timer starts and countdown drops to 1.
                    ad.isOnForeground = false;
                    ad.startNewActivityTimer();
                    ad.countdown = 1;
                }
            } else { // 链接模式，弹框后继续流程
                checkIsShowDownloadDialog(bean, v);
            }
        });

        // CloseType "2" shows the skip control instead of the countdown text. Any other value
        // shows the countdown.
        if (bean.getData().getCloseType().equals("2")) {
            ad.tvSkip.setVisibility(View.VISIBLE);
            ad.tvCountdown.setVisibility(View.GONE);
        } else {
            ad.tvSkip.setVisibility(View.GONE);
            ad.tvCountdown.setVisibility(View.VISIBLE);
        }

        // countdown becomes countDown × timeInterval, e.g. "3" and "5" give 15. If either fails to
        // parse, the owner's previous countdown is kept.
        try {
            ad.countdown = Integer.parseInt(bean.getData().getCountDown())
                    *
                    Integer.parseInt(bean.getData().getTimeInterval());
        } catch (NumberFormatException e) {
        }

        // Any '0' in the string hides the logo, so "10" hides it too.
        if (bean.getData().getIsadShow().contains("0")) {
            ad.tvLogo.setVisibility(View.GONE);
        } else {
            ad.tvLogo.setVisibility(View.VISIBLE);
        }

        // Returning here also skips fl.addView, so the splash view is never attached for a missing
        // image URL.
        if (null == bean.getData().getImgUrl() || bean.getData().getImgUrl().length() <= 0) {
            ad.callback.error("开屏图片加载失败");
            return;
        }
        // The load is asynchronous. Only on success are the page view, show and quality reports
        // sent, the countdown started and callback.show() fired.
        ImageUtil.load(ad.iv, bean.getData().getImgUrl(), new ImageUtil.ImageLoaderListener() {
            @Override
            public void onLoadSuccess() {
                AGUtil.addPv(bean.getData().getAdvertTypeID(), bean.getData().getGameTypeID());
                DdSdkReportModel.reportShow(bean.getData().getStatisticsUrl(), bean.getData().getParameter());
                DdSdkReportModel.reportQuality(bean.getData().getIsoUrl(), "18", bean.getData().getIsoPercent(), ad.ac);
                ad.startCountdown();
                ad.callback.show();
            }

            @Override
            public void onLoadFailed() {
                ad.callback.error("开屏图片加载失败");
            }
        });
        // Runs right after the load starts, so the view is attached before the image finishes
        // loading.
        ad.fl.addView(ad.view);
    }

    /**
     * When IsKouLing is 1, the trimmed deepURL is copied to the clipboard and an app is started by
     * KouLingType. Otherwise the untrimmed URL is used as a scheme. A URL that is blank after
     * trimming does nothing in either branch.
     */
    private void deepLink(SplashBean bean) {
        if (1 == bean.getData().getIsKouLing()) {
            if (bean.getData().getDeepURL().trim().length() > 0) {
                ToolsUtil.copyToClipBoard(bean.getData().getDeepURL().trim(), ad.ac);
                ToolsUtil.startAppWithKouLingType(ad.ac, bean.getData().getKouLingType());
            }
        } else {
            if (bean.getData().getDeepURL().trim().length() > 0) {
                ToolsUtil.startAppWithScheme(ad.ac, bean.getData().getDeepURL(), bean.getData().getKouLingType());
            }
        }
    }

    /**
     * With IsAppInfo "1", the countdown timer is paused and the dialog decides what happens next.
     * Any other value goes straight to adClick.
     */
    private void checkIsShowDownloadDialog(SplashBean bean, View v) {
        if (bean.getData().getIsAppInfo().equals("1")) {
            if (null != ad.timer) {
                ad.timer.cancel();
            }
            DdSdkDownloadDialog.init(
                    bean.getData().getIconImg(),
                    bean.getData().getAppApkName(),
                    bean.getData().getDeveloper(),
                    bean.getData().getReleaseDate(),
                    bean.getData().getApkVersion(),
                    bean.getData().getPermissionUrl(),
                    bean.getData().getPrivacyUrl(),
                    bean.getData().getDetailUrl(),
                    bean.getData().getIsoUrl(),
                    "18",
                    bean.getData().getAdsId(),
                    bean.getData().getMID(),
                    bean.getData().isClickDialogCancel(),
                    bean.getData().isClickDialogDownload(),
                    new DdSdkDownloadDialog.Next() {
                        @Override
                        public void download() {
                            adClick(bean, v);
                            bean.getData().setClickDialogDownload(true);
                            if (null != ad.timer) {
                                ad.timer.cancel();
                            }
                        }

                        @Override
                        public void cancel() {
                            bean.getData().setClickDialogCancel(true);
                            if (null != ad.timer) {
                                ad.timer.cancel();
                            }
                            ad.callback.finishCountdown();
                        }

                        @Override
                        public int describeContents() {
                            return 0;
                        }

                        @Override
                        public void writeToParcel(Parcel dest, int flags) {

                        }
                    }).show(ad.ac.getFragmentManager(), "");
        } else {
            adClick(bean, v);
        }
    }

    private void adClick(SplashBean bean, View v) {
        if (!bean.getData().isClickAg()) {
            AGUtil.addClick(bean.getData().getAdvertTypeID(), bean.getData().getGameTypeID());
            bean.getData().setClickAg(true);
        }

        if (bean.getData().getAdsUrl().contains("http://") || bean.getData().getAdsUrl().contains("https://")) {
            // This is a substring test anywhere in the URL, not a check of the path's ending.
            if (bean.getData().getAdsUrl().contains(".apk")) { // 点击链接后为下载模式
                ToastUtil.show("开始下载…");
                new AppUpdater(ad.ac, bean.getData().getAdsUrl())
                        .setUpdateCallback(new UpdateCallback() {
                            @Override
                            public void onProgress(long progress, long total, boolean isChange) {
                            }

                            @Override
                            public void onFinish(File outFile) {
                                // A finished download ends the splash the same way as opening an
                                // installed app.
                                ad.isOnForeground = false;
                                ad.startNewActivityTimer();
                                ad.countdown = 1;
                            }

                            @Override
                            public void onError(Exception e) {
                                ad.startCountdown(); // 下载失败：倒计时继续(弹框下载时已停)，开屏照常结束
                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onStart(String url) {

                            }

                            @Override
                            public void onDownloading(boolean isStart) {

                            }
                        })
                        .start();
                // Runs right after start(), so OwnApkUtil is set up before the download has
                // finished. The file name is derived from the download URL.
                if (bean.getData().getIsOwnApk().equals("1")) {
                    OwnApkUtil.init(ToolsUtil.getDownloadUrlFileName(bean.getData().getAdsUrl()), bean.getData().getFeedbackUrl());
                }
                // The click is reported and callback.click() fires as soon as the download starts,
                // whatever its outcome.
                DdSdkReportModel.reportClick(
                        bean.getData().getStatisticsUrl(),
                        bean.getData().getParameter(),
                        bean.getData().getIsoUrl(),
                        "18",
                        bean.getData().getAdsId(),
                        v.getLeft(),
                        v.getTop(),
                        touchX,
                        touchY,
                        v.getWidth(),
                        v.getHeight(),
                        ad.ac);
                ad.callback.click();
            } else { // 点击链接后为web模式
                // IsopenWeb "0" opens the system browser, and any other value opens WebViewAc with
                // the URL as the "url" extra. Both branches stop the splash, try the deep link
                // first, report the click and then start the new-activity timer.
                if (bean.getData().getIsopenWeb().equals("0")) {
                    ad.isOnForeground = false;
                    ad.countdown = 1;

                    deepLink(bean);

                    ToolsUtil.openWithDefaultBrowser(bean.getData().getAdsUrl(), ad.ac);
                    DdSdkReportModel.reportClick(
                            bean.getData().getStatisticsUrl(),
                            bean.getData().getParameter(),
                            bean.getData().getIsoUrl(),
                            "18",
                            bean.getData().getAdsId(),
                            v.getLeft(),
                            v.getTop(),
                            touchX,
                            touchY,
                            v.getWidth(),
                            v.getHeight(),
                            ad.ac);
                    ad.startNewActivityTimer();
                    ad.callback.click();
                } else {
                    ad.isOnForeground = false;
                    ad.countdown = 1;

                    deepLink(bean);

                    ad.ac.startActivity(new Intent(ad.ac, WebViewAc.class).putExtra("url", bean.getData().getAdsUrl()));
                    DdSdkReportModel.reportClick(
                            bean.getData().getStatisticsUrl(),
                            bean.getData().getParameter(),
                            bean.getData().getIsoUrl(),
                            "18",
                            bean.getData().getAdsId(),
                            v.getLeft(),
                            v.getTop(),
                            touchX,
                            touchY,
                            v.getWidth(),
                            v.getHeight(),
                            ad.ac);
                    ad.startNewActivityTimer();
                    ad.callback.click();
                }

            }

        }
    }

    /**
     * Single-method interface with the same shape as the () -> post(true) lambdas given to the
     * delegate splash classes.
     */
    public interface OtherAdCallback {
        void adError();
    }
}
