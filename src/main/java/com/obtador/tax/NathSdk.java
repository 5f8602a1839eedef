package com.obtador.tax;

import com.prirato.sdk.core.bs.AppConfig;

/**
 * The exchange SDK's settings: the app id its bid requests carry is the app's own id.
 */
public class NathSdk {

    public static String getAppId() {
        return AppConfig.ApiConfig.getInstance().getAppId();
    }
}
