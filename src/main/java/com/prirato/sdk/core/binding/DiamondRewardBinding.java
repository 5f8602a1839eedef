/*
 * Inflates dialog_diamond_reward and binds its ad container, close icon and three text views,
 * including the one used as the withdraw button. Because it implements ViewBinding, getRoot is
 * available through that interface. Both inflate overloads and bind are public. The short inflate
 * passes no parent, and either route ends in bind. bind checks all five ids and throws on the
 * first one missing.
 */
package com.prirato.sdk.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalroria.tube.video.R;

/**
 * Holds the views of dialog_diamond_reward.
 */
public final class DiamondRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView congratsText;

  @NonNull
  public final TextView diamondsText;

  /**
   * Typed as TextView. The view under withdraw_button must be a TextView or subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView withdrawButton;

  private DiamondRewardBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adContainer, @NonNull ImageView closeButton, @NonNull TextView congratsText, @NonNull TextView diamondsText, @NonNull TextView withdrawButton) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.closeButton = closeButton;
    this.congratsText = congratsText;
    this.diamondsText = diamondsText;
    this.withdrawButton = withdrawButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiamondRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching. The root keeps no container layout params until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiamondRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself, not parent. The
    // addView below then attaches it only on request.
    View root = inflater.inflate(R.layout.dialog_diamond_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiamondRewardBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so breaking out leaves the missing id for the error. Order
    // is ad_container, close_button, congrats_text, diamonds_text, withdraw_button.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.congrats_text;
      TextView congratsText = rootView.findViewById(id);
      if (congratsText == null) {
        break missingId;
      }

      id = R.id.diamonds_text;
      TextView diamondsText = rootView.findViewById(id);
      if (diamondsText == null) {
        break missingId;
      }

      id = R.id.withdraw_button;
      TextView withdrawButton = rootView.findViewById(id);
      if (withdrawButton == null) {
        break missingId;
      }

      return new DiamondRewardBinding((ConstraintLayout) rootView, adContainer, closeButton, congratsText, diamondsText, withdrawButton);
    }
    // Example: if diamonds_text is absent, the first three lookups succeed, withdraw_button is
    // never searched, and the message names package:id/diamonds_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
