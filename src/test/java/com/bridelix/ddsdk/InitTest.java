/*
 * Drives DdSdkHelper.init and checks the flags it sets, the statistics files written through
 * ZkkUtil and AGUtil, the permission activity it may start, and the first-start count_new report.
 * It also checks that a splash holds back its OpenScreenImg request until permission handling
 * ends. Splashes shown here are kept in a list so the After method can cancel their countdown
 * timers after each test. Tests that need a first start delete the ZkkUtil statistics file right
 * before the call that should write or report it.
 */
package com.bridelix.ddsdk;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.bridelix.ddsdk.activity.DdSdkPermissionAc;
import com.bridelix.ddsdk.ad.DdSdkSplashAd;
import com.bridelix.ddsdk.base.DdSdkHelper;
import com.bridelix.ddsdk.bean.DDSDK;
import com.bridelix.ddsdk.csj.TTAdManagerHolder;
import com.bridelix.ddsdk.util.AGUtil;
import com.bridelix.ddsdk.util.ZkkUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import example.Host;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1 (init, with and without the host's own permission flow) and the splash's load gate. */
public class InitTest extends AdTestBase {
    /**
     * The application passed to init. Its shadow's started-activity queue shows whether init
     * launched the permission activity.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** A statistics file of ZkkUtil or AGUtil, at the path the class computed once. */
    private static File stat(Class<?> util) {
        // The path is read from the class's static filePath field, so the test checks the very
        // file the class writes rather than recomputing its location.
        return new File((String) ReflectionHelpers.getStaticField(util, "filePath"));
    }

    /**
     * Every splash built by showSplash, kept so stopCountdowns can reach each one's timer.
     */
    private final List<DdSdkSplashAd> splashes = new ArrayList<>();

    /** Shows a splash in the host's frame as a host app does, logging its callbacks. */
    private void showSplash(Host.HostActivity host) {
        // A fresh ad on each call. Its callbacks are logged under the short names show, click,
        // finish and error, which waitFor and calls match.
        DdSdkSplashAd ad = new DdSdkSplashAd();
        splashes.add(ad);
        ad.show(host.frame, host, new DdSdkSplashAd.CountdownCallback() {
            public void show() { call("show"); }
            public void click() { call("click"); }
            public void finishCountdown() { call("finish"); }
            public void error(String s) { call("error"); }
        });
    }

    /** The countdown's real-time timer would go on drawing into the next test's looper. */
    @After
    public void stopCountdowns() {
        // A timer is cancelled only when non-null, since an ad whose countdown never began has
        // none.
        for (DdSdkSplashAd ad : splashes)
            if (null != ad.timer) ad.timer.cancel();
    }

    @Test
    public void initReturnsEarlyWithoutItsKeysAndWithCustomPermissionStartsStatisticsAtOnce() {
        // Each of these four builders leaves out one of user id, app id, app key or app, and the
        // assertion below expects init to return without setting isInit for any of them.
        DdSdkHelper.init(new DDSDK.Builder().setAppId("1").setAppKey("k").setApp(app).create());
        DdSdkHelper.init(new DDSDK.Builder().setUserId("u").setAppKey("k").setApp(app).create());
        DdSdkHelper.init(new DDSDK.Builder().setUserId("u").setAppId("1").setApp(app).create());
        DdSdkHelper.init(new DDSDK.Builder().setUserId("u").setAppId("1").setAppKey("k").create());
        assertFalse(DdSdkHelper.isInit);

        // The base class's init() supplies all four values, and isPermissionFinish is already true
        // right after it.
        init();
        assertTrue(DdSdkHelper.isInit);
        assertTrue(DdSdkHelper.isPermissionFinish);
        // a first start: the statistics files are written by init itself
        File zkk = stat(ZkkUtil.class), ag = stat(AGUtil.class);
        // The non-short-circuit & runs both deletes even when the first fails, so neither file is
        // left for the next init to find.
        assertTrue(zkk.delete() & ag.delete());
        init();
        assertTrue(zkk.exists() && ag.exists());
        // Still no started activity after 1200 ms, so this init path never opens the SDK's
        // permission activity.
        Host.idle(1200);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void requestsAreNotLoggedWithLoggingOff() {
        // Records published to the java.util.logging logger named DdSdkLog. The test passes only
        // if the count_new request adds none.
        List<java.util.logging.LogRecord> records = new ArrayList<>();
        java.util.logging.Logger http = java.util.logging.Logger.getLogger("DdSdkLog");
        java.util.logging.Handler handler = new java.util.logging.Handler() {
            public void publish(java.util.logging.LogRecord r) { records.add(r); }
            public void flush() { }
            public void close() { }
        };
        // The handler is detached in finally, so later tests in the same JVM stop feeding this
        // list even if an assertion fails.
        http.addHandler(handler);
        try {
            init();
            assertTrue(stat(ZkkUtil.class).delete());
            ZkkUtil.init();   // a first start: count_new is posted
            // Waits up to 5 s for the background post to reach the server, and only then is the
            // empty record list meaningful.
            assertTrue(Host.waitFor(() -> !server.requests("count_new.php").isEmpty(), 5000));
            assertTrue(records.isEmpty());
        } finally {
            http.removeHandler(handler);
        }
    }

    @Test
    public void initRunsThePermissionActivityThenCountsTheFirstStart() throws Exception {
        // Unlike the base init(), nothing is started within the first 500 ms. The permission
        // activity shows up only within the 3 s that follow.
        Host.init(server, null, null, false);
        Host.idle(500);
        assertNull(shadowOf(app).getNextStartedActivity());
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda store the intent it polled, since a lambda may
        // only capture effectively final locals.
        assertTrue(Host.waitFor(() -> null != (next[0] = shadowOf(app).getNextStartedActivity()), 3000));
        assertEquals(DdSdkPermissionAc.class.getName(), next[0].getComponent().getClassName());

        // the device shows the request; the user denies it
        DdSdkPermissionAc ac = Robolectric.buildActivity(DdSdkPermissionAc.class, next[0]).setup().get();
        String[] asked = shadowOf(ac).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, asked);
        assertFalse(DdSdkHelper.isPermissionFinish);
        // a first start: no statistics file (deleted just now, as earlier tests' stay timers rewrite it)
        File zkk = stat(ZkkUtil.class);
        assertTrue(!zkk.exists() || zkk.delete());
        // Request code 1 with a denial. Denying still ends the flow and finishes the activity, and
        // the first-start report is then sent.
        ac.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(DdSdkHelper.isPermissionFinish);
        assertTrue(ac.isFinishing());

        assertTrue(Host.waitFor(() -> !server.requests("count_new.php").isEmpty(), 5000));
        Map<String, String> p = decrypt(server.requests("count_new.php").get(0).fields.get("p"));
        assertEquals("10001", p.get("AppID"));
        assertEquals("0", p.get("FeeTypeID"));
        assertEquals(Build.MODEL, p.get("DeviceName"));
        assertNotNull(p.get("CheckKey"));
    }

    @Test
    public void splashWaitsForPermissionsThenLoadsWithGdtAlone() {
        // With only a GDT app id set, the splash below makes no OpenScreenImg request and gets no
        // callback for 1.5 s, because permission handling is unfinished.
        Host.init(server, null, "gdt-app", false);
        Host.HostActivity host = Host.start(Host.HostActivity.class);
        showSplash(host);
        Host.idle(1500);
        assertTrue(server.requests("OpenScreenImg.php").isEmpty());
        assertTrue(calls.isEmpty());

        // the permission activity that init asked for, permission already granted
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertNotNull(ask);
        Robolectric.buildActivity(DdSdkPermissionAc.class, ask).setup();
        assertTrue(DdSdkHelper.isPermissionFinish);
        assertTrue(waitFor("show", 5000));
    }

    @Test
    public void splashLoadsWithNoThirdPartyIdAndAfterAFailedCsjInit() {
        init();
        Host.HostActivity host = Host.start(Host.HostActivity.class);
        showSplash(host);
        assertTrue(waitFor("show", 5000));

        // a new process whose CSJ init fails (empty app id)
        calls.clear();
        // Clearing both static flags makes the next Host.init start from the state a new process
        // would have.
        DdSdkHelper.isHaveThirdPartySDK = false;
        DdSdkHelper.isInitThirdPartySDKOk = false;
        // An empty CSJ app id leaves isInitThirdPartySDKOk and TTAdManagerHolder.sInit false, yet
        // the splash still shows with no error callback.
        Host.init(server, "", null, true);
        assertFalse(DdSdkHelper.isInitThirdPartySDKOk);
        showSplash(host);
        assertTrue(waitFor("show", 5000));
        assertFalse(TTAdManagerHolder.sInit);
        assertFalse(calls.contains("error"));
    }
}
