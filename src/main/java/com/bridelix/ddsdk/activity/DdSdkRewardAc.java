package com.bridelix.ddsdk.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.king.app.updater.AppUpdater;
import com.bridelix.ddsdk.R;
import com.bridelix.ddsdk.ad.DdSdkRewardAd;
import com.bridelix.ddsdk.base.BaseActivity;
import com.bridelix.ddsdk.dialog.DdSdkDownloadDialog;
import com.bridelix.ddsdk.dialog.DdSdkReportDialog;
import com.bridelix.ddsdk.model.DdSdkReportModel;
import com.bridelix.ddsdk.model.DdSdkRewardModel;
import com.bridelix.ddsdk.util.AGUtil;
import com.bridelix.ddsdk.util.OwnApkUtil;
import com.bridelix.ddsdk.util.ToastUtil;
import com.bridelix.ddsdk.util.ToolsUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.song.videoplayer.PlayListener;
import org.song.videoplayer.QSVideoView;

/**
 * 激励视频页面:模型填充视图并开始播放,本页负责展示上报、倒计时、静音、点击、关闭和奖励回调
 */
public class DdSdkRewardAc extends BaseActivity {
    /**
     * Public views, reachable from the model that is built with this page.
     */
    public QSVideoView videoView;
    public SimpleDraweeView iv;
    public SimpleDraweeView iv2;
    public SimpleDraweeView ivLogo;
    public TextView tv1;
    public TextView tv2;
    public TextView tvGo;
    public TextView tvLogo;
    private TextView tvCountdown;
    private TextView tvFeedback;
    private ImageView ivMute;
    private LinearLayout ly;

    private DdSdkRewardModel model;
    private Timer timer;
    private boolean isCanClose = false;   // 倒计时结束或播放结束后可关闭
    private boolean isVideoFinish = false;  // 视频是否播放完毕

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_ddsdk_video);
        // The model must exist before initView, whose listeners read and write its fields.
        model = new DdSdkRewardModel(this);

        initView();
        initVideoPlayer();
        // Posted last, after the views are found and the player listener and timer are set.
        model.post(false);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        videoView = findViewById(R.id.videoView);
        iv = findViewById(R.id.iv);
        iv2 = findViewById(R.id.iv2);
        ivLogo = findViewById(R.id.ivLogo);
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        tvGo = findViewById(R.id.tvGo);
        tvLogo = findViewById(R.id.tvLogo);
        tvCountdown = findViewById(R.id.tvCountdown);
        tvFeedback = findViewById(R.id.tvFeedback);
        ivMute = findViewById(R.id.ivMute);
        ly = findViewById(R.id.ly);

        // Mute state lives in the model, and the icon follows it.
        ivMute.setOnClickListener(v -> {
            if (model.isMute) {
                model.isMute = false;
                videoView.setMute(false);
                ivMute.setImageResource(R.mipmap.ic_sound_1);
            } else {
                model.isMute = true;
                videoView.setMute(true);
                ivMute.setImageResource(R.mipmap.ic_sound_0);
            }
        });

        // 记录点击位置
        View.OnTouchListener touchListener = (v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                model.touchX = event.getX();
                model.touchY = event.getY();
            }
            return false;
        };
        videoView.setOnTouchListener(touchListener);
        ly.setOnTouchListener(touchListener);
        tvCountdown.setOnTouchListener(touchListener);

        initOnClick(v -> {
            // 本广告未加载完成前不响应点击
            if (!model.isInitVideoPlayer) {
                return;
            }
            //1.有包名就先尝试拉起应用
            if (null != model.PackageName && model.PackageName.length() > 0) {
                //2.尝试拉起应用
                boolean canBeOpened = ToolsUtil.openAppByPackageName(model.PackageName, this);
                //3.如果没拉起app才需要下载
                if (!canBeOpened) {
                    checkIsShowDownloadDialog(v);
                }
            } else {
                checkIsShowDownloadDialog(v);
            }
        }, videoView, ly);

        tvCountdown.setOnClickListener(v -> {
            // The countdown view closes the page only once the timer or the end of playback has
            // set isCanClose.
            if (isCanClose) {
                close(v);
            }
        });

        tvFeedback.setOnClickListener(v -> {
            // The feedback button works once: it is hidden here, and the timer shows it only with
            // the first show report.
            DdSdkReportDialog.init(model.feedbackUrl).show(getFragmentManager(), "");
            tvFeedback.setVisibility(View.GONE);
        });
    }

    private void initVideoPlayer() {
        videoView.setPlayListener(new PlayListener() {
            @Override
            public void onStatus(int status) {
                //播放结束:发放奖励,可关闭
                if (status == 5 && !isVideoFinish) {
                    // Guarded so reward is sent once. Unlike the interstitial video, the page
                    // stays open and becomes closable.
                    isVideoFinish = true;
                    DdSdkRewardAd.callback.reward();
                    isCanClose = true;
                    tvCountdown.setText("X");
                }
            }

            @Override
            public void onMode(int mode) {
            }

            @Override
            public void onEvent(int event, Integer... objs) {
                //开始渲染画面后隐藏封面图
                if (17 == event) {
                    // The cover stays 500 ms after this event before it is hidden and the play is
                    // marked ok.
                    new Handler().postDelayed(() -> {
                        iv.setVisibility(View.GONE);
                        model.isPlayOk = true;
                    }, 500);
                } else if (16 == event) {//播放失败的错误码
                    // Sends error and closes the page at most once.
                    if (!model.isGoToWebViewForVideoFailed) {
                        model.isGoToWebViewForVideoFailed = true;
                        iv.setVisibility(View.VISIBLE);
                        DdSdkRewardAd.callback.error("视频播放失败");
                        finish();
                    }
                }
            }
        });

        //展示上报与倒计时
        timer = new Timer();
        // First tick after 1 ms, then every 1000 ms, always run on the UI thread. Nothing happens
        // before the model is initialised or while the page is finishing.
        timer.schedule(new TimerTask() {
            @SuppressLint("SetTextI18n")
            @Override
            public void run() {
                runOnUiThread(() -> {
                    if (!model.isInitVideoPlayer || isFinishing()) {
                        return;
                    }
                    // Show is reported once, on the first tick after init, whether or not the
                    // video is playing yet. The feedback button appears only for jumpType 0 with
                    // feedbackBut 1.
                    if (!model.isReportShow) {
                        model.isReportShow = true;
                        AGUtil.addPv(model.advertTypeID, model.gameTypeID);
                        DdSdkReportModel.reportShow(model.statisticsUrl, model.parameter);
                        DdSdkReportModel.reportQuality(model.iosUrl, "24", model.isoPercent, DdSdkRewardAc.this);
                        if (0 == model.jumpType && 1 == model.feedbackBut) {
                            tvFeedback.setVisibility(View.VISIBLE);
                        }
                    }
                    // The countdown moves only while playing, so a pause stops it. With countdown
                    // 3 the text goes 3s, 2s, 1s, then X on the fourth playing tick. It stays X as
                    // the value goes negative.
                    if (videoView.isPlaying()) {
                        if (model.countdown <= 0) {
                            isCanClose = true;
                            tvCountdown.setText("X");
                        } else {
                            tvCountdown.setText(model.countdown + "s");
                        }
                        model.countdown--;
                    }
                });
            }
        }, 1, 1000);
    }

    // 关闭:播放结束前关闭为跳过
    private void close(View v) {
        DdSdkReportModel.reportClose(model.iosUrl, "24", model.adsId, v.getLeft(), v.getTop(), model.touchX, model.touchY, v.getWidth(), v.getHeight(), this);
        // Closing before the end status counts as a skip and gives no reward. Closing after it
        // sends no skip.
        if (!isVideoFinish) {
            DdSdkRewardAd.callback.skip();
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back does nothing until the page can be closed, and it never calls super.
        if (isCanClose) {
            close(tvCountdown);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only after the model is ready and while the video has not ended.
        if (model.isInitVideoPlayer && !isVideoFinish && !videoView.isPlaying()) {
            videoView.play();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer before the page goes, so no further ticks are scheduled.
        release();
        super.onDestroy();
    }

    public void release() {
        if (null != timer) {
            timer.cancel();
        }
        if (null != videoView) {
            videoView.pause();
            videoView.release();
        }
    }

    // 下载 dialog:先显示下载dialog，再供用户选择是不是要下载app
    private void checkIsShowDownloadDialog(View v) {
        //1.是否需要展示游戏下载信息,"1"-展示；
        if ("1".equals(model.isAppInfo)) {
            //展示游戏下载信息
            DdSdkDownloadDialog.init(model.iconImg, model.appApkName, model.developer, model.releaseDate, model.apkVersion,
                    model.permissionUrl, model.privacyUrl, model.detailUrl, model.isoUrl, "24", model.adsId, model.mID,
                    model.isClickDialogCancel, model.isClickDialogDownload, new DdSdkDownloadDialog.Next() {
                        public int describeContents() {
                            return 0;
                        }

                        public void writeToParcel(Parcel parcel, int flags) {
                        }

                        @Override
                        public void download() {
                            // The download flag is set after adClick. Both flags are passed to the
                            // next dialog this page shows.
                            adClick(v);
                            model.isClickDialogDownload = true;
                        }

                        @Override
                        public void cancel() {
                            model.isClickDialogCancel = true;
                        }
                    }).show(getFragmentManager(), "");
        } else {
            //没有游戏下载信息，直接去下载
            adClick(v);
        }
    }

    private void adClick(View v) {
        // The AG click counts once per page. The click report and the callback fire on every click
        // with an http or https URL.
        if (!model.isClickAg) {
            AGUtil.addClick(model.advertTypeID, model.gameTypeID);
            model.isClickAg = true;
        }
        //广告点击地址:下载地址
        if (model.adsUrl.contains("http://") || model.adsUrl.contains("https://")) {
            //.apk结尾的是自带下载
            if (model.adsUrl.contains(".apk")) {
                ToastUtil.show("开始下载…");
                new AppUpdater(this, model.adsUrl).start();
                //“1”-需要上报安装包
                if ("1".equals(model.isOwnApk)) {
                    OwnApkUtil.init(ToolsUtil.getDownloadUrlFileName(model.adsUrl), model.feedbackUrl);
                }
            } else if ("0".equals(model.isOpenWithWebView)) {//"1"-拉起内置浏览器；"0"-拉起外部浏览器
                ToolsUtil.openWithDefaultBrowser(model.adsUrl, this);
            } else {
                startActivity(new Intent(this, WebViewAc.class).putExtra("url", model.adsUrl));
            }
            // Reported with type "24", the same code this page uses for its show, quality and
            // close reports.
            DdSdkReportModel.reportClick(model.statisticsUrl, model.parameter, model.iosUrl, "24", model.adsId, v.getLeft(), v.getTop(), model.touchX, model.touchY, v.getWidth(), v.getHeight(), this);
            DdSdkRewardAd.callback.click();
        }
    }
}
