/*
 * Inflates a layout with a ConstraintLayout root, finds a close icon and a countdown text view by
 * id, and returns them in an unchanging holder. inflate always passes no parent; bind throws for
 * the first id it cannot find.
 */
package com.prirato.sdk.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalroria.tube.video.R;

/**
 * Holds the views of dialog_countdown_layout.
 */
public final class DialogCountdownLayoutBinding {
  /**
   * bind casts the inflated root to ConstraintLayout, so another root class in the layout causes a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCountdown;

  private DialogCountdownLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvCountdown) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvCountdown = tvCountdown;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCountdownLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent-based layout params and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  private static DialogCountdownLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_countdown_layout, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static DialogCountdownLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_close is checked before tv_countdown; if both are missing, the exception reports
      // iv_close.
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = rootView.findViewById(id);
      if (tvCountdown == null) {
        break missingId;
      }

      return new DialogCountdownLayoutBinding((ConstraintLayout) rootView, ivClose, tvCountdown);
    }
    // id keeps the id of the lookup that broke out, and getResourceName gives its package:id/name
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
