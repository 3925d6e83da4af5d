// Plain stand-in for the GDT (Tencent Guangdiantong) ad SDK, written from the library's calls; not the real SDK.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;

// 加载：posId 不为空回调 onADLoad，为空回调 onError；showAD 报展示、曝光、播放完成、奖励、关闭
public class RewardVideoAD {

    private final String posId;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onError(new AdError(-1, "posId is empty"));
            } else {
                // onVideoCached is never sent, unlike the real SDK, which follows onADLoad with it
                // once the video is downloaded.
                listener.onADLoad();
            }
        });
    }

    public void showAD() {
        post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onVideoComplete();
            listener.onReward(new HashMap<>());
            listener.onADClose();
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
