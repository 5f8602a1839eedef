/*
 * Reports the verification reply from BooleanVerifyTask. Code 0 becomes onSuccess(true), never
 * false, and other codes go to onFailed with the reply's message. An empty reply gives 5912, a
 * parse exception 5911 and a transport failure 5900.
 */
package com.prirato.sdk.core.config2;

import android.text.TextUtils;

import com.prirato.base.roxhttp.JsonRequestHelper;
import com.prirato.sdk.core.strings.ResourceStrings;

import org.json.JSONObject;

public class BooleanVerifyListener implements JsonRequestHelper.OnRequestListener {
	public final BooleanVerifyTask task;
	@Override
	public void onSuccess(String response) {
		try {
			{
				if (!TextUtils.isEmpty(response)) {
					JSONObject respJson = new JSONObject(response);
					// A missing or non-numeric code reads as 0 and so counts as a successful
					// verification.
					int code = respJson.optInt(
							ResourceStrings.resolve(""));
					if (code == 0) {
						task.callback.onSuccess(true);
					} else {
						task.callback.onFailed(code,
								respJson.optString(ResourceStrings.resolve("")));
					}
				} else {
					task.callback.onFailed(5912,
							ResourceStrings.resolve(""));
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
			task.callback.onFailed(5911,
					ResourceStrings.resolve(""));
		}
	}

	@Override
	public void onFail(int errorCode) {
		// A transport error of 503, for instance, arrives as onFailed(5900, "503").
		task.callback.onFailed(5900,
				String.valueOf(errorCode));
	}

	public BooleanVerifyListener(BooleanVerifyTask task)
	{
		this.task = task;
	}
}
