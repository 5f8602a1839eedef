/*
 * Wraps a web page layout in a typed holder. The layout has a bottom banner container, a back
 * image, a title text and a WebView inside a ConstraintLayout root. inflate creates the view tree,
 * attaches it by hand if asked, and passes the root to bind. bind finds all four children in order
 * and fails with a NullPointerException naming the first absent id.
 */
package com.prirato.sdk.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalroria.tube.video.R;

/**
 * Instances come only from bind, and all five references are final once built.
 */
public final class ActivityWeviewbLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout commonWebBottomBannerContainer;

  @NonNull
  public final ImageView commonWebNavBackImg;

  @NonNull
  public final TextView commonWebNavTitleText;

  @NonNull
  public final WebView commonWebWebview;

  private ActivityWeviewbLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout commonWebBottomBannerContainer,
      @NonNull ImageView commonWebNavBackImg, @NonNull TextView commonWebNavTitleText,
      @NonNull WebView commonWebWebview) {
    this.rootView = rootView;
    this.commonWebBottomBannerContainer = commonWebBottomBannerContainer;
    this.commonWebNavBackImg = commonWebNavBackImg;
    this.commonWebNavTitleText = commonWebNavTitleText;
    this.commonWebWebview = commonWebWebview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeviewbLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout without a parent, so it is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeviewbLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false so inflate returns this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.activity_weviewb_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeviewbLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a failure can be reported by name after the block.
    int id;
    // Any missing child breaks out early. Only when all four are found does the return inside this
    // block run.
    missingId: {
      id = R.id.common_web_bottom_banner_container;
      RelativeLayout commonWebBottomBannerContainer = (RelativeLayout) rootView.findViewById(id);
      if (commonWebBottomBannerContainer == null) {
        break missingId;
      }

      id = R.id.common_web_nav_back_img;
      ImageView commonWebNavBackImg = (ImageView) rootView.findViewById(id);
      if (commonWebNavBackImg == null) {
        break missingId;
      }

      id = R.id.common_web_nav_title_text;
      TextView commonWebNavTitleText = (TextView) rootView.findViewById(id);
      if (commonWebNavTitleText == null) {
        break missingId;
      }

      id = R.id.common_web_webview;
      WebView commonWebWebview = (WebView) rootView.findViewById(id);
      if (commonWebWebview == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, or it throws ClassCastException.
      return new ActivityWeviewbLayoutBinding((ConstraintLayout) rootView,
          commonWebBottomBannerContainer, commonWebNavBackImg, commonWebNavTitleText,
          commonWebWebview);
    }
    // For example, a missing WebView leaves id at R.id.common_web_webview, and that name ends the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
