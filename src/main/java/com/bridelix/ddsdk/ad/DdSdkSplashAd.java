/*
 * Shows a splash ad inside a host FrameLayout and decides when to tell the host it is done. show
 * builds the model and views and tracks window focus. It then polls until the permission flag and
 * the third-party flag in DdSdkHelper are both true, and loads once through the model.
 * startCountdown and startNewActivityTimer run Timer tasks that post their work to the UI thread
 * and end in finishCountdown, as do the skip and close buttons. These paths share countdown,
 * timer, the foreground flags and the model's touch point.
 */
package com.bridelix.ddsdk.ad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bridelix.ddsdk.R;
import com.bridelix.ddsdk.base.DdSdkHelper;
import com.bridelix.ddsdk.dialog.DdSdkReportDialog;
import com.bridelix.ddsdk.model.DdSdkReportModel;
import com.bridelix.ddsdk.model.DdSdkSplashAdModel;
import com.bridelix.ddsdk.util.ToolsUtil;

import java.util.Timer;
import java.util.TimerTask;

public class DdSdkSplashAd {
    public TextView tvClose;
    public TextView tvCountdown;
    public TextView tvFeedback;
    public TextView tvLogo;
    public TextView tvSkip;
    public Activity ac;
    public CountdownCallback callback;
    public FrameLayout fl;
    public SimpleDraweeView iv;
    /**
     * A new model is created on each show call, so touch data and ad state from an earlier splash
     * are not reused.
     */
    private DdSdkSplashAdModel model;
    public View view;
    public Timer timer;
    /**
     * Seconds left on screen. startCountdown decrements it but never resets it, so a second call
     * resumes from the current value.
     */
    public int countdown = 5;    // 倒计时
    public boolean isOnForeground = true;   // 当前是否在前台
    public boolean secondIsOnForeground = true;  // 当前是否一直在前台

    // 显示
    public void show(FrameLayout fl, Activity ac, CountdownCallback callback) {
        model = new DdSdkSplashAdModel(this);
        this.callback = callback;
        this.ac = ac;
        this.fl = fl;

        initView();

        // Focus listeners exist only from API 18. Below that, secondIsOnForeground stays true and
        // the foreground check relies on ToolsUtil alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
            fl.getViewTreeObserver().addOnWindowFocusChangeListener(b -> secondIsOnForeground = b);


        // Polls every 500 ms until permissions are done and third-party SDK setup has settled (CSJ
        // init succeeded or failed, or none was started), then loads the ad once on the UI thread.
        Timer gate = new Timer();
        gate.schedule(new TimerTask() {
            @Override
            public void run() {
                if (DdSdkHelper.isPermissionFinish && DdSdkHelper.isInitThirdPartySDKOk) {
                    // Cancelling the timer ends the polling loop and its thread.
                    gate.cancel();
                    ac.runOnUiThread(() -> model.post(false));
                }
            }
        }, 1, 500);

    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        view = LayoutInflater.from(ac).inflate(R.layout.ly_splash, null);
        iv = view.findViewById(R.id.iv);
        tvLogo = view.findViewById(R.id.tvLogo);
        tvSkip = view.findViewById(R.id.tvSkip);
        tvCountdown = view.findViewById(R.id.tvCountdown);
        tvFeedback = view.findViewById(R.id.tvFeedback);
        tvClose = view.findViewById(R.id.tvClose);

        // 跳过点击位置
        tvSkip.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                model.touchX = event.getX();
                model.touchY = event.getY();
            }
            return false;
        });

        tvClose.setOnClickListener(v -> {
            if (model.isHaveAd)
                DdSdkReportModel.reportClose(model.iosUrl, "18", model.adsId, v.getLeft(), v.getTop(), model.touchX, model.touchY, v.getWidth(), v.getHeight(), ac);
            callback.finishCountdown();

        });

        tvFeedback.setOnClickListener(v -> {
            DdSdkReportDialog.init(model.feedbackUrl).show(ac.getFragmentManager(), "");
            tvFeedback.setVisibility(View.GONE);
        });

        tvSkip.setOnClickListener(v -> {
            // 停止倒计时
            if (null != timer)
                timer.cancel();

            // With jumpType 0 and feedbackBut 1, skip does not end the splash. It swaps in the
            // close and feedback buttons and waits, with the countdown already stopped.
            if (0 == model.jumpType && 1 == model.feedbackBut) {
                tvSkip.setVisibility(View.GONE);
                tvClose.setVisibility(View.VISIBLE);
                tvFeedback.setVisibility(View.VISIBLE);
            } else {
                if (model.isHaveAd)
                    DdSdkReportModel.reportClose(model.iosUrl, "18", model.adsId, v.getLeft(), v.getTop(), model.touchX, model.touchY, v.getWidth(), v.getHeight(), ac);
                callback.finishCountdown();
            }
        });
    }

    // 开始倒计时
    public void startCountdown() {
        // Cancelling any earlier timer keeps only one countdown ticking.
        if (null != timer)
            timer.cancel();

        timer = new Timer();
        timer.schedule(new TimerTask() {
            @SuppressLint("SetTextI18n")
            @Override
            public void run() {
                ac.runOnUiThread(() -> {
                    // Starting at 5, the ticks at 1s to 4s show 4, 3, 2 and 1. The tick at 5s
                    // finds 1 - 1 = 0 and finishes. If the app is not in the foreground then, the
                    // timer rechecks every second with countdown held at 1.
                    if (countdown - 1 <= 0) {
                        if (isOnForeground) {
                            timer.cancel();
                            callback.finishCountdown();
                        }
                    } else {
                        countdown--;
                        tvSkip.setText("跳过 | " + countdown + "s");
                        tvCountdown.setText(countdown + "s");
                    }
                });
            }
        }, 1000, 1000);
    }

    // 检查是否弹出新页面
    public void startNewActivityTimer() {
        Timer check = new Timer();
        // Waits 3s, then checks every 500 ms and finishes once the app is in the foreground and
        // the splash window has focus. This timer is local, so skip and startCountdown do not
        // cancel it.
        check.schedule(new TimerTask() {
            @Override
            public void run() {
                ac.runOnUiThread(() -> {
                    if (ToolsUtil.isAppOnForeground(ac) && secondIsOnForeground) {
                        check.cancel();
                        callback.finishCountdown();
                    }
                });
            }
        }, 3000, 500);
    }


    /**
     * Four paths in this class reach finishCountdown: close, skip, countdown end and the
     * foreground check.
     */
    public interface CountdownCallback {

        void show();

        void click();

        void finishCountdown();

        void error(String s);
    }
}
