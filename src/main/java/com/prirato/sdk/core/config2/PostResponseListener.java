package com.prirato.sdk.core.config2;

import android.text.TextUtils;

import com.prirato.base.roxhttp.JsonRequestHelper;
import com.prirato.sdk.core.strings.ResourceStrings;
import com.prirato.sdk.core.util.DebugLogger;

import org.json.JSONObject;

public class PostResponseListener implements JsonRequestHelper.OnRequestListener {

    public final PostTask task;

    public PostResponseListener(PostTask task) {
        this.task = task;
    }

    @Override
    public void onFail(int statusCode) {
        DebugLogger.log(ResourceStrings.get(""),
                ResourceStrings.get("") + statusCode);
        task.callback.onFailed(5900, String.valueOf(statusCode));
    }

    @Override
    public void onSuccess(String response) {
        try {
            if (!TextUtils.isEmpty(response)) {
                DebugLogger.log(ResourceStrings.get(""),
                        ResourceStrings.get("") + response);
                JSONObject jsonObject = new JSONObject(response);
                int code = jsonObject.optInt(ResourceStrings.get(""));
                if (code != 0) {
                    task.callback.onFailed(code, jsonObject.optString(ResourceStrings.get("")));
                    return;
                }
                JSONObject result = jsonObject.optJSONObject(ResourceStrings.get(""));
                if (result != null) {
                    task.callback.onSuccess(result.optString(ResourceStrings.get(""), ""));
                } else {
                    task.callback.onFailed(5910, ResourceStrings.get(""));
                }
            } else {
                task.callback.onFailed(5910, ResourceStrings.get(""));
            }
        } catch (Exception e) {
            e.printStackTrace();
            task.callback.onFailed(5911, ResourceStrings.get(""));
        }
    }

}
