/*
 * Holds typed references to the three text views of the dialog_not_enough layout under a
 * ConstraintLayout root: a withdraw button, a plain text view and a description. It can only be
 * inflated with an explicit parent argument. bind checks each id in turn and throws, naming the
 * first one that is absent.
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

public final class NotEnoughBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView withdrawButton;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView descriptionText;

  private NotEnoughBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView withdrawButton, @NonNull TextView textView,
      @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.withdrawButton = withdrawButton;
    this.textView = textView;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotEnoughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, which may be null, only supplies layout params here. Attaching happens below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_not_enough, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotEnoughBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnWithdraw;
      TextView withdrawButton = rootView.findViewById(id);
      if (withdrawButton == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView descriptionText = rootView.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast requires the root to be a
      // ConstraintLayout.
      return new NotEnoughBinding((ConstraintLayout) rootView, withdrawButton, textView,
          descriptionText);
    }
    // id still holds the failed lookup's id, for example tvDesc when only the description is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
