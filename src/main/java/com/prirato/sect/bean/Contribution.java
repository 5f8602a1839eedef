package com.prirato.sect.bean;

import com.google.gson.Gson;

public class Contribution {

    /**
     * Bad JSON throws; the listeners catch it and report a failure.
     */
    public static Contribution fromJson(String json) {
        return new Gson().fromJson(json, Contribution.class);
    }
}
