package com.prirato.sdk.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalroria.tube.video.R;

/**
 * Holds the views of activity_medal_wall.
 */
public final class au {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView b;

  @NonNull
  public final RecyclerView d;

  @NonNull
  public final TextView e;

  private au(@NonNull ConstraintLayout rootView, @NonNull ImageView b, @NonNull RecyclerView d, @NonNull TextView e) {
    this.rootView = rootView;
    this.b = b;
    this.d = d;
    this.e = e;
  }

  @NonNull
  public ConstraintLayout a() {
    return rootView;
  }

  @NonNull
  public static au a(@NonNull LayoutInflater inflater) {
    return a(inflater, null, false);
  }

  @NonNull
  private static au a(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_medal_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return a(root);
  }

  @NonNull
  private static au a(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView b = rootView.findViewById(id);
      if (b == null) {
        break missingId;
      }

      id = R.id.medal_list;
      RecyclerView d = rootView.findViewById(id);
      if (d == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView e = rootView.findViewById(id);
      if (e == null) {
        break missingId;
      }

      return new au((ConstraintLayout) rootView, b, d, e);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
