/*
 * Holds typed references to the views of the dialog_new_gift_result layout under a
 * ConstraintLayout root: an ad container, a background view, coin and value texts, a close image,
 * a title image, a content row and a text button. inflate creates the layout and calls bind, and
 * bind alone serves a view that is already inflated. Either way, every view must be found or
 * construction fails.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalroria.tube.video.R;

public final class GiftResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final View bg;

  @NonNull
  public final TextView coin;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final LinearLayoutCompat content;

  @NonNull
  public final TextView button;

  @NonNull
  public final TextView value;

  private GiftResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull View bg, @NonNull TextView coin,
      @NonNull ImageView closeButton, @NonNull ImageView titleImage,
      @NonNull LinearLayoutCompat content, @NonNull TextView button, @NonNull TextView value) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bg = bg;
    this.coin = coin;
    this.closeButton = closeButton;
    this.titleImage = titleImage;
    this.content = content;
    this.button = button;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below keeps the parent's layout params while the flag
    // decides attaching. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_new_gift_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftResultBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path. id always holds
    // the last id tried, so the message names the missing view. For example, a layout without
    // iv_title fails after the first four lookups succeed.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.bg;
      View bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.coin;
      TextView coin = rootView.findViewById(id);
      if (coin == null) {
        break missingId;
      }

      id = R.id.iv_btn_close;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView titleImage = rootView.findViewById(id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.l_content;
      LinearLayoutCompat content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView value = rootView.findViewById(id);
      if (value == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type fails with
      // ClassCastException.
      return new GiftResultBinding((ConstraintLayout) rootView, adContainer, bg, coin, closeButton,
          titleImage, content, button, value);
    }
    // Reached only through a break. The full resource name of the failed id goes into the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
