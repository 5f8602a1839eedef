/*
 * Binds a withdraw-success dialog: a ConstraintLayout root holding a background column, a button
 * text and a cash text. Both inflate overloads lead to bind. bind checks the three ids in order
 * and throws, naming the first absent one, before constructing the binding.
 */
package com.prirato.sdk.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalroria.tube.video.R;

public final class WithdrawSuccessDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat bgLayout;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final TextView cashText;

  private WithdrawSuccessDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat bgLayout, @NonNull TextView buttonText,
      @NonNull TextView cashText) {
    this.rootView = rootView;
    this.bgLayout = bgLayout;
    this.buttonText = buttonText;
    this.cashText = cashText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent or container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false so the inflated root, not the parent, is returned and bound.
    View root = inflater.inflate(R.layout.amazon_withdraw_success_dialog, parent, false);
    // true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawSuccessDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.bg;
      // The bg id must be a LinearLayoutCompat or a subclass of it, otherwise this assignment
      // throws ClassCastException.
      LinearLayoutCompat bgLayout = rootView.findViewById(id);
      if (bgLayout == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView buttonText = rootView.findViewById(id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.tvCash;
      TextView cashText = rootView.findViewById(id);
      if (cashText == null) {
        break missingId;
      }

      // Requires all three views, and a ConstraintLayout root for the cast.
      return new WithdrawSuccessDialogBinding((ConstraintLayout) rootView, bgLayout, buttonText,
          cashText);
    }
    // The error names only the first missing id, not every absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
