/*
 * Carries a video creative's media addresses, duration, skip time and per-event tracking URL
 * lists. Two factories fill it from JSON in different ways: fromJson reads the video URL, vast,
 * images, end html, duration and fourteen tracker arrays with org.json opt getters, while
 * fromJsonTax sets only the vast string and skip time through JsonUtil helpers. Each factory
 * returns null for a null object. Fields a factory does not touch keep Java defaults, so a
 * fromJsonTax result has null URLs and tracker lists, and a fromJson result has a skip time of 0.
 */
package com.obtador.tax.openrtp.response;

import com.prirato.sdk.core.util.JsonUtil;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public class VideoResponse implements Serializable {
    /**
     * Fixed serialization id; changing it makes older serialized instances unreadable.
     */
    private static final long serialVersionUID = 123698749L;

    private String mVideoUrl; // 视频播放地址
    private String mVast; // vast标签
    private String mPreImage; // 视频封面图片地址
    private String mEndImage; // 视频尾帧图片地址
    private String mEndHtml; // 视频尾帧html页面地址
    /**
     * Read by fromJson with optInt, so it is 0 when "duration" is absent or not numeric;
     * fromJsonTax leaves it 0.
     */
    private int mDuration; // 视频时长
    /**
     * Set only by fromJsonTax from skip_time_ms; stays 0 on the fromJson path.
     */
    private int mSkipTime; // 视频可跳过时间(毫秒)

    /**
     * One tracking URL list per playback event, each filled from the JSON array named after the
     * field in snake case, e.g. mVideoOneQuarter from video_one_quarter and mVideoUnMute from
     * video_unmute.
     */
    private ArrayList<String> mVideoStart;
    private ArrayList<String> mVideoOneQuarter;
    private ArrayList<String> mVideoOneHalf;
    private ArrayList<String> mVideoThreeQuarter;
    private ArrayList<String> mVideoComplete;
    private ArrayList<String> mVideoPause;
    private ArrayList<String> mVideoResume;
    private ArrayList<String> mVideoSkip;
    private ArrayList<String> mVideoMute;
    private ArrayList<String> mVideoUnMute;
    private ArrayList<String> mVideoReplay;
    private ArrayList<String> mVideoClose;
    private ArrayList<String> mVideoFull;
    private ArrayList<String> mVideoExitFull;

    /**
     * Private so instances come only from the two static factories.
     */
    private VideoResponse() {
    }

    public String getVideoUrl() {
        return mVideoUrl;
    }

    public String getVast() {
        return mVast;
    }

    public String getPreImage() {
        return mPreImage;
    }

    public String getEndImage() {
        return mEndImage;
    }

    public String getEndHtml() {
        return mEndHtml;
    }

    public int getDuration() {
        return mDuration;
    }

    public int getSkipTime() {
        return mSkipTime;
    }

    public ArrayList<String> getVideoStart() {
        return mVideoStart;
    }

    public ArrayList<String> getVideoOneQuarter() {
        return mVideoOneQuarter;
    }

    public ArrayList<String> getVideoOneHalf() {
        return mVideoOneHalf;
    }

    public ArrayList<String> getVideoThreeQuarter() {
        return mVideoThreeQuarter;
    }

    public ArrayList<String> getVideoComplete() {
        return mVideoComplete;
    }

    public ArrayList<String> getVideoPause() {
        return mVideoPause;
    }

    public ArrayList<String> getVideoResume() {
        return mVideoResume;
    }

    public ArrayList<String> getVideoSkip() {
        return mVideoSkip;
    }

    public ArrayList<String> getVideoMute() {
        return mVideoMute;
    }

    public ArrayList<String> getVideoUnMute() {
        return mVideoUnMute;
    }

    public ArrayList<String> getVideoReplay() {
        return mVideoReplay;
    }

    public ArrayList<String> getVideoClose() {
        return mVideoClose;
    }

    public ArrayList<String> getVideoFull() {
        return mVideoFull;
    }

    public ArrayList<String> getVideoExitFull() {
        return mVideoExitFull;
    }

    /**
     * Used by Bid.fromJson on the bid's "video" object; an absent key gives null from
     * optJSONObject and therefore a null result here.
     */
    public static VideoResponse fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        VideoResponse videoResponse = new VideoResponse();
        // String fields use optString, which yields an empty string rather than null for absent
        // keys.
        videoResponse.mVideoUrl = jsonObject.optString("videourl");
        videoResponse.mVast = jsonObject.optString("vast");
        videoResponse.mPreImage = jsonObject.optString("preimage");
        videoResponse.mEndImage = jsonObject.optString("endimage");
        videoResponse.mEndHtml = jsonObject.optString("endhtml");
        videoResponse.mDuration = jsonObject.optInt("duration");
        // Each tracker array absent from the JSON reaches JsonUtil.toStringList as null; the list
        // stored then is whatever that helper returns.
        videoResponse.mVideoStart = JsonUtil.toStringList(jsonObject.optJSONArray("video_start"));
        videoResponse.mVideoOneQuarter = JsonUtil.toStringList(jsonObject.optJSONArray("video_one_quarter"));
        videoResponse.mVideoOneHalf = JsonUtil.toStringList(jsonObject.optJSONArray("video_one_half"));
        videoResponse.mVideoThreeQuarter = JsonUtil.toStringList(jsonObject.optJSONArray("video_three_quarter"));
        videoResponse.mVideoComplete = JsonUtil.toStringList(jsonObject.optJSONArray("video_complete"));
        videoResponse.mVideoPause = JsonUtil.toStringList(jsonObject.optJSONArray("video_pause"));
        videoResponse.mVideoResume = JsonUtil.toStringList(jsonObject.optJSONArray("video_resume"));
        videoResponse.mVideoSkip = JsonUtil.toStringList(jsonObject.optJSONArray("video_skip"));
        videoResponse.mVideoMute = JsonUtil.toStringList(jsonObject.optJSONArray("video_mute"));
        videoResponse.mVideoUnMute = JsonUtil.toStringList(jsonObject.optJSONArray("video_unmute"));
        videoResponse.mVideoReplay = JsonUtil.toStringList(jsonObject.optJSONArray("video_replay"));
        videoResponse.mVideoClose = JsonUtil.toStringList(jsonObject.optJSONArray("video_close"));
        videoResponse.mVideoFull = JsonUtil.toStringList(jsonObject.optJSONArray("video_full"));
        videoResponse.mVideoExitFull = JsonUtil.toStringList(jsonObject.optJSONArray("video_exit_full"));
        return videoResponse;
    }

    /**
     * Returns null for null input and otherwise a partial object. Unlike fromJson it reads through
     * JsonUtil.optStringValue and optIntValue, whose results for absent keys are decided by
     * JsonUtil.
     */
    public static VideoResponse fromJsonTax(JSONObject jsonObject){
        VideoResponse videoResponse = null;
        if (jsonObject != null) {
            videoResponse = new VideoResponse();

            videoResponse.mVast = JsonUtil.optStringValue(jsonObject,"vast");
            // Stored unchanged, e.g. skip_time_ms 5000 gives getSkipTime() 5000.
            videoResponse.mSkipTime = JsonUtil.optIntValue(jsonObject,"skip_time_ms");
        }
        return videoResponse;
    }
}
