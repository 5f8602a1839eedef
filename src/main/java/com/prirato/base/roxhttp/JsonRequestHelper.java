/*
 * Builds an OkHttp request from a URL, optional headers and an optional JSON body, runs it
 * synchronously on one shared client, and passes the outcome to a listener. get calls request with
 * GET and no body. onSuccess runs only after the response is closed, and outside the try, so an
 * exception thrown there reaches the caller.
 */
package com.prirato.base.roxhttp;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends one request on the calling thread and reports the body of a 2xx reply, or the failure
 * (the HTTP status, or -1 when no reply came).
 */
public class JsonRequestHelper {

    public interface OnRequestListener {
        void onSuccess(String response);

        void onFail(int statusCode);
    }

    /**
     * Shared by every call so connections are pooled; each call waits at most 20 seconds to
     * connect and 20 seconds on a read.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static void get(String url, Map<String, String> header, OnRequestListener listener) {
        request(url, JsonRequest2.RequestHelper.Method.GET, header, null, listener);
    }

    public static void request(String url, JsonRequest2.RequestHelper.Method method, Map<String, String> header,
                               String body, OnRequestListener listener) {
        // A null or unparsable URL, e.g. "not a url", gives onFail(-1) before any network work.
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            listener.onFail(-1);
            return;
        }
        Request.Builder builder = new Request.Builder().url(httpUrl);
        if (header != null) {
            for (Map.Entry<String, String> entry : header.entrySet()) {
                // Entries with a null value are skipped; header() replaces an earlier value under
                // the same name.
                if (entry.getValue() != null) {
                    builder.header(entry.getKey(), entry.getValue());
                }
            }
        }
        // Only POST gets a body, and a null body is sent as an empty JSON body.
        if (method == JsonRequest2.RequestHelper.Method.POST) {
            builder.post(RequestBody.create(body == null ? "" : body, JSON));
        }
        String result;
        try (Response response = client.newCall(builder.build()).execute()) {
            if (!response.isSuccessful()) {
                listener.onFail(response.code());
                return;
            }
            // The body is read inside the try so the response is closed afterwards; a missing body
            // becomes an empty string.
            result = response.body() == null ? "" : response.body().string();
        } catch (Exception e) {
            listener.onFail(-1);
            return;
        }
        listener.onSuccess(result);
    }
}
