/*
 * Declares the view fields of the video detail header item and delegates their filling to a
 * concrete subclass. Both inflate methods reach ViewDataBinding.inflateInternal with
 * video_detail_head_item_layout, passing the caller's root and attach flag through unchanged. The
 * data binding library then constructs the subclass, which supplies the views to the protected
 * constructor. No variables or model fields are declared here.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalroria.tube.video.R;

public abstract class VideoDetailHeadItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainerLayout;

  @NonNull
  public final ImageView authorIv;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final TextView recommendedTv;

  /**
   * Filled from slot 0 of the mapped views, so it is the layout's root view itself.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleTv;

  /**
   * Stores the views in parameter order; _localFieldCount goes to the base class, which uses it to
   * track observed fields.
   */
  protected VideoDetailHeadItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout adContainerLayout, ImageView authorIv, TextView descriptionTv,
      ConstraintLayout infoLayout, TextView recommendedTv, ConstraintLayout rootLayout,
      TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainerLayout = adContainerLayout;
    this.authorIv = authorIv;
    this.descriptionTv = descriptionTv;
    this.infoLayout = infoLayout;
    this.recommendedTv = recommendedTv;
    this.rootLayout = rootLayout;
    this.titleTv = titleTv;
  }

  @NonNull
  public static VideoDetailHeadItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered as the default, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoDetailHeadItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the scratch card binding, the root and attach flag are forwarded, so a parent can
    // provide LayoutParams or receive the view.
    return ViewDataBinding.<VideoDetailHeadItemLayoutBinding>inflateInternal(inflater, R.layout.video_detail_head_item_layout, root, attachToRoot, component);
  }
}
