package com.prirato.sect.bean;

import com.google.gson.Gson;

public class SectInfo {

    /**
     * Bad JSON throws; the listeners catch it and report a failure.
     */
    public static SectInfo fromJson(String json) {
        return new Gson().fromJson(json, SectInfo.class);
    }
}
