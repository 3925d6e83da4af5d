/*
 * Shows short toasts on the application context, one at a time: each call cancels the toast still
 * on screen, so rapid messages replace each other instead of queueing.
 */
package com.bridelix.ddsdk.util;

import android.widget.Toast;

import com.bridelix.ddsdk.base.DdSdkHelper;

public class ToastUtil {
    private static Toast toast = null;

    // 显示Toast
    public static void show(String msg) {
        if (toast != null) {
            toast.cancel();
        }
        // DdSdkHelper.app must be set before any of these methods runs.
        toast = Toast.makeText(DdSdkHelper.app, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    // 显示数据解析错误
    public static void handleError() {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(DdSdkHelper.app, "数据解析出错，请重试", Toast.LENGTH_SHORT);
        toast.show();
    }

    // 显示网络错误
    public static void netError() {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(DdSdkHelper.app, "连接服务器失败，请检查网络连接", Toast.LENGTH_SHORT);
        toast.show();
    }
}
