/*
 * Starts the reward ad screen, passing the caller's callback through a static field instead of the
 * Intent; each show call replaces the previous callback.
 */
package com.bridelix.ddsdk.ad;

import android.app.Activity;
import android.content.Intent;

import com.bridelix.ddsdk.activity.DdSdkRewardAc;

public class DdSdkRewardAd {

    public static DdSdkRewardCallback callback;

    public static void show(Activity ac, DdSdkRewardCallback call) {
        callback = call;
        ac.startActivity(new Intent(ac, DdSdkRewardAc.class));
    }

    public interface DdSdkRewardCallback {

        void show();

        void skip();

        void click();

        void reward();

        void error(String s);
    }
}
