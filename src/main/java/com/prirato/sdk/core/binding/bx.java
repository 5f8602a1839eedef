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
 * Holds the views of dialog_bank_wait_layout.
 */
public final class bx {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView a;

  @NonNull
  public final TextView b;

  private bx(@NonNull ConstraintLayout rootView, @NonNull TextView a, @NonNull TextView b) {
    this.rootView = rootView;
    this.a = a;
    this.b = b;
  }

  @NonNull
  public ConstraintLayout a() {
    return rootView;
  }

  @NonNull
  public static bx a(@NonNull LayoutInflater inflater) {
    return a(inflater, null, false);
  }

  @NonNull
  private static bx a(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bank_wait_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return a(root);
  }

  @NonNull
  private static bx a(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_ok;
      TextView a = rootView.findViewById(id);
      if (a == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView b = rootView.findViewById(id);
      if (b == null) {
        break missingId;
      }

      return new bx((ConstraintLayout) rootView, a, b);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
