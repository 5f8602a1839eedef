package com.prirato.sect.bean;

import com.google.gson.Gson;

public class SectSettings {

    /**
     * Bad JSON throws; the listeners catch it and report a failure.
     */
    public static SectSettings fromJson(String json) {
        return new Gson().fromJson(json, SectSettings.class);
    }
}
