/*
 * Inflates dialog_withdraw_success_layout and finds an ad FrameLayout, a close icon and a text
 * view, then exposes them as final fields. Only the one-argument inflate is public. It passes no
 * parent to the private inflate, which hands the root to bind. bind checks the ids in a fixed
 * order and throws on the first one absent.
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

import com.dalroria.tube.video.R;

/**
 * Holds the views of dialog_withdraw_success_layout.
 */
public final class DialogWithdrawSuccessLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by R.id.ad_container. bind requires it, so the layout must keep a FrameLayout (or
   * subclass) under that id, or the lookup fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvText;

  private DialogWithdrawSuccessLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adContainer, @NonNull ImageView ivClose, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.ivClose = ivClose;
    this.tvText = tvText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithdrawSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is built without container layout params and is left detached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  private static DialogWithdrawSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so adding to parent happens only through the explicit
    // addView below.
    View root = inflater.inflate(R.layout.dialog_withdraw_success_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static DialogWithdrawSuccessLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the view just searched, which names the missing view in the thrown
    // message. The search order is ad_container, iv_close, then tv_text.
    missingId: {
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

      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      return new DialogWithdrawSuccessLayoutBinding((ConstraintLayout) rootView, adContainer, ivClose, tvText);
    }
    // Example: if ad_container is found but iv_close is not, tv_text is never searched, and the
    // message names iv_close as package:id/iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
