/*
 * Inflates a layout with a ConstraintLayout root, looks up two required text views in a fixed
 * order and wraps them with the root. The public inflate always uses no parent; bind either builds
 * the holder or throws for the first id it cannot find.
 */
package com.prirato.sdk.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalroria.tube.video.R;

/**
 * Holds the views of dialog_bank_wait_layout.
 */
public final class DialogBankWaitLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final TextView tvHint;

  private DialogBankWaitLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnOk, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.tvHint = tvHint;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBankWaitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater creates no layout params for the root from a parent, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  private static DialogBankWaitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bank_wait_layout, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static DialogBankWaitLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run btn_ok, then tv_hint. If both are absent, only btn_ok is reported, because
      // the first null breaks out.
      id = R.id.btn_ok;
      TextView btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      return new DialogBankWaitLayoutBinding((ConstraintLayout) rootView, btnOk, tvHint);
    }
    // Reached only through a break, so id names the view that was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
