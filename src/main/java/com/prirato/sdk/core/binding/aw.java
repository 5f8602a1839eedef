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
public final class aw {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView b;

  @NonNull
  public final EditText c;

  @NonNull
  public final EditText d;

  @NonNull
  public final TextView e;

  @NonNull
  public final TextView f;

  private aw(@NonNull ConstraintLayout rootView, @NonNull ImageView b, @NonNull EditText c, @NonNull EditText d, @NonNull TextView e, @NonNull TextView f) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
  }

  @NonNull
  public ConstraintLayout a() {
    return rootView;
  }

  @NonNull
  public static aw a(@NonNull LayoutInflater inflater) {
    return a(inflater, null, false);
  }

  @NonNull
  private static aw a(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pagbank_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return a(root);
  }

  @NonNull
  private static aw a(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView b = rootView.findViewById(id);
      if (b == null) {
        break missingId;
      }

      id = R.id.pagbank_account;
      EditText c = rootView.findViewById(id);
      if (c == null) {
        break missingId;
      }

      id = R.id.pagbank_name;
      EditText d = rootView.findViewById(id);
      if (d == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView e = rootView.findViewById(id);
      if (e == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      TextView f = rootView.findViewById(id);
      if (f == null) {
        break missingId;
      }

      return new aw((ConstraintLayout) rootView, b, c, d, e, f);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
