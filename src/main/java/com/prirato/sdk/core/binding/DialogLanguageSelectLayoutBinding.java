/*
 * Inflates a layout with a ConstraintLayout root holding a RecyclerView and two text actions, and
 * returns them in a holder whose fields never change. inflate uses no parent, and bind checks
 * language_list, tv_cancel and tv_confirm in that order, throwing on the first one missing. The
 * RecyclerView is only found here; its adapter and layout manager are not set in this file.
 */
package com.prirato.sdk.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalroria.tube.video.R;

/**
 * Holds the views of dialog_language_select_layout, the language picker.
 */
public final class DialogLanguageSelectLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only located here; until a caller sets an adapter and layout manager it shows nothing.
   */
  @NonNull
  public final RecyclerView languageList;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private DialogLanguageSelectLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView languageList, @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.languageList = languageList;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLanguageSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no layout params from a parent, because the parent is null.
    return inflate(inflater, null, false);
  }

  @NonNull
  private static DialogLanguageSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_language_select_layout, parent, false);
    if (attachToParent) {
      // A non-null parent is needed if attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static DialogLanguageSelectLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If language_list is missing, the later lookups never run and the message names
      // language_list even if the others are missing too.
      id = R.id.language_list;
      RecyclerView languageList = rootView.findViewById(id);
      if (languageList == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new DialogLanguageSelectLayoutBinding((ConstraintLayout) rootView, languageList, tvCancel, tvConfirm);
    }
    // Converts the failing id to its package:id/name resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
