/*
 * Holds process-wide SDK settings and readiness flags in static fields and sets up the SDK from a
 * DDSDK config. init rejects a config missing userId, appId, appKey or the Application. It then
 * sets up, in this order, HTTP, preferences, Fresco, the optional CSJ and GDT ad SDKs, gyroscope
 * sampling and the permission step. Splash loading reads isPermissionFinish and
 * isInitThirdPartySDKOk and waits until both are true.
 */
package com.bridelix.ddsdk.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.qq.e.comm.managers.GDTADManager;
import com.bridelix.ddsdk.activity.DdSdkPermissionAc;
import com.bridelix.ddsdk.bean.DDSDK;
import com.bridelix.ddsdk.csj.TTAdManagerHolder;
import com.bridelix.ddsdk.util.AGUtil;
import com.bridelix.ddsdk.util.LogUtil;
import com.bridelix.ddsdk.util.SPUtil;
import com.bridelix.ddsdk.util.ZkkUtil;

import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class DdSdkHelper {
    public static boolean isInit = false; //是否初始化成功
    public static boolean isCustomRequestPermission = false; // 是否自定义权限窗口
    public static boolean isShowLog = false; //是否显示log
    public static boolean isPermissionFinish = false;  // 权限是否获取完毕
    /**
     * x, y and z keep the last gyroscope reading as text. They stay "0" until a reading passes the
     * threshold in initSensorManager.
     */
    public static String userId = "", appId = "", appKey = "", x = "0", y = "0", z = "0";
    public static Application app;

    // 穿山甲和广点通 SDK
    public static boolean isHaveThirdPartySDK = false;
    public static boolean isInitThirdPartySDKOk = false;

    public static String version = "4.1.9";

    public static void init(DDSDK ddsdk) {
        // All checks run before any field is assigned, so a missing value leaves every stored
        // value and isInit untouched.
        if (null == ddsdk.getUserId()) {
            LogUtil.log("未设置 DDSDK userId");
            return;
        }

        if (null == ddsdk.getAppId()) {
            LogUtil.log("未设置 DDSDK appId");
            return;
        }

        if (null == ddsdk.getAppKey()) {
            LogUtil.log("未设置 DDSDK appKey");
            return;
        }

        if (null == ddsdk.getApp()) {
            LogUtil.log("未设置 DDSDK Application");
            return;
        }

        userId = ddsdk.getUserId();
        appId = ddsdk.getAppId();
        appKey = ddsdk.getAppKey();
        app = ddsdk.getApp();
        isShowLog = ddsdk.isShowLog();

        // Runs after isShowLog is copied because the log level is read from it.
        initOkGo();

        // app must already be stored, since both calls use it.
        SPUtil.init(app);
        Fresco.initialize(app);

        checkIsHaveThirdPartySDK(ddsdk);

        initSensorManager();

        isCustomRequestPermission = ddsdk.isCustomRequestPermission();
        // A custom permission flow marks permissions done at once. The other branch does not set
        // isPermissionFinish here.
        if (isCustomRequestPermission) {
            ZkkUtil.init();
            AGUtil.init();
            isPermissionFinish = true;
        } else {
            // 延时打开权限申请页面
            new Handler().postDelayed(() -> {
                Intent intent = new Intent(app, DdSdkPermissionAc.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                app.startActivity(intent);
            }, 1000);
        }


        LogUtil.log("DdSDK 初始化成功");

        // Set even when no third-party SDK initialised; isInitThirdPartySDKOk follows CSJ's init.
        isInit = true;
    }

    private static void initOkGo() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // 配置拦截器
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor("DdSdkLog");
        interceptor.setPrintLevel(isShowLog ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE); // log打印级别，决定了log显示的详细程度；不显示log时不打印
        interceptor.setColorLevel(Level.INFO);                                       // log颜色级别，决定了log在控制台显示的颜色

        builder.addInterceptor(interceptor);

        // okGo初始化
        OkGo.getInstance()
                .init(app)                            //必须调用初始化
                .setOkHttpClient(builder.build());              //设置OkHttpClient

    }

    private static void checkIsHaveThirdPartySDK(DDSDK ddsdk) {
        // 穿山甲
        if (null != ddsdk.getCsjAppId()) {
            try {
                // Probes for the CSJ classes first. A missing dependency throws
                // ClassNotFoundException, which is logged and leaves isHaveThirdPartySDK false.
                Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk");
                TTAdManagerHolder.init(app, ddsdk.getCsjAppId());
                isHaveThirdPartySDK = true;
            } catch (ClassNotFoundException e) {
                LogUtil.log("缺少穿山甲依赖，穿山甲将不会运作");
            }
        } else LogUtil.log("未设置 DDSDK 穿山甲 AppId，穿山甲将不会运作");
        // 未开始穿山甲异步初始化时，第三方 SDK 已就绪
        if (!isHaveThirdPartySDK) isInitThirdPartySDKOk = true;

        // 广点通
        if (null != ddsdk.getGdtAppId()) {
            // Example: with no CSJ id and GDT present, isInitThirdPartySDKOk becomes true first,
            // then GDT sets isHaveThirdPartySDK to true. With CSJ started, the ready flag stays
            // false here.
            try {
                Class.forName("com.qq.e.comm.managers.GDTADManager");
                GDTADManager.getInstance().initWith(app, ddsdk.getGdtAppId());
                isHaveThirdPartySDK = true;
            } catch (ClassNotFoundException e) {
                LogUtil.log("缺少广点通依赖");
            }
        } else LogUtil.log("未设置 DDSDK 广点通 AppId，广点通将不会运作");
    }

    // 传感器初始化
    private static void initSensorManager() {
        SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sm.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        SensorEventListener sensorEventListener = new SensorEventListener() {
            //当传感器的值改变的时候回调该方法
            @Override
            public void onSensorChanged(SensorEvent event) {
                // Readings are stored only when the rotation magnitude exceeds 0.1. (0.05, 0.05,
                // 0.05) gives about 0.087 and is ignored. (0.1, 0, 0.05) gives about 0.112 and is
                // stored as "0.1", "0.0", "0.05".
                if ((float) Math.sqrt(event.values[0] * event.values[0] + event.values[1] * event.values[1] + event.values[2] * event.values[2]) > 0.1) {
                    x = event.values[0] + "";
                    y = event.values[1] + "";
                    z = event.values[2] + "";
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int i) {
            }
        };
        //注册监听器,Normal 200ms
        sm.registerListener(sensorEventListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }
}
