package com.prirato.sdk.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalroria.tube.video.R;

/**
 * Holds the views of dialog_language_select_layout, the language picker.
 */
public final class at {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView a;

  @NonNull
  public final TextView c;

  @NonNull
  public final TextView d;

  private at(@NonNull ConstraintLayout rootView, @NonNull RecyclerView a, @NonNull TextView c, @NonNull TextView d) {
    this.rootView = rootView;
    this.a = a;
    this.c = c;
    this.d = d;
  }

  @NonNull
  public ConstraintLayout a() {
    return rootView;
  }

  @NonNull
  public static at a(@NonNull LayoutInflater inflater) {
    return a(inflater, null, false);
  }

  @NonNull
  private static at a(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_language_select_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return a(root);
  }

  @NonNull
  private static at a(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.language_list;
      RecyclerView a = rootView.findViewById(id);
      if (a == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView c = rootView.findViewById(id);
      if (c == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView d = rootView.findViewById(id);
      if (d == null) {
        break missingId;
      }

      return new at((ConstraintLayout) rootView, a, c, d);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
