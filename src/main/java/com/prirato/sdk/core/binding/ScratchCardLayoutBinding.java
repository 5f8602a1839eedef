/*
 * Declares the view fields and the view-model slot for the scratch card screen, and leaves filling
 * them to a concrete subclass. Both inflate methods pass through ViewDataBinding.inflateInternal
 * with scratch_card_layout, no parent and no attaching. The data binding library then constructs
 * the subclass, which hands the found views into the protected constructor. viewModel changes only
 * through the abstract setViewModel, and @Bindable marks it as a bindable property.
 */
package com.prirato.sdk.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.dalroria.tube.video.R;
import com.dalroria.tube.video.scratch.ScratchViewModel;
import com.dalroria.tube.video.scratch.view.ScratchView;
import com.noober.background.view.BLLinearLayout;

public abstract class ScratchCardLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView gridView;

  @NonNull
  public final LottieAnimationView guideLottieView;

  @NonNull
  public final TextView lessCard;

  @NonNull
  public final RecyclerView lightGridView;

  @NonNull
  public final LinearLayout rlAwardNum;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView scratchCardAwardTv;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView titleIv;

  @NonNull
  public final ScratchView topScratchView;

  @NonNull
  public final TextView totalGoldIconTv;

  @NonNull
  public final BLLinearLayout winDesLayout;

  @NonNull
  public final RecyclerView winDescRecycleview;

  @NonNull
  public final ImageView winSignIv;

  /**
   * Protected so that the subclass setter can write it. It may be null, and it stays null until
   * setViewModel is called.
   */
  @Bindable
  protected ScratchViewModel viewModel;

  /**
   * _localFieldCount tells the ViewDataBinding base how many observed fields to track. The views
   * arrive already looked up and cast, in this parameter order.
   */
  protected ScratchCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, RecyclerView gridView, LottieAnimationView guideLottieView, TextView lessCard,
      RecyclerView lightGridView, LinearLayout rlAwardNum, RelativeLayout rlHeader,
      TextView scratchCardAwardTv, NestedScrollView scrollView, ImageView titleIv,
      ScratchView topScratchView, TextView totalGoldIconTv, BLLinearLayout winDesLayout,
      RecyclerView winDescRecycleview, ImageView winSignIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.gridView = gridView;
    this.guideLottieView = guideLottieView;
    this.lessCard = lessCard;
    this.lightGridView = lightGridView;
    this.rlAwardNum = rlAwardNum;
    this.rlHeader = rlHeader;
    this.scratchCardAwardTv = scratchCardAwardTv;
    this.scrollView = scrollView;
    this.titleIv = titleIv;
    this.topScratchView = topScratchView;
    this.totalGoldIconTv = totalGoldIconTv;
    this.winDesLayout = winDesLayout;
    this.winDescRecycleview = winDescRecycleview;
    this.winSignIv = winSignIv;
  }

  /**
   * Abstract, so whether storing a model also schedules a rebind depends on the implementation.
   */
  public abstract void setViewModel(@Nullable ScratchViewModel viewModel);

  @NonNull
  public static ScratchCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses whatever component was registered through DataBindingUtil.setDefaultComponent, which
    // may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScratchCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and no attaching, so the root's layout_ attributes are not resolved
    // against any parent.
    return ViewDataBinding.<ScratchCardLayoutBinding>inflateInternal(inflater, R.layout.scratch_card_layout, null, false, component);
  }
}
