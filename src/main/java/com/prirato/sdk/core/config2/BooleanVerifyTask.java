/*
 * Sends a POST that verifies a phone number and code. Its body holds the common base parameters,
 * the install referrer and both values. BooleanVerifyListener turns the reply into a Boolean
 * result on callback, and UserManager.verifyCode queues the task on ThreadManager.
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

public class BooleanVerifyTask implements Runnable {
	/**
	 * first holds the phone number and second the code, exactly as passed to the constructor.
	 */
	public final String first;
	public final String second;
	public final CommonCallback callback;
	@Override
	public void run() {
		String url = RequestUrlBuilder.build("",
				new StringBuilder().append(AppConfig.ApiConfig.getApiBaseUrl()));
		HashMap<String, Object> bodyMap = CommonHelper
				.generateBaseParams(PriraTo.getContext());

		bodyMap.put(ResourceStrings.resolve(""),
				PriraToManager.getInstance().getInstallReferrer());

		// Null values are skipped by putOpt, so a missing phone number or code leaves that entry
		// out of the body.
		bodyMap.put(ResourceStrings.resolve(""), first);
		bodyMap.put(ResourceStrings.resolve(""), second);
		// The try begins only after the URL and map are built. It guards serialising, header
		// creation and the request, and reports a failure there as 5901.
		try {
			JSONObject jsonObject = new JSONObject();

			for (String key : bodyMap.keySet()) {
				jsonObject.putOpt(key, bodyMap.get(key));
			}

			HashMap<String, String> header = HttpUtils.generatePriraToPostHeader();
			String content = jsonObject.toString();

			JsonRequestHelper.OnRequestListener listener = new BooleanVerifyListener(this);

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
	 * The phone number and code are kept as given. No format or emptiness check happens before
	 * they are sent.
	 */
	public BooleanVerifyTask(UserManager userManagerInstance,final String phoneNumber, final String code, CommonCallback callback)
	{
		this.first = phoneNumber;
		this.second = code;
		this.callback = callback;
	}
}
