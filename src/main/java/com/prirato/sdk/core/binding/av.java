package com.prirato.sdk.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalroria.tube.video.R;

/**
 * Holds the views of item_medal_wall, one medal of the wall.
 */
public final class av {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View a;

  @NonNull
  public final ImageView b;

  @NonNull
  public final TextView c;

  private av(@NonNull ConstraintLayout rootView, @NonNull View a, @NonNull ImageView b, @NonNull TextView c) {
    this.rootView = rootView;
    this.a = a;
    this.b = b;
    this.c = c;
  }

  @NonNull
  public ConstraintLayout a() {
    return rootView;
  }

  @NonNull
  public static av a(@NonNull LayoutInflater inflater) {
    return a(inflater, null, false);
  }

  @NonNull
  private static av a(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_medal_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return a(root);
  }

  @NonNull
  private static av a(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_layout;
      View a = rootView.findViewById(id);
      if (a == null) {
        break missingId;
      }

      id = R.id.medal_iv;
      ImageView b = rootView.findViewById(id);
      if (b == null) {
        break missingId;
      }

      id = R.id.tv_cost;
      TextView c = rootView.findViewById(id);
      if (c == null) {
        break missingId;
      }

      return new av((ConstraintLayout) rootView, a, b, c);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
