/*
 * Gson envelope of a backend reply: a numeric code, msg text and typed data.
 */
package com.prirato.sdk.core.bu;

import com.google.gson.annotations.SerializedName;

public class ResponseWrapper<T> {
    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("data")
    public T data;
}
