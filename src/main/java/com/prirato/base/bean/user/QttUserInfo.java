package com.prirato.base.bean.user;

import org.json.JSONObject;

/**
 * The user's account on the partner platform, kept as the backend sent it.
 */
public class QttUserInfo {
    private final JSONObject data;

    private QttUserInfo(JSONObject data) {
        this.data = data;
    }

    /**
     * Returns null for text that is not a JSON object.
     */
    public static QttUserInfo fromJson(String json) {
        try {
            return new QttUserInfo(new JSONObject(json));
        } catch (Exception e) {
            return null;
        }
    }
}
