/*
 * Sends the bind request. The common base parameters, the install referrer and three caller values
 * go into a JSON POST body, and BindAccountListener turns the reply into a ROXUserInfo for
 * callback. The caller's values are copied into final fields at construction, so each run sends
 * the same body apart from the base parameters it regenerates.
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

public class BindAccountTask implements Runnable {
	/**
	 * first, second and third hold the constructor's keyName, code and keyId in that order, and
	 * they are put into the body in that order.
	 */
	public final String first;
	public final String second;
	public final String third;
	public final CommonCallback callback;
	@Override
	public void run() {
		String url = RequestUrlBuilder.build("",
				new StringBuilder().append(AppConfig.ApiConfig.getApiBaseUrl()));
		HashMap<String, Object> bodyMap = CommonHelper
				.generateBaseParams(PriraTo.getContext());

		bodyMap.put(ResourceStrings.resolve(""),
				PriraToManager.getInstance().getInstallReferrer());
		// All three values are added unchecked. A null one is skipped later by putOpt, and an
		// empty one is sent as an empty string.
		bodyMap.put(ResourceStrings.resolve(""), first);
		bodyMap.put(ResourceStrings.resolve(""),
				second);
		bodyMap.put(ResourceStrings.resolve(""), third);
		// The URL and the map are built before this try, so it guards only the JSON copy, the
		// headers and the request call; a failure there is reported as 5901.
		try {
			JSONObject jsonObject = new JSONObject();

			for (String key : bodyMap.keySet()) {
				jsonObject.putOpt(key, bodyMap.get(key));
			}

			HashMap<String, String> header = HttpUtils.generatePriraToPostHeader();
			String content = jsonObject.toString();

			JsonRequestHelper.OnRequestListener listener = new BindAccountListener(this);

			JsonRequestHelper.request(url, JsonRequest2.RequestHelper.Method.POST, header, content, listener);

		} catch (Exception e) {
			callback.onFailed(5901,
					ResourceStrings.resolve(""));

			DebugLogger.log(ResourceStrings.resolve(""),
					ResourceStrings.resolve(""));
			e.printStackTrace();
		}
	}

	/**
	 * The values map by position only: keyName to first, code to second, keyId to third. All three
	 * are Strings, so a call with swapped arguments still compiles.
	 */
	public BindAccountTask(UserManager userManagerInstance,final String keyName,final String code,final String keyId,
			 CommonCallback callback)
	{
		this.first = keyName;
		this.second = code;
		this.third = keyId;
		this.callback = callback;
	}
}
