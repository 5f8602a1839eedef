/*
 * Parses a request's JSON reply into a Contribution for a CommonCallback. A transport failure
 * forwards its code. A zero status parses the nested object, and a null result gives onFailed(-1).
 * A nonzero status forwards that status and the reply's message. An exception or Error also gives
 * -1. Every key and message string is obtained through StringFog.decrypt.
 */
package com.prirato.sdk.core.fission;

import com.prirato.base.CommonCallback;
import com.prirato.base.roxhttp.JsonRequestHelper;
import com.prirato.sect.StringFog;
import com.prirato.sect.bean.Contribution;

import org.json.JSONObject;

public final class ContributionDetailListener implements JsonRequestHelper.OnRequestListener {
    public final CommonCallback callback;

    public ContributionDetailListener(CommonCallback callback) {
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
                JSONObject jsonApprenticeObject = info.optJSONObject(StringFog.decrypt(""));
                // When optJSONObject finds no such object it returns null, so the toString call
                // throws and the catch reports -1.
                Contribution contribution = Contribution.fromJson(jsonApprenticeObject.toString());
                if (contribution != null) {
                    callback.onSuccess(contribution);
                } else {
                    callback.onFailed(-1, StringFog.decrypt(""));
                }
            } else {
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
