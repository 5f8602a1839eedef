/*
 * Holds the background container and the two text views of the withdraw tip dialog layout, all
 * found under a ConstraintLayout root. inflate creates the layout and passes its root to bind.
 * bind looks up the three children by id in order and throws on the first one that is missing, so
 * an instance exists only when all three are present. Only the three-argument inflate is offered
 * here.
 */
package com.prirato.sdk.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalroria.tube.video.R;

public final class PagbackWithdrawTipDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with id bg.
   */
  @NonNull
  public final LinearLayoutCompat background;

  @NonNull
  public final TextView tvBrazilTip;

  @NonNull
  public final TextView tvBtn;

  private PagbackWithdrawTipDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat background, @NonNull TextView tvBrazilTip,
      @NonNull TextView tvBtn) {
    this.rootView = rootView;
    this.background = background;
    this.tvBrazilTip = tvBrazilTip;
    this.tvBtn = tvBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagbackWithdrawTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, and the parent, when given, only supplies LayoutParams.
    // Attaching happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.pagback_withdraw_tip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagbackWithdrawTipDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order of bg, tv_brazil_tip and tv_btn decides which id is reported when several
      // views are missing.
      id = R.id.bg;
      LinearLayoutCompat background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.tv_brazil_tip;
      TextView tvBrazilTip = rootView.findViewById(id);
      if (tvBrazilTip == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = rootView.findViewById(id);
      if (tvBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new PagbackWithdrawTipDialogBinding((ConstraintLayout) rootView, background,
          tvBrazilTip, tvBtn);
    }
    // Reached only through a break, so id holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
