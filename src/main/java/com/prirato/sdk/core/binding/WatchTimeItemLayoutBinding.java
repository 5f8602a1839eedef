/*
 * Declares typed view fields for the head_watch_time_item_layout layout under a ConstraintLayout
 * root: a content view, light and task images, time and reward texts, and a LottieAnimationView.
 * inflate asks the data binding runtime to inflate the layout. The runtime creates the concrete
 * subclass and passes the views to the protected constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalroria.tube.video.R;

public abstract class WatchTimeItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View contentLayout;

  @NonNull
  public final LottieAnimationView guideLottieView;

  @NonNull
  public final ImageView lightIv;

  @NonNull
  public final TextView rewardTv;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView taskIv;

  @NonNull
  public final TextView timeTv;

  protected WatchTimeItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View contentLayout, LottieAnimationView guideLottieView, ImageView lightIv,
      TextView rewardTv, ConstraintLayout rootLayout, ImageView taskIv, TextView timeTv) {
    // The subclass passes 0 as the local field count, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.guideLottieView = guideLottieView;
    this.lightIv = lightIv;
    this.rewardTv = rewardTv;
    this.rootLayout = rootLayout;
    this.taskIv = taskIv;
    this.timeTv = timeTv;
  }

  @NonNull
  public static WatchTimeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses DataBindingUtil's default component. The four-argument form is deprecated.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WatchTimeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Returns the binding typed as this abstract class, whatever concrete subclass the runtime
    // creates.
    return ViewDataBinding.<WatchTimeItemLayoutBinding>inflateInternal(inflater, R.layout.head_watch_time_item_layout, parent, attachToParent, component);
  }
}
