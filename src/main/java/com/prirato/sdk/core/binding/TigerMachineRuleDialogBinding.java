/*
 * Holds the close icon and main image of the slot-machine rule dialog, under a ConstraintLayout
 * root. The two inflate methods create the layout and end in bind, which finds both children by id
 * and throws a NullPointerException naming the first one that is missing. An instance therefore
 * always carries both references.
 */
package com.prirato.sdk.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalroria.tube.video.R;

public final class TigerMachineRuleDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView mainView;

  private TigerMachineRuleDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView mainView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.mainView = mainView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TigerMachineRuleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has nothing to build LayoutParams from and attaches
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TigerMachineRuleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; a requested attach then needs a non-null parent.
    View root = inflater.inflate(R.layout.tigermachine_rule_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TigerMachineRuleDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // iv_close is checked before main_view, so if both are missing, iv_close is the one
      // reported.
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.main_view;
      ImageView mainView = rootView.findViewById(id);
      if (mainView == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new TigerMachineRuleDialogBinding((ConstraintLayout) rootView, ivClose, mainView);
    }
    // id holds the value from the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
