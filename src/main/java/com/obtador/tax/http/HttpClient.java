/*
 * Runs HTTP work on a shared cached thread pool. send builds an exchange URL, posts the optional
 * JSON bid request with the request's method and headers, and hands the result code, the URL and
 * the body to the callback. fire calls tracker URLs and reports nothing back. Both open a new
 * HttpURLConnection for each request and disconnect it in finally.
 */
package com.obtador.tax.http;

import com.prirato.sdk.core.bs.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends exchange requests off the main thread to {base URL}exchange/{ad type}, the base URL being
 * the app's API setting. The callback gets 0 and the body for HTTP 200, otherwise the HTTP status
 * (204: no bid) or -1 when the request could not be made.
 */
public class HttpClient {
    public static final int OK = 0;
    public static final int FAILED = -1;

    /**
     * A cached pool starts threads on demand and reuses idle ones, so several tracker calls at
     * once each get a thread rather than waiting in a queue.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public interface Callback2 {
        void onResponse(int responseCode, String url, String content);
    }

    public static void send(final HttpRequest request, final Callback2 callback) {
        // The query is added only when params is non-empty: params "a=1" with ad type "banner"
        // ends in exchange/banner?a=1, and null params end in exchange/banner. The URL is fixed
        // here, on the caller's thread, so a later change of the base URL does not reach this
        // request.
        final String url = AppConfig.ApiConfig.getApiBaseUrl() + "exchange/" + request.getAdType()
                + (request.getParams() == null || request.getParams().isEmpty() ? "" : "?" + request.getParams());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                int code = FAILED;
                String content = null;
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    // Both timeouts are in milliseconds, so connecting and each read wait at most
                    // six seconds.
                    conn.setConnectTimeout(6000);
                    conn.setReadTimeout(6000);
                    conn.setRequestMethod(request.getMethod().name());
                    if (request.getHeaders() != null) {
                        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                            conn.setRequestProperty(header.getKey(), header.getValue());
                        }
                    }
                    // setDoOutput has to be set before the output stream is opened. Without a bid
                    // request no body is written.
                    if (request.getBidRequest() != null) {
                        conn.setDoOutput(true);
                        try (OutputStream out = conn.getOutputStream()) {
                            out.write(request.getBidRequest().toString().getBytes(StandardCharsets.UTF_8));
                        }
                    }
                    int status = conn.getResponseCode();
                    // Only 200 counts as success and has its body read. Any other status, 204
                    // included, becomes the code, with null content.
                    if (status == HttpURLConnection.HTTP_OK) {
                        content = read(conn.getInputStream());
                        code = OK;
                    } else {
                        code = status;
                    }
                } catch (IOException e) {
                    // On an I/O failure the code stays FAILED (-1) and the content carries the
                    // exception's text instead of a body.
                    content = String.valueOf(e);
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                // Runs on the pool thread, not the main thread, so a caller that touches views
                // must switch threads itself.
                callback.onResponse(code, url, content);
            }
        });
    }

    /**
     * Calls each tracker URL once, off the main thread; the answers are not read.
     */
    public static void fire(final List<String> urls) {
        if (urls == null) {
            return;
        }
        for (final String url : urls) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    HttpURLConnection conn = null;
                    try {
                        conn = (HttpURLConnection) new URL(url).openConnection();
                        conn.setConnectTimeout(6000);
                        // Asking for the response code is what makes the request go out; the code
                        // itself is discarded.
                        conn.getResponseCode();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (conn != null) {
                            conn.disconnect();
                        }
                    }
                }
            });
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read blocks until at least one byte arrives or returns -1 at the end of the stream,
            // which ends the loop.
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // The body is decoded as UTF-8 whatever charset the response declares.
            return out.toString("UTF-8");
        }
    }
}
