/*
 * Inflates a layout with a ConstraintLayout root and returns a holder for a close icon, two text
 * inputs (account and name), a submit action and a terms text. inflate always uses no parent; bind
 * runs five lookups in a fixed order and, on the first null, throws NullPointerException naming
 * that view's resource. Reading or checking the input values is not done in this file.
 */
package com.prirato.sdk.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalroria.tube.video.R;

/**
 * Holds the views of dialog_pagbank_info_layout, the PagBank account form.
 */
public final class DialogPagbankInfoLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Only located here; this holder does not read its text or check its value.
   */
  @NonNull
  public final EditText pagbankAccount;

  @NonNull
  public final EditText pagbankName;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTerms;

  private DialogPagbankInfoLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull EditText pagbankAccount, @NonNull EditText pagbankName, @NonNull TextView tvSubmit, @NonNull TextView tvTerms) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.pagbankAccount = pagbankAccount;
    this.pagbankName = pagbankName;
    this.tvSubmit = tvSubmit;
    this.tvTerms = tvTerms;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPagbankInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as the parent means the inflater resolves no parent layout params and attaches
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  private static DialogPagbankInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is fixed to false in this call, so any attaching happens only in the explicit
    // addView below.
    View root = inflater.inflate(R.layout.dialog_pagbank_info_layout, parent, false);
    if (attachToParent) {
      // addView runs only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static DialogPagbankInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order is iv_close, pagbank_account, pagbank_name, tv_submit, tv_terms. For example, if
      // pagbank_name and tv_terms are both missing, the exception names pagbank_name, because the
      // break skips the later checks.
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.pagbank_account;
      EditText pagbankAccount = rootView.findViewById(id);
      if (pagbankAccount == null) {
        break missingId;
      }

      id = R.id.pagbank_name;
      EditText pagbankName = rootView.findViewById(id);
      if (pagbankName == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      TextView tvTerms = rootView.findViewById(id);
      if (tvTerms == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root class throws
      // ClassCastException here.
      return new DialogPagbankInfoLayoutBinding((ConstraintLayout) rootView, ivClose, pagbankAccount, pagbankName, tvSubmit, tvTerms);
    }
    // id still holds the lookup that broke out, so the exception points at exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
