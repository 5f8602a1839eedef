/*
 * Sends signed parameter sets to the fission host. Callers sign their parameters with
 * buildParametersWithSigned and pass them to requestFission. requestFission merges any extra
 * headers over the default JSON headers, serializes the parameters as a JSON body and queues a
 * POST on ThreadManager. The listener then gets the result.
 */
package com.prirato.base.http;

import android.content.Context;

import com.prirato.base.PriraTo;
import com.prirato.base.roxhttp.HttpUtils;
import com.prirato.base.roxhttp.JsonRequest2;
import com.prirato.base.roxhttp.JsonRequestHelper;
import com.prirato.base.roxhttp.ThreadManager;

import org.json.JSONObject;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Requests to the fission (invite) host: signed parameters, posted as JSON off the main thread.
 */
public class FissionUtil {

    public static void requestFission(String url, HashMap<String, String> header, HashMap<String, String> params,
                                      JsonRequestHelper.OnRequestListener listener) {
        HashMap<String, String> requestHeader = HttpUtils.generatePriraToPostHeader();
        if (header != null) {
            // Caller headers are put last, so a caller value replaces the default header of the
            // same name.
            requestHeader.putAll(header);
        }
        String body = new JSONObject(params == null ? new HashMap<String, String>() : params).toString();
        ThreadManager.getInstance().addTask(() -> JsonRequestHelper.request(url,
                JsonRequest2.RequestHelper.Method.POST, requestHeader, body, listener));
    }

    /**
     * Adds the app id and a timestamp, then "sign": the MD5 of the sorted key=value pairs joined by
     * '&' with the fission key appended.
     */
    public static HashMap<String, String> buildParametersWithSigned(Context context, HashMap<String, String> params) {
        // TreeMap keeps keys sorted, so the signature does not depend on the caller's map order.
        // app_id and timestamp are sorted in too and overwrite any caller values under those
        // names. For {b=2, a=1} the signed text is a=1&app_id=<id>&b=2&timestamp=<ms>& followed by
        // the fission key.
        TreeMap<String, String> sorted = new TreeMap<>(params);
        sorted.put("app_id", PriraTo.getAppId());
        sorted.put("timestamp", String.valueOf(System.currentTimeMillis()));
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        sb.append(PriraTo.getFissionKey());
        HashMap<String, String> signed = new HashMap<>(sorted);
        // "sign" is added after hashing, so it is not part of its own signature, and the returned
        // map carries the same timestamp the hash used.
        signed.put("sign", md5(sb.toString()));
        return signed;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x writes each byte as two lowercase hex digits, so the 16-byte digest becomes
                // a 32-character string.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
