/*
 * Holds a deeplink target and its start, success and fail tracking URL lists, parsed from a JSON
 * object by fromJson. Null input gives a null result, so a bid without a "deeplink" object ends up
 * with no DeepLinkResponse.
 */
package com.obtador.tax.openrtp.response;

import com.prirato.sdk.core.util.JsonUtil;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public class DeepLinkResponse implements Serializable {

    /**
     * Fixed serialization id; changing it breaks deserialization of previously stored instances.
     */
    private static final long serialVersionUID = 3123456789L;

    private String mLink; // deeplink链接
    private ArrayList<String> mDpStart;
    private ArrayList<String> mDpSuccess;
    private ArrayList<String> mDpFail;

    public String getLink() {
        return mLink;
    }

    public ArrayList<String> getDpStart() {
        return mDpStart;
    }

    public ArrayList<String> getDpSuccess() {
        return mDpSuccess;
    }

    public ArrayList<String> getDpFail() {
        return mDpFail;
    }

    public static DeepLinkResponse fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        DeepLinkResponse deepLinkResponse = new DeepLinkResponse();
        // optString returns an empty string when "link" is absent, so callers test for emptiness
        // rather than null.
        deepLinkResponse.mLink = jsonObject.optString("link");
        // The three lists come from dp_start, dp_succ and dp_fail; absent arrays reach
        // JsonUtil.toStringList as null.
        deepLinkResponse.mDpStart = JsonUtil.toStringList(jsonObject.optJSONArray("dp_start"));
        deepLinkResponse.mDpSuccess = JsonUtil.toStringList(jsonObject.optJSONArray("dp_succ"));
        deepLinkResponse.mDpFail = JsonUtil.toStringList(jsonObject.optJSONArray("dp_fail"));
        return deepLinkResponse;
    }
    public static DeepLinkResponse fromJsonTax(JSONObject jsonObject){
        return null;
    }
}
