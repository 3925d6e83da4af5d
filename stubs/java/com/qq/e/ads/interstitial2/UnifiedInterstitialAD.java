// Plain stand-in for the GDT (Tencent Guangdiantong) ad SDK, written from the library's calls; not the real SDK.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

// 加载：posId 不为空回调 onADReceive，为空回调 onNoAD；show 报曝光，showFullScreenAD 报曝光后关闭
public class UnifiedInterstitialAD {

    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private boolean valid;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
    }

    public void setVideoPlayPolicy(int policy) {
    }

    public void loadAD() {
        load();
    }

    public void loadFullScreenAD() {
        load();
    }

    private void load() {
        post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(-1, "posId is empty"));
            } else {
                valid = true;
                listener.onADReceive();
            }
        });
    }

    /**
     * Stays true from the first successful load onward, even after showing, whereas the real SDK
     * reports false once the ad has expired.
     */
    public boolean isValid() {
        return valid;
    }

    public void show() {
        post(listener::onADExposure);
    }

    public void showFullScreenAD(Activity activity) {
        post(() -> {
            listener.onADExposure();
            listener.onADClosed();
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
