/*
 * Inflates activity_medal_wall without a parent; bind then fetches the close icon, the medal
 * RecyclerView and the balance text by id and throws a NullPointerException naming the first id it
 * cannot find.
 */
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
public final class ActivityMedalWallBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView medalList;

  @NonNull
  public final TextView tvBalance;

  private ActivityMedalWallBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull RecyclerView medalList, @NonNull TextView tvBalance) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.medalList = medalList;
    this.tvBalance = tvBalance;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Callers get a detached root and must add getRoot() to a window or container themselves.
   */
  @NonNull
  public static ActivityMedalWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  private static ActivityMedalWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_medal_wall, parent, false);
    // Never true from the public overload, which passes a null parent and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static ActivityMedalWallBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup jumps past the return with id still set, e.g. a layout without medal_list
    // leaves id = R.id.medal_list for the message below.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.medal_list;
      RecyclerView medalList = rootView.findViewById(id);
      if (medalList == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      // The root is cast unchecked, so the layout's top element must stay a ConstraintLayout.
      return new ActivityMedalWallBinding((ConstraintLayout) rootView, ivClose, medalList, tvBalance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
