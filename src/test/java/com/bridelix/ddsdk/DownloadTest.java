package com.bridelix.ddsdk;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.bridelix.ddsdk.ad.DdSdkFlowAd;
import com.bridelix.ddsdk.ad.DdSdkSplashAd;
import com.bridelix.ddsdk.util.OwnApkUtil;
import com.king.app.updater.UpdateConfig;
import com.king.app.updater.service.DownloadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import example.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 15: an ad whose link is an apk downloads it, and an own apk gets its callback file. */
public class DownloadTest extends AdTestBase {

    /** An own flow ad of type 1 in the host's frame, once it reports show(). */
    static View flow(AdTestBase t, Host.HostActivity ac) {
        // A one-element array lets the anonymous callback hand the view back to this method.
        View[] flow = new View[1];
        new DdSdkFlowAd().getFlowViews(ac, 1, new DdSdkFlowAd.FlowCallback() {
            public void error(String msg) { t.call("error"); }
            // The view goes into the frame so the ad's show check can find it.
            public void getFlowView(View view) { flow[0] = view; ac.frame.addView(view); }
            public void show() { t.call("show"); }
        });
        assertTrue(t.waitFor("show", 10000));
        return flow[0];
    }

    /** Flow click reports (statistics.php Type 6). */
    private long clicks() {
        return server.requests("statistics.php").stream().filter(r -> "6".equals(r.fields.get("Type"))).count();
    }

    @Test
    public void apkClickStartsDownloadAndWritesOwnApkCallbackFile() throws Exception {
        file("game.apk", "not really an apk");
        // The assertions below expect the server to serve {{BASE}} as its own baseUrl().
        reply("InformationStreamImg.json", "AdsUrl", "{{BASE}}/game.apk", "IsOwnApk", "1");
        init();
        View ad = flow(this, Host.start(Host.HostActivity.class));

        ad.performClick();
        ad.performClick();   // downloads again, reported once
        String apk = server.baseUrl() + "/game.apk";
        Intent service = null;
        // Each click starts the download service. Both intents are checked, and the last one is
        // run below.
        for (int i = 0; i < 2; i++) {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
            assertEquals(apk, ((UpdateConfig) service.getParcelableExtra("app_update_config")).getUrl());
        }
        // the device runs the service, which fetches the apk
        Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
        assertTrue(Host.waitFor(() -> !server.requests("game.apk").isEmpty(), 5000));
        assertTrue(Host.waitFor(() -> !SplashAdTest.iso(server, "3").isEmpty() && clicks() > 0, 5000));
        Host.idle(300);   // nothing more on its way
        // Two clicks still give a single sign-3 report and a single Type-6 click report.
        assertEquals(1, SplashAdTest.iso(server, "3").size());
        assertEquals("19", SplashAdTest.iso(server, "3").get(0).get("ft"));
        assertEquals(1, clicks());

        // the own apk's activation callback, in the cache folder that OwnApkUtil took
        Field folder = OwnApkUtil.class.getDeclaredField("folderPath");
        folder.setAccessible(true);
        File dat = new File(folder.get(null) + File.separator + "game.dat");
        assertEquals(server.baseUrl() + "/active_callback_app.php",
                new String(Files.readAllBytes(dat.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void splashApkThatFailsToDownloadStillEndsTheSplash() throws Exception {
        reply("OpenScreenImg.json", "IsAppInfo", "1", "AdsUrl", "{{BASE}}/missing.apk", "CountDown", "1");
        init();
        // the device's download service, which AppUpdater binds to hand it the splash's callback
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric hands this binder to bindService. Without it the binding never connects and
        // the splash's callback never reaches the service.
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), service.onBind(new Intent()));
        Host.HostActivity ac = Host.start(Host.HostActivity.class);
        DdSdkSplashAd ad = SplashAdTest.show(this, ac);

        ad.iv.performClick();   // the app-info dialog stops the countdown
        Host.idle(100);
        ac.getFragmentManager().findFragmentByTag("").getView().findViewById(R.id.btnDownload).performClick();
        assertTrue(waitFor("click", 1000));
        assertTrue(Host.waitFor(() -> !server.requests("missing.apk").isEmpty(), 5000));
        // The splash still finishes even though missing.apk is never served.
        assertTrue(waitFor("finishCountdown", 5000));
    }
}
