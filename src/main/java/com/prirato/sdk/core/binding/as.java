package com.prirato.sdk.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalroria.tube.video.R;
import com.dalroria.tube.video.utils.RatingBarView;

/**
 * Holds the views of dialog_comment_layout, the rating dialog.
 */
public final class as {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView a;

  @NonNull
  public final ImageView b;

  @NonNull
  public final RatingBarView c;

  private as(@NonNull ConstraintLayout rootView, @NonNull ImageView a, @NonNull ImageView b, @NonNull RatingBarView c) {
    this.rootView = rootView;
    this.a = a;
    this.b = b;
    this.c = c;
  }

  @NonNull
  public ConstraintLayout a() {
    return rootView;
  }

  @NonNull
  public static as a(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_comment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return a(root);
  }

  @NonNull
  private static as a(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView a = rootView.findViewById(id);
      if (a == null) {
        break missingId;
      }

      id = R.id.iv_face;
      ImageView b = rootView.findViewById(id);
      if (b == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBarView c = rootView.findViewById(id);
      if (c == null) {
        break missingId;
      }

      return new as((ConstraintLayout) rootView, a, b, c);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
