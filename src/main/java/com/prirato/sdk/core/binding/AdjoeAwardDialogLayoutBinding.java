/*
 * Wraps an award dialog layout in a typed holder. The layout has an ad container, an inner
 * ConstraintLayout, close and title images, and four text views under a ConstraintLayout root.
 * inflate loads the layout unattached, optionally adds it to a parent, and calls bind. bind looks
 * up all eight children in a fixed order and returns the holder only if none is missing; otherwise
 * it throws a NullPointerException with the missing id's resource name.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalroria.tube.video.R;

/**
 * Holds the private root and eight public final child views, set once through the private
 * constructor.
 */
public final class AdjoeAwardDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ConstraintLayout ct;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TextView tvBonus;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvDiaValue;

  @NonNull
  public final AppCompatTextView tvTitle;

  private AdjoeAwardDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ConstraintLayout ct, @NonNull ImageView ivClose,
      @NonNull ImageView ivTitle, @NonNull TextView tvBonus, @NonNull TextView tvBtn,
      @NonNull TextView tvDiaValue, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.ct = ct;
    this.ivClose = ivClose;
    this.ivTitle = ivTitle;
    this.tvBonus = tvBonus;
    this.tvBtn = tvBtn;
    this.tvDiaValue = tvDiaValue;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdjoeAwardDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor sized from a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdjoeAwardDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the returned view is this layout's own root, which bind expects.
    View root = inflater.inflate(R.layout.adjoe_award_dialog_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdjoeAwardDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null leaves this block early, skipping the constructor call.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = (FrameLayout) rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ct;
      ConstraintLayout ct = (ConstraintLayout) rootView.findViewById(id);
      if (ct == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = (ImageView) rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tv_bonus;
      TextView tvBonus = (TextView) rootView.findViewById(id);
      if (tvBonus == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = (TextView) rootView.findViewById(id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_dia_value;
      TextView tvDiaValue = (TextView) rootView.findViewById(id);
      if (tvDiaValue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // The cast needs this view to be an AppCompatTextView or a subclass; a plain TextView with
      // this id would throw ClassCastException.
      AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new AdjoeAwardDialogLayoutBinding((ConstraintLayout) rootView, adContainer, ct, ivClose,
          ivTitle, tvBonus, tvBtn, tvDiaValue, tvTitle);
    }
    // id holds the first id that was not found, for example R.id.tv_btn, and its resource name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
