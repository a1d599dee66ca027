/*
 * Posts a BaseRequest's JSON fields as a form through one shared OkHttpClient with 15-second
 * connect and read timeouts, and returns the body as text. Each failure is thrown with the same
 * player text, requestErrorMsg, and the URL as the log detail; the two cases are told apart by
 * exception type and by code.
 */
package com.valrovan.sdk.oknet;

import android.content.Context;

import com.valrovan.sdk.common.MessageCatalog;
import com.valrovan.sdk.dto.BaseRequest;
import com.valrovan.sdk.exception.ValroVanApiException;
import com.valrovan.sdk.exception.ValroVanNetworkException;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Posts a request's fields as a form to its URL. A request that does not reach the back end is a
 * ValroVanApiException (OkHttpAsyncTask offers a retry); an HTTP error status a
 * ValroVanNetworkException.
 */
public class OkHttpUtil {
    /**
     * Made lazily by getInstance and then reused, so every caller shares one client and its
     * connection pool.
     */
    private static OkHttpUtil instance;
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();

    /**
     * synchronized so that two threads calling at once cannot create two instances.
     */
    public static synchronized OkHttpUtil getInstance(Context context) {
        if (instance == null) {
            instance = new OkHttpUtil();
        }
        return instance;
    }

    public String doPost(BaseRequest request) throws ValroVanApiException, ValroVanNetworkException {
        FormBody.Builder form = new FormBody.Builder();
        JSONObject params = request.getParams();
        // Every top-level key becomes one form field; optString turns 6 into "6", and a nested
        // object into its JSON text.
        for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
            String key = keys.next();
            form.add(key, params.optString(key));
        }
        Request httpRequest = new Request.Builder().url(request.getApiUrl()).post(form.build()).build();
        try (Response response = client.newCall(httpRequest).execute()) {
            // isSuccessful covers 200 to 299; the code is negated, so a 404 is reported as -404
            // and stays apart from -100.
            if (!response.isSuccessful()) {
                // This is not an IOException, so the catch below lets it through unchanged.
                throw new ValroVanNetworkException(-response.code(), MessageCatalog.Messages.requestErrorMsg, request.getApiUrl(), null);
            }
            // The response is closed by try-with-resources only after the whole body has been
            // read.
            return response.body().string();
        } catch (IOException e) {
            // Timeouts and connection failures end up here with code -100, wrapping the cause.
            throw new ValroVanApiException(-100, MessageCatalog.Messages.requestErrorMsg, request.getApiUrl(), e);
        }
    }
}
