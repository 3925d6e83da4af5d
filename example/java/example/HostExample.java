package example;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.view.View;

import com.bridelix.ddsdk.ad.DdSdkFlowAd;
import com.bridelix.ddsdk.ad.DdSdkFlowVideoAd;
import com.bridelix.ddsdk.ad.DdSdkInterAd;
import com.bridelix.ddsdk.ad.DdSdkInterVideoAd;
import com.bridelix.ddsdk.ad.DdSdkPreVideoAd;
import com.bridelix.ddsdk.ad.DdSdkRewardAd;
import com.bridelix.ddsdk.ad.DdSdkSplashAd;
import com.bridelix.ddsdk.ad.DdSdkSplashVideoAd;
import com.bridelix.ddsdk.base.DdSdkHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import adserver.AdServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The example: a host app, run under Robolectric as its device, that starts the library against
 * the stand-in ad server (data in example/data) and shows each ad type, printing every callback
 * that comes back. Run it with: mvn -B -q test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FrescoOnJvm.class)
public class HostExample {
    /**
     * Every callback is stored as "ad: callback", the form that await matches against.
     */
    private final List<String> calls = new ArrayList<>();

    private void say(String ad, String callback) {
        calls.add(ad + ": " + callback);
        System.out.println("[" + ad + "] " + callback);
    }

    /** Waits until the ad's last callback, or its error. */
    private void await(String ad, String last) {
        // Ends on the exact last callback, on any error of this ad, or after 20 s. The result is
        // ignored, so the run goes on either way.
        Host.waitFor(() -> calls.contains(ad + ": " + last) || calls.stream().anyMatch(c -> c.startsWith(ad + ": error")), 20000);
    }

    @Test
    public void run() throws Exception {
        // the host keeps the library's HTTP log out of its console
        Logger.getLogger("DdSdkLog").setLevel(Level.WARNING);
        // Ad data is read from example/data relative to the working directory.
        AdServer server = new AdServer(new File("example/data"));
        // Registers the server's /ad.mp4 with a length of 2000 ms so the player can play it.
        Host.playable(server.baseUrl() + "/ad.mp4", 2000);

        // 1. init, as the host app's Application does; the library then asks for its permission screen
        Host.init(server, "5000001", "1100000001", false);
        // Gives the library time to post its permission screen.
        Host.idle(1200);
        // the device's user grants the permission that the library's screen asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Granted before the screen starts, so it finds nothing to request, finishes at once and
        // sets isPermissionFinish.
        Host.startNext();
        Host.waitFor(() -> DdSdkHelper.isPermissionFinish, 5000);
        System.out.println("[init] isInit=" + DdSdkHelper.isInit + " isPermissionFinish=" + DdSdkHelper.isPermissionFinish);

        Host.HostActivity ac = Host.start(Host.HostActivity.class);

        new DdSdkSplashAd().show(ac.frame, ac, new DdSdkSplashAd.CountdownCallback() {
            public void show() { say("splash", "show"); }
            public void click() { say("splash", "click"); }
            public void finishCountdown() { say("splash", "finishCountdown"); }
            public void error(String s) { say("splash", "error " + s); }
        });
        await("splash", "finishCountdown");
        // Each ad gets an empty frame.
        ac.frame.removeAllViews();

        DdSdkSplashVideoAd.show(ac, new DdSdkSplashVideoAd.DdSdkSplashVideoCallback() {
            public void show() { say("splash video", "show"); }
            public void skip() { say("splash video", "skip"); }
            public void click() { say("splash video", "click"); }
            public void error(String s) { say("splash video", "error " + s); }
            public void finishCountdown() { say("splash video", "finishCountdown"); }
        });
        // This ad runs in its own activity, started here as the device would. It is finished by
        // hand once its last callback is seen.
        Activity video = Host.startNext();
        await("splash video", "finishCountdown");
        video.finish();

        // Each flow type is requested in turn, and the run waits only for its show.
        for (int type : new int[]{1, 3, 4, 6, 9}) {
            String name = "flow " + type;
            new DdSdkFlowAd().getFlowViews(ac, type, new DdSdkFlowAd.FlowCallback() {
                public void error(String msg) { say(name, "error " + msg); }
                public void getFlowView(View view) { say(name, "getFlowView"); ac.frame.addView(view); }
                public void show() { say(name, "show"); }
            });
            await(name, "show");
            ac.frame.removeAllViews();
        }

        showFlowVideo(ac, "flow video", false);
        showFlowVideo(ac, "pre-roll", true);

        DdSdkInterAd.show(ac, 24, new DdSdkInterAd.Callback() {
            public void show() { say("interstitial", "show"); }
            public void click() { say("interstitial", "click"); }
            public void error(String errorMsg) { say("interstitial", "error " + errorMsg); }
            public void close() { say("interstitial", "close"); }
        });
        // Lets the dialog fragment be added before it is looked up by its empty tag.
        Host.idle(100);
        DialogFragment dialog = (DialogFragment) ac.getFragmentManager().findFragmentByTag("");
        // Its window is made visible so the dialog's views attach and show can fire.
        Host.visible(dialog.getDialog().getWindow());
        await("interstitial", "show");
        // Real time passes on the main thread before the close button is clicked. The close
        // callback ends this step.
        Host.idle(2200);
        dialog.getView().findViewById(com.bridelix.ddsdk.R.id.ivClose).performClick();
        await("interstitial", "close");

        DdSdkInterVideoAd.show(ac, new DdSdkInterVideoAd.DdSdkInterVideoCallback() {
            public void show() { say("interstitial video", "show"); }
            public void click() { say("interstitial video", "click"); }
            public void error(String errorMsg) { say("interstitial video", "error " + errorMsg); }
            public void skip() { say("interstitial video", "skip"); }
            public void finishCountdown() { say("interstitial video", "finishCountdown"); }
        });
        video = Host.startNext();
        await("interstitial video", "finishCountdown");
        // The interstitial video page finishes itself on end. This call also covers the case where
        // await timed out.
        video.finish();

        DdSdkRewardAd.show(ac, new DdSdkRewardAd.DdSdkRewardCallback() {
            public void show() { say("reward", "show"); }
            public void skip() { say("reward", "skip"); }
            public void click() { say("reward", "click"); }
            public void reward() { say("reward", "reward"); }
            public void error(String s) { say("reward", "error " + s); }
        });
        video = Host.startNext();
        // The reward page sends reward when playback ends but stays open until closed, so it is
        // finished here.
        await("reward", "reward");
        video.finish();

        // Counts every request the server received during the run.
        System.out.println("[server] " + server.requests().size() + " requests");
        server.stop();
    }

    /**
     * The pre-roll is awaited up to finishCountdown. The flow video is awaited only to show, then
     * given 2500 ms, longer than the 2000 ms video.
     */
    private void showFlowVideo(Host.HostActivity ac, String name, boolean preRoll) {
        DdSdkFlowVideoAd.FlowVideoCallback callback = new DdSdkFlowVideoAd.FlowVideoCallback() {
            public void getFlowView(View view) { say(name, "getFlowView"); ac.frame.addView(view); }
            public void show() { say(name, "show"); }
            public void finishCountdown() { say(name, "finishCountdown"); }
            public void skip() { say(name, "skip"); }
            public void error(String errorMsg) { say(name, "error " + errorMsg); }
        };
        if (preRoll) {
            new DdSdkPreVideoAd().getFlowVideoView(ac, callback);
            await(name, "finishCountdown");
        } else {
            new DdSdkFlowVideoAd().getFlowVideoView(ac, callback);
            await(name, "show");
            Host.idle(2500);
        }
        ac.frame.removeAllViews();
    }
}
