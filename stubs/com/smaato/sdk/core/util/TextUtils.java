// Stand-in for Smaato's text helper (com.smaato.sdk.core.util.TextUtils).
package com.smaato.sdk.core.util;

public class TextUtils {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
