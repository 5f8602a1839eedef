package com.prirato.sdk.core.report;

/**
 * The values of the ad revenue report's fields, as AdReporter puts them.
 */
public final class EventValues {
    public static String value(String value) {
        return value;
    }

    public static String adType(String placement) {
        return placement;
    }
}
