// Stand-in for OkGo (com.lzy.okgo), an outside library that no registry serves.
// Written from the library's callers: receives a request's result on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

import java.util.logging.Logger;

public abstract class StringCallback {

    /** 2xx 响应 */
    public abstract void onSuccess(Response<String> response);

    /** 请求失败，或响应不是 2xx */
    public void onError(Response<String> response) {
        Logger.getLogger("OkGo").warning("request failed, body: " + response.body());
    }
}
