// Plain stand-in for the GDT (Tencent Guangdiantong) ad SDK, written from the library's calls; not the real SDK.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

// 拉取：posId 为空回调 onNoAD；否则放入占位视图，报展示、曝光，随即结束（onADDismissed）
public class SplashAD {

    private final Activity activity;
    private final String posId;
    private final SplashADListener listener;

    /**
     * skipContainer and fetchDelay are ignored, and onADTick is never sent, whereas the real SDK
     * counts down through onADTick before onADDismissed.
     */
    public SplashAD(Activity activity, View skipContainer, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(-1, "posId is empty"));
                return;
            }
            View view = new View(activity);
            view.setBackgroundColor(Color.rgb(0x00, 0x96, 0x88));
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onADPresent();
            listener.onADExposure();
            listener.onADDismissed();
        });
    }
}
