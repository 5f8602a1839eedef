// Stand-in for the Satori EventIO SDK (com.satori.sdk.io.event.core.openapi.EventIoConfigFactory).
package com.satori.sdk.io.event.core.openapi;

import android.app.Application;

/**
 * The builder keeps the application and build wraps it.
 */
public class EventIoConfigFactory {
    public static Builder toBuilder(Application application) {
        return new Builder(application);
    }

    public static class Builder {
        private final Application application;

        Builder(Application application) {
            this.application = application;
        }

        public EventIoConfig build() {
            return new EventIoConfig(application);
        }
    }
}
