/*
 * Holds an app's name, package, version, download count, score and comment count, plus download,
 * install and activation tracking URL lists, all read from a JSON object by the static fromJson
 * factory. The constructor is private, so fromJson is the only way shown to build one. Scalar
 * fields come from org.json opt getters, so missing keys leave defaults instead of throwing. Each
 * list field is whatever JsonUtil.toStringList returns for the matching array, and the getters
 * hand those lists out directly.
 */
package com.obtador.tax.openrtp.response;

import com.prirato.sdk.core.util.JsonUtil;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public class AppResponse implements Serializable {

    /**
     * Fixed serialization id; changing it makes instances serialized under the old id fail to
     * deserialize.
     */
    private static final long serialVersionUID = 2123456789L;

    private String mAppName; // app名称
    private String mPackageName; // app包名
    private String mAppVersion; // app版本
    private int mAppDownloaded; // app下载量
    private float mAppScore; // app评分
    private int mAppCommentsNumber; // app评论数

    /**
     * Tracking URL lists filled from the JSON arrays dn_start, dn_succ, dn_inst_start,
     * dn_inst_succ and dn_active, in the same order as these fields.
     */
    private ArrayList<String> mDnStart;
    private ArrayList<String> mDnSuccess;
    private ArrayList<String> mDnInstallStart;
    private ArrayList<String> mDnInstallSuccess;
    private ArrayList<String> mDnActive;

    public String getAppName() {
        return mAppName;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public String getAppVersion() {
        return mAppVersion;
    }

    public int getAppDownloaded() {
        return mAppDownloaded;
    }

    public float getAppScore() {
        return mAppScore;
    }

    public int getAppCommentsNumber() {
        return mAppCommentsNumber;
    }

    public ArrayList<String> getDnStart() {
        return mDnStart;
    }

    public ArrayList<String> getDnSuccess() {
        return mDnSuccess;
    }

    public ArrayList<String> getDnInstallStart() {
        return mDnInstallStart;
    }

    public ArrayList<String> getDnInstallSuccess() {
        return mDnInstallSuccess;
    }

    public ArrayList<String> getDnActive() {
        return mDnActive;
    }

    private AppResponse() {

    }

    /**
     * Returns null for null input, so callers can pass an optJSONObject result straight in, as
     * Bid.fromJson does with the "app" key.
     */
    public static AppResponse fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        AppResponse appResponse = new AppResponse();
        // optString gives an empty string, not null, when a key is absent; optInt gives 0.
        appResponse.mAppName = jsonObject.optString("name");
        appResponse.mPackageName = jsonObject.optString("bundle");
        appResponse.mAppVersion = jsonObject.optString("ver");
        appResponse.mAppDownloaded = jsonObject.optInt("downloadnum");
        // optDouble yields NaN when "score" is absent or not numeric, and the cast keeps it as a
        // float NaN, so a missing score does not read as 0.
        appResponse.mAppScore = (float) jsonObject.optDouble("score");
        appResponse.mAppCommentsNumber = jsonObject.optInt("comments");
        // optJSONArray returns null for an absent or non-array key; what the list field then holds
        // is decided by JsonUtil.toStringList.
        appResponse.mDnStart = JsonUtil.toStringList(jsonObject.optJSONArray("dn_start"));
        appResponse.mDnSuccess = JsonUtil.toStringList(jsonObject.optJSONArray("dn_succ"));
        appResponse.mDnInstallStart = JsonUtil.toStringList(jsonObject.optJSONArray("dn_inst_start"));
        appResponse.mDnInstallSuccess = JsonUtil.toStringList(jsonObject.optJSONArray("dn_inst_succ"));
        appResponse.mDnActive = JsonUtil.toStringList(jsonObject.optJSONArray("dn_active"));
        return appResponse;
    }
    public static AppResponse fromJsonTax(JSONObject jsonObject){
        return null;
    }
}
