// Stand-in for ByteDance RangersAppLog (com.bytedance.applog.AppLog): no network; events are dropped.
package com.bytedance.applog;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AppLog {
    private static final List<IDataObserver> observers = new ArrayList<>();

    public static void init(Context context, InitConfig config) {
    }

    public static void addDataObserver(IDataObserver observer) {
        // Observers are kept but never called in this stub, unlike RangersAppLog, which passes
        // them loaded ids and configs.
        observers.add(observer);
    }

    public static void onEventV3(String event, JSONObject params) {
    }

    public static void onEventV3(String event) {
        onEventV3(event, null);
    }
}
