package com.prirato.sdk.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalroria.tube.video.R;

/**
 * Holds the views of dialog_account_input_layout, the account form with two tabs.
 */
public final class ca {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView a;

  @NonNull
  public final EditText b;

  @NonNull
  public final EditText c;

  @NonNull
  public final EditText d;

  @NonNull
  public final ImageView e;

  @NonNull
  public final View f;

  @NonNull
  public final ImageView g;

  @NonNull
  public final View h;

  @NonNull
  public final LinearLayoutCompat i;

  @NonNull
  public final LinearLayoutCompat j;

  @NonNull
  public final LinearLayoutCompat k;

  @NonNull
  public final TextView l;

  @NonNull
  public final TextView m;

  @NonNull
  public final TextView n;

  @NonNull
  public final TextView o;

  private ca(@NonNull ConstraintLayout rootView, @NonNull ImageView a, @NonNull EditText b, @NonNull EditText c, @NonNull EditText d, @NonNull ImageView e, @NonNull View f, @NonNull ImageView g, @NonNull View h, @NonNull LinearLayoutCompat i, @NonNull LinearLayoutCompat j, @NonNull LinearLayoutCompat k, @NonNull TextView l, @NonNull TextView m, @NonNull TextView n, @NonNull TextView o) {
    this.rootView = rootView;
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
    this.l = l;
    this.m = m;
    this.n = n;
    this.o = o;
  }

  @NonNull
  public ConstraintLayout a() {
    return rootView;
  }

  @NonNull
  public static ca a(@NonNull LayoutInflater inflater) {
    return a(inflater, null, false);
  }

  @NonNull
  private static ca a(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_account_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return a(root);
  }

  @NonNull
  private static ca a(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView a = rootView.findViewById(id);
      if (a == null) {
        break missingId;
      }

      id = R.id.et_1;
      EditText b = rootView.findViewById(id);
      if (b == null) {
        break missingId;
      }

      id = R.id.et_2;
      EditText c = rootView.findViewById(id);
      if (c == null) {
        break missingId;
      }

      id = R.id.et_3;
      EditText d = rootView.findViewById(id);
      if (d == null) {
        break missingId;
      }

      id = R.id.tab_1_iv;
      ImageView e = rootView.findViewById(id);
      if (e == null) {
        break missingId;
      }

      id = R.id.tab_1_marker;
      View f = rootView.findViewById(id);
      if (f == null) {
        break missingId;
      }

      id = R.id.tab_2_iv;
      ImageView g = rootView.findViewById(id);
      if (g == null) {
        break missingId;
      }

      id = R.id.tab_2_marker;
      View h = rootView.findViewById(id);
      if (h == null) {
        break missingId;
      }

      id = R.id.row_1;
      LinearLayoutCompat i = rootView.findViewById(id);
      if (i == null) {
        break missingId;
      }

      id = R.id.row_2;
      LinearLayoutCompat j = rootView.findViewById(id);
      if (j == null) {
        break missingId;
      }

      id = R.id.row_3;
      LinearLayoutCompat k = rootView.findViewById(id);
      if (k == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView l = rootView.findViewById(id);
      if (l == null) {
        break missingId;
      }

      id = R.id.tv_prefix_1;
      TextView m = rootView.findViewById(id);
      if (m == null) {
        break missingId;
      }

      id = R.id.tv_prefix_2;
      TextView n = rootView.findViewById(id);
      if (n == null) {
        break missingId;
      }

      id = R.id.tv_prefix_3;
      TextView o = rootView.findViewById(id);
      if (o == null) {
        break missingId;
      }

      return new ca((ConstraintLayout) rootView, a, b, c, d, e, f, g, h, i, j, k, l, m, n, o);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
