/*
 * Handles the reply to the Qtt user-info request from QttInfoTask. On result code 0 the data
 * string is parsed with QttUserInfo.fromJson, and a non-null result is passed to the task's
 * callback. A null result gives 5910, a non-zero code is forwarded with the reply's message, an
 * empty reply gives 5912, an exception 5911 and a transport failure 5900.
 */
package com.prirato.sdk.core.config2;

import android.text.TextUtils;

import com.prirato.base.bean.user.QttUserInfo;
import com.prirato.base.roxhttp.JsonRequestHelper;
import com.prirato.sdk.core.strings.ResourceStrings;

import org.json.JSONObject;

public class QttInfoListener implements JsonRequestHelper.OnRequestListener {
	public final QttInfoTask task;
	public QttInfoListener(QttInfoTask task)
	{
		this.task = task;
	}

	@Override
	public void onSuccess(String response) {
		try {
			{
				if (!TextUtils.isEmpty(response)) {
					JSONObject respJson = new JSONObject(response);
					// Without a numeric code entry this reads as 0, so such a reply is treated as
					// successful and goes on to the parsing step.
					int code = respJson.optInt(
							ResourceStrings.resolve(""));
					if (code == 0) {
						String data = respJson.optString(ResourceStrings.resolve(""));
						QttUserInfo info = QttUserInfo.fromJson(data);

						if (info != null) {
							task.callback.onSuccess(info);
						} else {
							task.callback.onFailed(5910,
									ResourceStrings.resolve(""));
						}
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
		// The transport error code becomes the message text, for example onFail(500) becomes
		// onFailed(5900, "500").
		task.callback.onFailed(5900,
				String.valueOf(errorCode));
	}
}
