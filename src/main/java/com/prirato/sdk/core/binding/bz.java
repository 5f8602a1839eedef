package com.prirato.sdk.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalroria.tube.video.R;

/**
 * Holds the views of dialog_withdraw_ad_layout.
 */
public final class bz {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout a;

  @NonNull
  public final ImageView d;

  private bz(@NonNull ConstraintLayout rootView, @NonNull FrameLayout a, @NonNull ImageView d) {
    this.rootView = rootView;
    this.a = a;
    this.d = d;
  }

  @NonNull
  public ConstraintLayout a() {
    return rootView;
  }

  @NonNull
  public static bz a(@NonNull LayoutInflater inflater) {
    return a(inflater, null, false);
  }

  @NonNull
  private static bz a(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_withdraw_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return a(root);
  }

  @NonNull
  private static bz a(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_container;
      FrameLayout a = rootView.findViewById(id);
      if (a == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView d = rootView.findViewById(id);
      if (d == null) {
        break missingId;
      }

      return new bz((ConstraintLayout) rootView, a, d);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
