package com.obtador.tax.http;

import org.json.JSONObject;

/**
 * A request whose body is a JSON bid request, sent with the given method.
 */
public class JsonRequest {
    private final RequestHelper.Method method;
    private JSONObject bidRequest;

    public JsonRequest(RequestHelper.Method method) {
        this.method = method;
    }

    public RequestHelper.Method getMethod() {
        return method;
    }

    public JSONObject getBidRequest() {
        return bidRequest;
    }

    public void setBidRequest(JSONObject bidRequest) {
        this.bidRequest = bidRequest;
    }

    public static class RequestHelper {
        public enum Method {
            POST
        }
    }
}
