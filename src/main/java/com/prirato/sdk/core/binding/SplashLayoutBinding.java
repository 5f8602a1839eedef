/*
 * Holds typed references to the act_splash_layout views under a ConstraintLayout root: an ad
 * container, an icon, a bottom image, a LinearProgressIndicator and a progress text. bind finds
 * the views once, either from an already inflated root or through inflate. After that they are
 * read from the final fields with no further lookup.
 */
package com.prirato.sdk.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalroria.tube.video.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class SplashLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView imgBottom;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final TextView tvProgress;

  private SplashLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ImageView icon, @NonNull ImageView imgBottom,
      @NonNull LinearProgressIndicator progressBar, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.icon = icon;
    this.imgBottom = imgBottom;
    this.progressBar = progressBar;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root uses default layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so a null parent is allowed only when it
    // is false.
    View root = inflater.inflate(R.layout.act_splash_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first miss, and id then names that view. For
    // example, with both imgBottom and tvProgress missing, only imgBottom is reported.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.imgBottom;
      ImageView imgBottom = rootView.findViewById(id);
      if (imgBottom == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The variable is typed as LinearProgressIndicator, so a view of another class with this id
      // fails here with ClassCastException.
      LinearProgressIndicator progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      return new SplashLayoutBinding((ConstraintLayout) rootView, adContainer, icon, imgBottom,
          progressBar, tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
