/*
 * Binds the daily turntable screen: a ConstraintLayout root with a back control, title and
 * background images, three text views, a wheel view and a divider line. The inflate overloads load
 * the layout and hand the root to bind. bind resolves nine children by id in a fixed order. Any
 * missing child stops the process with a NullPointerException naming that id, so callers never
 * receive a partially filled binding.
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
import androidx.viewbinding.ViewBinding;

import com.dalroria.tube.video.R;
import com.dalroria.tube.video.dailyturntable.view.DailyTurntableSurfView;
import com.dalroria.tube.video.view.RippleImageView;

public final class DailyTurntableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RippleImageView backButton;

  @NonNull
  public final ImageView titleIcon;

  @NonNull
  public final TextView leftTimesText;

  @NonNull
  public final ImageView luckyBgImage;

  @NonNull
  public final TextView pointsText;

  @NonNull
  public final ImageView remainingBg;

  @NonNull
  public final TextView refreshTimeText;

  @NonNull
  public final DailyTurntableSurfView wheelView;

  /**
   * Held as a plain View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View wheelTopLine;

  private DailyTurntableBinding(@NonNull ConstraintLayout rootView,
      @NonNull RippleImageView backButton, @NonNull ImageView titleIcon,
      @NonNull TextView leftTimesText, @NonNull ImageView luckyBgImage, @NonNull TextView pointsText,
      @NonNull ImageView remainingBg, @NonNull TextView refreshTimeText,
      @NonNull DailyTurntableSurfView wheelView, @NonNull View wheelTopLine) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleIcon = titleIcon;
    this.leftTimesText = leftTimesText;
    this.luckyBgImage = luckyBgImage;
    this.pointsText = pointsText;
    this.remainingBg = remainingBg;
    this.refreshTimeText = refreshTimeText;
    this.wheelView = wheelView;
    this.wheelTopLine = wheelTopLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyTurntableBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is created detached and with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyTurntableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this root rather than the parent; the parent only
    // lends layout params.
    View root = inflater.inflate(R.layout.daily_turntable_layout, parent, false);
    // Callers passing true must supply a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyTurntableBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Nine lookups run in field order. If lucky_bg_iv and wheel_top_line are both missing, the
    // block breaks at the fourth lookup with id set to lucky_bg_iv, and only that name reaches the
    // exception.
    missingId: {
      id = R.id.back;
      // Assignment to a typed local casts the found view, so a view of the wrong class under this
      // id throws ClassCastException instead of being skipped.
      RippleImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView titleIcon = rootView.findViewById(id);
      if (titleIcon == null) {
        break missingId;
      }

      id = R.id.left_times_tv;
      TextView leftTimesText = rootView.findViewById(id);
      if (leftTimesText == null) {
        break missingId;
      }

      id = R.id.lucky_bg_iv;
      ImageView luckyBgImage = rootView.findViewById(id);
      if (luckyBgImage == null) {
        break missingId;
      }

      id = R.id.points_can_be_exchanged_tv;
      TextView pointsText = rootView.findViewById(id);
      if (pointsText == null) {
        break missingId;
      }

      id = R.id.remaining_bg;
      ImageView remainingBg = rootView.findViewById(id);
      if (remainingBg == null) {
        break missingId;
      }

      id = R.id.tv_refresh_time;
      TextView refreshTimeText = rootView.findViewById(id);
      if (refreshTimeText == null) {
        break missingId;
      }

      id = R.id.wheelSurfView;
      // The wheel must be an instance of the custom wheel view class for this assignment to
      // succeed.
      DailyTurntableSurfView wheelView = rootView.findViewById(id);
      if (wheelView == null) {
        break missingId;
      }

      id = R.id.wheel_top_line;
      View wheelTopLine = rootView.findViewById(id);
      if (wheelTopLine == null) {
        break missingId;
      }

      // Reached only when all nine views were found; the root itself is cast unchecked to
      // ConstraintLayout.
      return new DailyTurntableBinding((ConstraintLayout) rootView, backButton, titleIcon,
          leftTimesText, luckyBgImage, pointsText, remainingBg, refreshTimeText, wheelView,
          wheelTopLine);
    }
    // Resolves the failing integer id to its package:type/entry name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
