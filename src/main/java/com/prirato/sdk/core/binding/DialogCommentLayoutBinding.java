/*
 * Inflates a layout with a ConstraintLayout root into a holder for a close icon, a face icon and a
 * custom rating view, each found by id. Here the caller supplies the parent and the attach choice;
 * bind checks the three ids in order and throws on the first one that is missing.
 */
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
public final class DialogCommentLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFace;

  /**
   * The generic findViewById result is cast to this custom class on assignment, so a layout
   * element of another class with this id throws ClassCastException.
   */
  @NonNull
  public final RatingBarView ratingBar;

  private DialogCommentLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull ImageView ivFace, @NonNull RatingBarView ratingBar) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivFace = ivFace;
    this.ratingBar = ratingBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This overload is public. A non-null parent lets the inflater build layout params from it, and
   * attachToParent true also adds the root to it. attachToParent true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static DialogCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false creates parent-based layout params without adding the
    // view yet.
    View root = inflater.inflate(R.layout.dialog_comment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static DialogCommentLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order is iv_close, iv_face, rating_bar. If iv_face and rating_bar are both missing, the
      // message names iv_face only.
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_face;
      ImageView ivFace = rootView.findViewById(id);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBarView ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      return new DialogCommentLayoutBinding((ConstraintLayout) rootView, ivClose, ivFace, ratingBar);
    }
    // id still holds the failed lookup, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
