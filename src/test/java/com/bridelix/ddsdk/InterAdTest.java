/*
 * Shows interstitials through DdSdkInterAd in host activities and checks the dialog fragment it
 * adds, its margins, its callbacks, and the reports that reach statistics.php and iso.php.
 * callback tags each event with a prefix so tests can tell ads apart in the shared calls list.
 * dialog finds the fragment by type, and visibleDialog also marks its window visible before image
 * checks. The last two tests set IsCSJ or IsGDT in the reply so the SDK takes a third-party branch
 * instead of its own dialog.
 */
package com.bridelix.ddsdk;

import android.app.Fragment;
import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bridelix.ddsdk.activity.WebViewAc;
import com.bridelix.ddsdk.ad.DdSdkInterAd;
import com.bridelix.ddsdk.csj.TTAdManagerHolder;
import com.bridelix.ddsdk.dialog.DdSdkInterDialog;
import com.bridelix.ddsdk.util.ToolsUtil;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import adserver.AdServer;
import example.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: the interstitial dialog, its margin rule and the CSJ / GDT branches. */
public class InterAdTest extends AdTestBase {
    /**
     * Reply file for the interstitial request, edited through reply() before a show to change
     * single fields.
     */
    private static final String INTER = "InsertionScreenImg.json";

    /**
     * Prefixing each event with the tag gives entries such as own:show or m2:show, so waits and
     * counts match only one ad.
     */
    private DdSdkInterAd.Callback callback(String tag) {
        return new DdSdkInterAd.Callback() {
            @Override
            public void show() {
                call(tag + ":show");
            }

            @Override
            public void click() {
                call(tag + ":click");
            }

            @Override
            public void error(String errorMsg) {
                call(tag + ":error");
            }

            @Override
            public void close() {
                call(tag + ":close");
            }
        };
    }

    /**
     * Returns null when no DdSdkInterDialog is attached. The close and third-party tests rely on
     * this to see that the dialog is gone or was never added.
     */
    private static DdSdkInterDialog dialog(Host.HostActivity ac) {
        for (Fragment f : ac.getFragmentManager().getFragments())
            if (f instanceof DdSdkInterDialog) return (DdSdkInterDialog) f;
        return null;
    }

    /** The dialog's window made visible, as the device would, so its image attaches and loads. */
    private static DdSdkInterDialog visibleDialog(Host.HostActivity ac) {
        DdSdkInterDialog dg = dialog(ac);
        // Without marking the window visible, the image never attaches, so neither the show nor
        // the error callback the tests wait for would come.
        dg.getDialog().getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        return dg;
    }

    /** The decrypted `p` of the reports at iso.php with the given sign (1 quality, 2 close, 3 click). */
    private List<Map<String, String>> iso(String sign) {
        List<Map<String, String>> found = new ArrayList<>();
        // A decrypt failure becomes an AssertionError, which can leave the Host.waitFor lambdas
        // that call iso without a checked exception.
        try {
            for (AdServer.Request r : server.requests("iso.php")) {
                Map<String, String> p = decrypt(r.fields.get("p"));
                if (sign.equals(p.get("sign"))) found.add(p);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return found;
    }

    private long reports(String type) {
        // The tests expect one Type 3 report after a show and one Type 1 report after a click.
        return server.requests("statistics.php").stream().filter(r -> type.equals(r.fields.get("Type"))).count();
    }

    @Test
    public void ownAdShowsTakesAClickAndClosesWithItsReport() throws Exception {
        init();
        Host.HostActivity ac = Host.start(Host.HostActivity.class);
        // A margin of 10 lies inside 0..48 dp, so it is kept. The short idle lets the fragment be
        // added before it is looked up.
        DdSdkInterAd.show(ac, 10, callback("own"));
        Host.idle(50);
        DdSdkInterDialog dg = visibleDialog(ac);
        // The close button starts hidden, and the later wait expects it to become visible.
        assertEquals(View.GONE, dg.ivClose.getVisibility());
        assertTrue(waitFor("own:show", 5000));
        assertEquals(View.VISIBLE, dg.ly.getVisibility());
        assertTrue(dg.iv.getHierarchy().hasImage());
        // A show yields one Type 3 statistics report and one quality report (sign 1) with ft 16.
        assertTrue(Host.waitFor(() -> reports("3") == 1 && iso("1").size() == 1, 5000));
        assertEquals("16", iso("1").get(0).get("ft"));

        dg.iv.performClick();
        assertTrue(waitFor("own:click", 1000));
        Intent web = shadowOf(ac).getNextStartedActivity();
        assertEquals(WebViewAc.class.getName(), web.getComponent().getClassName());
        // The click opens WebViewAc with the reply's landing URL and adds one Type 1 report plus
        // one sign 3 report naming ad 301.
        assertEquals(server.baseUrl() + "/landing.html", web.getStringExtra("url"));
        assertTrue(Host.waitFor(() -> reports("1") == 1 && iso("3").size() == 1, 5000));
        assertEquals("301", iso("3").get(0).get("adsID"));

        // The close button appears after two seconds and closes with a report.
        assertTrue(Host.waitFor(() -> View.VISIBLE == dg.ivClose.getVisibility(), 5000));
        dg.ivClose.performClick();
        assertTrue(waitFor("own:close", 1000));
        // After closing, the fragment is gone, the sign 2 report carries ft, ad and app ids, and
        // show was called exactly once over the whole run.
        assertNull(dialog(ac));
        assertTrue(Host.waitFor(() -> iso("2").size() == 1, 5000));
        Map<String, String> close = iso("2").get(0);
        assertEquals("16", close.get("ft"));
        assertEquals("301", close.get("adsID"));
        assertEquals("10001", close.get("appid"));
        assertEquals(1, Collections.frequency(calls, "own:show"));
    }

    @Test
    public void marginFrom0To48DpIsKeptOtherwise24() {
        init();
        // Pairs of given and expected margins. -1 and 60 fall outside 0..48 and become 24, while
        // the bounds 0 and 48 are kept, so both ends of the range are inclusive.
        float[] given = {-1, 0, 48, 60};
        float[] kept = {24, 0, 48, 24};
        for (int i = 0; i < given.length; i++) {
            // A new host per margin, so the dialog looked up is this round's only one.
            Host.HostActivity ac = Host.start(Host.HostActivity.class);
            DdSdkInterAd.show(ac, given[i], callback("m" + i));
            Host.idle(50);
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) dialog(ac).iv.getLayoutParams();
            // All four image margins must equal the kept value in pixels. For example, given 60
            // the expected value is dp2px(24).
            int px = ToolsUtil.dp2px(kept[i]);
            assertEquals(px, lp.leftMargin);
            assertEquals(px, lp.topMargin);
            assertEquals(px, lp.rightMargin);
            assertEquals(px, lp.bottomMargin);
        }
    }

    @Test
    public void emptyImageUrlGivesOneErrorAndNoShow() throws Exception {
        init();
        // With an empty ImgUrl the error callback fires, and after a further 500 ms it is still
        // the only call.
        reply(INTER, "ImgUrl", "");
        Host.HostActivity ac = Host.start(Host.HostActivity.class);
        DdSdkInterAd.show(ac, 24, callback("e"));
        Host.idle(50);
        visibleDialog(ac);
        assertTrue(waitFor("e:error", 5000));
        Host.idle(500);
        assertEquals(Collections.singletonList("e:error"), calls);
    }

    @Test
    public void failedCsjOrGdtInterstitialReachesTheHostAsAnError() throws Exception {
        Host.init(server, "csj-app", "gdt-app", true);
        // Waiting for TTAdManagerHolder.sInit keeps the CSJ round from starting before that SDK
        // reports ready.
        assertTrue(Host.waitFor(() -> TTAdManagerHolder.sInit, 5000));
        for (String tag : new String[]{"csj", "gdt"}) {
            // Exactly one of IsCSJ and IsGDT is 1 each round, and both ad-type ids are emptied.
            // The chosen platform then fails and its error reaches the host callback.
            reply(INTER, "IsCSJ", "csj".equals(tag) ? 1 : 0, "IsGDT", "gdt".equals(tag) ? 1 : 0, "CSJAdsTypeID", "", "GDTAdsTypeID", "");
            DdSdkInterAd.show(Host.start(Host.HostActivity.class), 24, callback(tag));
            assertTrue(waitFor(tag + ":error", 5000));
        }
    }

    @Test
    public void csjAndGdtInterstitialsShowInPlaceOfTheOwnDialog() throws Exception {
        Host.init(server, "csj-app", "gdt-app", true);
        assertTrue(Host.waitFor(() -> TTAdManagerHolder.sInit, 5000));
        for (String tag : new String[]{"csj", "gdt"}) {
            reply(INTER, "IsCSJ", "csj".equals(tag) ? 1 : 0, "IsGDT", "gdt".equals(tag) ? 1 : 0, "Parameter", tag);
            Host.HostActivity ac = Host.start(Host.HostActivity.class);
            DdSdkInterAd.show(ac, 24, callback(tag));
            assertTrue(waitFor(tag + ":show", 5000));
            // The third-party ad shows without the own dialog being added, and its Type 3 report
            // carries the Parameter set in the reply.
            assertNull(dialog(ac));
            assertTrue(Host.waitFor(() -> server.requests("statistics.php").stream()
                    .filter(r -> "3".equals(r.fields.get("Type")) && tag.equals(r.fields.get("Parameter"))).count() == 1, 5000));
        }
        // Each round gives a quality report with ft 16, so two in total.
        assertTrue(Host.waitFor(() -> iso("1").size() == 2, 5000));
        for (Map<String, String> p : iso("1")) assertEquals("16", p.get("ft"));
        // The own dialog closes without its close report; the third-party ad reports its own.
        assertEquals(0, iso("2").size());
    }
}
