/*
 * Tests the flow video ad and the pre-roll ad as a host uses them, with own ads from the
 * InformationStreamVideo reply. setUp initialises the library, makes ad.mp4 playable with a 1.5 s
 * length and starts the host activity before each test. callback turns every callback into a name
 * such as "flow show" in calls and puts the handed view into the host frame, and hold waits on a
 * condition while running the main looper. Results come from calls, the video view's state,
 * started intents and the iso.php and statistics.php requests.
 */
package com.bridelix.ddsdk;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridelix.ddsdk.activity.WebViewAc;
import com.bridelix.ddsdk.ad.DdSdkFlowVideoAd;
import com.bridelix.ddsdk.ad.DdSdkPreVideoAd;
import com.bridelix.ddsdk.ad.DdSdkRewardAd;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import example.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 5 and 6: the flow video and the pre-roll, own ads shown in a host activity's frame. */
public class FlowVideoAdTest extends AdTestBase {
    /**
     * Started in setUp; its frame holds every ad view the callbacks hand over.
     */
    private Host.HostActivity host;

    @Before
    public void setUp() {
        init();
        // The 1500 ms length is what lets the flow video end and restart within the 2.5 s idle of
        // the first test.
        Host.playable(server.baseUrl() + "/ad.mp4", 1500);
        host = Host.start(Host.HostActivity.class);
    }

    private DdSdkFlowVideoAd.FlowVideoCallback callback(String ad) {
        return new DdSdkFlowVideoAd.FlowVideoCallback() {
            public void getFlowView(View view) { call(ad + " view"); host.frame.addView(view); }
            public void show() { call(ad + " show"); }
            public void finishCountdown() { call(ad + " finish"); }
            public void skip() { call(ad + " skip"); }
            public void error(String errorMsg) { call(ad + " error"); }
        };
    }

    /** Runs what is due on the main thread without moving its clock, so the video holds still. */
    private static boolean hold(BooleanSupplier condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            // Returns false once ms has passed or the sleep is interrupted, true as soon as the
            // condition holds; between checks it runs what the main looper has queued.
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { return false; }
        }
        return true;
    }

    /**
     * The resource id the icon's drawable was made from, which tells the two sound icons apart.
     */
    private int sound(ImageView iv) {
        return shadowOf(iv.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void flowVideoShowsOncePlaysOnAndTakesClickAndMute() throws Exception {
        DdSdkFlowVideoAd ad = new DdSdkFlowVideoAd();
        ad.getFlowVideoView(host, callback("flow"));
        assertTrue(waitFor("flow show", 5000));
        // Showing sends exactly one iso.php report, with ft 20 for the flow video, and one
        // statistics.php request of Type 7.
        assertTrue(Host.waitFor(() -> server.requests("iso.php").size() == 1 && server.requests("statistics.php").size() == 1, 5000));
        assertEquals("7", server.requests("statistics.php").get(0).fields.get("Type"));
        assertEquals("20", decrypt(server.requests("iso.php").get(0).fields.get("p")).get("ft"));
        assertTrue(Host.waitFor(() -> ad.videoView.isPlaying(), 3000));

        // the 1.5 s video ends and starts over; the ad neither finishes nor reports again
        Host.idle(2500);
        // Playing again after the idle, with one show, no finish and still one iso.php report,
        // shows that the video's end loops instead of finishing the ad.
        assertTrue(Host.waitFor(() -> ad.videoView.isPlaying(), 3000));
        assertEquals(1, Collections.frequency(calls, "flow show"));
        assertFalse(calls.contains("flow finish"));
        assertEquals(1, server.requests("iso.php").size());

        // starts muted; each tap swaps the sound icon
        ImageView mute = ad.view.findViewById(R.id.ivMute);
        // ic_sound_0 is the icon the ad starts with, and each tap on ivMute switches to the other
        // icon and back.
        assertEquals(R.mipmap.ic_sound_0, sound(mute));
        mute.performClick();
        assertEquals(R.mipmap.ic_sound_1, sound(mute));
        mute.performClick();
        assertEquals(R.mipmap.ic_sound_0, sound(mute));

        // two clicks open the page each time; the click is reported once
        for (int i = 0; i < 2; i++) {
            // Each tap on ly starts WebViewAc with the landing page; only one Type 6 report
            // follows, and the idle leaves time for a second one to show up if sent.
            ad.view.findViewById(R.id.ly).performClick();
            Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(WebViewAc.class.getName(), web.getComponent().getClassName());
            assertEquals(server.baseUrl() + "/landing.html", web.getStringExtra("url"));
        }
        assertTrue(Host.waitFor(() -> server.requests("statistics.php").size() == 2, 5000));
        assertEquals("6", server.requests("statistics.php").get(1).fields.get("Type"));
        Host.idle(300);
        assertEquals(2, server.requests("statistics.php").size());
        ad.release();
    }

    @Test
    public void playbackErrorGoesToTheAdsOwnCallback() throws Exception {
        // A static reward callback is set so an error routed to the reward ad instead of the flow
        // or pre-roll callback would appear as a reward name in calls.
        DdSdkRewardAd.callback = new DdSdkRewardAd.DdSdkRewardCallback() {
            public void show() { call("reward show"); }
            public void skip() { call("reward skip"); }
            public void click() { call("reward click"); }
            public void reward() { call("reward reward"); }
            public void error(String s) { call("reward error"); }
        };
        // Pointing the video at missing.mp4 makes playback fail for both the flow and the pre-roll
        // ad.
        reply("InformationStreamVideo.json", "AdsVideoUrl", server.baseUrl() + "/missing.mp4");
        DdSdkFlowVideoAd flow = new DdSdkFlowVideoAd();
        flow.getFlowVideoView(host, callback("flow"));
        DdSdkPreVideoAd pre = new DdSdkPreVideoAd();
        pre.getFlowVideoView(host, callback("pre"));
        assertTrue(waitFor("flow error", 5000));
        assertTrue(waitFor("pre error", 5000));
        Host.idle(500);
        assertEquals(1, Collections.frequency(calls, "flow error"));
        assertFalse(calls.stream().anyMatch(c -> c.startsWith("reward")));
        // After the error the flow ad's ivVideoImg stays visible, and its error came only once.
        assertEquals(View.VISIBLE, flow.view.findViewById(R.id.ivVideoImg).getVisibility());
        flow.release();
        pre.release();
    }

    @Test
    public void gdtFlowVideoWithNoAdFallsBackToTheOwnAd() throws Exception {
        // IsGDT 1 with an empty type id sends the GDT branch into its no-ad path, after which the
        // library asks the server again.
        reply("InformationStreamVideo.json", "IsGDT", 1, "GDTAdsTypeID", "");
        DdSdkFlowVideoAd ad = new DdSdkFlowVideoAd();
        ad.getFlowVideoView(host, callback("gdt"));
        // The main thread holds the reply until the second request is set to an own ad.
        while (server.requests("InformationStreamVideo.php").isEmpty()) Thread.sleep(10);
        Thread.sleep(300);
        reply("InformationStreamVideo.json", "IsGDT", 0);
        assertTrue(waitFor("gdt show", 5000));
        // The second request carries IsDDSDK 1, the own-ad retry that produced the show.
        assertTrue(server.requests("InformationStreamVideo.php").get(1).fields.get("ClientInfo").contains("\"IsDDSDK\":\"1\""));
        ad.release();
    }

    @Test
    public void preRollCountsDownThenFinishesOrSkips() throws Exception {
        // CountDown 3 x TimeInterval 1: the countdown shows while the video plays, and its end finishes the ad
        reply("InformationStreamVideo.json", "IsopenWeb", "0");
        // Timer threads before the pre-roll, the figure its show and countdown timers must fall
        // back to.
        long timersBefore = timers();
        DdSdkPreVideoAd pre = new DdSdkPreVideoAd();
        pre.getFlowVideoView(host, callback("pre"));
        assertTrue(waitFor("pre show", 5000));
        TextView countdown = pre.view.findViewById(R.id.tvCountdown);
        // hold keeps the countdown at 3s while it is read and tapped, and a tap during the
        // countdown does not skip.
        assertTrue(hold(() -> "3s".equals(countdown.getText().toString()), 3000));
        countdown.performClick();
        assertFalse(calls.contains("pre skip"));
        // two clicks open the browser each time; the click is reported once
        for (int i = 0; i < 2; i++) {
            pre.view.findViewById(R.id.ly).performClick();
            // IsopenWeb 0 makes each click open the link with ACTION_VIEW instead of WebViewAc.
            assertEquals(Intent.ACTION_VIEW, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        }
        // finish must come within 5 s and leave the video stopped.
        assertTrue(waitFor("pre finish", 5000));
        assertFalse(pre.videoView.isPlaying());
        // the finish released the ad: its show and countdown timers are gone
        assertTrue(Host.waitFor(() -> timers() <= timersBefore, 2000));
        // Two clicks gave one Type 6 report; clearing the frame leaves it to the next ad alone.
        assertEquals(1, server.requests("statistics.php").stream().filter(r -> "6".equals(r.fields.get("Type"))).count());
        host.frame.removeAllViews();

        // no countdown: the close mark comes at once and skips the ad
        reply("InformationStreamVideo.json", "CountDown", "0");
        DdSdkPreVideoAd skipped = new DdSdkPreVideoAd();
        skipped.getFlowVideoView(host, callback("skipped"));
        assertTrue(waitFor("skipped show", 5000));
        TextView close = skipped.view.findViewById(R.id.tvCountdown);
        assertTrue(hold(() -> "X".equals(close.getText().toString()), 3000));
        close.performClick();
        assertTrue(calls.contains("skipped skip"));
        Host.idle(2000);
        assertFalse(calls.contains("skipped finish"));
    }
}
