// Plain stand-in for the CSJ (Pangle) ad SDK, written from the library's calls; not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

// 播放：报展示、播放完成、关闭
public class TTFullScreenVideoAd {

    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd() {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /**
     * Unlike the real SDK, no video plays here.
     */
    public void showFullScreenVideoAd(Activity activity) {
        TTAdNative.post(() -> {
            listener.onAdShow();
            listener.onVideoComplete();
            listener.onAdClose();
        });
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
