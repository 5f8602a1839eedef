package com.prirato.sect.bean;

import com.google.gson.Gson;

public class ApprenticeList {

    /**
     * Bad JSON throws; the listeners catch it and report a failure.
     */
    public static ApprenticeList fromJson(String json) {
        return new Gson().fromJson(json, ApprenticeList.class);
    }
}
