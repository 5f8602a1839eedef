/*
 * Inflates fragment_info_layout and binds nine views: an ad container, a copy icon, four
 * LinearLayout rows and three text views. The only inflate takes the caller's parent and attach
 * flag and passes the root to bind. bind is public, so an existing root can be wrapped too. Ids
 * are searched in field order, and the first absent one is thrown as a NullPointerException naming
 * it, so every field is non-null once construction succeeds.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalroria.tube.video.R;

/**
 * Holds the views of fragment_info_layout, the "me" tab.
 */
public final class InfoFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * FrameLayout under R.id.ad_container. Another view type under that id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView copyIdIcon;

  /**
   * Declared as LinearLayout, so the row under language_item must be a LinearLayout or subclass.
   * The same holds for the other three item rows.
   */
  @NonNull
  public final LinearLayout languageItem;

  /**
   * TextView under language_name_text. It is separate from languageItem, so both ids must exist.
   */
  @NonNull
  public final TextView languageNameText;

  @NonNull
  public final LinearLayout medalWallItem;

  @NonNull
  public final LinearLayout privacyPolicyItem;

  @NonNull
  public final LinearLayout rateUsItem;

  /**
   * TextView under user_id_text, looked up after all four rows.
   */
  @NonNull
  public final TextView userIdText;

  /**
   * TextView under version_text, the last view searched. A missing version_text is reported only
   * after the other eight are found.
   */
  @NonNull
  public final TextView versionText;

  private InfoFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adContainer, @NonNull ImageView copyIdIcon, @NonNull LinearLayout languageItem, @NonNull TextView languageNameText, @NonNull LinearLayout medalWallItem, @NonNull LinearLayout privacyPolicyItem, @NonNull LinearLayout rateUsItem, @NonNull TextView userIdText, @NonNull TextView versionText) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.copyIdIcon = copyIdIcon;
    this.languageItem = languageItem;
    this.languageNameText = languageNameText;
    this.medalWallItem = medalWallItem;
    this.privacyPolicyItem = privacyPolicyItem;
    this.rateUsItem = rateUsItem;
    this.userIdText = userIdText;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. With attachToParent false, the root is returned detached
    // for the caller to add or return.
    View root = inflater.inflate(R.layout.fragment_info_layout, parent, false);
    // Adds the root only when asked. A null parent with attachToParent true would fail at addView,
    // so the two must be passed together.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id always names the lookup in progress, so breaking out leaves the missing view's id for the
    // message.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.copy_id_icon;
      ImageView copyIdIcon = rootView.findViewById(id);
      if (copyIdIcon == null) {
        break missingId;
      }

      id = R.id.language_item;
      LinearLayout languageItem = rootView.findViewById(id);
      if (languageItem == null) {
        break missingId;
      }

      id = R.id.language_name_text;
      TextView languageNameText = rootView.findViewById(id);
      if (languageNameText == null) {
        break missingId;
      }

      id = R.id.medal_wall_item;
      LinearLayout medalWallItem = rootView.findViewById(id);
      if (medalWallItem == null) {
        break missingId;
      }

      id = R.id.privacy_policy_item;
      LinearLayout privacyPolicyItem = rootView.findViewById(id);
      if (privacyPolicyItem == null) {
        break missingId;
      }

      id = R.id.rate_us_item;
      LinearLayout rateUsItem = rootView.findViewById(id);
      if (rateUsItem == null) {
        break missingId;
      }

      id = R.id.user_id_text;
      TextView userIdText = rootView.findViewById(id);
      if (userIdText == null) {
        break missingId;
      }

      id = R.id.version_text;
      TextView versionText = rootView.findViewById(id);
      if (versionText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the field and lookup
      // order.
      return new InfoFragmentBinding((ConstraintLayout) rootView, adContainer, copyIdIcon, languageItem, languageNameText, medalWallItem, privacyPolicyItem, rateUsItem, userIdText, versionText);
    }
    // Example: if rate_us_item is absent, the six lookups before it succeed, user_id_text and
    // version_text are never searched, and the message names package:id/rate_us_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
