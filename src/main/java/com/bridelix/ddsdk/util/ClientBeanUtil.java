/*
 * Gathers device, app, network, sensor and storage details into a ClientInfoBean and serializes it
 * to JSON with GsonUtil. Both methods fill the same fields in the same order, from ToolsUtil,
 * Build, DdSdkHelper and AGUtil, and differ only in the isDDSDK flag. Values are read at call
 * time, so the gravity fields hold whatever DdSdkHelper last stored and ag holds the current view
 * and click counts.
 */
package com.bridelix.ddsdk.util;

import android.app.Activity;
import android.os.Build;

import com.bridelix.ddsdk.base.DdSdkHelper;
import com.bridelix.ddsdk.bean.ClientInfoBean;

public class ClientBeanUtil {
    // 获取用户 Bean
    public static String getClientInfo(Activity activity) {
        ClientInfoBean bean = new ClientInfoBean();
        bean.setIDFA(ToolsUtil.getIMEI(activity));// 设备唯一标识
        bean.setDeviceName(Build.DEVICE + "@" + Build.MODEL);// 设备名称
        // Read from the JVM system property, not from Build like the other device fields.
        bean.setSystemName(System.getProperty("os.name"));// 系统名称
        bean.setSystemVersion(Build.VERSION.RELEASE);// 系统版本
        bean.setAppVerion(ToolsUtil.getAppVersion(activity));// App 版本
        bean.setBatteryLevel(ToolsUtil.getBattery(activity));// 电池电量
        bean.setAppName(ToolsUtil.getAppName(activity));// App 名
        bean.setDeviceModel(Build.MODEL);// 设备型号
        bean.setCarrierName(ToolsUtil.getCarrierName(activity));// 运营商
        bean.setWifiName(ToolsUtil.getWifiName(activity));// Wifi 名字
        bean.setGravityX(DdSdkHelper.x);// 重力感应 X
        bean.setGravityY(DdSdkHelper.y);// 重力感应 Y
        bean.setGravityZ(DdSdkHelper.z);// 重力感应 z
        bean.setUsedDiskSpace(ToolsUtil.getUsedInternalMemorySize());// 已使用空间
        bean.setTotalDiskSpace(ToolsUtil.getTotalInternalMemorySize());// 总磁盘大小
        // Width, height and network type are appended to an empty string, so they are sent as
        // text.
        bean.setWidthPixels(ToolsUtil.getWidth(activity) + "");// 屏幕宽度
        bean.setHeightPixels(ToolsUtil.getHeight(activity) + "");// 屏幕高度
        bean.setNetState(ToolsUtil.getNetWorkType(activity) + "");// 网络状态
        bean.setBundleIdentifier(activity.getPackageName());// 包名
        bean.setMt(Build.MANUFACTURER);// 设备厂商
        bean.setDeviceID(ToolsUtil.getDeviceId(activity));// 设备Id
        bean.setRamsize(ToolsUtil.getRam(activity));// 设备内存
        bean.setSdk(DdSdkHelper.version);// SDK 版本
        bean.setCarrierNo(ToolsUtil.getPhoneNumber(activity));// 玩家手机号
        // On a call made before AGUtil has loaded its file, this yields the empty string and
        // starts that load.
        bean.setAg(AGUtil.getAgValue());// 广告ID和游戏的类型
        bean.setIsDDSDK("0");// 是否第二广告平台
        return GsonUtil.toJson(bean);
    }

    // 用于接入第二广告平台的用户信息
    public static String getClientInfoWithSecondAd(Activity activity) {
        ClientInfoBean bean = new ClientInfoBean();
        bean.setIDFA(ToolsUtil.getIMEI(activity));// 设备唯一标识
        bean.setDeviceName(Build.DEVICE + "@" + Build.MODEL);// 设备名称
        bean.setSystemName(System.getProperty("os.name"));// 系统名称
        bean.setSystemVersion(Build.VERSION.RELEASE);// 系统版本
        bean.setAppVerion(ToolsUtil.getAppVersion(activity));// App 版本
        bean.setBatteryLevel(ToolsUtil.getBattery(activity));// 电池电量
        bean.setAppName(ToolsUtil.getAppName(activity));// App 名
        bean.setDeviceModel(Build.MODEL);// 设备型号
        bean.setCarrierName(ToolsUtil.getCarrierName(activity));// 运营商
        bean.setWifiName(ToolsUtil.getWifiName(activity));// Wifi 名字
        bean.setGravityX(DdSdkHelper.x);// 重力感应 X
        bean.setGravityY(DdSdkHelper.y);// 重力感应 Y
        bean.setGravityZ(DdSdkHelper.z);// 重力感应 z
        bean.setUsedDiskSpace(ToolsUtil.getUsedInternalMemorySize());// 已使用空间
        bean.setTotalDiskSpace(ToolsUtil.getTotalInternalMemorySize());// 总磁盘大小
        bean.setWidthPixels(ToolsUtil.getWidth(activity) + "");// 屏幕宽度
        bean.setHeightPixels(ToolsUtil.getHeight(activity) + "");// 屏幕高度
        bean.setNetState(ToolsUtil.getNetWorkType(activity) + "");// 网络状态
        bean.setBundleIdentifier(activity.getPackageName());// 包名
        bean.setMt(Build.MANUFACTURER);// 设备厂商
        bean.setDeviceID(ToolsUtil.getDeviceId(activity));// 设备Id
        bean.setRamsize(ToolsUtil.getRam(activity));// 设备内存
        bean.setSdk(DdSdkHelper.version);// SDK 版本
        bean.setCarrierNo(ToolsUtil.getPhoneNumber(activity));// 玩家手机号
        bean.setAg(AGUtil.getAgValue());// 广告ID和游戏的类型
        bean.setIsDDSDK("1");// 是否第二广告平台
        return GsonUtil.toJson(bean);
    }
}
