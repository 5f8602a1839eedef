// Stand-in for luckstep baselib's invalid-traffic check (com.luckstep.baselib.utils.IvtChecker):
// no server; the device answers "good".
package com.luckstep.baselib.utils;

import android.content.Context;

public class IvtChecker {
    public interface Callback {
        void onResult(boolean isGood);
    }

    public static void checkIvt(Context context, Callback callback) {
        callback.onResult(true);
    }
}
