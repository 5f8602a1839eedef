package com.prirato.sdk.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalroria.tube.video.R;

/**
 * Holds the views of dialog_input_confirm_layout.
 */
public final class cd {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText a;

  @NonNull
  public final EditText b;

  @NonNull
  public final ImageView c;

  @NonNull
  public final TextView e;

  private cd(@NonNull ConstraintLayout rootView, @NonNull EditText a, @NonNull EditText b, @NonNull ImageView c, @NonNull TextView e) {
    this.rootView = rootView;
    this.a = a;
    this.b = b;
    this.c = c;
    this.e = e;
  }

  @NonNull
  public ConstraintLayout a() {
    return rootView;
  }

  @NonNull
  public static cd a(@NonNull LayoutInflater inflater) {
    return a(inflater, null, false);
  }

  @NonNull
  private static cd a(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_input_confirm_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return a(root);
  }

  @NonNull
  private static cd a(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_first;
      EditText a = rootView.findViewById(id);
      if (a == null) {
        break missingId;
      }

      id = R.id.et_second;
      EditText b = rootView.findViewById(id);
      if (b == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView c = rootView.findViewById(id);
      if (c == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView e = rootView.findViewById(id);
      if (e == null) {
        break missingId;
      }

      return new cd((ConstraintLayout) rootView, a, b, c, e);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
