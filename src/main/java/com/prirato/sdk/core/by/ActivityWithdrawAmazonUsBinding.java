/*
 * Looks up and holds six views of the Amazon withdraw layout plus its ConstraintLayout root. The
 * public inflate builds the layout without a parent; bind then finds each view by ID in a fixed
 * order and constructs the holder only when all are present. The first missing ID stops the lookup
 * and raises a NullPointerException naming that resource.
 */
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
public final class ActivityWithdrawAmazonUsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnWithdraw;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rv;

  /**
   * Kept as plain View though named like a TextView; only View methods are available without a
   * cast.
   */
  @NonNull
  public final View tvRecords;

  @NonNull
  public final TextView tvCash;

  @NonNull
  public final TextView tvPoints;

  private ActivityWithdrawAmazonUsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnWithdraw, @NonNull ImageView ivBack, @NonNull RecyclerView rv, @NonNull View tvRecords, @NonNull TextView tvCash, @NonNull TextView tvPoints) {
    this.rootView = rootView;
    this.btnWithdraw = btnWithdraw;
    this.ivBack = ivBack;
    this.rv = rv;
    this.tvRecords = tvRecords;
    this.tvCash = tvCash;
    this.tvPoints = tvPoints;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawAmazonUsBinding inflate(@NonNull LayoutInflater inflater) {
    // The only public entry: no parent, so the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  private static ActivityWithdrawAmazonUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root itself when asked; parent must be non-null in
    // that case.
    View root = inflater.inflate(R.layout.activity_withdraw_amazon_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static ActivityWithdrawAmazonUsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and id is reassigned before each, so after a break it names the
    // first view not found: if iv_back is absent the message names iv_back, and rv onward are
    // never searched.
    missingId: {
      id = R.id.btn_withdraw;
      TextView btnWithdraw = rootView.findViewById(id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_records;
      View tvRecords = rootView.findViewById(id);
      if (tvRecords == null) {
        break missingId;
      }

      id = R.id.tv_cash;
      TextView tvCash = rootView.findViewById(id);
      if (tvCash == null) {
        break missingId;
      }

      id = R.id.tv_points;
      TextView tvPoints = rootView.findViewById(id);
      if (tvPoints == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; another root type throws
      // ClassCastException.
      return new ActivityWithdrawAmazonUsBinding((ConstraintLayout) rootView, btnWithdraw, ivBack, rv, tvRecords, tvCash, tvPoints);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
