/*
 * Turns the reply to a PostTask request into a call on the task's CommonCallback. On success it
 * passes the string found in a nested result object; otherwise it passes a numeric error code.
 */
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
        DebugLogger.log(ResourceStrings.resolve(""),
                ResourceStrings.resolve("") + statusCode);
        // Transport failures are not retried. The HTTP status becomes the message text under the
        // fixed code 5900.
        task.callback.onFailed(5900, String.valueOf(statusCode));
    }

    @Override
    public void onSuccess(String response) {
        try {
            if (!TextUtils.isEmpty(response)) {
                DebugLogger.log(ResourceStrings.resolve(""),
                        ResourceStrings.resolve("") + response);
                JSONObject jsonObject = new JSONObject(response);
                int code = jsonObject.optInt(ResourceStrings.resolve(""));
                // A non-zero server code is passed through unchanged with the server's message. A
                // missing code reads as 0 and counts as success.
                if (code != 0) {
                    task.callback.onFailed(code, jsonObject.optString(ResourceStrings.resolve("")));
                    return;
                }
                JSONObject result = jsonObject.optJSONObject(ResourceStrings.resolve(""));
                if (result != null) {
                    // An absent inner value arrives at the callback as "" rather than null.
                    task.callback.onSuccess(result.optString(ResourceStrings.resolve(""), ""));
                } else {
                    task.callback.onFailed(5910, ResourceStrings.resolve(""));
                }
            } else {
                task.callback.onFailed(5910, ResourceStrings.resolve(""));
            }
        } catch (Exception e) {
            // Parse errors, and any exception thrown by the callback's own onSuccess or onFailed,
            // end here as 5911.
            e.printStackTrace();
            task.callback.onFailed(5911, ResourceStrings.resolve(""));
        }
    }

}
