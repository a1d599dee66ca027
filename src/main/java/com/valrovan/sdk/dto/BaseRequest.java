package com.valrovan.sdk.dto;

import org.json.JSONObject;

/** One request to a fusion back end: its URL and the fields posted as a form. */
public class BaseRequest {
    private final String apiUrl;
    private final JSONObject params;

    public BaseRequest(String apiUrl, JSONObject params) {
        this.apiUrl = apiUrl;
        this.params = params;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public JSONObject getParams() {
        return params;
    }
}
