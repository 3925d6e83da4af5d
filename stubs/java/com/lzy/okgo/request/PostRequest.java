// Stand-in for OkGo (com.lzy.okgo), an outside library that no registry serves.
// Written from the library's callers: a POST whose params are sent as form fields.
package com.lzy.okgo.request;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

public class PostRequest<T> extends HttpRequest<T> {
    private final Map<String, List<String>> params = new LinkedHashMap<>();

    public PostRequest(String url) {
        super(url);
    }

    /** isReplace 为 true 时替换同名参数，为 false 时再加一个同名参数；值为 null 时不发送 */
    public PostRequest<T> params(String key, String value, boolean isReplace) {
        List<String> values = params.get(key);
        if (values == null || isReplace) {
            values = new ArrayList<>();
            params.put(key, values);
        }
        if (value != null) {
            values.add(value);
        }
        return this;
    }

    public PostRequest<T> params(String key, String value) {
        return params(key, value, true);
    }

    public PostRequest<T> params(String key, int value, boolean isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public PostRequest<T> params(String key, int value) {
        return params(key, String.valueOf(value), true);
    }

    public PostRequest<T> params(String key, long value, boolean isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public PostRequest<T> params(String key, long value) {
        return params(key, String.valueOf(value), true);
    }

    public PostRequest<T> params(String key, float value, boolean isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public PostRequest<T> params(String key, float value) {
        return params(key, String.valueOf(value), true);
    }

    public PostRequest<T> params(String key, double value, boolean isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public PostRequest<T> params(String key, double value) {
        return params(key, String.valueOf(value), true);
    }

    public PostRequest<T> params(String key, boolean value, boolean isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public PostRequest<T> params(String key, boolean value) {
        return params(key, String.valueOf(value), true);
    }

    @Override
    protected Request build() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, List<String>> e : params.entrySet()) {
            for (String value : e.getValue()) {
                form.add(e.getKey(), value);
            }
        }
        return new Request.Builder().url(url).post(form.build()).build();
    }
}
