/*
 * Parses a bid's native creative into an optional video and a list of images. fromJson reads a
 * "video" object and an "images" array. fromJsonTax reads the video from the same object when it
 * has a "vast" key, plus a single image from native.image. Both return null for a null object;
 * otherwise the image list is never null.
 */
package com.obtador.tax.openrtp.response;

import android.text.TextUtils;

import com.prirato.sdk.core.util.JsonUtil;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NativeResponse implements Serializable {
    private static final long serialVersionUID = 123698748L;

    private VideoResponse mVideo; // 视频素材
    private ArrayList<ImageResponse> mImages = new ArrayList<>(); // 图片素材

    private NativeResponse() {
    }

    public VideoResponse getVideo() {
        return mVideo;
    }

    public ArrayList<ImageResponse> getImages() {
        return mImages;
    }

    public static NativeResponse fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        NativeResponse nativeResponse = new NativeResponse();
        nativeResponse.mVideo = VideoResponse.fromJson(jsonObject.optJSONObject("video"));
        JSONArray images = jsonObject.optJSONArray("images");
        if (images != null) {
            for (int i = 0; i < images.length(); i++) {
                // Entries that are not objects give null from optJSONObject and
                // ImageResponse.fromJson, so they are skipped: for [{"url":"a"}, 5] the list holds
                // one image.
                ImageResponse image = ImageResponse.fromJson(images.optJSONObject(i));
                if (image != null) {
                    nativeResponse.mImages.add(image);
                }
            }
        }
        return nativeResponse;
    }

    /**
     * A vast markup gives the video; a native markup gives its image.
     */
    public static NativeResponse fromJsonTax(JSONObject jsonObject) {
        NativeResponse nativeResponse = null;
        if (jsonObject != null) {
            nativeResponse = new NativeResponse();

            if (jsonObject.has("vast")) {
                // The whole object is passed to VideoResponse.fromJsonTax, not a nested one.
                nativeResponse.mVideo = VideoResponse.fromJsonTax(jsonObject);
            }
            String image = JsonUtil.optStringValue(JsonUtil.optJSONObjectValue(jsonObject, "native"), "image");
            // A missing or empty native image adds nothing, so the list can stay empty.
            if (!TextUtils.isEmpty(image)) {
                nativeResponse.mImages.add(ImageResponse.fromUrl(image));
            }
        }
        return nativeResponse;
    }
}
