/*
 * Holds one image URL from a bid response. The URL comes either from a JSON object's "url" field
 * or straight from a string; both factories go through the private constructor.
 */
package com.obtador.tax.openrtp.response;

import java.io.Serializable;

import org.json.JSONObject;

public class ImageResponse implements Serializable {
    private static final long serialVersionUID = 123698747L;

    private String mImageUrl; // 图片地址

    private ImageResponse(String imageUrl) {
        this.mImageUrl = imageUrl;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public static ImageResponse fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        // optString gives an empty string, not null, when "url" is missing.
        return new ImageResponse(jsonObject.optString("url"));
    }

    public static ImageResponse fromUrl(String imageUrl) {
        return new ImageResponse(imageUrl);
    }
}
