/*
 * Drives the library's app-info download dialog and its feedback dialog from a host activity. Each
 * test first edits an ad field in the server's reply file, then initialises, shows a splash or
 * flow ad, clicks it and presses dialog buttons through press. press finds the dialog's view via
 * dialog and clicks a button inside it. Results are read from the callback names in calls, the
 * activity the host was asked to start next, and the decrypted download-dialog reports that
 * downTypes collects.
 */
package com.bridelix.ddsdk;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;

import com.bridelix.ddsdk.activity.WebViewAc;
import com.bridelix.ddsdk.ad.DdSdkSplashAd;
import com.bridelix.ddsdk.dialog.DdSdkDownloadDialog;
import com.bridelix.ddsdk.dialog.DdSdkReportDialog;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import example.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 11 and 12: the app-info download dialog and the feedback dialog. */
public class DialogTest extends AdTestBase {

    /** The dialog the library shows (tag ""), after letting its transaction run. */
    private static Fragment dialog(Activity ac) {
        // Running the main thread first lets the fragment transaction that adds or removes the
        // dialog execute, so findFragmentByTag reflects it; a null after a press means the dialog
        // is gone.
        Host.idle(100);
        return ac.getFragmentManager().findFragmentByTag("");
    }

    private static void press(Activity ac, int button) {
        dialog(ac).getView().findViewById(button).performClick();
        Host.idle(100);
    }

    /** The DownType of each download-dialog report (iso.php, sign 4), once they have arrived. */
    private List<String> downTypes(int count) {
        // Waits for at least count reports, then the idle lets any extra report arrive, so a
        // longer list makes the callers' equality checks fail instead of slipping past on timing.
        Host.waitFor(() -> SplashAdTest.iso(server, "4").size() >= count, 5000);
        Host.idle(300);   // nothing more on its way
        String[] types = SplashAdTest.iso(server, "4").stream().map(m -> m.get("DownType")).toArray(String[]::new);
        return Arrays.asList(types);
    }

    @Test
    public void splashDialogDownloadGoesOnToTheClickAndReportsOnce() throws Exception {
        // IsAppInfo 1 makes a tap on the splash image open the download dialog instead of going
        // straight to the click callback, as the next asserts check.
        reply("OpenScreenImg.json", "IsAppInfo", "1");
        init();
        Host.HostActivity ac = Host.start(Host.HostActivity.class);
        DdSdkSplashAd ad = SplashAdTest.show(this, ac);

        ad.iv.performClick();
        assertTrue(dialog(ac) instanceof DdSdkDownloadDialog);
        assertFalse(calls.contains("click"));

        // Download closes the dialog, fires click, opens the landing page in WebViewAc and is
        // reported once with DownType 1.
        press(ac, R.id.btnDownload);
        assertTrue(waitFor("click", 1000));
        assertNull(dialog(ac));
        Intent web = shadowOf(ac).getNextStartedActivity();
        assertEquals(WebViewAc.class.getName(), web.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/landing.html", web.getStringExtra("url"));
        assertEquals(Collections.singletonList("1"), downTypes(1));
        Map<String, String> report = SplashAdTest.iso(server, "4").get(0);
        // ft 18 is what the splash's report carries; the flow ad's report of the same sign carries
        // 19.
        assertEquals("18", report.get("ft"));
        assertEquals("m1", report.get("MID"));

        // a second click: the dialog again, but its download is not reported again
        ad.iv.performClick();
        // The second download press adds a second click callback, while downTypes(1) still finds a
        // single report.
        press(ac, R.id.btnDownload);
        assertEquals(2, calls.stream().filter("click"::equals).count());
        assertEquals(Collections.singletonList("1"), downTypes(1));
    }

    @Test
    public void splashDialogCancelEndsTheSplashWithOneReport() throws Exception {
        // CountDown 1 keeps the countdown short, so finishCountdown still being absent after the
        // 1.5 s idle shows the open dialog held it.
        reply("OpenScreenImg.json", "IsAppInfo", "1", "CountDown", "1");
        init();
        Host.HostActivity ac = Host.start(Host.HostActivity.class);
        DdSdkSplashAd ad = SplashAdTest.show(this, ac);

        ad.iv.performClick();
        Host.idle(1500);   // the countdown waits for the dialog
        assertFalse(calls.contains("finishCountdown"));

        // Cancel ends the splash with finishCountdown and no click, and is reported once with
        // DownType 2.
        press(ac, R.id.btnCancel);
        assertTrue(waitFor("finishCountdown", 1000));
        assertFalse(calls.contains("click"));
        assertEquals(Collections.singletonList("2"), downTypes(1));
    }

    @Test
    public void flowDialogCancelKeepsTheAdAndReportsOnce() throws Exception {
        reply("InformationStreamImg.json", "IsAppInfo", "1");
        init();
        Host.HostActivity ac = Host.start(Host.HostActivity.class);
        View flow = DownloadTest.flow(this, ac);

        // Two rounds of click and cancel: the flow ad stays, no activity is started, and only the
        // first cancel is reported.
        flow.performClick();
        press(ac, R.id.btnCancel);
        flow.performClick();   // offered again; this cancel is not reported again
        press(ac, R.id.btnCancel);
        assertEquals(Collections.singletonList("2"), downTypes(1));
        assertNull(shadowOf(ac).getNextStartedActivity());

        // A later download still opens WebViewAc and is reported, so the list grows to 2 then 1,
        // and the download report carries ft 19.
        flow.performClick();
        press(ac, R.id.btnDownload);
        assertEquals(WebViewAc.class.getName(), shadowOf(ac).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Arrays.asList("2", "1"), downTypes(2));
        assertEquals("19", SplashAdTest.iso(server, "4").get(1).get("ft"));
    }

    @Test
    public void splashFeedbackOffersReportDialogThatPostsDislike() throws Exception {
        // JumpType 0 with FeedbackBut 1 sets up a splash whose skip button, as the steps below
        // check, reveals close and feedback instead of finishing.
        reply("OpenScreenImg.json", "JumpType", 0, "FeedbackBut", 1);
        init();
        Host.HostActivity ac = Host.start(Host.HostActivity.class);
        DdSdkSplashAd ad = SplashAdTest.show(this, ac);

        // skipping swaps in close and feedback instead of ending the splash
        ad.tvSkip.performClick();
        Host.idle(100);
        assertFalse(ad.tvSkip.isShown());
        assertTrue(ad.tvClose.isShown() && ad.tvFeedback.isShown());
        // Only show has been recorded: skipping neither fired a callback nor ended the splash.
        assertEquals(Collections.singletonList("show"), calls);

        ad.tvFeedback.performClick();
        assertTrue(dialog(ac) instanceof DdSdkReportDialog);
        press(ac, R.id.btnDislike);
        // The dislike press posts to sdk_feedback.php and dismisses the report dialog.
        assertTrue(Host.waitFor(() -> !server.requests("sdk_feedback.php").isEmpty(), 5000));
        assertNull(dialog(ac));

        ad.tvClose.performClick();
        assertTrue(waitFor("finishCountdown", 1000));
        // Closing after the feedback finishes the splash and sends a sign 2 report.
        assertTrue(Host.waitFor(() -> !SplashAdTest.iso(server, "2").isEmpty(), 5000));
    }
}
