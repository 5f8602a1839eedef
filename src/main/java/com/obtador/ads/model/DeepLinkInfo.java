package com.obtador.ads.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An ad's deeplink and the trackers of its start, success and failure.
 */
public final class DeepLinkInfo implements Serializable {
   private static final long serialVersionUID = 3123456789L;

   public String link;
   public ArrayList<String> startTrackers;
   public ArrayList<String> successTrackers;
   public ArrayList<String> failTrackers;
}
