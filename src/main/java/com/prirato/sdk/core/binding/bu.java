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
import androidx.recyclerview.widget.RecyclerView;

import com.dalroria.tube.video.R;

/**
 * Holds the views of activity_diamond_withdraw, the diamond withdrawal page.
 */
public final class bu {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView a;

  @NonNull
  public final EditText c;

  @NonNull
  public final EditText d;

  @NonNull
  public final View f;

  @NonNull
  public final View g;

  @NonNull
  public final RecyclerView h;

  @NonNull
  public final View j;

  @NonNull
  public final ImageView l;

  @NonNull
  public final TextView m;

  @NonNull
  public final TextView n;

  @NonNull
  public final View o;

  @NonNull
  public final TextView p;

  @NonNull
  public final TextView q;

  @NonNull
  public final View r;

  @NonNull
  public final TextView s;

  private bu(@NonNull ConstraintLayout rootView, @NonNull ImageView a, @NonNull EditText c, @NonNull EditText d, @NonNull View f, @NonNull View g, @NonNull RecyclerView h, @NonNull View j, @NonNull ImageView l, @NonNull TextView m, @NonNull TextView n, @NonNull View o, @NonNull TextView p, @NonNull TextView q, @NonNull View r, @NonNull TextView s) {
    this.rootView = rootView;
    this.a = a;
    this.c = c;
    this.d = d;
    this.f = f;
    this.g = g;
    this.h = h;
    this.j = j;
    this.l = l;
    this.m = m;
    this.n = n;
    this.o = o;
    this.p = p;
    this.q = q;
    this.r = r;
    this.s = s;
  }

  @NonNull
  public ConstraintLayout a() {
    return rootView;
  }

  @NonNull
  public static bu a(@NonNull LayoutInflater inflater) {
    return a(inflater, null, false);
  }

  @NonNull
  private static bu a(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_diamond_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return a(root);
  }

  @NonNull
  private static bu a(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.channel_logo_iv;
      ImageView a = rootView.findViewById(id);
      if (a == null) {
        break missingId;
      }

      id = R.id.et_account_holder;
      EditText c = rootView.findViewById(id);
      if (c == null) {
        break missingId;
      }

      id = R.id.et_account_number;
      EditText d = rootView.findViewById(id);
      if (d == null) {
        break missingId;
      }

      id = R.id.guide_mail_view;
      View f = rootView.findViewById(id);
      if (f == null) {
        break missingId;
      }

      id = R.id.guide_other_view;
      View g = rootView.findViewById(id);
      if (g == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView h = rootView.findViewById(id);
      if (h == null) {
        break missingId;
      }

      id = R.id.top_bg_view;
      View j = rootView.findViewById(id);
      if (j == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView l = rootView.findViewById(id);
      if (l == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView m = rootView.findViewById(id);
      if (m == null) {
        break missingId;
      }

      id = R.id.tv_operator;
      TextView n = rootView.findViewById(id);
      if (n == null) {
        break missingId;
      }

      id = R.id.v_account_row;
      View o = rootView.findViewById(id);
      if (o == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView p = rootView.findViewById(id);
      if (p == null) {
        break missingId;
      }

      id = R.id.tv_withdraw;
      TextView q = rootView.findViewById(id);
      if (q == null) {
        break missingId;
      }

      id = R.id.v_empty;
      View r = rootView.findViewById(id);
      if (r == null) {
        break missingId;
      }

      id = R.id.tv_wallet_mail;
      TextView s = rootView.findViewById(id);
      if (s == null) {
        break missingId;
      }

      return new bu((ConstraintLayout) rootView, a, c, d, f, g, h, j, l, m, n, o, p, q, r, s);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
