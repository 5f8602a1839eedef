/*
 * Inflates pagback_withdraw_success_dialog and binds two text views: one for the cash amount and
 * one used as the confirm button. It implements ViewBinding, and both inflate and bind are public.
 * inflate builds the root with the caller's parent and attach flag and hands it to bind. bind
 * checks cash_text then confirm_button and throws on the first one missing.
 */
package com.prirato.sdk.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalroria.tube.video.R;

/**
 * Holds the views of pagback_withdraw_success_dialog.
 */
public final class PagbackWithdrawSuccessDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * TextView under cash_text. A different view type there makes bind throw ClassCastException.
   */
  @NonNull
  public final TextView cashText;

  /**
   * Typed as TextView although it acts as a button. The view under confirm_button must be a
   * TextView or subclass, such as Button.
   */
  @NonNull
  public final TextView confirmButton;

  private PagbackWithdrawSuccessDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cashText, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.cashText = cashText;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagbackWithdrawSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. The root stays detached unless attachToParent is
    // true.
    View root = inflater.inflate(R.layout.pagback_withdraw_success_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagbackWithdrawSuccessDialogBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed, so the message below names that view.
    missingId: {
      id = R.id.cash_text;
      TextView cashText = rootView.findViewById(id);
      if (cashText == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      return new PagbackWithdrawSuccessDialogBinding((ConstraintLayout) rootView, cashText, confirmButton);
    }
    // Example: if cash_text is present but confirm_button is not, the message names
    // package:id/confirm_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
