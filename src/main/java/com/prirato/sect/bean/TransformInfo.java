package com.prirato.sect.bean;

import com.google.gson.Gson;

public class TransformInfo {

    /**
     * Bad JSON throws; the listeners catch it and report a failure.
     */
    public static TransformInfo fromJson(String json) {
        return new Gson().fromJson(json, TransformInfo.class);
    }
}
