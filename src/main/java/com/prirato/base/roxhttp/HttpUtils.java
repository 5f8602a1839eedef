/*
 * Builds request headers from the session's user id, country and app id, and appends parameters to
 * GET URLs. generatePriraToPostHeader starts from the plain header and adds a JSON content type.
 * Each call returns a new map that the caller may change.
 */
package com.prirato.base.roxhttp;

import com.prirato.base.PriraTo;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class HttpUtils {

    public static HashMap<String, String> generatePriraToHeader() {
        HashMap<String, String> header = new HashMap<>();
        header.put("X-ROX", PriraTo.getUserId());
        header.put("X-COUNTRY", PriraTo.getCountryCode());
        header.put("X-CODE", PriraTo.getAppId());
        return header;
    }

    public static HashMap<String, String> generatePriraToPostHeader() {
        HashMap<String, String> header = generatePriraToHeader();
        header.put("Content-Type", "application/json");
        return header;
    }

    /**
     * Appends the parameters to the url as a query; the header goes with the request itself.
     */
    public static String generateGetUrl(String url, HashMap<String, String> header, HashMap<String, Object> params) {
        // With no URL or no parameters, the URL comes back unchanged.
        if (url == null || url.isEmpty() || params == null || params.isEmpty()) {
            return url;
        }
        // Uses '&' when the URL already has a query: "api?x=1" with {a="b c"} becomes
        // "api?x=1&a=b+c". The parameters follow the HashMap's order, which is not fixed.
        StringBuilder sb = new StringBuilder(url).append(url.contains("?") ? '&' : '?');
        boolean first = true;
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (!first) {
                sb.append('&');
            }
            first = false;
            try {
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            } catch (Exception ignore) {
            }
        }
        return sb.toString();
    }
}
