// Stand-in for OkGo (com.lzy.okgo), an outside library that no registry serves.
// Written from the library's callers: a small HTTP client over OkHttp, with only the members they call.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.HttpRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();
    private volatile OkHttpClient client;

    public static OkGo getInstance() {
        return INSTANCE;
    }

    // 请求只需要 OkHttpClient，不保存 Application
    public OkGo init(Application app) {
        return this;
    }

    public OkGo setOkHttpClient(OkHttpClient client) {
        this.client = client;
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    /** 表单 POST */
    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public static <T> HttpRequest<T> get(String url) {
        return new HttpRequest<>(url);
    }
}
