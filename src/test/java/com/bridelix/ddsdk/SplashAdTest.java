/*
 * Shows splash ads through DdSdkSplashAd in host activities and checks where their views go, their
 * callbacks, their reports and the end of their countdown. The static helpers callback, show and
 * iso take the test or server as arguments so they can be used outside an instance, and show
 * blocks up to 10 s for the show callback. The third-party tests set IsCSJ or IsGDT in the
 * OpenScreenImg reply. One of them adds an OkHttp interceptor to OkGo's client that switches the
 * reply for the second request, so a failed CSJ or GDT load falls back to the own ad.
 */
package com.bridelix.ddsdk;

import android.content.Intent;

import com.bridelix.ddsdk.activity.WebViewAc;
import com.bridelix.ddsdk.ad.DdSdkSplashAd;
import com.lzy.okgo.OkGo;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import adserver.AdServer;
import example.Host;
import okhttp3.FormBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: the splash image ad, own and third-party, as a host app shows it. */
public class SplashAdTest extends AdTestBase {

    /** A splash callback that records each call on the test. */
    static DdSdkSplashAd.CountdownCallback callback(AdTestBase t) {
        // Each method logs its own name on the given test, so waitFor("finishCountdown") matches
        // the countdown's end.
        return new DdSdkSplashAd.CountdownCallback() {
            public void show() { t.call("show"); }
            public void click() { t.call("click"); }
            public void finishCountdown() { t.call("finishCountdown"); }
            public void error(String s) { t.call("error"); }
        };
    }

    /** Shows a splash in a new host activity and waits until it is shown. */
    static DdSdkSplashAd show(AdTestBase t, Host.HostActivity ac) {
        DdSdkSplashAd ad = new DdSdkSplashAd();
        ad.show(ac.frame, ac, callback(t));
        // Fails the test if no show arrives within 10 s, so callers can inspect the ad's views
        // right away.
        assertTrue(t.waitFor("show", 10000));
        return ad;
    }

    /** The decrypted `p` reports at iso.php with the given sign (1 quality, 2 close, 3 click, 4 download). */
    static List<Map<String, String>> iso(AdServer server, String sign) {
        List<Map<String, String>> found = new ArrayList<>();
        try {
            for (AdServer.Request r : server.requests("iso.php"))
                if (r.fields.containsKey("p") && sign.equals(decrypt(r.fields.get("p")).get("sign")))
                    found.add(decrypt(r.fields.get("p")));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return found;
    }

    @Test
    public void ownAdShowsReportsAndCountsDown() throws Exception {
        // CountDown is set to 1 before init so finishCountdown arrives within the 5 s wait.
        reply("OpenScreenImg.json", "CountDown", "1");
        init();
        Host.HostActivity ac = Host.start(Host.HostActivity.class);
        // Timer threads are counted before the show, and the count must fall back to this value or
        // below after the countdown ends.
        long timersBefore = timers();
        DdSdkSplashAd ad = show(this, ac);

        // The own ad's view sits in the host frame, and its image view has a controller set.
        assertSame(ac.frame, ad.view.getParent());
        assertNotNull(ad.iv.getController());
        assertTrue(Host.waitFor(() -> !server.requests("statistics.php").isEmpty() && !iso(server, "1").isEmpty(), 5000));
        // The show yields a Type 3 statistics report and a sign 1 quality report with ft 18.
        assertEquals("3", server.requests("statistics.php").get(0).fields.get("Type"));
        assertEquals("18", iso(server, "1").get(0).get("ft"));
        assertTrue(waitFor("finishCountdown", 5000));
        // the load gate and the countdown stopped with their threads
        assertTrue(Host.waitFor(() -> timers() <= timersBefore, 2000));
    }

    @Test
    public void skipReportsCloseAndEnds() throws Exception {
        init();
        DdSdkSplashAd ad = show(this, Host.start(Host.HostActivity.class));

        // Skip ends the countdown at once, and the close report names ft 18 and ad 101.
        ad.tvSkip.performClick();
        assertTrue(waitFor("finishCountdown", 1000));
        assertTrue(Host.waitFor(() -> !iso(server, "2").isEmpty(), 5000));
        assertEquals("18", iso(server, "2").get(0).get("ft"));
        assertEquals("101", iso(server, "2").get(0).get("adsID"));
    }

    @Test
    public void clickOpensLandingPageAndReports() throws Exception {
        init();
        Host.HostActivity ac = Host.start(Host.HostActivity.class);
        DdSdkSplashAd ad = show(this, ac);

        ad.iv.performClick();
        assertTrue(waitFor("click", 1000));
        Intent started = shadowOf(ac).getNextStartedActivity();
        assertEquals(WebViewAc.class.getName(), started.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/landing.html", started.getStringExtra("url"));
        assertTrue(Host.waitFor(() -> !iso(server, "3").isEmpty()
                && server.requests("statistics.php").stream().anyMatch(r -> "1".equals(r.fields.get("Type"))), 5000));
        assertEquals("18", iso(server, "3").get(0).get("ft"));
    }

    @Test
    public void csjAndGdtSplashesShowAndEnd() throws Exception {
        Host.init(server, "csj-app", "gdt-app", true);
        for (String branch : new String[]{"IsCSJ", "IsGDT"}) {
            // Both flags are zeroed and then this round's branch is set to 1, so each round takes
            // only CSJ or only GDT.
            reply("OpenScreenImg.json", "IsCSJ", 0, "IsGDT", 0, branch, 1);
            calls.clear();
            Host.HostActivity ac = Host.start(Host.HostActivity.class);
            DdSdkSplashAd ad = show(this, ac);
            assertTrue(branch, waitFor("finishCountdown", 5000));
            assertTrue(branch, ac.frame.getChildCount() > 0);
            // The third-party ad fills the frame while the own ad's view has no parent. Each round
            // makes one OpenScreenImg request, two in all.
            assertNull(branch, ad.view.getParent());   // not the own ad
        }
        assertEquals(2, server.requests("OpenScreenImg.php").size());
    }

    @Test
    public void failedThirdPartyLoadFallsBackToOwnAd() throws Exception {
        Host.init(server, "csj-app", "gdt-app", true);
        // The server answers the second-platform request (IsDDSDK "1") with an own ad
        OkGo.getInstance().setOkHttpClient(OkGo.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            if (chain.request().body() instanceof FormBody) {
                FormBody form = (FormBody) chain.request().body();
                for (int i = 0; i < form.size(); i++)
                    if (form.name(i).equals("ClientInfo") && form.value(i).contains("\"IsDDSDK\":\"1\""))
                        try {
                            // The exception reply declares is rethrown unchecked, since the
                            // interceptor can throw only IOException as a checked exception.
                            reply("OpenScreenImg.json", "IsCSJ", 0, "IsGDT", 0);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
            }
            return chain.proceed(chain.request());
        }).build());

        for (String[] branch : new String[][]{{"IsCSJ", "CSJAdsTypeID"}, {"IsGDT", "GDTAdsTypeID"}}) {
            // Emptying the platform's ad-type id makes its load fail, which leads the SDK to send
            // the second request.
            reply("OpenScreenImg.json", branch[0], 1, branch[1], "");
            calls.clear();
            int before = server.requests("OpenScreenImg.php").size();
            Host.HostActivity ac = Host.start(Host.HostActivity.class);
            DdSdkSplashAd ad = show(this, ac);

            List<AdServer.Request> requests = server.requests("OpenScreenImg.php");
            // Each round adds two requests, the first with IsDDSDK 0 and the second with 1. After
            // them the own view is in the frame and no error reached the host.
            assertEquals(branch[0], before + 2, requests.size());
            assertTrue(requests.get(before).fields.get("ClientInfo").contains("\"IsDDSDK\":\"0\""));
            assertTrue(requests.get(before + 1).fields.get("ClientInfo").contains("\"IsDDSDK\":\"1\""));
            assertSame(branch[0], ac.frame, ad.view.getParent());
            assertFalse(calls.contains("error"));
        }
    }

    @Test
    public void emptyImageUrlGivesOneError() throws Exception {
        // ImgUrl is emptied before init. Only one error arrives, with nothing more within the next
        // 500 ms.
        reply("OpenScreenImg.json", "ImgUrl", "");
        init();
        Host.HostActivity ac = Host.start(Host.HostActivity.class);
        new DdSdkSplashAd().show(ac.frame, ac, callback(this));
        assertTrue(waitFor("error", 5000));
        Host.idle(500);
        assertEquals(Collections.singletonList("error"), calls);
    }
}
