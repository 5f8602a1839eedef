package com.prirato.sdk.core.keepalive;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

/**
 * Keeps the app's resident service running: init names the service, start (re)starts it.
 */
public class KeepAlive {
    private static Class<? extends Service> serviceClass;

    public static void init(Context context, Class<? extends Service> service) {
        serviceClass = service;
    }

    /**
     * Throws when init has not named a service, so the caller's retry goes on.
     */
    public static void start(Context context) {
        if (serviceClass == null) {
            throw new IllegalStateException("KeepAlive.init has not run");
        }
        context.startService(new Intent(context, serviceClass));
    }
}
