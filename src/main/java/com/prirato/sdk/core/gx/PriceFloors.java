package com.prirato.sdk.core.gx;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Splits a comma-separated list (the price floors) into its trimmed, non-empty items.
 */
public class PriceFloors {

    public static ArrayList<String> split(String list) {
        ArrayList<String> result = new ArrayList<>();
        if (TextUtils.isEmpty(list)) {
            return result;
        }
        for (String item : list.split(",")) {
            if (!TextUtils.isEmpty(item.trim())) {
                result.add(item.trim());
            }
        }
        return result;
    }
}
