/*
 * Fetches the current user's info with a POST whose body holds the common base parameters plus the
 * install referrer. DefaultUserInfoListener turns the reply into a ROXUserInfo for callback.
 * UserManager.fetchUserInfo queues this task and, unlike the login methods, does not update its
 * stored user id from the result.
 */
package com.prirato.sdk.core.config2;

import com.prirato.sdk.core.bs.AppConfig;
import com.prirato.base.CommonCallback;
import com.prirato.base.PriraTo;
import com.prirato.base.core.CommonHelper;
import com.prirato.base.roxhttp.HttpUtils;
import com.prirato.base.roxhttp.JsonRequest2;
import com.prirato.base.roxhttp.JsonRequestHelper;
import com.prirato.sdk.core.net.RequestUrlBuilder;
import com.prirato.sdk.core.strings.ResourceStrings;
import com.prirato.sdk.core.util.DebugLogger;

import java.util.HashMap;

import org.json.JSONObject;

public class DefaultUserInfoTask implements Runnable {
	/**
	 * Receives the ROXUserInfo or the failure code. The listener reads it through this field.
	 */
	public final CommonCallback callback;

	@Override
	public void run() {
		String url = RequestUrlBuilder.build("",
				new StringBuilder().append(AppConfig.ApiConfig.getApiBaseUrl()));
		HashMap<String, Object> postBody = CommonHelper.generateBaseParams(
				PriraTo.getContext());

		// The install referrer is read at send time, so a value stored after the task was queued
		// is still picked up.
		postBody.put(ResourceStrings.resolve(""),
				PriraToManager.getInstance().getInstallReferrer());

		try {
			JSONObject jsonObject = new JSONObject();

			// putOpt leaves out entries whose value is null, such as a missing install referrer.
			for (String key : postBody.keySet()) {
				jsonObject.putOpt(key, postBody.get(key));
			}

			HashMap<String, String> _head = HttpUtils.generatePriraToPostHeader();
			String content = jsonObject.toString();

			JsonRequestHelper.OnRequestListener listener = new DefaultUserInfoListener(this);

			JsonRequestHelper.request(url, JsonRequest2.RequestHelper.Method.POST, _head, content, listener);

		} catch (Exception e) {
			// Reported before logging, so the caller hears about the failure even if logging
			// itself throws.
			callback.onFailed(5901,
					ResourceStrings.resolve(""));

			DebugLogger.log(ResourceStrings.resolve(""),
					ResourceStrings.resolve(""));
			e.printStackTrace();
		}
	}

	public DefaultUserInfoTask(UserManager userManagerInstance, CommonCallback callback)
	{
		this.callback = callback;
	}
}
