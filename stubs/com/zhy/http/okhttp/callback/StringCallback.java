package com.zhy.http.okhttp.callback;

import okhttp3.Call;

/** STAND-IN for okhttputils' StringCallback (see OkHttpUtils): the answer's body as text. */
public abstract class StringCallback {
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
