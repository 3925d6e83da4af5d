/*
 * Starts the splash video screen, passing the caller's callback through a static field instead of
 * the Intent; each show call replaces the callback held from the last one.
 */
package com.bridelix.ddsdk.ad;

import android.app.Activity;
import android.content.Intent;

import com.bridelix.ddsdk.activity.DdSdkSplashVideoAc;

public class DdSdkSplashVideoAd {

    public static DdSdkSplashVideoCallback callback;

    public static void show(Activity ac, DdSdkSplashVideoCallback call) {
        callback = call;
        ac.startActivity(new Intent(ac, DdSdkSplashVideoAc.class));
    }

    public interface DdSdkSplashVideoCallback {

        void show();

        void skip();

        void click();

        void error(String s);

        void finishCountdown();
    }
}
