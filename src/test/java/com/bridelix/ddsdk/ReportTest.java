/*
 * Calls DdSdkReportModel's report methods directly and requests a flow ad through DdSdkFlowAd,
 * then reads what the mock server received. Reports arrive as plain form fields at statistics.php
 * and as an encrypted p payload at iso.php, and the ad request carries ClientInfo as JSON. One
 * test uses file() to make one endpoint answer with Status 4004, then checks when the quality
 * report is sent again in clear. Another feeds replies that are not an ad and expects exactly one
 * error each. url builds every endpoint from the server's base URL.
 */
package com.bridelix.ddsdk;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.View;

import com.bridelix.ddsdk.ad.DdSdkFlowAd;
import com.bridelix.ddsdk.model.DdSdkReportModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import adserver.AdServer;
import example.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 14: the reports at the server; the ClientInfo of an ad request; CheckBeanUtil's rule. */
public class ReportTest extends AdTestBase {

    /**
     * The mock server records each request under this name, which server.requests later looks up.
     */
    private String url(String name) {
        return server.baseUrl() + "/" + name;
    }

    private DdSdkFlowAd.FlowCallback flow(Host.HostActivity host) {
        return new DdSdkFlowAd.FlowCallback() {
            public void error(String msg) { call("error"); }
            // The received view goes into the host's frame, as a host app would place it.
            public void getFlowView(View view) { host.frame.addView(view); }
            public void show() { call("show"); }
        };
    }

    private static String md5(String s) throws Exception {
        // Signum 1 reads the digest as unsigned, and %032x pads with leading zeros, so a digest
        // starting with zero bytes still gives 32 hex digits.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))));
    }

    @Test
    public void reportsReachTheServerWithTheirFields() throws Exception {
        init();
        Host.HostActivity host = Host.start(Host.HostActivity.class);
        // One show and one click go to statistics.php, and click, close and download go to
        // iso.php. The wait below expects exactly 2, 3 and 1 requests at the three endpoints.
        DdSdkReportModel.reportShow(url("statistics.php"), "splash-1");
        DdSdkReportModel.reportClick(url("statistics.php"), "splash-1", url("iso.php"), "18", "101", 1, 2, 3f, 4f, 5, 6, host);
        DdSdkReportModel.reportClose(url("iso.php"), "18", "101", 7, 8, 9f, 10f, 11, 12, host);
        DdSdkReportModel.reportDownloadZkk(url("iso.php"), "19", "102", 1, 2, 3f, 4f, 5, 6, "m1", "2", host);
        DdSdkReportModel.reportDislike(url("sdk_feedback.php"));
        assertTrue(Host.waitFor(() -> 2 == server.requests("statistics.php").size() && 3 == server.requests("iso.php").size()
                && 1 == server.requests("sdk_feedback.php").size(), 5000));

        for (AdServer.Request r : server.requests("statistics.php")) {
            String type = r.fields.get("Type");
            assertTrue(type, "3".equals(type) || "1".equals(type));
            assertEquals("splash-1", r.fields.get("Parameter"));
            // CheckKey must be the MD5 hex of the fixed string, the Parameter and the Type joined.
            // For the click, the hashed text ends in splash-11.
            assertEquals(md5("YOUR_REPORT_TOKENsplash-1" + type), r.fields.get("CheckKey"));
        }
        Map<String, Map<String, String>> bySign = new HashMap<>();
        for (AdServer.Request r : server.requests("iso.php")) {
            Map<String, String> p = decrypt(r.fields.get("p"));
            // Keyed by sign, so each iso.php report is found by kind: 3 click, 2 close, 4
            // download.
            bySign.put(p.get("sign"), p);
        }
        Map<String, String> click = bySign.get("3"), close = bySign.get("2"), download = bySign.get("4");
        // The numeric arguments land in order in l, t, mx, my, w and h. The float 3f arrives as
        // the text 3.0.
        assertEquals(Arrays.asList("18", "101", "1", "2", "3.0", "5"), Arrays.asList(click.get("ft"), click.get("adsID"), click.get("l"), click.get("t"), click.get("mx"), click.get("w")));
        assertEquals(Arrays.asList("10001", "18", "101", "7", "8", "9.0", "10.0", "11", "12", "4.1.9", Build.MANUFACTURER),
                Arrays.asList(close.get("appid"), close.get("ft"), close.get("adsID"), close.get("l"), close.get("t"), close.get("mx"),
                        close.get("my"), close.get("w"), close.get("h"), close.get("sdk"), close.get("mt")));
        assertEquals(Build.DEVICE + "@" + Build.MODEL, close.get("devicename"));
        assertEquals(Arrays.asList("19", "102", "m1", "2"), Arrays.asList(download.get("ft"), download.get("adsID"), download.get("MID"), download.get("DownType")));
    }

    @Test
    public void qualityReportIsResentInClearAfter4004OrAnHttpErrorOnly() throws Exception {
        init();
        Host.HostActivity host = Host.start(Host.HostActivity.class);
        // Makes iso4004.php answer with Status 4004.
        file("iso4004.json", "{\"Status\":4004}");
        // Three quality reports go out. The normal one is sent once, while the 4004 and HTTP 404
        // ones are each sent twice, as the wait for two requests at both endpoints shows.
        DdSdkReportModel.reportQuality(url("iso.php"), "18", "100", host);       // normal reply
        DdSdkReportModel.reportQuality(url("iso4004.php"), "19", "50", host);    // 4004
        DdSdkReportModel.reportQuality(url("missing.php"), "20", "100", host);   // HTTP 404
        assertTrue(Host.waitFor(() -> 2 == server.requests("iso4004.php").size() && 2 == server.requests("missing.php").size(), 5000));
        // A short pause lets any extra resend of the normal report arrive before iso.php is
        // counted at exactly one.
        Host.idle(300);
        assertEquals(1, server.requests("iso.php").size());

        Map<String, String> p = decrypt(server.requests("iso.php").get(0).fields.get("p"));
        assertEquals(Arrays.asList("10001", "1", "2", "18", "100", "com.bridelix.ddsdk"),
                Arrays.asList(p.get("appid"), p.get("sign"), p.get("ct"), p.get("ft"), p.get("cr"), p.get("packageName")));
        // The second request is the clear resend, with binC 1, readable fields and no p.
        Map<String, String> clear = server.requests("iso4004.php").get(1).fields;
        assertEquals(Arrays.asList("1", "10001", "1", "19", "50", "4.1.9"),
                Arrays.asList(clear.get("binC"), clear.get("appid"), clear.get("sign"), clear.get("ft"), clear.get("cr"), clear.get("sdk")));
        assertNull(clear.get("p"));
        assertEquals("1", server.requests("missing.php").get(1).fields.get("binC"));
        assertEquals("20", server.requests("missing.php").get(1).fields.get("ft"));
    }

    @Test
    public void adRequestCarriesClientInfo() throws Exception {
        init();
        Application app = RuntimeEnvironment.getApplication();
        // A sticky battery broadcast with level 40 of scale 100 and a SIM operator name feed the
        // BatteryLevel and CarrierName fields checked below.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 40).putExtra(BatteryManager.EXTRA_SCALE, 100));
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimOperatorName("CarrierX");
        Host.HostActivity host = Host.start(Host.HostActivity.class);
        new DdSdkFlowAd().getFlowViews(host, 1, flow(host));
        assertTrue(waitFor("show", 5000));

        Map<String, String> fields = server.requests("InformationStreamImg.php").get(0).fields;
        assertEquals("host-user", fields.get("UserID"));
        assertEquals("10001", fields.get("AppID"));
        // ClientInfo arrives as one JSON string, parsed with Gson so each field can be checked
        // alone.
        JsonObject info = new Gson().fromJson(fields.get("ClientInfo"), JsonObject.class);
        assertEquals(Build.DEVICE + "@" + Build.MODEL, info.get("DeviceName").getAsString());
        assertEquals(Build.MODEL, info.get("DeviceModel").getAsString());
        assertEquals(Build.VERSION.RELEASE, info.get("SystemVersion").getAsString());
        assertEquals(Build.MANUFACTURER, info.get("mt").getAsString());
        assertEquals("4.1.9", info.get("AppVerion").getAsString());
        assertEquals("4.1.9", info.get("sdk").getAsString());
        assertEquals("com.bridelix.ddsdk", info.get("BundleIdentifier").getAsString());
        assertEquals(40, info.get("BatteryLevel").getAsInt());
        assertEquals("CarrierX", info.get("CarrierName").getAsString());
        assertEquals(host.getResources().getDisplayMetrics().widthPixels + "", info.get("WidthPixels").getAsString());
        // A first ad request carries IsDDSDK 0. The splash fallback test in SplashAdTest expects a
        // second request carrying 1.
        assertEquals("0", info.get("IsDDSDK").getAsString());
    }

    @Test
    public void repliesThatAreNotAnAdGiveError() throws Exception {
        init();
        Host.HostActivity host = Host.start(Host.HostActivity.class);
        // Four bodies: an error status, HTML, an empty body, and Status 2001 whose Data is a
        // string rather than an ad. Each must yield exactly one error and no other call.
        for (String reply : new String[]{"{\"Status\":3001,\"Info\":\"no ad\"}", "<html>busy</html>", "", "{\"Status\":2001,\"Data\":\"none\"}"}) {
            file("InformationStreamImg.json", reply);
            // Cleared each round, so the list check sees only this reply's calls.
            calls.clear();
            new DdSdkFlowAd().getFlowViews(host, 1, flow(host));
            assertTrue(reply, waitFor("error", 5000));
            assertEquals(reply, Arrays.asList("error"), calls);
        }
    }
}
