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
 * Holds the views of dialog_app_meta_layout, the app offer dialog.
 */
public final class v {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView c;

  private v(@NonNull ConstraintLayout rootView, @NonNull TextView c) {
    this.rootView = rootView;
    this.c = c;
  }

  @NonNull
  public ConstraintLayout a() {
    return rootView;
  }

  @NonNull
  public static v a(@NonNull LayoutInflater inflater) {
    return a(inflater, null, false);
  }

  @NonNull
  private static v a(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_app_meta_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return a(root);
  }

  @NonNull
  private static v a(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView c = rootView.findViewById(id);
      if (c == null) {
        break missingId;
      }

      return new v((ConstraintLayout) rootView, c);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
