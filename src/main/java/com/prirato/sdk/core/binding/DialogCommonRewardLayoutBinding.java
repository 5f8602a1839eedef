/*
 * Declares the data-binding base for the reward layout: eleven views exposed as final fields,
 * filled by a concrete subclass through the protected constructor. The static inflate asks the
 * data-binding library to inflate the layout and create the concrete binding for it.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalroria.tube.video.R;

/**
 * Data-binding base for dialog_common_reward_layout: the reward dialog's views.
 */
public abstract class DialogCommonRewardLayoutBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so only View methods are available here without a cast.
   */
  @NonNull
  public final View moreLayout;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView moreTv;

  @NonNull
  public final TextView rewardTv;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final ImageView rewardIv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final ImageView rotateIconIv;

  @NonNull
  public final TextView amountTv;

  @NonNull
  public final ImageView lightIv;

  /**
   * _localFieldCount is the number of observable fields the binding tracks, and _bindingComponent
   * is the optional DataBindingComponent. The view arguments must be in the same order as the
   * fields.
   */
  protected DialogCommonRewardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View moreLayout,
      FrameLayout adContainer,
      TextView moreTv,
      TextView rewardTv,
      TextView cancelTv,
      ImageView rewardIv,
      TextView titleTv,
      ImageView iconIv,
      ImageView rotateIconIv,
      TextView amountTv,
      ImageView lightIv) {
    // ViewDataBinding records the component, root and field count before the view fields are
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.moreLayout = moreLayout;
    this.adContainer = adContainer;
    this.moreTv = moreTv;
    this.rewardTv = rewardTv;
    this.cancelTv = cancelTv;
    this.rewardIv = rewardIv;
    this.titleTv = titleTv;
    this.iconIv = iconIv;
    this.rotateIconIv = rotateIconIv;
    this.amountTv = amountTv;
    this.lightIv = lightIv;
  }

  @NonNull
  public static DialogCommonRewardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, with the component set through DataBindingUtil's default.
    // inflateInternal resolves the layout id to its generated binding class and returns it as this
    // base type.
    return ViewDataBinding.<DialogCommonRewardLayoutBinding>inflateInternal(inflater, R.layout.dialog_common_reward_layout, null, false, DataBindingUtil.getDefaultComponent());
  }
}
