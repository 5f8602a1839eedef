/*
 * Exposes the six views of one video list row as final, typed fields so callers reach them without
 * lookups. The static inflate hands the layout to the data-binding runtime, which creates the
 * concrete subclass for that layout and passes the views it found up through the protected
 * constructor.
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

/**
 * Data-binding base for video_list_item_layout, one video of a list: its thumbnail, player container, author and texts.
 */
public abstract class VideoListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView authorImage;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final FrameLayout mediaContainer;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final TextView titleText;

  /**
   * Protected, so a subclass or this package supplies the views; the argument order must match
   * this parameter list, because all six fields are final and set only here.
   */
  protected VideoListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView authorImage,
      TextView descriptionText,
      FrameLayout mediaContainer,
      ConstraintLayout rootLayout,
      ImageView thumbnailImage,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorImage = authorImage;
    this.descriptionText = descriptionText;
    this.mediaContainer = mediaContainer;
    this.rootLayout = rootLayout;
    this.thumbnailImage = thumbnailImage;
    this.titleText = titleText;
  }

  @NonNull
  public static VideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated layout must have data-binding markup for this cast to hold; with attachToParent
    // true the root is also added to parent, and the default binding component serves any binding
    // adapters.
    return ViewDataBinding.<VideoListItemBinding>inflateInternal(inflater, R.layout.video_list_item_layout, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
}
