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
public final class bv {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView b;

  @NonNull
  public final ImageView c;

  @NonNull
  public final ImageView d;

  private bv(@NonNull ConstraintLayout rootView, @NonNull WebView b, @NonNull ImageView c, @NonNull ImageView d) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
  }

  @NonNull
  public ConstraintLayout a() {
    return rootView;
  }

  @NonNull
  public static bv a(@NonNull LayoutInflater inflater) {
    return a(inflater, null, false);
  }

  @NonNull
  private static bv a(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_br_wallet_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return a(root);
  }

  @NonNull
  private static bv a(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.auth_webview;
      WebView b = rootView.findViewById(id);
      if (b == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView c = rootView.findViewById(id);
      if (c == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView d = rootView.findViewById(id);
      if (d == null) {
        break missingId;
      }

      return new bv((ConstraintLayout) rootView, b, c, d);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
