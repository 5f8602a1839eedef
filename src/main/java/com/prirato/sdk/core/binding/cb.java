package com.prirato.sdk.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalroria.tube.video.R;

/**
 * Holds the views of dialog_text_confirm_layout.
 */
public final class cb {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView a;

  @NonNull
  public final TextView d;

  @NonNull
  public final TextView e;

  private cb(@NonNull ConstraintLayout rootView, @NonNull TextView a, @NonNull TextView d, @NonNull TextView e) {
    this.rootView = rootView;
    this.a = a;
    this.d = d;
    this.e = e;
  }

  @NonNull
  public ConstraintLayout a() {
    return rootView;
  }

  @NonNull
  public static cb a(@NonNull LayoutInflater inflater) {
    return a(inflater, null, false);
  }

  @NonNull
  private static cb a(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_text_confirm_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return a(root);
  }

  @NonNull
  private static cb a(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_confirm;
      TextView a = rootView.findViewById(id);
      if (a == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView d = rootView.findViewById(id);
      if (d == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView e = rootView.findViewById(id);
      if (e == null) {
        break missingId;
      }

      return new cb((ConstraintLayout) rootView, a, d, e);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
