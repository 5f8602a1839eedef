package com.prirato.sect.bean;

import com.google.gson.Gson;

public class RedPacketRecords {

    /**
     * Bad JSON throws; the listeners catch it and report a failure.
     */
    public static RedPacketRecords fromJson(String json) {
        return new Gson().fromJson(json, RedPacketRecords.class);
    }
}
