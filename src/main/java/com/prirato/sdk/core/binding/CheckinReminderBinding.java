/*
 * Binds the check-in reminder layout: a ConstraintLayout root holding a frame for an ad, a close
 * control, a content column, a check-in text and a see-more control. The inflate overloads load
 * the layout and forward the root to bind. bind resolves the five children by id, in declaration
 * order, before building the instance. A missing child aborts with a NullPointerException carrying
 * that child's resource name, so a returned binding has every field set.
 */
package com.prirato.sdk.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalroria.tube.video.R;
import com.dalroria.tube.video.view.ClickAbleImageView;
import com.dalroria.tube.video.view.ClickAbleTextView;

public final class CheckinReminderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomAdContainer;

  @NonNull
  public final ClickAbleImageView closeButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView checkInText;

  @NonNull
  public final ClickAbleTextView seeMoreButton;

  private CheckinReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomAdContainer, @NonNull ClickAbleImageView closeButton,
      @NonNull LinearLayout contentLayout, @NonNull TextView checkInText,
      @NonNull ClickAbleTextView seeMoreButton) {
    this.rootView = rootView;
    this.bottomAdContainer = bottomAdContainer;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.checkInText = checkInText;
    this.seeMoreButton = seeMoreButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckinReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckinReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value equal to the new root; a non-null
    // parent is used only for its layout params until addView below.
    View root = inflater.inflate(R.layout.checkin_reminder_layout, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckinReminderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.bottom_ad_container;
      // findViewById searches the root and all its descendants and returns the first match, so a
      // duplicated id binds whichever view comes first in the tree.
      FrameLayout bottomAdContainer = rootView.findViewById(id);
      if (bottomAdContainer == null) {
        break missingId;
      }

      id = R.id.close;
      // The result is assigned to a custom view type; a view of another class under this id fails
      // with ClassCastException here.
      ClickAbleImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv_check_in;
      TextView checkInText = rootView.findViewById(id);
      if (checkInText == null) {
        break missingId;
      }

      id = R.id.tv_seemore_btn;
      ClickAbleTextView seeMoreButton = rootView.findViewById(id);
      if (seeMoreButton == null) {
        break missingId;
      }

      // Only reached once all five lookups found a view; the unchecked cast means the root must be
      // a ConstraintLayout.
      return new CheckinReminderBinding((ConstraintLayout) rootView, bottomAdContainer, closeButton,
          contentLayout, checkInText, seeMoreButton);
    }
    // id still holds the lookup that failed, so the message names just the first missing view even
    // when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
