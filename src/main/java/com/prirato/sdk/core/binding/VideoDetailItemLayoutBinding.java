/*
 * Declares the view fields of a video detail list item, including the media container and
 * thumbnail, and leaves filling them to a concrete subclass. Both inflate methods go through
 * ViewDataBinding.inflateInternal with video_detail_item_layout, forwarding the caller's root and
 * attach flag. The subclass receives the found views through the protected constructor, and no
 * variables are declared.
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

public abstract class VideoDetailItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView authorIv;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final ImageView itemThumbnailIv;

  @NonNull
  public final FrameLayout mediaContainer;

  /**
   * Filled from the root slot, so it is the layout's root view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleTv;

  /**
   * Stores the views in parameter order after the base class receives the component, the root and
   * the observed-field count.
   */
  protected VideoDetailItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView authorIv, TextView descriptionTv, ImageView itemThumbnailIv,
      FrameLayout mediaContainer, ConstraintLayout rootLayout, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorIv = authorIv;
    this.descriptionTv = descriptionTv;
    this.itemThumbnailIv = itemThumbnailIv;
    this.mediaContainer = mediaContainer;
    this.rootLayout = rootLayout;
    this.titleTv = titleTv;
  }

  @NonNull
  public static VideoDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot through, so a parent can supply LayoutParams or receive the
    // view.
    return ViewDataBinding.<VideoDetailItemLayoutBinding>inflateInternal(inflater, R.layout.video_detail_item_layout, root, attachToRoot, component);
  }
}
