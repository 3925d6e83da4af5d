/*
 * Builds a muted video ad view inside a host Activity and drives its playback, show reporting and
 * click handling. getFlowVideoView inflates the layout, wires the player listener and calls
 * model.post. setView then fills the view from model.bean, starts a 200 ms timer that plays the
 * video while it is shown and pauses it otherwise, and hands the view to the callback. A click on
 * the content area either opens an installed app by package name or goes through
 * checkIsShowDownloadDialog to adClick, which downloads an APK or opens the ad URL. The model
 * holds the shared once-only flags and the last touch point, and release stops the timer and the
 * player.
 */
package com.bridelix.ddsdk.ad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.king.app.updater.AppUpdater;
import com.bridelix.ddsdk.R;
import com.bridelix.ddsdk.activity.WebViewAc;
import com.bridelix.ddsdk.dialog.DdSdkDownloadDialog;
import com.bridelix.ddsdk.model.DdSdkFlowVideoModel;
import com.bridelix.ddsdk.model.DdSdkReportModel;
import com.bridelix.ddsdk.util.AGUtil;
import com.bridelix.ddsdk.util.ImageUtil;
import com.bridelix.ddsdk.util.OwnApkUtil;
import com.bridelix.ddsdk.util.ToastUtil;
import com.bridelix.ddsdk.util.ToolsUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.song.videoplayer.PlayListener;
import org.song.videoplayer.QSVideoView;
import org.song.videoplayer.media.AndroidMedia;

public class DdSdkFlowVideoAd {
    private static final String TAG = "DdSdkLog";
    /**
     * Host hooks. The timer task and the player listener read this field, so it must be set before
     * either can fire.
     */
    public FlowVideoCallback callback;
    /**
     * A new model is created on each getFlowVideoView call. setView, both listeners and adClick
     * read ad data from its bean and share its once-only flags and its touch point.
     */
    private DdSdkFlowVideoModel model;
    public Activity ac;
    public View view;
    /**
     * Visibility poller. setView creates it and release cancels it.
     */
    private Timer timer;
    public QSVideoView videoView;
    private SimpleDraweeView ivVideoImg;
    private ImageView ivMute;
    /**
     * Mirrors the player's mute state. It starts true to match setMute(true) in setView, and the
     * ivMute click flips both together.
     */
    private boolean isMute = true;

    /**
     * The order matters here. initVideoPlayer dereferences the videoView that initView looks up,
     * so initView has to run first, and model.post is called last, after the views and the
     * listener exist.
     */
    public void getFlowVideoView(Activity ac, FlowVideoCallback callback) {
        this.model = new DdSdkFlowVideoModel(this);
        this.callback = callback;
        this.ac = ac;
        initView();
        initVideoPlayer();
        this.model.post(false);
    }

    private void initView() {
        // The layout is inflated with no parent, so the view stays detached until whoever receives
        // it through getFlowView attaches it.
        this.view = LayoutInflater.from(ac).inflate(R.layout.item_flow_video, null);
        this.videoView = this.view.findViewById(R.id.videoView);
        this.ivVideoImg = this.view.findViewById(R.id.ivVideoImg);
        this.ivMute = this.view.findViewById(R.id.ivMute);
    }

    /**
     * Fills the view from model.bean, so it can run only after the model has populated bean, and
     * every getData() call below and in the listeners relies on that. The lint suppression covers
     * the touch listener, which records coordinates without calling performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setView() {
        ImageView ivLogo = this.view.findViewById(R.id.ivLogo);
        // This cover image stays up until rendering starts. initVideoPlayer hides it 500 ms after
        // event 17 and shows it again on failure.
        ImageUtil.load(ivVideoImg, model.bean.getData().getImgUrl(), null);
        ((TextView) this.view.findViewById(R.id.tv1)).setText(model.bean.getData().getTitle());
        ((TextView) this.view.findViewById(R.id.tv2)).setText(model.bean.getData().getAdsName());
        // The decoder has to be chosen before setUp hands over the video URL.
        this.videoView.setDecodeMedia(AndroidMedia.class);
        this.videoView.setUp(model.bean.getData().getAdsVideoUrl());
        // Starts muted so the player agrees with isMute = true.
        this.videoView.setMute(true);

        // Keeps three things in step: isMute, the player's mute state and the icon. The icon is
        // ic_sound_1 while sound is on and ic_sound_0 while muted.
        this.ivMute.setOnClickListener(v -> {
            if (this.isMute) {
                this.isMute = false;
                this.videoView.setMute(false);
                this.ivMute.setImageResource(R.mipmap.ic_sound_1);
            } else {
                this.isMute = true;
                this.videoView.setMute(true);
                this.ivMute.setImageResource(R.mipmap.ic_sound_0);
            }
        });

        // The test uses contains, not equals, so any value holding a 0 hides the logo. For
        // example, both "0" and "10" hide it, while "1" shows it.
        if (model.bean.getData().getIsadShow().contains("0")) {
            ivLogo.setVisibility(View.GONE);
        } else {
            ivLogo.setVisibility(View.VISIBLE);
        }

        // Saves the ACTION_DOWN position, relative to this view, on the model, where adClick reads
        // it for the click report. Returning false leaves the event unconsumed, so normal touch
        // handling continues.
        view.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                model.touchX = event.getX();
                model.touchY = event.getY();
            }
            return false;
        });
        // With a non-empty package name, the click first tries to open that app and falls back to
        // the download path only if opening fails. A null or empty package name goes straight to
        // the download path.
        this.view.findViewById(R.id.ly).setOnClickListener(v -> {
            //1.有包名就先尝试拉起应用
            if (null != model.bean.getData().getPackageName() && model.bean.getData().getPackageName().length() > 0) {
                //2.尝试拉起应用
                boolean canBeOpened = ToolsUtil.openAppByPackageName(model.bean.getData().getPackageName(), ac);
                //3.如果没拉起app才需要下载
                if (!canBeOpened) {
                    checkIsShowDownloadDialog();
                }
            } else {
                checkIsShowDownloadDialog();
            }
        });

        // The TimerTask runs on the Timer's own background thread, first after 200 ms and then
        // every 200 ms. For that reason, player calls and callbacks are posted back with
        // runOnUiThread.
        this.timer = new Timer();
        this.timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // isShown requires this view and all its ancestors to be visible and attached.
                // Hiding the host container therefore pauses playback within about 200 ms.
                if (videoView.isShown()) {
                    // isReport is set on the timer thread before posting, so the show counting,
                    // both reports and callback.show happen once per model even though the task
                    // repeats.
                    if (!model.isReport) {
                        model.isReport = true;
                        ac.runOnUiThread(() -> {
                            AGUtil.addPv(model.bean.getData().getAdvertTypeID(), model.bean.getData().getGameTypeID());
                            DdSdkReportModel.reportFlowShow(model.bean.getData().getStatisticsUrl(), model.bean.getData().getParameter());
                            DdSdkReportModel.reportQuality(model.bean.getData().getIsoUrl(), "20", model.bean.getData().getIsoPercent(), ac);
                            callback.show();
                        });
                    }

                    // Play is called only when the video is not already playing, so repeated ticks
                    // while visible do not restart it.
                    ac.runOnUiThread(() -> {
                        if (!videoView.isPlaying()) {
                            videoView.play();
                        }
                    });

                } else {
                    ac.runOnUiThread(() -> {
                        if (videoView.isPlaying()) {
                            videoView.pause();
                        }
                    });
                }
            }
        }, 200, 200);

        // The view is handed over only after the listeners and the timer are in place.
        this.callback.getFlowView(this.view);
    }

    private void initVideoPlayer() {
        // The listener is attached in getFlowVideoView, before setView calls setUp with the video
        // URL.
        this.videoView.setPlayListener(new PlayListener() {
            @Override
            public void onStatus(int status) {
                //播放结束后从头重播
                if (status == 5) {
                    // Seeking back to 0 before play makes the ad loop until release.
                    videoView.seekTo(0);
                    videoView.play();
                }
            }

            @Override
            public void onMode(int mode) {
            }

            @Override
            public void onEvent(int event, Integer... objs) {
                //开始渲染画面后隐藏封面图
                if (17 == event) {
                    // new Handler() binds to the calling thread's Looper, so the delayed hide runs
                    // on the thread that delivered the event.
                    new Handler().postDelayed(() -> ivVideoImg.setVisibility(View.GONE), 500);
                } else if (16 == event) {//播放失败的错误码
                    // The flag stops repeated failure events from calling callback.error more than
                    // once per model. The cover is shown again in place of the failed video.
                    if (!model.isGoToWebViewForVideoFailed) {
                        model.isGoToWebViewForVideoFailed = true;
                        ivVideoImg.setVisibility(View.VISIBLE);
                        callback.error("视频播放失败");
                    }
                }
            }
        });
    }

    /**
     * The timer is cancelled first so no later tick calls play on a released player. The null
     * checks allow calling this before setView has created the timer.
     */
    public void release() {
        if (null != timer) {
            timer.cancel();
        }
        if (null != this.videoView) {
            this.videoView.pause();
            this.videoView.release();
        }
    }

    // 下载 dialog:先显示下载dialog，再供用户选择是不是要下载app
    private void checkIsShowDownloadDialog() {
        //1.是否需要展示游戏下载信息,"1"-展示；
        if (model.bean.getData().getIsAppInfo().equals("1")) {
            //展示游戏下载信息
            DdSdkDownloadDialog.init(model.bean.getData().getIconImg(), model.bean.getData().getAppApkName(),
                    model.bean.getData().getDeveloper(), model.bean.getData().getReleaseDate(), model.bean.getData().getApkVersion(),
                    model.bean.getData().getPermissionUrl(), model.bean.getData().getPrivacyUrl(), model.bean.getData().getDetailUrl(),
                    model.bean.getData().getIsoUrl(), "20", model.bean.getData().getAdsId(), model.bean.getData().getMID(),
                    model.bean.getData().isClickDialogCancel(), model.bean.getData().isClickDialogDownload(), new DdSdkDownloadDialog.Next() {
                        // These Parcelable methods are empty, so nothing is written and this
                        // listener carries no state through a Parcel.
                        public int describeContents() {
                            return 0;
                        }

                        public void writeToParcel(Parcel parcel, int flags) {
                        }

                        // adClick runs first and the choice is recorded afterwards. The recorded
                        // download and cancel flags are passed back into init on the next click.
                        @Override
                        public void download() {
                            adClick();
                            model.bean.getData().setClickDialogDownload(true);
                        }

                        @Override
                        public void cancel() {
                            // Cancel only records the choice; nothing is downloaded or opened.
                            model.bean.getData().setClickDialogCancel(true);
                        }
                    }).show(ac.getFragmentManager(), "");
        } else {
            //没有游戏下载信息，直接去下载
            adClick();
        }
    }

    private void adClick() {
        if (!model.bean.getData().isClickAg()) {
            AGUtil.addClick(model.bean.getData().getAdvertTypeID(), model.bean.getData().getGameTypeID());
            model.bean.getData().setClickAg(true);
        }
        //广告点击地址:下载地址
        if (model.bean.getData().getAdsUrl().contains("http://") || model.bean.getData().getAdsUrl().contains("https://")) {
            //.apk结尾的是自带下载，也不应该调用跳转
            if (model.bean.getData().getAdsUrl().contains(".apk")) {
                // ".apk" anywhere in the URL, not only at the end, selects the in-app download.
                // For example, an https URL containing ".apk" is downloaded by AppUpdater, and no
                // browser opens.
                ToastUtil.show("开始下载…");
                new AppUpdater(ac, model.bean.getData().getAdsUrl()).start();
                //广告是否上报的字段是不是需要判断，如果有该字段是，再获取对应的安装包名  “1”-需要上报
                if (model.bean.getData().getIsOwnApk().equals("1")) {
                    // When isOwnApk is "1", the file name taken from the download URL is passed to
                    // OwnApkUtil along with the feedback URL.
                    OwnApkUtil.init(ToolsUtil.getDownloadUrlFileName(model.bean.getData().getAdsUrl()), model.bean.getData().getFeedbackUrl());
                }
                // isClicked limits the click report to one per ad data. The report sends this
                // view's left, top, width and height together with the saved touch point.
                if (!model.bean.getData().isClicked()) {
                    DdSdkReportModel.reportFlowClick(model.bean.getData().getStatisticsUrl(), model.bean.getData().getParameter(), model.bean.getData().getIsoUrl(), "20", model.bean.getData().getAdsId(), view.getLeft(), view.getTop(), model.touchX, model.touchY, view.getWidth(), view.getHeight(), ac);
                    model.bean.getData().setClicked(true);
                }
            }
            else {
                // Every value other than "0" falls through to the built-in WebViewAc branch.
                if (model.bean.getData().getIsopenWeb().equals("0")) {//"1"-拉起内置浏览器；"0"-拉起外部浏览器
                    //尝试拉deeplink,拉起外部浏览器
                    model.deepLink();
                    // deepLink's result is not checked, so the default browser is opened
                    // afterwards in every case.
                    ToolsUtil.openWithDefaultBrowser(model.bean.getData().getAdsUrl(), ac);

                    if (!model.bean.getData().isClicked()) {
                        DdSdkReportModel.reportFlowClick(model.bean.getData().getStatisticsUrl(), model.bean.getData().getParameter(), model.bean.getData().getIsoUrl(), "20", model.bean.getData().getAdsId(), view.getLeft(), view.getTop(), model.touchX, model.touchY, view.getWidth(), view.getHeight(), ac);
                        model.bean.getData().setClicked(true);
                    }
                } else {//拉起内置浏览器
                    //尝试拉deeplink,拉起内置浏览器
                    model.deepLink();
                    // The URL travels to WebViewAc in the "url" extra.
                    ac.startActivity(new Intent(ac, WebViewAc.class).putExtra("url", model.bean.getData().getAdsUrl()));

                    if (!model.bean.getData().isClicked()) {
                        DdSdkReportModel.reportFlowClick(model.bean.getData().getStatisticsUrl(), model.bean.getData().getParameter(), model.bean.getData().getIsoUrl(), "20", model.bean.getData().getAdsId(), view.getLeft(), view.getTop(), model.touchX, model.touchY, view.getWidth(), view.getHeight(), ac);
                        model.bean.getData().setClicked(true);
                    }
                }
            }
        }
    }

    /**
     * getFlowView receives the inflated view, show follows the first visible tick and error
     * reports playback failure. This class never calls finishCountdown or skip; DdSdkPreVideoAd
     * does.
     */
    public interface FlowVideoCallback {
        void getFlowView(View view);

        void show();

        void finishCountdown();

        void skip();

        void error(String errorMsg);
    }
}
