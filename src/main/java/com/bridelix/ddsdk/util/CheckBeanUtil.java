/*
 * Accepts a server response only when it parses as BaseBean and its status is 2001; anything else
 * is logged and rejected.
 */
package com.bridelix.ddsdk.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bridelix.ddsdk.bean.BaseBean;

public class CheckBeanUtil {
    private static final String TAG = "DdSdkLog";

    // 检查是否是有效的 Bean
    public static boolean check(String data) {
        BaseBean baseBean;
        try {
            baseBean = new Gson().fromJson(data, BaseBean.class);
        } catch (JsonSyntaxException e) {
            LogUtil.log("数据解析错误: " + data);
            return false;
        }
        // Gson returns null for null or empty text, so these checks come before baseBean is read.
        if (null == data) return false;
        if (data.length() <= 0) return false;
        if (2001 != baseBean.getStatus()) {
            LogUtil.log("错误: " + baseBean.getInfo());
            return false;
        }
        return true;
    }
}
