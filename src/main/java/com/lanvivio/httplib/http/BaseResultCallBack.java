package com.lanvivio.httplib.http;

/**
 * Callback of HttpManager.execute. onStart runs before the request is sent; onSuccess or
 * onFailure, then onFinish, run on the main thread when it ends.
 */
public abstract class BaseResultCallBack<T> {

    public void onStart() {
    }

    /**
     * The body of a 2xx response, parsed by Gson.
     */
    public abstract void onSuccess(T t);

    /**
     * errorCode is the HTTP status of a non-2xx response, or -1 when no response came (no
     * connection, timeout, a body Gson could not read).
     */
    public void onFailure(int errorCode, String errorMsg) {
    }

    public void onFinish() {
    }
}
