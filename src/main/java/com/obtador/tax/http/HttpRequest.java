package com.obtador.tax.http;

import java.util.Map;

/**
 * An exchange request: the query parameters, the headers, the bid request and the ad type, which
 * names the exchange endpoint.
 */
public class HttpRequest extends JsonRequest {
    private String params;
    private Map<String, String> headers;
    private String adType;

    public HttpRequest(RequestHelper.Method method) {
        super(method);
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }
}
