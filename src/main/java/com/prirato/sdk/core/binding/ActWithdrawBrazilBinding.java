/*
 * Wraps the withdraw screen layout in a typed holder. The inflate methods load the layout and pass
 * its root to bind. bind looks up eleven child views by id in a fixed order and builds the holder
 * only when every lookup succeeds. The first id that is not found ends the lookup and becomes a
 * NullPointerException that carries that id's resource name.
 */
package com.prirato.sdk.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalroria.tube.video.R;

/**
 * Every field is final and set once in the private constructor, so instances come only from bind.
 * The public fields give direct typed access to each child view.
 */
public final class ActWithdrawBrazilBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnWithdraw;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout ivBack;

  @NonNull
  public final LinearLayoutCompat lEmail;

  @NonNull
  public final FrameLayout llWithdraw;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvWithdrawEmail;

  private ActWithdrawBrazilBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnWithdraw, @NonNull ImageView icon, @NonNull LinearLayout ivBack,
      @NonNull LinearLayoutCompat lEmail, @NonNull FrameLayout llWithdraw,
      @NonNull RecyclerView rv, @NonNull NestedScrollView scrollView, @NonNull TextView t1,
      @NonNull TextView tvMoney, @NonNull TextView tvPoint, @NonNull TextView tvWithdrawEmail) {
    this.rootView = rootView;
    this.btnWithdraw = btnWithdraw;
    this.icon = icon;
    this.ivBack = ivBack;
    this.lEmail = lEmail;
    this.llWithdraw = llWithdraw;
    this.rv = rv;
    this.scrollView = scrollView;
    this.t1 = t1;
    this.tvMoney = tvMoney;
    this.tvPoint = tvPoint;
    this.tvWithdrawEmail = tvWithdrawEmail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWithdrawBrazilBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no layout params from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWithdrawBrazilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach fixed at false even when a parent is given, so the parent only supplies
    // layout params. With attach set to true, inflate would return the parent instead of the
    // layout's own root, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.act_withdraw_brazil, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWithdrawBrazilBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step, so the code after the labeled block can report
    // which view was missing.
    int id;
    // Each failed lookup breaks out of this block, so reaching the return inside it is the only
    // way to succeed.
    missingId: {
      id = R.id.btnWithdraw;
      ImageView btnWithdraw = (ImageView) rootView.findViewById(id);
      if (btnWithdraw == null) {
        break missingId;
      }

      // This id comes from another package's R class, not the app's. findViewById matches only if
      // the view in the layout carries that exact integer.
      id = sg.bigo.ads.R.id.icon;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ivBack;
      LinearLayout ivBack = (LinearLayout) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.l_email;
      LinearLayoutCompat lEmail = (LinearLayoutCompat) rootView.findViewById(id);
      if (lEmail == null) {
        break missingId;
      }

      id = R.id.ll_withdraw;
      FrameLayout llWithdraw = (FrameLayout) rootView.findViewById(id);
      if (llWithdraw == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = (RecyclerView) rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      // This id also comes from another package's R class, so the same exact-integer match
      // applies.
      id = io.adjoe.sdk.R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.t1;
      TextView t1 = (TextView) rootView.findViewById(id);
      if (t1 == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = (TextView) rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvPoint;
      TextView tvPoint = (TextView) rootView.findViewById(id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tvWithdrawEmail;
      TextView tvWithdrawEmail = (TextView) rootView.findViewById(id);
      if (tvWithdrawEmail == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type fails here
      // with ClassCastException.
      return new ActWithdrawBrazilBinding((ConstraintLayout) rootView, btnWithdraw, icon, ivBack,
          lEmail, llWithdraw, rv, scrollView, t1, tvMoney, tvPoint, tvWithdrawEmail);
    }
    // Example: if tvMoney is absent, id still holds R.id.tvMoney, and the message ends with that
    // id's full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
