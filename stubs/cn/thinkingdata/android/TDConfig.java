// Stand-in for the ThinkingData Android SDK (cn.thinkingdata.android.TDConfig).
package cn.thinkingdata.android;

import android.content.Context;

public class TDConfig {
    public static TDConfig getInstance(Context context, String appId, String serverUrl) {
        return new TDConfig();
    }
}
