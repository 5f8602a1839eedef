package com.obtador.ads.data.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The advertised app: name, package, version, ratings and the download and install trackers.
 */
public final class AppInfo implements Serializable {
   private static final long serialVersionUID = 2123456789L;

   public String name;
   public String bundle;
   public String version;
   public int downloadCount;
   public float score;
   public int comments;
   public ArrayList<String> downloadStartTrackers;
   public ArrayList<String> downloadSuccessTrackers;
   public ArrayList<String> installStartTrackers;
   public ArrayList<String> installSuccessTrackers;
   public ArrayList<String> activeTrackers;
}
