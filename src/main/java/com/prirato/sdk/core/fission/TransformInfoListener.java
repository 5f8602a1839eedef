/*
 * Parses the transform info reply and reports it to a CommonCallback. A zero result code leads to
 * TransformInfo.fromJson on the data object, and a nonzero code leads to onFailed with the
 * server's code and message. Any exception or Error while handling the reply leads to onFailed
 * with -1.
 */
package com.prirato.sdk.core.fission;

import com.prirato.base.CommonCallback;
import com.prirato.base.roxhttp.JsonRequestHelper;
import com.prirato.sect.StringFog;
import com.prirato.sect.bean.TransformInfo;

import org.json.JSONObject;

public final class TransformInfoListener implements JsonRequestHelper.OnRequestListener {
    public final CommonCallback callback;

    public TransformInfoListener(CommonCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFail(int code) {
        // A failed request passes the helper's code through unchanged with a fixed message.
        this.callback.onFailed(code, StringFog.decrypt(""));
    }

    @Override
    public void onSuccess(String jsonStr) {
        try {
            JSONObject info = new JSONObject(jsonStr);
            int code = info.optInt(StringFog.decrypt(""));
            if (code == 0) {
                JSONObject jsonTransformObject = info.optJSONObject(StringFog.decrypt(""));
                // A missing data object makes toString throw a NullPointerException, which the
                // outer catch reports as -1.
                TransformInfo transformInfo = TransformInfo.fromJson(jsonTransformObject.toString());
                if (transformInfo != null) {
                    this.callback.onSuccess(transformInfo);
                } else {
                    this.callback.onFailed(-1, StringFog.decrypt(""));
                }
            } else {
                this.callback.onFailed(code, info.optString(StringFog.decrypt("")));
            }
        } catch (Exception e) {
            // The body may not be valid JSON, or the success branch, including the callback's own
            // onSuccess, may throw. Either way the failure is reported as -1 and not rethrown.
            e.printStackTrace();
            this.callback.onFailed(-1, StringFog.decrypt(""));
        } catch (Error e) {
            e.printStackTrace();
            this.callback.onFailed(-1, StringFog.decrypt(""));
        }
    }
}
