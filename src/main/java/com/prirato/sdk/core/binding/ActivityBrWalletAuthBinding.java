/*
 * Inflates the wallet sign-in layout detached from any parent, then bind looks up the web view and
 * the back and close icons by id and wraps them with the root. If any of the three is missing,
 * bind throws a NullPointerException naming that id's resource, so a layout edit that drops or
 * renames one of these ids fails as soon as the page inflates.
 */
package com.prirato.sdk.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalroria.tube.video.R;

/**
 * Holds the views of activity_br_wallet_auth, the wallet sign-in page.
 */
public final class ActivityBrWalletAuthBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView authWebview;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  private ActivityBrWalletAuthBinding(@NonNull ConstraintLayout rootView, @NonNull WebView authWebview, @NonNull ImageView ivBack, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.authWebview = authWebview;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrWalletAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // The only caller of the private overload, so the returned root is never attached and the
    // caller adds it where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  private static ActivityBrWalletAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent the root's layout_ attributes are not applied until it is added to a
    // container.
    View root = inflater.inflate(R.layout.activity_br_wallet_auth, parent, false);
    // False from the public overload, so this branch is not taken.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static ActivityBrWalletAuthBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before checking, so a break leaves id set to the missing view,
    // e.g. R.id.iv_back when only the back icon is absent.
    missingId: {
      id = R.id.auth_webview;
      WebView authWebview = rootView.findViewById(id);
      if (authWebview == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // The cast requires the layout's root to stay a ConstraintLayout, or ClassCastException is
      // thrown.
      return new ActivityBrWalletAuthBinding((ConstraintLayout) rootView, authWebview, ivBack, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
