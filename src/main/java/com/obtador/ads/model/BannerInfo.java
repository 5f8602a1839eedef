package com.obtador.ads.model;

import java.io.Serializable;

/**
 * The banner part of an ad: its image URL or HTML, and its size.
 */
public final class BannerInfo implements Serializable {
   private static final long serialVersionUID = 123698746L;

   public String imageUrl;
   public String html;
   public int width;
   public int height;
}
