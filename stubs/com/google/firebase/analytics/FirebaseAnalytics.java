// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics): keeps the
// user properties in memory and sends nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private final Map<String, String> userProperties = new HashMap<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
    }

    public void setUserProperty(String name, String value) {
        // No check on name or length here; Firebase ignores a property whose name or value breaks
        // its limits.
        userProperties.put(name, value);
    }
}
