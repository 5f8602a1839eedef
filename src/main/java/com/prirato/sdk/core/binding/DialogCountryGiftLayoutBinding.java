/*
 * Inflates a layout with a ConstraintLayout root and returns a holder for its two required image
 * views, a background and a button. inflate passes no parent and feeds the tree to bind, which
 * throws on the first missing id.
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

/**
 * Holds the views of dialog_country_gift_layout, the new-user gift dialog.
 */
public final class DialogCountryGiftLayoutBinding {
  /**
   * Set from a cast in bind, so the layout root must be a ConstraintLayout or binding fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final ImageView btnIv;

  private DialogCountryGiftLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgIv, @NonNull ImageView btnIv) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.btnIv = btnIv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCountryGiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout params from the file are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  private static DialogCountryGiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_country_gift_layout, parent, false);
    // attachToParent true with a null parent would throw NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static DialogCountryGiftLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go bg_iv, then btn_iv. Only the first null is reported, because the break skips
      // the rest.
      id = R.id.bg_iv;
      ImageView bgIv = rootView.findViewById(id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.btn_iv;
      ImageView btnIv = rootView.findViewById(id);
      if (btnIv == null) {
        break missingId;
      }

      return new DialogCountryGiftLayoutBinding((ConstraintLayout) rootView, bgIv, btnIv);
    }
    // Reached only by a break, with id still naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
