/*
 * Parses the sect settings reply and reports it to a CommonCallback. A zero result code leads to
 * SectSettings.fromJson on the data object, and a nonzero code leads to onFailed with the server's
 * code and message. Any exception or Error while handling the reply leads to onFailed with -1.
 */
package com.prirato.sdk.core.fission;

import com.prirato.base.CommonCallback;
import com.prirato.base.roxhttp.JsonRequestHelper;
import com.prirato.sect.StringFog;
import com.prirato.sect.bean.SectSettings;

import org.json.JSONObject;

public final class SectSettingsListener implements JsonRequestHelper.OnRequestListener {
    public final CommonCallback callback;

    public SectSettingsListener(CommonCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFail(int code) {
        callback.onFailed(code, StringFog.decrypt(""));
    }

    @Override
    public void onSuccess(String jsonStr) {
        try {
            JSONObject info = new JSONObject(jsonStr);
            int code = info.optInt(StringFog.decrypt(""));
            if (code == 0) {
                JSONObject jsonSettingsObject = info.optJSONObject(StringFog.decrypt(""));
                // A missing data object makes toString throw, and the outer catch turns that into
                // -1, the same code used when fromJson returns null.
                SectSettings sectSettings = SectSettings.fromJson(jsonSettingsObject.toString());
                if (sectSettings != null) {
                    callback.onSuccess(sectSettings);
                } else {
                    callback.onFailed(-1, StringFog.decrypt(""));
                }
            } else {
                // optString never returns null, so the callback gets a string even when the
                // message field is absent.
                callback.onFailed(code, info.optString(StringFog.decrypt("")));
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailed(-1, StringFog.decrypt(""));
        } catch (Error e) {
            e.printStackTrace();
            callback.onFailed(-1, StringFog.decrypt(""));
        }
    }
}
