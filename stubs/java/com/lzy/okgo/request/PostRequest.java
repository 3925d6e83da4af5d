// Stand-in for OkGo (com.lzy.okgo), an outside library that no registry serves.
// Written from the library's callers: a POST whose params are sent as form fields.
package com.lzy.okgo.request;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

public class PostRequest<T> extends HttpRequest<T> {
    private final Map<String, String> params = new LinkedHashMap<>();

    public PostRequest(String url) {
        super(url);
    }

    /** 同名参数被替换 (调用方都传 isReplace 为 true)；值为 null 时不发送 */
    public PostRequest<T> params(String key, String value, boolean isReplace) {
        if (value != null) {
            params.put(key, value);
        }
        return this;
    }

    public PostRequest<T> params(String key, String value) {
        return params(key, value, true);
    }

    // 数字参数 (int 与 long)
    public PostRequest<T> params(String key, long value, boolean isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public PostRequest<T> params(String key, long value) {
        return params(key, String.valueOf(value), true);
    }

    @Override
    protected Request build() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            form.add(e.getKey(), e.getValue());
        }
        return new Request.Builder().url(url).post(form.build()).build();
    }
}
