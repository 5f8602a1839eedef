/*
 * Inflates a layout with a ConstraintLayout root holding two text inputs, a close icon and a
 * confirm text view, and returns them in a holder whose fields never change. inflate always uses
 * no parent; bind looks the four ids up in order and throws NullPointerException naming the first
 * one absent.
 */
package com.prirato.sdk.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalroria.tube.video.R;

/**
 * Holds the views of dialog_input_confirm_layout.
 */
public final class DialogInputConfirmLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * findViewById results are cast to EditText on assignment, so an element of another class with
   * this id throws ClassCastException inside bind.
   */
  @NonNull
  public final EditText etFirst;

  @NonNull
  public final EditText etSecond;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvConfirm;

  private DialogInputConfirmLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etFirst, @NonNull EditText etSecond, @NonNull ImageView ivClose, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.etFirst = etFirst;
    this.etSecond = etSecond;
    this.ivClose = ivClose;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputConfirmLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, inflation creates no parent-derived layout params and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  private static DialogInputConfirmLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached first, so the view exists before it is added to any parent.
    View root = inflater.inflate(R.layout.dialog_input_confirm_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static DialogInputConfirmLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order is et_first, et_second, iv_close, tv_confirm. For example, if et_second and
      // tv_confirm are both missing, the message names et_second.
      id = R.id.et_first;
      EditText etFirst = rootView.findViewById(id);
      if (etFirst == null) {
        break missingId;
      }

      id = R.id.et_second;
      EditText etSecond = rootView.findViewById(id);
      if (etSecond == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new DialogInputConfirmLayoutBinding((ConstraintLayout) rootView, etFirst, etSecond, ivClose, tvConfirm);
    }
    // id is whatever the last lookup set before the break, so it names the failing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
