/*
 * Inflates item_medal_wall, one medal entry, and binds a generic item view, a medal image and a
 * cost text. The public inflate takes only an inflater and goes through the private inflate with
 * no parent. bind then checks the three ids in order and throws on the first one missing.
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

import com.dalroria.tube.video.R;

/**
 * Holds the views of item_medal_wall, one medal of the wall.
 */
public final class ItemMedalWallBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view type under item_layout passes. Unlike the other fields, it
   * cannot fail with ClassCastException.
   */
  @NonNull
  public final View itemLayout;

  @NonNull
  public final ImageView medalIv;

  /**
   * TextView under tv_cost, the last view searched.
   */
  @NonNull
  public final TextView tvCost;

  private ItemMedalWallBinding(@NonNull ConstraintLayout rootView, @NonNull View itemLayout, @NonNull ImageView medalIv, @NonNull TextView tvCost) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.medalIv = medalIv;
    this.tvCost = tvCost;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMedalWallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container. A list adapter or other
    // caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  private static ItemMedalWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the item root itself. The addView below is the only attaching
    // step.
    View root = inflater.inflate(R.layout.item_medal_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static ItemMedalWallBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the throw, with id still holding
    // the view that was missing.
    missingId: {
      id = R.id.item_layout;
      View itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.medal_iv;
      ImageView medalIv = rootView.findViewById(id);
      if (medalIv == null) {
        break missingId;
      }

      id = R.id.tv_cost;
      TextView tvCost = rootView.findViewById(id);
      if (tvCost == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout, or it throws ClassCastException.
      return new ItemMedalWallBinding((ConstraintLayout) rootView, itemLayout, medalIv, tvCost);
    }
    // Example: if medal_iv is absent, id is R.id.medal_iv, tv_cost is never searched, and the
    // message ends with package:id/medal_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
