// Stand-in for ByteDance RangersAppLog (com.bytedance.applog.InitConfig).
package com.bytedance.applog;

/**
 * Every setting is dropped in this stub, while RangersAppLog's InitConfig keeps them for init.
 */
public class InitConfig {
    public InitConfig(String aid, String channel) {
    }

    public void setAppName(String appName) {
    }

    public void setUriConfig(int uriConfig) {
    }

    public void setEnablePlay(boolean enable) {
    }

    public void setH5CollectEnable(boolean enable) {
    }

    public void setAutoStart(boolean autoStart) {
    }

    public void setAbEnable(boolean enable) {
    }
}
