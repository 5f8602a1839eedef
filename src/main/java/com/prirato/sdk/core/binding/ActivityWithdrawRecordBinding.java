/*
 * Wraps the inflated activity_withdraw_record root without resolving any child views, so callers
 * reach children only through getRoot.
 */
package com.prirato.sdk.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalroria.tube.video.R;

/**
 * Holds the root of activity_withdraw_record; the activity finds its views by id.
 */
public final class ActivityWithdrawRecordBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityWithdrawRecordBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  private static ActivityWithdrawRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with a null parent, so the root's layout_ attributes are not applied until it is
    // added somewhere.
    View root = inflater.inflate(R.layout.activity_withdraw_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static ActivityWithdrawRecordBinding bind(@NonNull View rootView) {
    // The only check bind makes: a null root fails with a NullPointerException whose message is
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Unchecked cast: a root that is not a ConstraintLayout throws ClassCastException here.
    return new ActivityWithdrawRecordBinding((ConstraintLayout) rootView);
  }
}
