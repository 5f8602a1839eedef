/*
 * Inflates a layout with a ConstraintLayout root and returns a holder for a FrameLayout container
 * and a close icon. inflate always passes no parent, then bind checks ad_container before iv_close
 * and throws NullPointerException for the first one missing.
 */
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
public final class DialogWithdrawAdLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds an empty container in this file; nothing here adds child views to it.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView ivClose;

  private DialogWithdrawAdLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adContainer, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.ivClose = ivClose;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithdrawAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflation produces a detached root without parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  private static DialogWithdrawAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_withdraw_ad_layout, parent, false);
    if (attachToParent) {
      // addView needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static DialogWithdrawAdLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ad_container is checked first, so if both views are absent the exception names
      // ad_container.
      id = R.id.ad_container;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // The inflated root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogWithdrawAdLayoutBinding((ConstraintLayout) rootView, adContainer, ivClose);
    }
    // Reached only by the break, with id naming the view that was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
