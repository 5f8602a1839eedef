/*
 * Inflates dialog_withdraw_success2_layout and finds its close icon, progress bar and text view,
 * then exposes them as final fields. The public one-argument inflate calls the private inflate
 * with no parent, and that calls bind. bind looks each view up by id and throws on the first one
 * it cannot find, so an instance never holds a null view.
 */
package com.prirato.sdk.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalroria.tube.video.R;

/**
 * Holds the views of dialog_withdraw_success2_layout.
 */
public final class DialogWithdrawSuccess2LayoutBinding {
  /**
   * Top view of the layout, returned by getRoot. bind casts the inflated root to ConstraintLayout,
   * so a layout whose root is another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvText;

  private DialogWithdrawSuccess2LayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull ProgressBar progressBar, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.progressBar = progressBar;
    this.tvText = tvText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithdrawSuccess2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is never attached,
    // so the caller must add getRoot() to its dialog or view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  private static DialogWithdrawSuccess2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so layout params can be built from it. Attaching happens in the next
    // step, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_withdraw_success2_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static DialogWithdrawSuccess2LayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the view now being searched, so a break leaves the first missing id for the
    // message below. Lookups follow field order, and later views are not searched once one is
    // missing.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      return new DialogWithdrawSuccess2LayoutBinding((ConstraintLayout) rootView, ivClose, progressBar, tvText);
    }
    // Example: if iv_close is found but progress_bar is not, id is R.id.progress_bar, and the
    // message ends with a name of the form package:id/progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
