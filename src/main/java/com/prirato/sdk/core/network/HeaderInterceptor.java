/*
 * Adds identifying headers to requests whose URL starts with the API base URL and leaves any other
 * request unchanged. GET requests and POST requests with a body get the user id, the country code,
 * a fixed app code and a JSON content type. Other methods and bodiless POST requests pass on as
 * they came.
 */
package com.prirato.sdk.core.network;

import com.prirato.base.PriraTo;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        // Only requests to the API base URL get the extra headers
        if (!chain.request().url().toString().startsWith(com.prirato.sdk.core.bs.AppConfig.ApiConfig.getApiBaseUrl())) {
            return chain.proceed(chain.request());
        }
        Request mOldRequest = chain.request();
        // The GET branch rebuilds the same URL, so only the headers differ from the original
        // request.
        HttpUrl.Builder oldUrlBuilder = mOldRequest.url().newBuilder();
        Request newRequest = null;
        // These values are read again for every request, so a changed user id or country applies
        // from the next call.
        String ox = PriraTo.getUserId();
        String country = PriraTo.getCountryCode();
        String AppId = "A901";

        if ("GET".equals(mOldRequest.method())) {
            HttpUrl httpUrl = oldUrlBuilder.build();
            newRequest = mOldRequest.newBuilder()
                    .addHeader("X-ROX", ox)
                    .addHeader("X-COUNTRY", country)
                    .addHeader("X-CODE", AppId)
                    .addHeader("Content-Type", "application/json")
                    .url(httpUrl)
                    .build();
        } else {
            if ("POST".equals(mOldRequest.method())) {
                if (mOldRequest.body() != null) {
                    newRequest = mOldRequest.newBuilder()
                            .addHeader("X-ROX", ox)
                            .addHeader("X-COUNTRY", country)
                            .addHeader("X-CODE", AppId)
                            .addHeader("Content-Type", "application/json")
                            .post(mOldRequest.body())
                            .build();
                }
            }
        }

        // newRequest stays null for methods other than GET and POST, and for a POST with no body.
        // Those requests go on unmodified.
        if (newRequest != null) {
            return chain.proceed(newRequest);
        } else {
            return chain.proceed(chain.request());
        }
    }
}
