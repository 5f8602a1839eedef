/*
 * Inflates a layout with a ConstraintLayout root, finds its one required text view by id and
 * returns both in a holder whose fields never change; inflate hands the new tree to bind, which
 * returns the holder or throws naming the missing id.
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
 * Holds the views of dialog_app_meta_layout, the app offer dialog.
 */
public final class DialogAppMetaLayoutBinding {
  /**
   * Returned by getRoot. bind casts the inflated root to this type, so a layout whose root is
   * another class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private DialogAppMetaLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppMetaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  private static DialogAppMetaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the view comes back detached; attaching is the
    // separate addView step below.
    View root = inflater.inflate(R.layout.dialog_app_meta_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static DialogAppMetaLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that findViewById
      // could not find.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogAppMetaLayoutBinding((ConstraintLayout) rootView, tvTitle);
    }
    // Turns the int id into its full resource name for the message, in the form
    // package:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
