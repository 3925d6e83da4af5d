/*
 * Shows an interstitial by storing the caller's callback in a static field and then showing a
 * DdSdkInterDialog, built with the given margin, through the Activity's fragment manager.
 */
package com.bridelix.ddsdk.ad;

import android.app.Activity;

import com.bridelix.ddsdk.dialog.DdSdkInterDialog;

public class DdSdkInterAd {
    public static Callback callback;

    public static void show(Activity ac, float margin, Callback callback) {
        DdSdkInterAd.callback = callback;
        DdSdkInterDialog.init(margin).show(ac.getFragmentManager(), "");
    }

    public interface Callback {
        void show();

        void click();

        void error(String errorMsg);

        void close();
    }
}
