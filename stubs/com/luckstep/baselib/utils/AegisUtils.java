// Stand-in for luckstep baselib's Aegis device check (com.luckstep.baselib.utils.AegisUtils): no
// server; the device answers "good".
package com.luckstep.baselib.utils;

import android.content.Context;

public class AegisUtils {
    public interface Callback {
        void onResult(boolean isGood);
    }

    public static void checkErrorCodes(Context context, Callback callback) {
        callback.onResult(true);
    }
}
