package example;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.Window;
import android.widget.FrameLayout;

import com.bridelix.ddsdk.base.DdSdkHelper;
import com.bridelix.ddsdk.bean.DDSDK;
import com.lzy.okgo.OkGo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import adserver.AdServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host app's part around the library, shared by the example and the tests: it starts the
 * stand-in ad server, calls DdSdkHelper.init as a host app does, sends the library's requests to
 * the stand-in, and does what Android itself would do on a device (make windows visible, know how
 * to play the ad's video, let time pass on the main thread).
 */
public final class Host {

    /** The host app's screen: one FrameLayout for splash and flow ads. */
    public static class HostActivity extends Activity {
        public FrameLayout frame;

        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            frame = new FrameLayout(this);
            setContentView(frame);
        }
    }

    private Host() {
    }

    /** DdSdkHelper.init as a host app calls it, then its requests go to the stand-in server. */
    public static void init(AdServer server, String csjAppId, String gdtAppId, boolean customPermission) {
        Application app = RuntimeEnvironment.getApplication();
        DDSDK.Builder builder = new DDSDK.Builder()
                .setUserId("host-user")
                .setAppId("10001")
                .setAppKey("host-key")
                .setApp(app)
                .setCustomRequestPermission(customPermission);
        // App ids that are null are left unset on the builder.
        if (null != csjAppId) builder.setCsjAppId(csjAppId);
        if (null != gdtAppId) builder.setGdtAppId(gdtAppId);
        DdSdkHelper.init(builder.create());
        // Rebuilt from OkGo's current client so its settings stay. Only requests sent after this
        // line pass through the server's interceptor.
        OkGo.getInstance().setOkHttpClient(OkGo.getInstance().getOkHttpClient().newBuilder()
                .addInterceptor(server.interceptor()).build());
    }

    /** Starts an activity as the device would, with its window visible so views attach. */
    public static <T extends Activity> T start(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        visible(activity);
        return activity;
    }

    /** Starts the activity that the library asked for last, as the device would. */
    public static Activity startNext() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Null when nothing was started or when the intent names no component class.
        if (null == intent || null == intent.getComponent()) return null;
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            visible(activity);
            return activity;
        } catch (ClassNotFoundException e) {
            // A started class that is not on the classpath is a setup error, not a null result.
            throw new IllegalStateException(e);
        }
    }

    public static void visible(Activity activity) {
        visible(activity.getWindow());
    }

    /** Makes a window visible, as the device does for an activity's or a dialog's window. */
    public static void visible(Window window) {
        // The short idle lets work posted when the window becomes visible run before the caller
        // goes on.
        window.getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        idle(50);
    }

    /** The device's player knows this video, lasting the given time. */
    public static void playable(String url, int durationMs) {
        // The player looks media up by this URL string, so it must match the one the player is
        // given exactly.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
    }

    /**
     * Lets the main thread run for the given real time, its clock kept in step with real time, as
     * the library's timers run in real time and post to it.
     */
    public static void idle(long ms) {
        // Advances the main looper by the real time that passed in each step of about 10 ms, so
        // the library's real-time timers and its posted delays stay in step. At least one step
        // runs even for 0, and the last step can overrun. For example, idle(50) runs about five
        // steps and may return after about 60 ms.
        long last = System.currentTimeMillis(), end = last + ms;
        do {
            sleep(10);
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
        } while (last < end);
    }

    /** Runs the main thread until the condition holds; false after the given real time. */
    public static boolean waitFor(BooleanSupplier condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (!condition.getAsBoolean()) {
            // The condition is tested before any idling, so one that already holds returns at
            // once. Once the deadline has passed, this returns false without a last check.
            if (System.currentTimeMillis() > end) return false;
            idle(20);
        }
        return true;
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag. idle keeps looping until its time is up.
            Thread.currentThread().interrupt();
        }
    }
}
