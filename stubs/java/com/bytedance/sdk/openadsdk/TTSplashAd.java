// Plain stand-in for the CSJ (Pangle) ad SDK, written from the library's calls; not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

// 设置交互监听后报展示，随即报倒计时结束
public class TTSplashAd {

    private final View view;

    TTSplashAd(Context context) {
        view = TTAdNative.placeholder(context, 0);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        TTAdNative.post(() -> {
            listener.onAdShow(view, getInteractionType());
            listener.onAdTimeOver();
        });
    }

    // 0：非下载类广告
    public int getInteractionType() {
        return 0;
    }

    /**
     * The listener is never called here, while the real SDK reports download progress to it for
     * download-type ads.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
