/*
 * Turns any object into JSON with one shared Gson instance.
 */
package com.bridelix.ddsdk.util;

import com.google.gson.Gson;

public class GsonUtil {
    private static final Gson gson = new Gson();

    // 对象转 JSON
    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
