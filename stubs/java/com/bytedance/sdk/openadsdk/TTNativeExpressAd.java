// Plain stand-in for the CSJ (Pangle) ad SDK, written from the library's calls; not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

// 渲染：回调渲染成功并交出占位视图；信息流/横幅随即报展示，插屏在 showInteractionExpressAd 时报展示
public class TTNativeExpressAd {

    private final Context context;
    private final AdSlot slot;
    private final boolean interaction;
    private ExpressAdInteractionListener listener;
    private View view;

    TTNativeExpressAd(Context context, AdSlot slot, boolean interaction) {
        this.context = context;
        this.slot = slot;
        this.interaction = interaction;
    }

    /**
     * Ignored here, unlike the real SDK, where it sets the interval for rotating banner ads.
     */
    public void setSlideIntervalTime(int intervalMs) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored: this stub never shows the dislike dialog that the real SDK offers.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    // 0：非下载类广告
    public int getInteractionType() {
        return 0;
    }

    public void render() {
        TTAdNative.post(() -> {
            float height = slot.expressHeight > 0 ? slot.expressHeight : 100;
            view = TTAdNative.placeholder(context, height);
            listener.onRenderSuccess(view, slot.expressWidth, height);
            if (!interaction) {
                listener.onAdShow(view, getInteractionType());
            }
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        TTAdNative.post(() -> listener.onAdShow(view, getInteractionType()));
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
