package com.valrovan.sdk.util;

import com.google.gson.Gson;

/** Parses the back ends' JSON bodies into the dto classes. */
public class JsonUtil {
    private static final JsonUtil instance = new JsonUtil();
    private final Gson gson = new Gson();

    public static JsonUtil getInstance() {
        return instance;
    }

    public <T> T fromJson(Class<T> clazz, String json) {
        return gson.fromJson(json, clazz);
    }
}
