// Stand-in for ByteDance Hume channel reader (com.bytedance.hume.readapk.HumeSDK): the APK carries
// no channel block here, so there is no channel.
package com.bytedance.hume.readapk;

import android.content.Context;

public class HumeSDK {
    public static String getChannel(Context context) {
        return "";
    }
}
