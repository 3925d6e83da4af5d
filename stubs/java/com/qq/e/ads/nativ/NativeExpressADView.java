// Plain stand-in for the GDT (Tencent Guangdiantong) ad SDK, written from the library's calls; not the real SDK.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

// 占位视图：一块纯色；render 报渲染成功后报曝光
public class NativeExpressADView extends FrameLayout {

    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, ADSize size, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        setBackgroundColor(Color.rgb(0x00, 0x96, 0x88));
        setMinimumHeight((int) (100 * context.getResources().getDisplayMetrics().density));
        setLayoutParams(new ViewGroup.LayoutParams(size.width, size.height));
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onRenderSuccess(this);
            listener.onADExposure(this);
        });
    }

    /**
     * Empty here; the real SDK frees the ad's resources.
     */
    public void destroy() {
    }
}
