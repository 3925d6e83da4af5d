/*
 * Dialog fragment base with view-detaching and shared click-listener helpers.
 */
package com.bridelix.ddsdk.base;

import android.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;

public class BaseDialogFragment extends DialogFragment {

    // 将视图从原父布局中移除
    public void initFragment(View view) {
        // Removing the view from its old parent lets it be attached again without an
        // already-has-a-parent error.
        if (view.getParent() != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.removeView(view);
        }
    }

    public void initOnClick(View.OnClickListener listener, View... view) {
        for (View v : view)
            v.setOnClickListener(listener);
    }
}
