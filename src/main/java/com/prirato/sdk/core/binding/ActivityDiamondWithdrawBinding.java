/*
 * Inflates activity_diamond_withdraw without a parent and passes the root to bind, which looks up
 * fifteen views by id in a fixed order, stops at the first one not found, and otherwise hands them
 * all with the root to the private constructor. The binding only holds references, so the activity
 * reads and writes these views directly. A layout edit that removes or renames any of the fifteen
 * ids makes inflate throw a NullPointerException naming that id's resource.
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
import androidx.recyclerview.widget.RecyclerView;

import com.dalroria.tube.video.R;

/**
 * Holds the views of activity_diamond_withdraw, the diamond withdrawal page.
 */
public final class ActivityDiamondWithdrawBinding {
  /**
   * Private and reached only through getRoot, which returns the view a caller places on screen.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView channelLogoIv;

  @NonNull
  public final EditText etAccountHolder;

  @NonNull
  public final EditText etAccountNumber;

  /**
   * guideMailView, guideOtherView, topBgView, vAccountRow and vEmpty are plain View, so only View
   * methods are available on them without a cast.
   */
  @NonNull
  public final View guideMailView;

  @NonNull
  public final View guideOtherView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View topBgView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvOperator;

  @NonNull
  public final View vAccountRow;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvWithdraw;

  @NonNull
  public final View vEmpty;

  @NonNull
  public final TextView tvWalletMail;

  private ActivityDiamondWithdrawBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView channelLogoIv, @NonNull EditText etAccountHolder, @NonNull EditText etAccountNumber, @NonNull View guideMailView, @NonNull View guideOtherView, @NonNull RecyclerView recyclerView, @NonNull View topBgView, @NonNull ImageView ivClose, @NonNull TextView tvBalance, @NonNull TextView tvOperator, @NonNull View vAccountRow, @NonNull TextView tvRate, @NonNull TextView tvWithdraw, @NonNull View vEmpty, @NonNull TextView tvWalletMail) {
    this.rootView = rootView;
    this.channelLogoIv = channelLogoIv;
    this.etAccountHolder = etAccountHolder;
    this.etAccountNumber = etAccountNumber;
    this.guideMailView = guideMailView;
    this.guideOtherView = guideOtherView;
    this.recyclerView = recyclerView;
    this.topBgView = topBgView;
    this.ivClose = ivClose;
    this.tvBalance = tvBalance;
    this.tvOperator = tvOperator;
    this.vAccountRow = vAccountRow;
    this.tvRate = tvRate;
    this.tvWithdraw = tvWithdraw;
    this.vEmpty = vEmpty;
    this.tvWalletMail = tvWalletMail;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiamondWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // The only entry point: the root is never attached here, so the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  private static ActivityDiamondWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent the root's layout_ attributes from the XML are not applied until the
    // caller adds it to a container.
    View root = inflater.inflate(R.layout.activity_diamond_withdraw, parent, false);
    // attachToParent is false from the public overload, so this branch is not taken.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static ActivityDiamondWithdrawBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after the block still knows which lookup
    // failed.
    int id;
    missingId: {
      // Lookups run in this fixed order, so with several ids missing only the first is reported,
      // e.g. with et_account_number and tv_rate both gone the message names et_account_number.
      id = R.id.channel_logo_iv;
      ImageView channelLogoIv = rootView.findViewById(id);
      if (channelLogoIv == null) {
        break missingId;
      }

      id = R.id.et_account_holder;
      EditText etAccountHolder = rootView.findViewById(id);
      if (etAccountHolder == null) {
        break missingId;
      }

      id = R.id.et_account_number;
      EditText etAccountNumber = rootView.findViewById(id);
      if (etAccountNumber == null) {
        break missingId;
      }

      id = R.id.guide_mail_view;
      View guideMailView = rootView.findViewById(id);
      if (guideMailView == null) {
        break missingId;
      }

      id = R.id.guide_other_view;
      View guideOtherView = rootView.findViewById(id);
      if (guideOtherView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top_bg_view;
      View topBgView = rootView.findViewById(id);
      if (topBgView == null) {
        break missingId;
      }

      // iv_close and tv_balance also appear in other bindings here; each lookup searches only
      // inside this root, so those other layouts do not interfere.
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_operator;
      TextView tvOperator = rootView.findViewById(id);
      if (tvOperator == null) {
        break missingId;
      }

      id = R.id.v_account_row;
      View vAccountRow = rootView.findViewById(id);
      if (vAccountRow == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = rootView.findViewById(id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_withdraw;
      TextView tvWithdraw = rootView.findViewById(id);
      if (tvWithdraw == null) {
        break missingId;
      }

      id = R.id.v_empty;
      View vEmpty = rootView.findViewById(id);
      if (vEmpty == null) {
        break missingId;
      }

      id = R.id.tv_wallet_mail;
      TextView tvWalletMail = rootView.findViewById(id);
      if (tvWalletMail == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ActivityDiamondWithdrawBinding((ConstraintLayout) rootView, channelLogoIv, etAccountHolder, etAccountNumber, guideMailView, guideOtherView, recyclerView, topBgView, ivClose, tvBalance, tvOperator, vAccountRow, tvRate, tvWithdraw, vEmpty, tvWalletMail);
    }
    // getResourceName gives the id's package:type/name form for the message, and itself throws
    // Resources.NotFoundException for an id without a name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
