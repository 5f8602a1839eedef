/*
 * Generic response envelope that Gson fills from the keys code, sub_code, message or msg, and
 * data, while the chainable setters let code build a response locally.
 */
package com.prirato.sdk.core.network2;

import com.google.gson.annotations.SerializedName;

public class Response2<T>  {
    /**
     * Stays -1, and message stays empty, when the JSON omits them, because Gson keeps the
     * initializer values set by the no-argument constructor.
     */
    @SerializedName(value = "code")
    private int code = -1;

    @SerializedName(value = "sub_code")
    private int subCode;

    @SerializedName(value = "message", alternate = "msg")
    private String message = "";

    @SerializedName(value = "data")
    private T data = null;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "Response{" +
                "mCode=" + code +
                ", mSubCode=" + subCode +
                ", mMessage='" + message + '\'' +
                ", mData=" + data +
                '}';
    }

    public Response2<T> setCode(int code) {
        this.code = code;
        return this;
    }

    public Response2<T> setMessage(String message) {
        this.message = message;
        return this;
    }
}
