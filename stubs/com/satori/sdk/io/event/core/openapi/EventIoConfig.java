// Stand-in for the Satori EventIO SDK (com.satori.sdk.io.event.core.openapi.EventIoConfig).
package com.satori.sdk.io.event.core.openapi;

import android.app.Application;

public class EventIoConfig {
    final Application application;

    EventIoConfig(Application application) {
        this.application = application;
    }
}
