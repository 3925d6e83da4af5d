/*
 * Starts DdSdkInterVideoAc after storing the caller's callback in a static field. The Intent
 * carries no extras, and each later call replaces the stored callback.
 */
package com.bridelix.ddsdk.ad;

import android.app.Activity;
import android.content.Intent;

import com.bridelix.ddsdk.activity.DdSdkInterVideoAc;

public class DdSdkInterVideoAd {
    public static DdSdkInterVideoCallback callback;

    public static void show(Activity ac, DdSdkInterVideoCallback callback) {
        DdSdkInterVideoAd.callback = callback;
        ac.startActivity(new Intent(ac, DdSdkInterVideoAc.class));
    }

    public interface DdSdkInterVideoCallback {
        void show();

        void click();

        void error(String errorMsg);

        void skip();

        void finishCountdown();
    }
}
