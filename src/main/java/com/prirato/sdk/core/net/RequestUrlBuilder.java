package com.prirato.sdk.core.net;

/**
 * Joins hidden URL fragments: plain string joins, no decoding.
 */
public class RequestUrlBuilder {

    public static StringBuilder startUrl(String base) {
        return new StringBuilder().append(base);
    }

    public static StringBuilder prepare(StringBuilder sb) {
        return sb;
    }

    public static String build(String path, StringBuilder sb) {
        return sb.append(path).toString();
    }
}
