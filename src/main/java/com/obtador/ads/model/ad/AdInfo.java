/*
 * Turns one ad object of a bid response into a flat Serializable record. parse reads the top-level
 * keys and builds the banner, native, app and deeplink parts inline, leaving each null when its
 * JSON object is absent. It hands video and scheme_jump to VideoAdData.parse and SchemeInfo.parse.
 * create instead makes a shell holding only the request and tag ids. Neither path sets enabled,
 * startTime, endTime, clickUrl, adMarkup, adTitle or extraUrl, and parse also leaves requestId and
 * tagId null.
 */
package com.obtador.ads.model.ad;

import com.obtador.ads.data.model.AppInfo;
import com.obtador.ads.model.BannerInfo;
import com.obtador.ads.model.DeepLinkInfo;
import com.obtador.ads.model.NativeInfo;
import com.obtador.ads.model.SchemeInfo;
import com.obtador.ads.model.VideoAdData;
import com.prirato.sdk.core.util.JsonUtil;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public final class AdInfo implements Serializable {
   /**
    * Fixed serial version; changing it breaks deserialization of previously stored instances.
    */
   private static final long serialVersionUID = 123698745L;
   public boolean enabled;
   public String tagId;
   public String requestId;
   public BannerInfo banner;
   private VideoAdData videoInfo;
   public NativeInfo nativeAd;
   public String creativeId;
   public float price;
   public AppInfo app;
   /**
    * These empty lists remain only on instances from create(); parse() replaces them with whatever
    * JsonUtil.toStringList returns.
    */
   public ArrayList<String> impTrackers = new ArrayList<>();
   public ArrayList<String> clickTrackers = new ArrayList<>();
   public int clickAction;
   public String landing;
   private String marketUrl;
   public String cta;
   private String iconTitle;
   public String iconUrl;
   private String source;
   private String sourceLogo;
   public long startTime;
   public long endTime;
   public String clickUrl;
   public String adMarkup;
   private DeepLinkInfo deepLink;
   public String adTitle;
   public String extraUrl;
   public SchemeInfo schemeJump;

   private AdInfo() {
   }

   /**
    * jsonObject must be non-null, because it is read on the first line, unlike VideoAdData.parse,
    * which checks for null.
    */
   public static AdInfo parse(JSONObject jsonObject) {
      AdInfo info = new AdInfo();
      JSONObject jsonBanner = jsonObject.optJSONObject("banner");
      BannerInfo bannerInfo = null;
      if (jsonBanner != null) {
         bannerInfo = new BannerInfo();
         bannerInfo.imageUrl = jsonBanner.optString("imageurl");
         bannerInfo.html = jsonBanner.optString("html");
         // The w and h keys fall back to 0 when absent, so a banner without size data has zero
         // width and height.
         bannerInfo.width = jsonBanner.optInt("w");
         bannerInfo.height = jsonBanner.optInt("h");
      }

      info.banner = bannerInfo;
      info.videoInfo = VideoAdData.parse(jsonObject.optJSONObject("video"));
      NativeInfo nativeAd = null;
      JSONObject jsonNative = jsonObject.optJSONObject("native");
      if (jsonNative != null) {
         nativeAd = new NativeInfo();
         nativeAd.title = jsonNative.optString("title");
         nativeAd.desc = jsonNative.optString("desc");
         // The native block carries its own video, parsed separately from the top-level video, so
         // one ad can hold both.
         nativeAd.video = VideoAdData.parse(jsonNative.optJSONObject("video"));
         nativeAd.images = NativeInfo.parseImages(jsonNative.optJSONArray("images"));
      }

      info.nativeAd = nativeAd;
      info.creativeId = jsonObject.optString("crid");
      // optDouble returns NaN when price is absent, and the cast keeps it as a float NaN. A
      // missing price is therefore NaN, not 0, and every comparison with it, such as price >
      // 0.05f, is false.
      info.price = (float)jsonObject.optDouble("price");
      AppInfo appInfo = null;
      JSONObject jsonApp = jsonObject.optJSONObject("app");
      if (jsonApp != null) {
         appInfo = new AppInfo();
         appInfo.name = jsonApp.optString("name");
         appInfo.bundle = jsonApp.optString("bundle");
         appInfo.version = jsonApp.optString("ver");
         appInfo.downloadCount = jsonApp.optInt("downloadnum");
         // Same NaN rule as price: a missing score becomes NaN.
         appInfo.score = (float)jsonApp.optDouble("score");
         appInfo.comments = jsonApp.optInt("comments");
         // Each download and install stage keeps its own tracker list, built by the same
         // JsonUtil.toStringList call as the ad-level trackers.
         appInfo.downloadStartTrackers = JsonUtil.toStringList(jsonApp.optJSONArray("dn_start"));
         appInfo.downloadSuccessTrackers = JsonUtil.toStringList(jsonApp.optJSONArray("dn_succ"));
         appInfo.installStartTrackers = JsonUtil.toStringList(jsonApp.optJSONArray("dn_inst_start"));
         appInfo.installSuccessTrackers = JsonUtil.toStringList(jsonApp.optJSONArray("dn_inst_succ"));
         appInfo.activeTrackers = JsonUtil.toStringList(jsonApp.optJSONArray("dn_active"));
      }

      info.app = appInfo;
      info.impTrackers = JsonUtil.toStringList(jsonObject.optJSONArray("imptacker"));
      info.clickTrackers = JsonUtil.toStringList(jsonObject.optJSONArray("clicktracker"));
      info.clickAction = jsonObject.optInt("clickaction");
      info.landing = jsonObject.optString("landing");
      info.marketUrl = jsonObject.optString("market_url");
      info.cta = jsonObject.optString("cta");
      info.iconTitle = jsonObject.optString("icontitle");
      info.iconUrl = jsonObject.optString("iconurl");
      info.source = jsonObject.optString("source");
      info.sourceLogo = jsonObject.optString("sourcelogo");
      DeepLinkInfo deepLink = null;
      JSONObject jsonDeeplink = jsonObject.optJSONObject("deeplink");
      if (jsonDeeplink != null) {
         deepLink = new DeepLinkInfo();
         deepLink.link = jsonDeeplink.optString("link");
         // Start, success and fail trackers are kept apart so each deep-link outcome can report
         // its own list.
         deepLink.startTrackers = JsonUtil.toStringList(jsonDeeplink.optJSONArray("dp_start"));
         deepLink.successTrackers = JsonUtil.toStringList(jsonDeeplink.optJSONArray("dp_succ"));
         deepLink.failTrackers = JsonUtil.toStringList(jsonDeeplink.optJSONArray("dp_fail"));
      }

      info.deepLink = deepLink;
      // scheme_jump is read as an array and passed unchecked to SchemeInfo.parse, which decides
      // the result when it is absent.
      info.schemeJump = SchemeInfo.parse(jsonObject.optJSONArray("scheme_jump"));
      return info;
   }

   /**
    * Builds a placeholder ad with ids only. The tracker lists stay the empty lists from their
    * initializers, and every other field stays null, 0 or false.
    */
   public static AdInfo create(String requestId, String tagId) {
      AdInfo adInfo = new AdInfo();
      adInfo.requestId = requestId;
      adInfo.tagId = tagId;
      return adInfo;
   }
}
