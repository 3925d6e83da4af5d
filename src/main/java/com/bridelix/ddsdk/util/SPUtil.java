/*
 * Holds one shared preferences store named data and its editor for the whole SDK; init must run
 * before getSP or getEditor, which return null until then.
 */
package com.bridelix.ddsdk.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class SPUtil {
    private static SharedPreferences sharedPreferences = null;
    private static SharedPreferences.Editor editor = null;

    public static SharedPreferences getSP() {
        return sharedPreferences;
    }

    public static SharedPreferences.Editor getEditor() {
        return editor;
    }

    @SuppressLint("CommitPrefEdits")
    public static void init(Context context) {
        sharedPreferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        // Android returns the same store for the same name, so this editor edits
        // sharedPreferences.
        editor = context.getSharedPreferences("data", Context.MODE_PRIVATE).edit();
    }
}
