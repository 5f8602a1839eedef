/*
 * Looks up the seven child views of the slot-machine screen layout and keeps them as final fields
 * beside its ConstraintLayout root. Both inflate methods create the layout and end in bind, and a
 * caller holding an already inflated view can call bind directly. bind searches for each child by
 * id in a fixed order and stops at the first one that is absent, so a binding is only ever built
 * with every field set. After construction the instance holds no other state and does no further
 * work.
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
import com.dalroria.tube.video.tigermachine.tigersupport.LHJMachine;

public final class ActTigerMachineLayoutBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout; callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView lotteryIv;

  @NonNull
  public final ImageView ruleIv;

  @NonNull
  public final LHJMachine slotmachineView;

  @NonNull
  public final ImageView tvContent;

  @NonNull
  public final TextView tvLeftTimes;

  private ActTigerMachineLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ImageView ivBack, @NonNull ImageView lotteryIv,
      @NonNull ImageView ruleIv, @NonNull LHJMachine slotmachineView, @NonNull ImageView tvContent,
      @NonNull TextView tvLeftTimes) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.ivBack = ivBack;
    this.lotteryIv = lotteryIv;
    this.ruleIv = ruleIv;
    this.slotmachineView = slotmachineView;
    this.tvContent = tvContent;
    this.tvLeftTimes = tvLeftTimes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActTigerMachineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to turn the root's layout_ attributes into
    // LayoutParams, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActTigerMachineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, even when attaching is requested, while a non-null parent still
    // supplies the LayoutParams. When attachToParent is true, parent must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.act_tiger_machine_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActTigerMachineLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If, for example, rule_iv is absent, the block is left with id equal to R.id.rule_iv, so the
    // exception names that view and not a later one.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lottery_iv;
      ImageView lotteryIv = rootView.findViewById(id);
      if (lotteryIv == null) {
        break missingId;
      }

      id = R.id.rule_iv;
      ImageView ruleIv = rootView.findViewById(id);
      if (ruleIv == null) {
        break missingId;
      }

      id = R.id.slotmachine_view;
      LHJMachine slotmachineView = rootView.findViewById(id);
      if (slotmachineView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      ImageView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvLeftTimes;
      TextView tvLeftTimes = rootView.findViewById(id);
      if (tvLeftTimes == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActTigerMachineLayoutBinding((ConstraintLayout) rootView, adContainer, ivBack,
          lotteryIv, ruleIv, slotmachineView, tvContent, tvLeftTimes);
    }
    // getResourceName yields the full package:type/entry name, which the message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
