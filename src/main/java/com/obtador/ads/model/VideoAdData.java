/*
 * Holds the video part of an ad: media URL, VAST text, pre and end images, end-page HTML, a
 * duration and one tracker list per playback event. The private constructor leaves parse as the
 * only way to build an instance. For a non-null object, parse fills every field, and absent string
 * keys come back as empty strings through org.json's optString. The class is Serializable because
 * AdInfo and NativeInfo keep instances of it in their fields.
 */
package com.obtador.ads.model;

import com.prirato.sdk.core.util.JsonUtil;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public final class VideoAdData implements Serializable {
   /**
    * Fixed serial version: changing it makes previously serialized instances fail to deserialize.
    */
   private static final long serialVersionUID = 123698749L;

   public String videoUrl;
   public String vast;
   public String preImage;
   public String endImage;
   public String endHtml;
   public int duration;
   public ArrayList<String> videoStart;
   public ArrayList<String> videoOneQuarter;
   public ArrayList<String> videoOneHalf;
   public ArrayList<String> videoThreeQuarter;
   public ArrayList<String> videoComplete;
   public ArrayList<String> videoPause;
   public ArrayList<String> videoResume;
   public ArrayList<String> videoSkip;
   public ArrayList<String> videoMute;
   public ArrayList<String> videoUnmute;
   public ArrayList<String> videoReplay;
   public ArrayList<String> videoClose;
   public ArrayList<String> videoFull;
   public ArrayList<String> videoExitFull;

   private VideoAdData() {
   }

   /**
    * Returns null, not an empty object, when jsonObject is null. Callers pass
    * optJSONObject("video"), so a response with no video block leaves their video field null.
    */
   public static VideoAdData parse(JSONObject jsonObject) {
      VideoAdData data = null;
      if (jsonObject != null) {
         data = new VideoAdData();
         data.videoUrl = jsonObject.optString("videourl");
         data.vast = jsonObject.optString("vast");
         data.preImage = jsonObject.optString("preimage");
         data.endImage = jsonObject.optString("endimage");
         data.endHtml = jsonObject.optString("endhtml");
         // optInt gives 0 when duration is absent or not a number, so 0 cannot be told apart from
         // a missing value.
         data.duration = jsonObject.optInt("duration");
         // Each event list comes from the array under its snake_case key; JsonUtil.toStringList
         // decides the result when the key is absent.
         data.videoStart = JsonUtil.toStringList(jsonObject.optJSONArray("video_start"));
         data.videoOneQuarter = JsonUtil.toStringList(jsonObject.optJSONArray("video_one_quarter"));
         data.videoOneHalf = JsonUtil.toStringList(jsonObject.optJSONArray("video_one_half"));
         data.videoThreeQuarter = JsonUtil.toStringList(jsonObject.optJSONArray("video_three_quarter"));
         data.videoComplete = JsonUtil.toStringList(jsonObject.optJSONArray("video_complete"));
         data.videoPause = JsonUtil.toStringList(jsonObject.optJSONArray("video_pause"));
         data.videoResume = JsonUtil.toStringList(jsonObject.optJSONArray("video_resume"));
         data.videoSkip = JsonUtil.toStringList(jsonObject.optJSONArray("video_skip"));
         data.videoMute = JsonUtil.toStringList(jsonObject.optJSONArray("video_mute"));
         data.videoUnmute = JsonUtil.toStringList(jsonObject.optJSONArray("video_unmute"));
         data.videoReplay = JsonUtil.toStringList(jsonObject.optJSONArray("video_replay"));
         data.videoClose = JsonUtil.toStringList(jsonObject.optJSONArray("video_close"));
         data.videoFull = JsonUtil.toStringList(jsonObject.optJSONArray("video_full"));
         data.videoExitFull = JsonUtil.toStringList(jsonObject.optJSONArray("video_exit_full"));
      }

      return data;
   }
}
