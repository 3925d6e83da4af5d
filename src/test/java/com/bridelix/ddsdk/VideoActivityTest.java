/*
 * Runs the reward, interstitial and splash video ads end to end under Robolectric. A test starts a
 * host activity and calls the ad's static show, then builds the activity the library asked the
 * system to start and drives its views. Callbacks from all three ads go to one Rec that logs them
 * by name, and server reports are checked by polling the test server for iso.php and
 * statistics.php requests. Setting IsCSJ or IsGDT in the canned replies routes the same flow to
 * the third-party SDKs instead of the library's own video. Every activity built by next is torn
 * down after each test.
 */
package com.bridelix.ddsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.bridelix.ddsdk.activity.DdSdkInterVideoAc;
import com.bridelix.ddsdk.activity.DdSdkRewardAc;
import com.bridelix.ddsdk.activity.DdSdkSplashVideoAc;
import com.bridelix.ddsdk.activity.WebViewAc;
import com.bridelix.ddsdk.ad.DdSdkInterVideoAd;
import com.bridelix.ddsdk.ad.DdSdkRewardAd;
import com.bridelix.ddsdk.ad.DdSdkSplashVideoAd;
import com.bridelix.ddsdk.csj.TTAdManagerHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import adserver.AdServer;
import example.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 3, 8 and 9: the video ads that run in the library's own activities. */
public class VideoActivityTest extends AdTestBase {
    private Host.HostActivity host;
    /**
     * Controllers built by next, kept so that destroy can drive each one through pause, stop and
     * destroy after the test.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    /** Records the three ads' callbacks by name. */
    private class Rec implements DdSdkRewardAd.DdSdkRewardCallback, DdSdkInterVideoAd.DdSdkInterVideoCallback,
            DdSdkSplashVideoAd.DdSdkSplashVideoCallback {
        public void show() { call("show"); }
        public void skip() { call("skip"); }
        public void click() { call("click"); }
        public void reward() { call("reward"); }
        public void finishCountdown() { call("finish"); }
        public void error(String s) { call("error"); }
    }

    @Before
    public void setUp() {
        Host.playable(server.baseUrl() + "/ad.mp4", 1500);
    }

    @After
    public void destroy() {
        for (ActivityController<?> c : started) c.pause().stop().destroy();
    }

    private void startHost(boolean thirdParty) {
        // With thirdParty set, the host gets CSJ and GDT app ids, and the test waits for
        // TTAdManagerHolder.sInit, because the CSJ SDK's init reports success in a task posted to
        // the main looper.
        if (thirdParty) {
            Host.init(server, "csj-app", "gdt-app", true);
            assertTrue(Host.waitFor(() -> TTAdManagerHolder.sInit, 3000));
        } else {
            init();
        }
        host = Host.start(Host.HostActivity.class);
    }

    /** The device starts the activity that the library asked for. */
    private <T extends Activity> T next(Class<T> type) {
        // Takes the oldest intent from the application's queue of started activities, so a test
        // that shows two ads calls next twice, in order.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        // setup takes the activity through create, start, postCreate, resume and visible, using
        // the library's own intent with its extras.
        ActivityController<T> c = Robolectric.buildActivity(type, i).setup();
        started.add(c);
        Host.visible(c.get());
        return c.get();
    }

    /** Whether an iso.php report came: sign 1 quality, 2 close, 3 click; ft the ad type. */
    private boolean sent(String sign, String ft) {
        // Each iso.php report is encrypted in "p". A decrypt failure is rethrown as unchecked
        // because the stream lambda cannot throw checked exceptions.
        return server.requests("iso.php").stream().map(r -> {
            try { return decrypt(r.fields.get("p")); } catch (Exception e) { throw new RuntimeException(e); }
        }).anyMatch(f -> sign.equals(f.get("sign")) && ft.equals(f.get("ft")));
    }

    private boolean iso(String sign, String ft) {
        return Host.waitFor(() -> sent(sign, ft), 5000);
    }

    /** Whether a statistics.php report of this Type came (3 show, 1 click). */
    private boolean stats(String type) {
        // Type is read directly from the request fields, without decrypting, unlike iso.php's "p".
        return server.requests("statistics.php").stream().anyMatch(r -> type.equals(r.fields.get("Type")));
    }

    /** Runs what is due on the main thread without moving its clock, so the video holds still. */
    private static boolean hold(BooleanSupplier condition) {
        // The deadline is in wall time, while the main looper's clock stays paused.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            // idle runs only the main-thread tasks that are already due and does not advance the
            // clock. The 20 ms sleep gives background threads, such as network replies, time to
            // post more tasks.
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { return false; }
        }
        return true;
    }

    @Test
    public void rewardShowsTakesAClickAndRewardsAtTheEnd() {
        startHost(false);
        DdSdkRewardAd.show(host, new Rec());
        DdSdkRewardAc ac = next(DdSdkRewardAc.class);
        assertTrue(waitFor("show", 5000));
        // A click on R.id.ly fires the click callback and also starts WebViewAc for the landing
        // page.
        ac.findViewById(R.id.ly).performClick();
        assertTrue(calls.contains("click"));
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewAc.class.getName(), web.getComponent().getClassName());
        // the show reports go out with the activity's first tick; the video holds still till then
        assertTrue(hold(() -> stats("3") && sent("1", "24") && stats("1") && sent("3", "24")));

        // The reward callback comes only at the end of the video, after which the countdown view
        // reads X and acts as the close button.
        assertTrue(waitFor("reward", 5000));
        TextView close = ac.findViewById(R.id.tvCountdown);
        assertEquals("X", close.getText().toString());
        close.performClick();
        assertTrue(ac.isFinishing());
        // ft 24 marks the reward ad in iso reports; 21 and 25 in the tests below mark the
        // interstitial and the splash.
        assertTrue(iso("2", "24"));
        assertEquals(Arrays.asList("show", "click", "reward"), calls);
    }

    @Test
    public void interVideoClosesOnlyAfterTheCountdownAndThenSkips() throws Exception {
        // Rewrites the canned InsertionScreenVideo.json so that CountDown is 1, which gives the
        // one-second countdown checked below.
        reply("InsertionScreenVideo.json", "CountDown", "1");
        startHost(false);
        DdSdkInterVideoAd.show(host, new Rec());
        DdSdkInterVideoAc ac = next(DdSdkInterVideoAc.class);
        assertTrue(waitFor("show", 5000));
        TextView close = ac.findViewById(R.id.tvCountdown);
        // While the countdown text is 1s, a click on it is ignored and the activity keeps running.
        assertTrue(hold(() -> "1s".equals(close.getText().toString())));
        close.performClick();
        assertFalse(ac.isFinishing());

        // Once the countdown runs out, the text becomes X and the same view now closes the
        // activity, which is reported as skip.
        assertTrue(hold(() -> "X".equals(close.getText().toString())));
        close.performClick();
        assertTrue(ac.isFinishing());
        assertTrue(iso("2", "21"));
        assertEquals(Arrays.asList("show", "skip"), calls);
    }

    @Test
    public void splashVideoTakesAClickOnTheVideoAndFinishesAtItsEnd() {
        startHost(false);
        DdSdkSplashVideoAd.show(host, new Rec());
        DdSdkSplashVideoAc ac = next(DdSdkSplashVideoAc.class);
        assertTrue(waitFor("show", 5000));
        // A click on the splash's videoView is reported as sign 3, next to the sign 1 show report,
        // both with ft 25.
        ac.videoView.performClick();
        assertTrue(hold(() -> sent("1", "25") && sent("3", "25")));
        // finish comes through finishCountdown when the video ends, and the activity finishes with
        // it.
        assertTrue(waitFor("finish", 5000));
        assertTrue(ac.isFinishing());
        assertEquals(Arrays.asList("show", "click", "finish"), calls);
    }

    @Test
    public void videoFailureGivesErrorAndEndsTheActivity() throws Exception {
        // Points the reward video at a URL other than the one registered in setUp, so playback
        // fails, error is called and no reward follows.
        reply("IncentiveVideo.json", "AdsVideoUrl", server.baseUrl() + "/missing.mp4");
        startHost(false);
        DdSdkRewardAd.show(host, new Rec());
        DdSdkRewardAc ac = next(DdSdkRewardAc.class);
        assertTrue(waitFor("error", 5000));
        assertTrue(ac.isFinishing());
        assertFalse(calls.contains("reward"));
    }

    @Test
    public void csjRewardAndFullScreenVideo() throws Exception {
        // IsCSJ 1 in both canned replies routes the two ads to the CSJ SDK. In the stub used here,
        // one posted task reports show, video complete, reward and close, and never a click.
        reply("IncentiveVideo.json", "IsCSJ", 1);
        reply("InsertionScreenVideo.json", "IsCSJ", 1);
        startHost(true);
        DdSdkRewardAd.show(host, new Rec());
        Activity reward = next(DdSdkRewardAc.class);
        assertTrue(waitFor("reward", 5000));
        assertEquals(Arrays.asList("show", "reward"), calls);
        assertTrue(reward.isFinishing());
        // For the third-party ad, only the sign 1 quality report is awaited.
        assertTrue(iso("1", "24"));

        // Clearing the log lets the interstitial's callbacks be checked on their own.
        calls.clear();
        DdSdkInterVideoAd.show(host, new Rec());
        Activity inter = next(DdSdkInterVideoAc.class);
        assertTrue(waitFor("finish", 5000));
        // For the full-screen video, finish takes the place that reward has in the reward ad.
        assertEquals(Arrays.asList("show", "finish"), calls);
        assertTrue(inter.isFinishing());
        assertTrue(iso("1", "21"));
    }

    @Test
    public void gdtRewardAndInterstitialVideo() throws Exception {
        reply("IncentiveVideo.json", "IsGDT", 1);
        reply("InsertionScreenVideo.json", "IsGDT", 1);
        startHost(true);
        DdSdkRewardAd.show(host, new Rec());
        Activity reward = next(DdSdkRewardAc.class);
        assertTrue(waitFor("reward", 5000));
        assertEquals(Arrays.asList("show", "reward"), calls);
        // The GDT reward activity may finish some time after the reward callback, so this is
        // polled rather than asserted at once.
        assertTrue(Host.waitFor(reward::isFinishing, 3000));

        // the GDT interstitial reports its show, then its close, and ends the activity
        calls.clear();
        DdSdkInterVideoAd.show(host, new Rec());
        Activity inter = next(DdSdkInterVideoAc.class);
        assertTrue(waitFor("show", 5000));
        assertTrue(iso("2", "21"));
        assertTrue(inter.isFinishing());
    }

    @Test
    public void emptyThirdPartySlotFallsBackToTheOwnAd() throws Exception {
        // Copies every canned reply before reply edits them, so own keeps the unedited
        // IncentiveVideo.json that offers the library's own video.
        File own = tmp.newFolder("own");
        for (File f : data.listFiles()) Files.copy(f.toPath(), new File(own, f.getName()).toPath());
        // GDT is selected with an empty GDTAdsTypeID, so the third-party load fails.
        reply("IncentiveVideo.json", "IsGDT", 1, "GDTAdsTypeID", "");
        startHost(true);
        DdSdkRewardAd.show(host, new Rec());
        DdSdkRewardAc ac = next(DdSdkRewardAc.class);
        // the failed load asks the server again as a second ad; once it offers the own ad, that one plays
        assertTrue(Host.waitFor(() -> server.requests("IncentiveVideo.php").size() >= 2, 5000));
        // From here on, the server answers from the copied folder, so the retry gets the own ad.
        server.setFolder(own);
        assertTrue(waitFor("show", 5000));
        assertTrue(Host.waitFor(() -> ac.videoView.isPlaying(), 3000));
        List<AdServer.Request> asked = server.requests("IncentiveVideo.php");
        // IsDDSDK in ClientInfo tells the two requests apart: 0 on the first request and 1 on the
        // fallback.
        assertTrue(asked.get(0).fields.get("ClientInfo").contains("\"IsDDSDK\":\"0\""));
        assertTrue(asked.get(1).fields.get("ClientInfo").contains("\"IsDDSDK\":\"1\""));
        // Only show is expected: the own video is playing but has not finished, so there is no
        // reward yet.
        assertEquals(Arrays.asList("show"), calls);
    }
}
