/*
 * Substitutes seven placeholders in each URL with values from a RequestParams and returns a new
 * list in the same order.
 */
package com.prirato.sdk.core.util;

import com.obtador.tax.Decoder;
import com.prirato.sdk.core.request.RequestParams;

import java.util.ArrayList;

public class PlaceholderReplacer {

    private static final String placeholderA = Decoder.decode("");
    private static final String placeholderB = Decoder.decode("");
    private static final String placeholderC = Decoder.decode("");
    private static final String placeholderD = Decoder.decode("");
    private static final String placeholderE = Decoder.decode("");
    private static final String placeholderF = Decoder.decode("");
    private static final String placeholderG = Decoder.decode("");

    public static ArrayList replacePlaceholders(ArrayList<String> urlList,
                                                RequestParams request) {

        // Null or empty input gives null, not an empty list.
        if(urlList == null || request == null || urlList.size() == 0) {
            return null;
        }

        ArrayList<String> replacedList = new ArrayList<>();

        for(String url : urlList) {
            // Replacements run in order A to G on the growing result, so a value inserted for A
            // that contains placeholder B's text is itself replaced by B's value; a null element
            // or null value throws NullPointerException.
            String replacedUrl = url.replace(placeholderA, request.valueForPlaceholderA())
                    .replace(placeholderB, request.valueForPlaceholderB())
                    .replace(placeholderC, request.valueForPlaceholderC())
                    .replace(placeholderD, request.valueForPlaceholderD())
                    .replace(placeholderE, request.valueForPlaceholderE())
                    .replace(placeholderF, request.valueForPlaceholderF())
                    .replace(placeholderG, request.valueForPlaceholderG());
            replacedList.add(replacedUrl);
        }
        return replacedList;
    }
}
