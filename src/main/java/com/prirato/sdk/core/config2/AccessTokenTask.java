/*
 * Builds and sends a POST request for an access token whose JSON body holds only the common base
 * parameters. The reply goes to an AccessTokenListener, which reports back through callback. run
 * is meant to be queued, as UserManager.getAccessToken does through ThreadManager.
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

public class AccessTokenTask implements Runnable {
	/**
	 * Receives the outcome. AccessTokenListener reads it through this public field because the
	 * listener holds a reference to the task.
	 */
	public final CommonCallback callback;

	@Override
	public void run() {
		String url = RequestUrlBuilder.build("",
				new StringBuilder().append(AppConfig.ApiConfig.getApiBaseUrl()));
		HashMap<String, Object> bodyMap = CommonHelper
				.generateBaseParams(PriraTo.getContext());

		// The try starts after the URL and base parameters are built. It covers only serialising
		// the body, building the headers and issuing the request, and a failure there is reported
		// as 5901.
		try {
			JSONObject jsonObject = new JSONObject();

			for (String key : bodyMap.keySet()) {
				// putOpt skips entries whose value is null, so such parameters are left out of the
				// body rather than sent as JSON null.
				jsonObject.putOpt(key, bodyMap.get(key));
			}

			HashMap<String, String> header = HttpUtils.generatePriraToPostHeader();
			String content = jsonObject.toString();

			// Passing this lets the listener reach callback once the asynchronous reply comes in.
			JsonRequestHelper.OnRequestListener listener = new AccessTokenListener(this);

			JsonRequestHelper.request(url, JsonRequest2.RequestHelper.Method.POST, header, content, listener);

		} catch (Exception e) {
			callback.onFailed(5901,
					ResourceStrings.resolve(""));

			DebugLogger.log(ResourceStrings.resolve(""),
					ResourceStrings.resolve(""));
			e.printStackTrace();
		}
	}

	public AccessTokenTask(UserManager userManagerInstance, CommonCallback callback)
	{
		this.callback = callback;
	}
}
