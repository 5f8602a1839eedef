package com.prirato.sdk.core.text;

/**
 * Starts an ad log line: appends a (hidden) prefix and the ad unit id to the builder.
 */
public class LogText {

    public static StringBuilder append(String prefix, StringBuilder sb, String unitId) {
        return sb.append(prefix).append(unitId);
    }
}
