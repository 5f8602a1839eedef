package com.prirato.sdk.core.by;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalroria.tube.video.R;

/**
 * Holds the views of activity_withdraw_amazon_us.
 */
public final class c {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView a;

  @NonNull
  public final ImageView c;

  @NonNull
  public final RecyclerView e;

  @NonNull
  public final View h;

  @NonNull
  public final TextView i;

  @NonNull
  public final TextView j;

  private c(@NonNull ConstraintLayout rootView, @NonNull TextView a, @NonNull ImageView c, @NonNull RecyclerView e, @NonNull View h, @NonNull TextView i, @NonNull TextView j) {
    this.rootView = rootView;
    this.a = a;
    this.c = c;
    this.e = e;
    this.h = h;
    this.i = i;
    this.j = j;
  }

  @NonNull
  public ConstraintLayout a() {
    return rootView;
  }

  @NonNull
  public static c a(@NonNull LayoutInflater inflater) {
    return a(inflater, null, false);
  }

  @NonNull
  private static c a(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_withdraw_amazon_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return a(root);
  }

  @NonNull
  private static c a(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_withdraw;
      TextView a = rootView.findViewById(id);
      if (a == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView c = rootView.findViewById(id);
      if (c == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView e = rootView.findViewById(id);
      if (e == null) {
        break missingId;
      }

      id = R.id.tv_records;
      View h = rootView.findViewById(id);
      if (h == null) {
        break missingId;
      }

      id = R.id.tv_cash;
      TextView i = rootView.findViewById(id);
      if (i == null) {
        break missingId;
      }

      id = R.id.tv_points;
      TextView j = rootView.findViewById(id);
      if (j == null) {
        break missingId;
      }

      return new c((ConstraintLayout) rootView, a, c, e, h, i, j);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
