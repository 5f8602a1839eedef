/*
 * Holds the HTML markup and the image URL of a rich-text creative, read from the "html" and
 * "imageurl" fields. fromJson uses JSONObject.optString and fromJsonTax uses
 * JsonUtil.optStringValue; both return null for a null object.
 */
package com.obtador.tax.openrtp.response;

import com.prirato.sdk.core.util.JsonUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class RichTextResponse implements Serializable {
    private static final long serialVersionUID = 123698746L;

    private String mHtml; // html markup
    private String mImageUrl; // 图片地址

    private RichTextResponse() {
    }

    public String getHtml() {
        return mHtml;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public static RichTextResponse fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        RichTextResponse richTextResponse = new RichTextResponse();
        // optString turns a missing field into an empty string, so neither getter returns null for
        // an instance built by this factory.
        richTextResponse.mHtml = jsonObject.optString("html");
        richTextResponse.mImageUrl = jsonObject.optString("imageurl");
        return richTextResponse;
    }

    public static RichTextResponse fromJsonTax(JSONObject jsonObject) {
        RichTextResponse richTextResponse = null;
        if (jsonObject != null) {
            richTextResponse = new RichTextResponse();

            richTextResponse.mHtml = JsonUtil.optStringValue(jsonObject, "html");
            richTextResponse.mImageUrl = JsonUtil.optStringValue(jsonObject, "imageurl");
        }
        return richTextResponse;
    }
}
