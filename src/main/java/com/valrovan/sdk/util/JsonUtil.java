package com.valrovan.sdk.util;

import com.google.gson.Gson;

/** Parses the back ends' JSON bodies into the dto classes. */
public class JsonUtil2 {
    private static final JsonUtil2 instance = new JsonUtil2();
    private final Gson gson = new Gson();

    public static JsonUtil2 getInstance() {
        return instance;
    }

    public <T> T fromJson(Class<T> clazz, String json) {
        return gson.fromJson(json, clazz);
    }
}
