/*
 * Holds the ad container, background, close button, title images and two text views of the
 * first-withdraw task wall dialog, under a ConstraintLayout root. Both inflate methods create the
 * layout detached, optionally add it to the parent, and then call bind. bind walks the seven ids
 * in a fixed order and throws on the first one that is missing, which guarantees that every field
 * of a returned binding is non-null. Nothing is cached beyond these references.
 */
package com.prirato.sdk.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalroria.tube.video.R;

public final class TaskWallCanFirstWithdrawDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Plain View, so the view with id bg may be of any view class.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final ImageView ivBtnClose;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TextView tvBtn;

  /**
   * Typed as ImageView, so the view under tv_title must be an ImageView or a subclass; otherwise
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView tvTitle;

  @NonNull
  public final TextView tvValue;

  private TaskWallCanFirstWithdrawDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull View bg, @NonNull ImageView ivBtnClose,
      @NonNull ImageView ivTitle, @NonNull TextView tvBtn, @NonNull ImageView tvTitle,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bg = bg;
    this.ivBtnClose = ivBtnClose;
    this.ivTitle = ivTitle;
    this.tvBtn = tvBtn;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskWallCanFirstWithdrawDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root's layout_ attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskWallCanFirstWithdrawDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; when attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.taskwallcanfirstwithdrawdialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskWallCanFirstWithdrawDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Seven lookups in order. If, for example, iv_title and tv_value are both missing, only
      // iv_title is reported.
      id = R.id.ad_container;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.bg;
      View bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.iv_btn_close;
      ImageView ivBtnClose = rootView.findViewById(id);
      if (ivBtnClose == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = rootView.findViewById(id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      ImageView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new TaskWallCanFirstWithdrawDialogBinding((ConstraintLayout) rootView, adContainer, bg,
          ivBtnClose, ivTitle, tvBtn, tvTitle, tvValue);
    }
    // Converts the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
