/*
 * Binds a withdraw tip dialog: a ConstraintLayout root with a background column, a tip text and a
 * button text. Only the three-argument inflate exists, so callers always state the parent and
 * whether to attach. bind resolves the three children in order and throws with the first missing
 * resource name.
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

public final class WithdrawTipDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat bgLayout;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView buttonText;

  private WithdrawTipDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat bgLayout, @NonNull TextView tipText,
      @NonNull TextView buttonText) {
    this.rootView = rootView;
    this.bgLayout = bgLayout;
    this.tipText = tipText;
    this.buttonText = buttonText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root itself is returned; parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.amazon_withdraw_tip_dialog, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawTipDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.bg;
      // bg must resolve to a LinearLayoutCompat here; another view class throws ClassCastException
      // on assignment.
      LinearLayoutCompat bgLayout = rootView.findViewById(id);
      if (bgLayout == null) {
        break missingId;
      }

      id = R.id.tv_brazil_tip;
      TextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView buttonText = rootView.findViewById(id);
      if (buttonText == null) {
        break missingId;
      }

      // Built only after all three views were found; the root is cast unchecked to
      // ConstraintLayout.
      return new WithdrawTipDialogBinding((ConstraintLayout) rootView, bgLayout, tipText,
          buttonText);
    }
    // id still holds the failed lookup, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
