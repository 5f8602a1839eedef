package com.prirato.sdk.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalroria.tube.video.R;

/**
 * Holds the views of dialog_withdraw_success2_layout.
 */
public final class ce {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView c;

  @NonNull
  public final ProgressBar d;

  @NonNull
  public final TextView e;

  private ce(@NonNull ConstraintLayout rootView, @NonNull ImageView c, @NonNull ProgressBar d, @NonNull TextView e) {
    this.rootView = rootView;
    this.c = c;
    this.d = d;
    this.e = e;
  }

  @NonNull
  public ConstraintLayout a() {
    return rootView;
  }

  @NonNull
  public static ce a(@NonNull LayoutInflater inflater) {
    return a(inflater, null, false);
  }

  @NonNull
  private static ce a(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_withdraw_success2_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return a(root);
  }

  @NonNull
  private static ce a(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView c = rootView.findViewById(id);
      if (c == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar d = rootView.findViewById(id);
      if (d == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView e = rootView.findViewById(id);
      if (e == null) {
        break missingId;
      }

      return new ce((ConstraintLayout) rootView, c, d, e);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
