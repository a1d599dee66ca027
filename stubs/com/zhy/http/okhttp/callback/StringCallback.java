package com.zhy.http.okhttp.callback;

import okhttp3.Call;

/**
 * STAND-IN for okhttputils' StringCallback (see OkHttpUtils): the answer's body as text. Callers
 * override onResponse either with a String or with an Object parameter; both are delivered.
 */
public abstract class StringCallback {
    public abstract void onError(Call call, Exception e, int id);

    public void onResponse(String response, int id) {
    }

    public void onResponse(Object response, int id) {
        onResponse((String) response, id);
    }
}
