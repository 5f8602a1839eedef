package com.obtador.ads.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The native part of an ad: title, description, video and image URLs.
 */
public final class NativeInfo implements Serializable {
   private static final long serialVersionUID = 123698748L;

   public String title;
   public String desc;
   public VideoAdData video;
   public ArrayList<String> images;

   /**
    * The "url" of each image object; an absent array gives an empty list.
    */
   public static ArrayList<String> parseImages(JSONArray jsonArray) {
      ArrayList<String> images = new ArrayList<>();
      if (jsonArray != null) {
         for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject image = jsonArray.optJSONObject(i);
            if (image != null) {
               images.add(image.optString("url"));
            }
         }
      }
      return images;
   }
}
