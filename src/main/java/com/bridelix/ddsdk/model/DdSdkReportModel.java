/*
 * Sends ad event reports as OkGo POSTs from static helpers, and every response is ignored except
 * the quality report's. The simple reports (show, click, flow show, flow click) send Type,
 * Parameter and a CheckKey derived from a fixed token, the parameter and the type digit. The
 * detailed reports join key=value fields of app, touch and device data with &, encrypt the string
 * with DesUtil under a key built from the local month and day plus a fixed suffix, and post the
 * result as p. The click reports send the simple form to url and then the detailed form to toUrl.
 * A quality report falls back to a plaintext form on a "4004" reply or on an error.
 */
package com.bridelix.ddsdk.model;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.bridelix.ddsdk.base.DdSdkHelper;
import com.bridelix.ddsdk.util.CheckKeyUtil;
import com.bridelix.ddsdk.util.DesUtil;
import com.bridelix.ddsdk.util.LogUtil;
import com.bridelix.ddsdk.util.ToolsUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DdSdkReportModel {
    private static final String TAG = "DdSdkLog";

    /**
     * Type 3. The digit appended to the CheckKey input is the same as the Type field, and each
     * simple report keeps that pairing.
     */
    public static void reportShow(String url, String parameter) {
        LogUtil.log("展示上报");
        String CheckKey = CheckKeyUtil.getCheckKey("YOUR_REPORT_TOKEN" + parameter + "3");
        // The guard tests only null and length, so a url made of whitespace still gets posted. The
        // CheckKey is already computed by this point, even when nothing is sent.
        if (null == url || !(url.length() > 0)) {
            return;
        }
        OkGo.<String>post(url)
                .params("Type", 3, true)
                .params("CheckKey", CheckKey, true)
                .params("Parameter", parameter, true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                    }
                });
    }

    /**
     * Type 1. Beyond url and parameter, every argument is forwarded unchanged to reportClickZkk
     * for the detailed report to toUrl.
     */
    public static void reportClick(String url, String parameter, String toUrl, String ft, String adsId, int x, int y, float mx, float my, int w, int h, Activity ac) {
        String CheckKey = CheckKeyUtil.getCheckKey("YOUR_REPORT_TOKEN" + parameter + "1");
        if (null == url || !(url.length() > 0)) {
            // Returning here also skips the detailed report, so an empty url suppresses both
            // requests even when toUrl is valid.
            return;
        }
        OkGo.<String>post(url)
                .params("Type", 1, true)
                .params("CheckKey", CheckKey, true)
                .params("Parameter", parameter, true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                    }
                });

        // Runs right after the first request is queued and does not wait for its answer, so the
        // two reports are independent.
        reportClickZkk(toUrl, ft, adsId, x, y, mx, my, w, h, ac);
    }

    /**
     * Type 7, with the same guard and payload shape as reportShow.
     */
    public static void reportFlowShow(String url, String parameter) {
        LogUtil.log("展示上报");
        String CheckKey = CheckKeyUtil.getCheckKey("YOUR_REPORT_TOKEN" + parameter + "7");
        if (null == url || !(url.length() > 0)) {
            return;
        }
        OkGo.<String>post(url)
                .params("Type", 7, true)
                .params("CheckKey", CheckKey, true)
                .params("Parameter", parameter, true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                    }
                });
    }

    /**
     * Type 6. It works like reportClick: a null or empty url skips both the simple report and the
     * detailed report to toUrl.
     */
    public static void reportFlowClick(String url, String parameter, String toUrl, String ft, String adsId, int x, int y, float mx, float my, int w, int h, Activity ac) {
        LogUtil.log("点击上报");
        String CheckKey = CheckKeyUtil.getCheckKey("YOUR_REPORT_TOKEN" + parameter + "6");
        if (null == url || !(url.length() > 0)) {
            return;
        }
        OkGo.<String>post(url)
                .params("Type", 6, true)
                .params("CheckKey", CheckKey, true)
                .params("Parameter", parameter, true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                    }
                });

        reportClickZkk(toUrl, ft, adsId, x, y, mx, my, w, h, ac);
    }

    @SuppressLint("SimpleDateFormat")
    private static void reportClickZkk(String url, String ft, String adsId, int x, int y, float mx, float my, int w, int h, Activity ac) {
        LogUtil.log("点击上报 (ZKK)");

        Date dt = new Date(System.currentTimeMillis());
        // Formats with the device's default time zone, so the key (two-digit month, two-digit day,
        // then the suffix) changes at local midnight.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMdd");
        String dy = simpleDateFormat.format(dt) + "apkM";


        // Values are joined without escaping, so ft and adsId must not contain & or = or the field
        // boundaries shift. Floats print like 12.5 and ints like 12.
        StringBuilder sb = new StringBuilder();
        sb.append("appid=").append(DdSdkHelper.appId).append("&")
                .append("ft=").append(ft).append("&")
                .append("adsID=").append(adsId).append("&")
                .append("l=").append(x).append("&")
                .append("t=").append(y).append("&")
                .append("mx=").append(mx).append("&")
                .append("my=").append(my).append("&")
                .append("w=").append(w).append("&")
                .append("h=").append(h).append("&")
                .append("st=").append(System.currentTimeMillis() / 1000).append("&")
                .append("sign=").append("3").append("&")
                .append("mt=").append(Build.MANUFACTURER).append("&")
                .append("hsize=").append(ToolsUtil.getTotalInternalMemorySize()).append("&")
                .append("huse=").append(ToolsUtil.getUsedInternalMemorySize()).append("&")
                .append("devicename=").append(Build.DEVICE).append("@").append(Build.MODEL).append("&")
                .append("ramsize=").append(ToolsUtil.getRam(ac)).append("&")
                .append("sdk=").append(DdSdkHelper.version);

        String p = sb.toString();

        // The encrypted string is sent as the single form field p; nothing else goes to toUrl.
        String base64 = DesUtil.encrypt(p, dy);

        if (null == url || !(url.length() > 0)) {
            return;
        }
        OkGo.<String>post(url)
                .params("p", base64, true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                    }
                });
    }

    @SuppressLint("SimpleDateFormat")
    public static void reportClose(String url, String ft, String adsId, int x, int y, float mx, float my, int w, int h, Activity ac) {
        LogUtil.log("关闭 / 跳过上报");

        Date dt = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMdd");
        String dy = simpleDateFormat.format(dt) + "apkM";

        StringBuilder sb = new StringBuilder();
        sb.append("appid=").append(DdSdkHelper.appId).append("&")
                .append("ft=").append(ft).append("&")
                .append("adsID=").append(adsId).append("&")
                .append("l=").append(x).append("&")
                .append("t=").append(y).append("&")
                .append("mx=").append(mx).append("&")
                .append("my=").append(my).append("&")
                .append("w=").append(w).append("&")
                .append("h=").append(h).append("&")
                .append("st=").append(System.currentTimeMillis() / 1000).append("&")
                .append("sign=").append("2").append("&")
                .append("mt=").append(Build.MANUFACTURER).append("&")
                .append("hsize=").append(ToolsUtil.getTotalInternalMemorySize()).append("&")
                .append("huse=").append(ToolsUtil.getUsedInternalMemorySize()).append("&")
                .append("devicename=").append(Build.DEVICE).append("@").append(Build.MODEL).append("&")
                .append("ramsize=").append(ToolsUtil.getRam(ac)).append("&")
                .append("sdk=").append(DdSdkHelper.version);

        String p = sb.toString();

        String base64 = DesUtil.encrypt(p, dy);

        if (null == url || !(url.length() > 0)) {
            return;
        }
        OkGo.<String>post(url)
                .params("p", base64, true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                    }
                });
    }

    @SuppressLint("SimpleDateFormat")
    public static void reportQuality(String url, String ft, String cr, Activity ac) {
        LogUtil.log("质控上报");

        Date dt = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMdd");
        String dy = simpleDateFormat.format(dt) + "apkM";

        StringBuilder sb = new StringBuilder();
        sb.append("appid=").append(DdSdkHelper.appId).append("&")
                .append("x=").append(DdSdkHelper.x).append("&")
                .append("y=").append(DdSdkHelper.y).append("&")
                .append("z=").append(DdSdkHelper.z).append("&")
                .append("sign=").append("1").append("&")
                .append("ct=").append("2").append("&")
                .append("pov=").append(ToolsUtil.getBattery(ac)).append("&")
                .append("sw=").append(ToolsUtil.getWidth(ac)).append("&")
                .append("sh=").append(ToolsUtil.getHeight(ac)).append("&")
                .append("nt=").append(ToolsUtil.getNetWorkType(ac)).append("&")
                .append("deviceID=").append(ToolsUtil.getIMEI(ac)).append("&")
                .append("mt=").append(Build.MANUFACTURER).append("&")
                .append("wn=").append(ToolsUtil.getWifiName(ac)).append("&")
                .append("cr=").append(cr).append("&")
                .append("ft=").append(ft).append("&")
                .append("hsize=").append(ToolsUtil.getTotalInternalMemorySize()).append("&")
                .append("huse=").append(ToolsUtil.getUsedInternalMemorySize()).append("&")
                .append("os=").append(Build.VERSION.SDK_INT).append("&")
                .append("appname=").append(ToolsUtil.getAppName(ac)).append("&")
                .append("packageName=").append(ac.getPackageName()).append("&")
                .append("sdk=").append(DdSdkHelper.version).append("&")
                .append("appver=").append(ToolsUtil.getAppVersion(ac)).append("&")
                .append("devicename=").append(Build.DEVICE).append("@").append(Build.MODEL).append("&")
                .append("ramsize=").append(ToolsUtil.getRam(ac));

        String p = sb.toString();

        String base64 = DesUtil.encrypt(p, dy);

        if (null == url || !(url.length() > 0)) {
            return;
        }
        OkGo.<String>post(url)
                .params("p", base64, true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // This is a substring test, so any reply body containing 4004 anywhere
                        // triggers the plaintext resend. That path and onError both resend at most
                        // once, because the fallback never calls reportQuality again.
                        if (response.body().contains("4004")) {
                            reportQualityWithoutEncrypt(url, ft, cr, ac);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        reportQualityWithoutEncrypt(url, ft, cr, ac);
                    }
                });
    }

    @SuppressLint("SimpleDateFormat")
    public static void reportQualityWithoutEncrypt(String url, String ft, String cr, Activity ac) {
        if (null == url || !(url.length() > 0)) {
            return;
        }
        LogUtil.log("非加密质检上报");

        OkGo.<String>post(url)
                .params("binC", "1", true)
                .params("appid", DdSdkHelper.appId, true)
                .params("x", DdSdkHelper.x, true)
                .params("y", DdSdkHelper.y, true)
                .params("z", DdSdkHelper.z, true)
                .params("ct", "2", true)
                .params("sign", "1", true)
                .params("pov", ToolsUtil.getBattery(ac), true)
                .params("sw", ToolsUtil.getWidth(ac), true)
                .params("sh", ToolsUtil.getHeight(ac), true)
                .params("nt", ToolsUtil.getNetWorkType(ac), true)
                .params("deviceID", ToolsUtil.getIMEI(ac), true)
                .params("mt", Build.MANUFACTURER, true)
                .params("wn", ToolsUtil.getWifiName(ac), true)
                .params("cr", cr, true)
                .params("ft", ft, true)
                .params("hsize", ToolsUtil.getTotalInternalMemorySize(), true)
                .params("huse", ToolsUtil.getUsedInternalMemorySize(), true)
                .params("os", Build.VERSION.SDK_INT, true)
                .params("appname", ToolsUtil.getAppName(ac), true)
                .params("packageName", ac.getPackageName(), true)
                .params("sdk", DdSdkHelper.version, true)
                .params("appver", ToolsUtil.getAppVersion(ac), true)
                .params("devicename", Build.DEVICE + "@" + Build.MODEL, true)
                .params("ramsize", ToolsUtil.getRam(ac), true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                    }
                });
    }

    /**
     * Posts an empty form to url. Unlike every other method here it has no null or empty guard, so
     * the caller must supply a usable url.
     */
    public static void reportDislike(String url) {
        LogUtil.log("反馈不喜欢");
        OkGo.<String>post(url)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                    }
                });
    }

    @SuppressLint("SimpleDateFormat")
    public static void reportDownloadZkk(String url, String ft, String adsId, int x, int y, float mx, float my, int w, int h, String mid, String downType, Activity ac) {
        Date dt = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMdd");
        String dy = simpleDateFormat.format(dt) + "apkM";

        StringBuilder sb = new StringBuilder();
        sb.append("appid=").append(DdSdkHelper.appId).append("&")
                .append("ft=").append(ft).append("&")
                .append("adsID=").append(adsId).append("&")
                .append("l=").append(x).append("&")
                .append("t=").append(y).append("&")
                .append("mx=").append(mx).append("&")
                .append("my=").append(my).append("&")
                .append("w=").append(w).append("&")
                .append("h=").append(h).append("&")
                .append("st=").append(System.currentTimeMillis() / 1000).append("&")
                .append("sign=").append("4").append("&")
                .append("mt=").append(Build.MANUFACTURER).append("&")
                .append("hsize=").append(ToolsUtil.getTotalInternalMemorySize()).append("&")
                .append("huse=").append(ToolsUtil.getUsedInternalMemorySize()).append("&")
                .append("devicename=").append(Build.DEVICE).append("@").append(Build.MODEL).append("&")
                .append("ramsize=").append(ToolsUtil.getRam(ac)).append("&")
                .append("sdk=").append(DdSdkHelper.version).append("&")
                .append("MID=").append(mid).append("&")
                .append("DownType=").append(downType);

        String p = sb.toString();

        String base64 = DesUtil.encrypt(p, dy);

        if (null == url || !(url.length() > 0)) {
            return;
        }
        OkGo.<String>post(url)
                .params("p", base64, true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                    }
                });
    }


}
