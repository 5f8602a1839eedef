/*
 * Declares the typed views and the bindable view-model property for the video detail layout under
 * the data binding library, leaving the binding logic to a concrete subclass. The twelve view
 * fields cover the thumbnail, media container, list, bubble icons and animations, loading view and
 * back button. inflate goes through ViewDataBinding.inflateInternal and casts its result to this
 * type.
 */
package com.prirato.sdk.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.dalroria.tube.video.R;
import com.dalroria.tube.video.loading.SlackLoadingView;
import com.dalroria.tube.video.ui.video.detail.DetailViewModel;

public abstract class ActivityVideoDetailLayoutBinding extends ViewDataBinding {

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView bubbleCoin1Iv;

  @NonNull
  public final ImageView bubbleCoin2Iv;

  @NonNull
  public final ImageView bubbleCoin3Iv;

  @NonNull
  public final LottieAnimationView bubbleFunnySlotIv;

  @NonNull
  public final LottieAnimationView bubbleLuckyScratchIv;

  @NonNull
  public final LottieAnimationView bubbleSpinnerPointsIv;

  @NonNull
  public final RecyclerView detailRecyclerView;

  @NonNull
  public final ImageView itemThumbnailIv;

  @NonNull
  public final ImageView itemThumbnailPlayIv;

  @NonNull
  public final SlackLoadingView loadingView;

  @NonNull
  public final FrameLayout mediaContainer;

  @Bindable
  protected DetailViewModel mViewModel;

  /**
   * Stores views that the subclass has already located in the inflated tree. The order of the
   * parameters decides which view reaches which field.
   */
  protected ActivityVideoDetailLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backIv, ImageView bubbleCoin1Iv, ImageView bubbleCoin2Iv,
      ImageView bubbleCoin3Iv, LottieAnimationView bubbleFunnySlotIv,
      LottieAnimationView bubbleLuckyScratchIv, LottieAnimationView bubbleSpinnerPointsIv,
      RecyclerView detailRecyclerView, ImageView itemThumbnailIv, ImageView itemThumbnailPlayIv,
      SlackLoadingView loadingView, FrameLayout mediaContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.bubbleCoin1Iv = bubbleCoin1Iv;
    this.bubbleCoin2Iv = bubbleCoin2Iv;
    this.bubbleCoin3Iv = bubbleCoin3Iv;
    this.bubbleFunnySlotIv = bubbleFunnySlotIv;
    this.bubbleLuckyScratchIv = bubbleLuckyScratchIv;
    this.bubbleSpinnerPointsIv = bubbleSpinnerPointsIv;
    this.detailRecyclerView = detailRecyclerView;
    this.itemThumbnailIv = itemThumbnailIv;
    this.itemThumbnailPlayIv = itemThumbnailPlayIv;
    this.loadingView = loadingView;
    this.mediaContainer = mediaContainer;
  }

  /**
   * Implementations decide whether setting the model schedules a rebind.
   */
  public abstract void setViewModel(DetailViewModel viewModel);

  @NonNull
  public static ActivityVideoDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This variant should be used for rare cases and prefer
   * {@link #inflate(LayoutInflater)} in other cases.
   */
  @NonNull
  @Deprecated
  public static ActivityVideoDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated without a parent and left unattached, so the caller has to add the
    // root to a container. The cast holds only if the library maps this layout to a subclass of
    // this type.
    return (ActivityVideoDetailLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_video_detial_layout, null, false, component);
  }
}
