/*
 * Runnable queued by PriraToManager.requestFromServer. It POSTs the caller's value, added to the
 * base device parameters, as a JSON body to a URL derived from a custom domain, and leaves the
 * reply to a PostResponseListener. Failures before the request is sent go straight to the callback
 * as 5901 or 5911.
 */
package com.prirato.sdk.core.config2;

import android.content.Context;
import android.text.TextUtils;

import com.prirato.base.CommonCallback;
import com.prirato.base.PriraTo;
import com.prirato.base.core.CommonHelper;
import com.prirato.base.roxhttp.HttpUtils;
import com.prirato.base.roxhttp.JsonRequest2;
import com.prirato.base.roxhttp.JsonRequestHelper;
import com.prirato.sdk.core.net.RequestUrlBuilder;
import com.prirato.sdk.core.strings.ResourceStrings;

import java.util.HashMap;

import org.json.JSONObject;

public class PostTask implements Runnable {

    public final String value;
    public final CommonCallback callback;

    public PostTask(PriraToManager manager, String value, CommonCallback callback) {
        this.value = value;
        this.callback = callback;
    }

    @Override
    public void run() {
        final Context context = PriraTo.getContext();
        String customDomain = CommonHelper.getCustomDomain(context, ResourceStrings.resolve(""));
        String url = RequestUrlBuilder.build("", RequestUrlBuilder.startUrl(customDomain));
        // An empty URL or value stops here with 5901, so no request is made and the listener never
        // runs.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(value)) {
            callback.onFailed(5901, ResourceStrings.resolve(""));
            return;
        }

        try {
            HashMap<String, Object> params = CommonHelper.generateBaseParams(context);
            params.put(ResourceStrings.resolve(""), value);

            JSONObject josnParams = new JSONObject();
            // This copies the map into a JSONObject. putOpt skips null values, so parameters with
            // a null value are left out of the body.
            for (String key : params.keySet()) {
                josnParams.putOpt(key, params.get(key));
            }

            HashMap<String, String> header = HttpUtils.generatePriraToPostHeader();
            String finalParams = josnParams.toString();
            PostResponseListener listener = new PostResponseListener(this);
            JsonRequestHelper.request(url, JsonRequest2.RequestHelper.Method.POST, header, finalParams, listener);
        } catch (Exception | Error e) {
            e.printStackTrace();
            callback.onFailed(5911, ResourceStrings.resolve(""));
        }
    }

}
