/*
 * Binds the coin warning layout, whose ConstraintLayout root holds a close icon, a content column
 * and a see-more text. Inflation routes through the three-argument inflate into bind. bind
 * resolves the three children by id and fails with the first missing one's resource name.
 */
package com.prirato.sdk.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalroria.tube.video.R;

public final class CoinWarningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView seeMoreButton;

  private CoinWarningBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton,
      @NonNull LinearLayout contentLayout, @NonNull TextView seeMoreButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.seeMoreButton = seeMoreButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, so no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, is returned and bound;
    // attaching happens separately.
    View root = inflater.inflate(R.layout.coin_warning_act_layout, parent, false);
    // Requires a non-null parent when true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinWarningBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run close, content, see-more; for example, if the content column and the see-more
    // text are both absent, only ll_content ends up in the message.
    missingId: {
      id = R.id.close;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv_seemore_btn;
      TextView seeMoreButton = rootView.findViewById(id);
      if (seeMoreButton == null) {
        break missingId;
      }

      // The root is cast unchecked, so bind rejects non-ConstraintLayout roots with
      // ClassCastException.
      return new CoinWarningBinding((ConstraintLayout) rootView, closeButton, contentLayout,
          seeMoreButton);
    }
    // Only a break leads here; the resource name replaces the raw integer id in the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
