/*
 * Implements ViewBinding, so it can be passed wherever that interface's getRoot is expected. Three
 * entry points chain: inflate(inflater) calls inflate(inflater, null, false), which inflates
 * activity_withdraw and calls bind, and bind is also public to wrap a view inflated elsewhere.
 * bind resolves seven views by id and throws a NullPointerException naming the first missing one.
 */
package com.prirato.sdk.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalroria.tube.video.R;

/**
 * Holds the views of activity_withdraw, the coin withdrawal page.
 */
public final class ActivityWithdrawBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final RecyclerView coinsRecycler;

  @NonNull
  public final RecyclerView giftRecycler;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final RecyclerView telRecycler;

  @NonNull
  public final TextView withdrawButton;

  private ActivityWithdrawBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton, @NonNull TextView balanceText, @NonNull RecyclerView coinsRecycler, @NonNull RecyclerView giftRecycler, @NonNull TextView rateText, @NonNull RecyclerView telRecycler, @NonNull TextView withdrawButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.balanceText = balanceText;
    this.coinsRecycler = coinsRecycler;
    this.giftRecycler = giftRecycler;
    this.rateText = rateText;
    this.telRecycler = telRecycler;
    this.withdrawButton = withdrawButton;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Public, so a caller can pass a parent: it supplies layout params while inflating, and with
   * attachToParent true the root is then added to it. true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, because an attaching inflate returns the parent instead of the
    // layout's root, which bind needs.
    View root = inflater.inflate(R.layout.activity_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view; one not inflated from activity_withdraw fails on the first id it lacks,
   * starting with back_button.
   */
  @NonNull
  public static ActivityWithdrawBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.balance_text;
      TextView balanceText = rootView.findViewById(id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.coins_recycler;
      RecyclerView coinsRecycler = rootView.findViewById(id);
      if (coinsRecycler == null) {
        break missingId;
      }

      id = R.id.gift_recycler;
      RecyclerView giftRecycler = rootView.findViewById(id);
      if (giftRecycler == null) {
        break missingId;
      }

      id = R.id.rate_text;
      TextView rateText = rootView.findViewById(id);
      if (rateText == null) {
        break missingId;
      }

      id = R.id.tel_recycler;
      RecyclerView telRecycler = rootView.findViewById(id);
      if (telRecycler == null) {
        break missingId;
      }

      id = R.id.withdraw_button;
      TextView withdrawButton = rootView.findViewById(id);
      if (withdrawButton == null) {
        break missingId;
      }

      // Needs all seven views present and a ConstraintLayout root, or the cast throws
      // ClassCastException.
      return new ActivityWithdrawBinding((ConstraintLayout) rootView, backButton, balanceText, coinsRecycler, giftRecycler, rateText, telRecycler, withdrawButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
