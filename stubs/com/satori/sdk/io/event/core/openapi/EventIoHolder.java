// Stand-in for the Satori EventIO SDK (com.satori.sdk.io.event.core.openapi.EventIoHolder): fire()
// starts nothing, as there is no event service here.
package com.satori.sdk.io.event.core.openapi;

public class EventIoHolder {
    private final EventIoConfig config;

    private EventIoHolder(EventIoConfig config) {
        this.config = config;
    }

    public static EventIoHolder createHolder(EventIoConfig config) {
        return new EventIoHolder(config);
    }

    public void fire() {
    }
}
