/*
 * Binds a guide dialog layout: a ConstraintLayout root holding an ad frame, a background view, a
 * close icon, two images and two compat text views. The inflate overloads load the layout and
 * forward the root to bind. bind looks up the seven children by id in order. It builds the binding
 * only when every lookup succeeds and otherwise throws with the resource name of the first view it
 * could not find.
 */
package com.prirato.sdk.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalroria.tube.video.R;

public final class GuidedDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Kept as a plain View, so the layout may use any view class for this id.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView titleIcon;

  @NonNull
  public final AppCompatTextView buttonText;

  @NonNull
  public final ImageView titleBanner;

  @NonNull
  public final AppCompatTextView valueText;

  private GuidedDialogBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull View bg, @NonNull ImageView closeButton, @NonNull ImageView titleIcon,
      @NonNull AppCompatTextView buttonText, @NonNull ImageView titleBanner,
      @NonNull AppCompatTextView valueText) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bg = bg;
    this.closeButton = closeButton;
    this.titleIcon = titleIcon;
    this.buttonText = buttonText;
    this.titleBanner = titleBanner;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root detached, with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false ensures the returned view is the inflated root that bind expects, not the
    // parent.
    View root = inflater.inflate(R.layout.adjoe_guidedialog_layout, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidedDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.bg;
      // findViewById also checks the root itself, so this id must sit on the root or a descendant.
      View bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.iv_btn_close;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView titleIcon = rootView.findViewById(id);
      if (titleIcon == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      AppCompatTextView buttonText = rootView.findViewById(id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // The tv_title id is read into an ImageView; the assignment casts the result, so the view
      // there must be an ImageView subclass or ClassCastException is thrown.
      ImageView titleBanner = rootView.findViewById(id);
      if (titleBanner == null) {
        break missingId;
      }

      id = R.id.tv_value;
      AppCompatTextView valueText = rootView.findViewById(id);
      if (valueText == null) {
        break missingId;
      }

      // Every lookup succeeded; the root must be a ConstraintLayout for the cast.
      return new GuidedDialogBinding((ConstraintLayout) rootView, adContainer, bg, closeButton,
          titleIcon, buttonText, titleBanner, valueText);
    }
    // Only a break reaches this point, with id naming the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
