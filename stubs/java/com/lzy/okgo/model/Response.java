// Stand-in for OkGo (com.lzy.okgo), an outside library that no registry serves.
// Written from the library's callers: the body of a finished request.
package com.lzy.okgo.model;

public class Response<T> {
    private final T body;

    public Response(T body) {
        this.body = body;
    }

    /** 响应内容；请求没有得到响应时为 null */
    public T body() {
        return body;
    }
}
