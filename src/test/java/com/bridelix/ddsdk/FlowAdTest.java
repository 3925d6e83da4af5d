/*
 * Exercises DdSdkFlowAd.getFlowViews: own layouts of several types, the feedback icon, and the CSJ
 * and GDT branches with their fall back to an own ad. flow records each callback as tag:error,
 * tag:view or tag:show and puts every handed view into both views and the host's frame; flowView
 * waits for the view and returns the newest one. Between requests the tests rewrite the reply
 * file, so each request in a test can get its own Parameter or branch. Results are counted from
 * the server's statistics.php, iso.php and InformationStreamImg.php requests.
 */
package com.bridelix.ddsdk;

import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bridelix.ddsdk.activity.WebViewAc;
import com.bridelix.ddsdk.ad.DdSdkFlowAd;
import com.bridelix.ddsdk.csj.TTAdManagerHolder;
import com.bridelix.ddsdk.dialog.DdSdkReportDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import adserver.AdServer;
import example.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: the flow (feed) image ad, own layouts and the CSJ / GDT branches with their fallback. */
public class FlowAdTest extends AdTestBase {
    /**
     * The reply file that reply edits, and the request path it answers, by which requests are
     * looked up.
     */
    private static final String FLOW = "InformationStreamImg.json";
    private static final String FLOW_PHP = "InformationStreamImg.php";

    /**
     * Every view handed to a callback, oldest first; the fallback test clears it each round so
     * index 0 is the round's first view and 1 its second.
     */
    private final List<View> views = new ArrayList<>();

    /** Requests a flow ad as a host does; each view it is handed goes into the host's frame. */
    private void flow(Host.HostActivity ac, int type, String tag) {
        // The tag prefixes each callback name, so several requests in one test can be awaited and
        // counted apart.
        new DdSdkFlowAd().getFlowViews(ac, type, new DdSdkFlowAd.FlowCallback() {
            @Override
            public void error(String msg) {
                call(tag + ":error");
            }

            @Override
            public void getFlowView(View view) {
                views.add(view);
                ac.frame.addView(view);
                call(tag + ":view");
            }

            @Override
            public void show() {
                call(tag + ":show");
            }
        });
    }

    /**
     * Fails if no view arrives within 5 s; the last element of views is this request's view as
     * long as no other request hands one over meanwhile.
     */
    private View flowView(Host.HostActivity ac, int type, String tag) {
        flow(ac, type, tag);
        assertTrue(waitFor(tag + ":view", 5000));
        return views.get(views.size() - 1);
    }

    /**
     * The tests use Type 7 for show reports and 6 for click reports, and give each ad its own
     * Parameter so its reports are counted apart.
     */
    private long reports(String type, String parameter) {
        return server.requests("statistics.php").stream()
                .filter(r -> type.equals(r.fields.get("Type")) && parameter.equals(r.fields.get("Parameter"))).count();
    }

    /** Reports at iso.php with the given sign (1 quality, 3 click), all with ft 19. */
    private long iso(String sign) {
        long n = 0;
        try {
            for (AdServer.Request r : server.requests("iso.php")) {
                // Each iso.php request carries its fields encrypted in p; only those with a
                // matching sign count, and each of them must carry ft 19.
                if (!sign.equals(decrypt(r.fields.get("p")).get("sign"))) continue;
                assertEquals("19", decrypt(r.fields.get("p")).get("ft"));
                n++;
            }
        } catch (Exception e) {
            // Wrapping decrypt's checked exceptions lets iso run inside the lambdas that
            // Host.waitFor takes.
            throw new AssertionError(e);
        }
        return n;
    }

    private static int ag(AdServer.Request request, String key) {
        // ClientInfo is a JSON object whose ag field is itself a JSON string of counters; an empty
        // ag gives an empty object, and a missing key counts as 0.
        String ag = new Gson().fromJson(request.fields.get("ClientInfo"), JsonObject.class).get("ag").getAsString();
        JsonObject o = ag.isEmpty() ? new JsonObject() : new Gson().fromJson(ag, JsonObject.class);
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void ownAdOfEachTypeFillsItsLayoutReportsOnceAndOpensItsLink() throws Exception {
        init();
        Host.HostActivity ac = Host.start(Host.HostActivity.class);
        // Timer threads before any ad is shown, the figure the show timers must fall back to.
        long timersBefore = timers();
        int[] types = {1, 3, 4, 6, 9};
        View[] v = new View[types.length];
        for (int i = 0; i < types.length; i++) {
            // Each type gets its own Parameter, flow-1 to flow-9, before its request; IsopenWeb is
            // 0 only for type 3, which the click checks expect to open with ACTION_VIEW instead of
            // WebViewAc.
            reply(FLOW, "Parameter", "flow-" + types[i], "IsopenWeb", 3 == types[i] ? "0" : "1");
            v[i] = flowView(ac, types[i], "t" + types[i]);
        }
        for (int i = 0; i < types.length; i++) {
            // Each ad must both report show and get its image drawn before its texts and reports
            // are checked.
            SimpleDraweeView iv = v[i].findViewById(R.id.iv);
            assertTrue(waitFor("t" + types[i] + ":show", 5000));
            assertTrue(Host.waitFor(() -> iv.getHierarchy().hasImage(), 5000));
        }
        // Types 1 and 3 fill tv1 and tv2 in swapped order, types 4 and 6 are checked only in tv1,
        // and type 1 under the default reply keeps its feedback icon hidden.
        assertEquals("示例广告", text(v[0], R.id.tv1));
        assertEquals("示例应用", text(v[0], R.id.tv2));
        assertEquals(View.GONE, v[0].findViewById(R.id.ivReport).getVisibility());
        assertEquals("示例应用", text(v[1], R.id.tv1));
        assertEquals("示例广告", text(v[1], R.id.tv2));
        assertEquals("示例广告", text(v[2], R.id.tv1));
        assertEquals("示例广告", text(v[3], R.id.tv1));

        // The show timer keeps running until it sees the view, then stops with its thread; show
        // and its reports come once.
        Host.idle(1200);
        // The idle gives every show timer time to see its view and stop, after which the thread
        // count must drop back.
        assertTrue(Host.waitFor(() -> timers() <= timersBefore, 2000));
        for (int i = 0; i < types.length; i++) {
            assertEquals(1, Collections.frequency(calls, "t" + types[i] + ":show"));
            assertEquals(1, reports("7", "flow-" + types[i]));
            // Two clicks: the link opens each time, the click is reported once.
            for (int k = 0; k < 2; k++) {
                // Type 3 puts the landing URL in the intent's data, the other types in its url
                // extra.
                v[i].performClick();
                Intent next = shadowOf(ac).getNextStartedActivity();
                assertEquals(server.baseUrl() + "/landing.html",
                        3 == types[i] ? next.getDataString() : next.getStringExtra("url"));
                assertEquals(3 == types[i] ? Intent.ACTION_VIEW : WebViewAc.class.getName(),
                        3 == types[i] ? next.getAction() : next.getComponent().getClassName());
            }
        }
        // After all five click reports reach iso.php and an idle for extras, each ad must have
        // exactly one quality report (sign 1), one click report (sign 3) and one Type 6 statistics
        // report.
        assertTrue(Host.waitFor(() -> iso("3") == types.length, 5000));
        Host.idle(200);
        assertEquals(types.length, iso("1"));
        assertEquals(types.length, iso("3"));
        for (int t : types) assertEquals(1, reports("6", "flow-" + t));

        // An unknown type gives the error text; its request carries the AG ledger: one PV and
        // one click for each ad.
        View wrong = flowView(ac, 2, "t2");
        // Type 2 is none of the five handled types, so the view handed over is a TextView with the
        // error text.
        assertEquals("信息流类型设置错误", ((TextView) wrong).getText().toString());
        List<AdServer.Request> req = server.requests(FLOW_PHP);
        // The first request came before any ad was shown or clicked and the last after all of
        // them, so with five ads each counter goes from n to n + 5.
        AdServer.Request first = req.get(0), last = req.get(req.size() - 1);
        assertEquals(types.length, ag(last, "1-2-PV") - ag(first, "1-2-PV"));
        assertEquals(types.length, ag(last, "1-2-Click") - ag(first, "1-2-Click"));
    }

    @Test
    public void feedbackIconOfType1OpensTheReportDialog() throws Exception {
        init();
        reply(FLOW, "JumpType", 0, "FeedbackBut", 1);
        Host.HostActivity ac = Host.start(Host.HostActivity.class);
        View ad = flowView(ac, 1, "f");
        // shown and drawn here, so its show check and image load don't spill into the next test
        assertTrue(waitFor("f:show", 5000));
        assertTrue(Host.waitFor(() -> ((SimpleDraweeView) ad.findViewById(R.id.iv)).getHierarchy().hasImage(), 5000));
        View report = ad.findViewById(R.id.ivReport);
        // With FeedbackBut 1 the icon shows; clicking it hides the icon and adds a
        // DdSdkReportDialog to the activity's fragments.
        assertEquals(View.VISIBLE, report.getVisibility());
        report.performClick();
        Host.idle(100);
        assertEquals(View.GONE, report.getVisibility());
        boolean shown = false;
        for (Fragment f : ac.getFragmentManager().getFragments()) shown |= f instanceof DdSdkReportDialog;
        assertTrue(shown);
    }

    @Test
    public void csjFeedCsjBannerAndGdtFeedRenderIntoTheOtherLayout() throws Exception {
        // Both third-party ids are passed, and the test waits for the CSJ holder's init flag,
        // which AdTestBase resets before each test.
        Host.init(server, "csj-app", "gdt-app", true);
        assertTrue(Host.waitFor(() -> TTAdManagerHolder.sInit, 5000));
        Host.HostActivity ac = Host.start(Host.HostActivity.class);
        String[] tags = {"csj", "banner", "gdt"};
        for (String tag : tags) {
            // csj and banner take the CSJ branch and gdt the GDT branch; Parameter is the tag, so
            // each branch's reports are counted apart.
            reply(FLOW, "IsCSJ", "gdt".equals(tag) ? 0 : 1, "IsGDT", "gdt".equals(tag) ? 1 : 0, "Parameter", tag);
            // Type 9 asks for the banner and type 1 for the feed; the third-party view must be the
            // only child of the fl container.
            FrameLayout fl = flowView(ac, "banner".equals(tag) ? 9 : 1, tag).findViewById(R.id.fl);
            assertTrue(waitFor(tag + ":show", 5000));
            assertEquals(1, fl.getChildCount());
            assertTrue(Host.waitFor(() -> reports("7", tag) == 1, 5000));
            if ("gdt".equals(tag)) {
                // the SDK reports two taps on its ad: one click report
                NativeExpressADView gdt = (NativeExpressADView) fl.getChildAt(0);
                // The GDT listener is read from the view's private field and called twice, as the
                // SDK would on two taps; one Type 6 report is expected, still one after the idle.
                NativeExpressAD.NativeExpressADListener sdk = ReflectionHelpers.getField(gdt, "listener");
                sdk.onADClicked(gdt);
                sdk.onADClicked(gdt);
                assertTrue(Host.waitFor(() -> reports("6", tag) == 1, 5000));
                Host.idle(300);
                assertEquals(1, reports("6", tag));
            }
        }
        // One request per tag: none of these branches went back to the server for an own ad.
        assertEquals(tags.length, server.requests(FLOW_PHP).size());
    }

    @Test
    public void failedThirdPartyLoadRequestsAgainAndShowsTheOwnAd() throws Exception {
        Host.init(server, "csj-app", "gdt-app", true);
        assertTrue(Host.waitFor(() -> TTAdManagerHolder.sInit, 5000));
        Host.HostActivity ac = Host.start(Host.HostActivity.class);
        for (String tag : new String[]{"csj", "banner", "gdt"}) {
            // With empty type ids the third-party load is expected to fail, so the library asks
            // the server again.
            reply(FLOW, "IsCSJ", "gdt".equals(tag) ? 0 : 1, "IsGDT", "gdt".equals(tag) ? 1 : 0,
                    "CSJAdsTypeID", "", "GDTAdsTypeID", "");
            // before marks where this round's requests start, and clearing views puts the round's
            // first and second views at indexes 0 and 1.
            int before = server.requests(FLOW_PHP).size();
            views.clear();
            flow(ac, "banner".equals(tag) ? 9 : 1, tag);
            // The main thread holds the reply until the second request is set to an own ad.
            while (server.requests(FLOW_PHP).size() == before) Thread.sleep(10);
            Thread.sleep(300);
            reply(FLOW, "IsCSJ", 0, "IsGDT", 0);
            assertTrue(waitFor(tag + ":show", 5000));
            List<AdServer.Request> req = server.requests(FLOW_PHP).subList(before, server.requests(FLOW_PHP).size());
            assertEquals(2, req.size());
            // The first request carries IsDDSDK 0 and the retry IsDDSDK 1; the failed first view
            // keeps an empty fl while the second view loads the own ad's image.
            assertTrue(req.get(0).fields.get("ClientInfo").contains("\"IsDDSDK\":\"0\""));
            assertTrue(req.get(1).fields.get("ClientInfo").contains("\"IsDDSDK\":\"1\""));
            assertEquals(0, ((FrameLayout) views.get(0).findViewById(R.id.fl)).getChildCount());
            assertTrue(Host.waitFor(() -> ((SimpleDraweeView) views.get(1).findViewById(R.id.iv)).getHierarchy().hasImage(), 5000));
        }
    }
}
