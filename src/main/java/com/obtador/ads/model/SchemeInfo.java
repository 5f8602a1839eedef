/*
 * Serializable holder for an ad's tracker URLs, built by parse from a JSON array.
 */
package com.obtador.ads.model;

import com.prirato.sdk.core.util.JsonUtil;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;

/**
 * An ad's scheme_jump trackers; an absent array gives null.
 */
public final class SchemeInfo implements Serializable {
   private static final long serialVersionUID = 123698750L;

   public ArrayList<String> trackers;

   public static SchemeInfo parse(JSONArray jsonArray) {
      if (jsonArray == null) {
         return null;
      }
      SchemeInfo info = new SchemeInfo();
      // Only a null array gives null; any array that is present produces an info object.
      info.trackers = JsonUtil.toStringList(jsonArray);
      return info;
   }
}
