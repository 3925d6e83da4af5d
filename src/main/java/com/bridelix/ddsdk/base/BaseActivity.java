/*
 * Adds to Activity a helper that gives one click listener to each view passed; passing no views
 * does nothing.
 */
package com.bridelix.ddsdk.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;

@SuppressLint("Registered")
public class BaseActivity extends Activity {

    public void initOnClick(View.OnClickListener listener, View... view) {
        for (View v : view)
            v.setOnClickListener(listener);
    }
}
