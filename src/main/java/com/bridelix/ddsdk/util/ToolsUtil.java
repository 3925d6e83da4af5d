/*
 * Static helpers in two groups: device and app facts read from system services, and launches of
 * other apps, deep links and browsers. Most fact readers turn a null or an exception into an empty
 * string or 0. Launch helpers signal failure by returning false or by logging through LogUtil.
 * dp2px and isAppOnForeground() read DdSdkHelper.app, falling back to the system density or
 * returning false when it is null.
 */
package com.bridelix.ddsdk.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.bridelix.ddsdk.base.DdSdkHelper;

import java.util.List;

/**
 * 设备信息与跳转工具，取不到的值返回 "" 或 0
 */
public class ToolsUtil {

    // IMEI，无权限或无 SIM 时为 ""
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Android O and later use getImei, older releases getDeviceId; without phone-state
            // permission the call throws SecurityException, which the catch turns into an empty
            // string.
            String imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei() : tm.getDeviceId();
            return null == imei ? "" : imei;
        } catch (Exception e) { // SecurityException
            return "";
        }
    }

    // Android ID
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        // ANDROID_ID comes from secure settings and needs no permission.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return null == id ? "" : id;
    }

    // 本机号码，无权限或无 SIM 时为 ""
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getPhoneNumber(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getLine1Number can return null even with a SIM; null becomes an empty string.
            String number = tm.getLine1Number();
            return null == number ? "" : number;
        } catch (Exception e) {
            return "";
        }
    }

    // App 版本名
    public static String getAppVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return null == name ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    // App 名
    public static String getAppName(Context context) {
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return null == label ? "" : label.toString();
    }

    // 电量百分比，取不到为 0
    public static int getBattery(Context context) {
        // Registering a null receiver for the sticky ACTION_BATTERY_CHANGED returns the last
        // battery broadcast without registering anything.
        Intent intent = context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (null == intent)
            return 0;
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Uses integer division: level 45 with scale 50 gives 45*100/50 = 90. An absent extra (-1)
        // or a zero scale gives 0.
        return level >= 0 && scale > 0 ? level * 100 / scale : 0;
    }

    // 运营商名，无 SIM 时为 ""
    public static String getCarrierName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A null TelephonyManager gives an empty name.
        String name = null == tm ? null : tm.getSimOperatorName();
        return null == name ? "" : name;
    }

    // 当前 Wifi 名，未连接或无权限时为 ""
    public static String getWifiName(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = null == wm ? null : wm.getConnectionInfo();
            String ssid = null == info ? null : info.getSSID();
            // The framework reports <unknown ssid> when it is not connected or location access is
            // lacking; a real SSID comes wrapped in quotes, so "Home" becomes Home.
            if (null == ssid || ssid.contains("<unknown ssid>"))
                return "";
            return ssid.replace("\"", "");
        } catch (Exception e) {
            return "";
        }
    }

    // 总内存，字节
    public static String getRam(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        // totalMem in bytes, returned as a decimal string.
        return info.totalMem + "";
    }

    // 内部存储已用空间，字节
    public static long getUsedInternalMemorySize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Used = (all blocks − blocks available to apps) × block size: 1000 blocks with 400
        // available at 4096 bytes gives 600 × 4096 = 2,457,600. Reserved blocks count as used.
        return (stat.getBlockCountLong() - stat.getAvailableBlocksLong()) * stat.getBlockSizeLong();
    }

    // 内部存储总空间，字节
    public static long getTotalInternalMemorySize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getBlockCountLong() * stat.getBlockSizeLong();
    }

    // 屏幕宽度，像素
    public static int getWidth(Context context) {
        // Reads this context's display metrics, so width and height swap with orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    // 屏幕高度，像素
    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 网络类型: 0 无网络或未知, 1 Wifi, 2 移动网络, 3 其他 (以太网等)
     */
    @SuppressLint("MissingPermission")
    public static int getNetWorkType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = null == cm ? null : cm.getActiveNetworkInfo();
            // A network that exists but is not connected counts as 0.
            if (null == info || !info.isConnected())
                return 0;
            if (ConnectivityManager.TYPE_WIFI == info.getType())
                return 1;
            if (ConnectivityManager.TYPE_MOBILE == info.getType())
                return 2;
            return 3;
        } catch (Exception e) {
            return 0;
        }
    }

    // dp 转 px
    public static int dp2px(float dp) {
        // Uses the app's density when DdSdkHelper.app is set, otherwise the system density.
        float density = null != DdSdkHelper.app
                ? DdSdkHelper.app.getResources().getDisplayMetrics().density
                : Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5 = 28 px.
        return (int) (dp * density + 0.5f);
    }

    // 复制到剪贴板
    public static void copyToClipBoard(String text, Activity activity) {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Does nothing when the clipboard service is unavailable.
        if (null != cm)
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    // 口令已复制，打开淘宝 (淘宝口令是唯一的口令类型)
    public static void startAppWithKouLingType(Activity activity, int type) {
        // type appears only in the log message; the Taobao app is opened whatever its value.
        if (!openAppByPackageName("com.taobao.taobao", activity))
            LogUtil.log("未能打开口令对应的 App: " + type);
    }

    // 打开深度链接
    public static void startAppWithScheme(Activity activity, String url, int type) {
        // type is ignored.
        startAppWithScheme(activity, url);
    }

    // 打开深度链接
    public static void startAppWithScheme(Activity activity, String url) {
        try {
            // The URL is trimmed before parsing, and NEW_TASK lets the target start in its own
            // task; only ActivityNotFoundException is caught.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.log("没有可打开深度链接的 App: " + url);
        }
    }

    // 按包名打开 App，成功返回 true
    public static boolean openAppByPackageName(String packageName, Activity activity) {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher entry, which yields false without starting anything.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (null == intent)
            return false;
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    // 用系统浏览器打开
    public static void openWithDefaultBrowser(String url, Activity activity) {
        if (null == url || url.length() <= 0)
            return;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // CATEGORY_BROWSABLE limits the match to activities that can be opened from a link.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.log("没有可用的浏览器: " + url);
        }
    }

    // 下载链接中的文件名，如 https://a.b/c/game.apk?v=1 → game.apk
    public static String getDownloadUrlFileName(String url) {
        String path = url;
        int end = path.indexOf('?');
        if (end >= 0)
            path = path.substring(0, end);
        end = path.indexOf('#');
        if (end >= 0)
            path = path.substring(0, end);
        return path.substring(path.lastIndexOf('/') + 1);
    }

    // App 是否在前台
    public static boolean isAppOnForeground() {
        // False when DdSdkHelper.app is not set.
        return null != DdSdkHelper.app && isProcessOnForeground(DdSdkHelper.app);
    }

    // App 是否在前台
    public static boolean isAppOnForeground(Activity activity) {
        return isProcessOnForeground(activity);
    }

    private static boolean isProcessOnForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = null == am ? null : am.getRunningAppProcesses();
        if (null == processes)
            return false;
        // Finds this process by pid and reports foreground only for IMPORTANCE_FOREGROUND; if the
        // process is not listed, the result is false.
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == Process.myPid())
                return ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND == info.importance;
        }
        return false;
    }
}
