// Stand-in for OkGo (com.lzy.okgo), an outside library that no registry serves.
// Written from the library's callers: one request, run on OkHttp's dispatcher, answered on the main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;

public class HttpRequest<T> {
    protected final String url;

    public HttpRequest(String url) {
        this.url = url;
    }

    protected Request build() {
        return new Request.Builder().url(url).get().build();
    }

    public void execute(StringCallback callback) {
        Request request;
        try {
            request = build();
        } catch (IllegalArgumentException e) { // 不是 http(s) 地址
            deliver(callback, false, null);
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, false, null);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try (okhttp3.Response r = response) {
                    deliver(callback, r.isSuccessful(), r.body().string());
                } catch (IOException e) {
                    deliver(callback, false, null);
                }
            }
        });
    }

    private static void deliver(StringCallback callback, boolean ok, String body) {
        // The stub's Response keeps only the body, while OkGo's also carries the status code and
        // the exception, so a failure reaches onError with a null body.
        Response<String> response = new Response<>(body);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ok) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
        });
    }
}
