/*
 * Holds the withdraw button, card, divider and two text views of the diamond task-finish tip
 * dialog, under a ConstraintLayout root. Each inflate path creates the layout detached, attaches
 * it only on request, and then calls bind. bind resolves the five children by id in a fixed order
 * and throws a NullPointerException naming the first absent one. A binding therefore exists only
 * with all references filled, and it keeps no state beyond them.
 */
package com.prirato.sdk.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalroria.tube.video.R;

public final class TaskFinishDiamondTipDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnWithdraw;

  @NonNull
  public final CardView cardview;

  /**
   * Typed as plain View, so any view class under the id line is accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDesc;

  private TaskFinishDiamondTipDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnWithdraw, @NonNull CardView cardview, @NonNull View line,
      @NonNull TextView tvCancel, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.btnWithdraw = btnWithdraw;
    this.cardview = cardview;
    this.line = line;
    this.tvCancel = tvCancel;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskFinishDiamondTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no LayoutParams are built from the root's layout_ attributes, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskFinishDiamondTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, and any parent only supplies LayoutParams. A true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.task_finish_diamond_tip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskFinishDiamondTipDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order decides the reported id: if both btnWithdraw and tvDesc are missing,
      // btnWithdraw is named because it is checked first.
      id = R.id.btnWithdraw;
      TextView btnWithdraw = rootView.findViewById(id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.cardview;
      CardView cardview = rootView.findViewById(id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; otherwise the cast throws ClassCastException.
      return new TaskFinishDiamondTipDialogBinding((ConstraintLayout) rootView, btnWithdraw,
          cardview, line, tvCancel, tvDesc);
    }
    // id still holds the value from the failed lookup, because each break leaves it unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
