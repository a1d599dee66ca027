/*
 * Builds a URL-encoded form from name/value pairs, posts it over HttpURLConnection and reads the
 * whole answer back as UTF-8 text; dataSwitch then turns such a JSON text into an object of the
 * class given, using Gson. The two methods share no state. The usual order is to call doPost first
 * and then pass the text it returns to dataSwitch, casting what comes back.
 */
package com.lanritra.shenyu.utils.http;

import com.google.gson.Gson;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Posts to the deep back end and reads its JSON answers.
 */
public class HttpToolkit {

    /**
     * Used for both the connect and the read timeout, in milliseconds, so each is 15 seconds.
     */
    private static final int TIMEOUT_MS = 15000;

    /**
     * Posts the pairs as a form and returns the answer's text; an HTTP error status throws.
     */
    public static String doPost(String url, List<NameValuePair> pairs) throws IOException {
        StringBuilder form = new StringBuilder();
        for (NameValuePair pair : pairs) {
            // The separator goes only between pairs, so two pairs give "a=1&b=2" with no leading
            // or trailing '&'; an empty list posts an empty body.
            if (form.length() > 0) {
                form.append('&');
            }
            // Names and values are encoded one by one, so an '=' or '&' inside them cannot split a
            // pair: the value "x y&z" is sent as "x+y%26z".
            form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(pair.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            // The body must be written and its stream closed before getResponseCode, which sends
            // the request and waits for the status.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            // Only 200 passes; any other status, even another 2xx such as 204, becomes an
            // IOException that carries the code and the URL.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
                // The bytes are decoded as UTF-8 whatever charset the answer's Content-Type names.
                return body.toString("UTF-8");
            }
        } finally {
            // Runs on success, on the status error and on any I/O failure alike.
            connection.disconnect();
        }
    }

    /**
     * The JSON answer as an object of the class asked for.
     */
    public static Object dataSwitch(String json, Class<?> clazz) {
        // A new Gson is made on each call, and the result is typed Object, so callers must cast it
        // to clazz themselves.
        return new Gson().fromJson(json, clazz);
    }
}
