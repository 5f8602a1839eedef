/*
 * Declares typed view fields for the head_punch_item_layout layout under a ConstraintLayout root:
 * title, time and status texts, a status row with a watch-ad icon, a coin shadow image and a
 * LottieAnimationView. The class is abstract. The data binding runtime creates the concrete
 * subclass when inflate is called and fills these fields through the protected constructor.
 */
package com.prirato.sdk.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalroria.tube.video.R;

public abstract class PunchItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView guideLottieView;

  @NonNull
  public final LinearLayout punchStatusLayout;

  @NonNull
  public final TextView punchStatusTv;

  @NonNull
  public final TextView punchTimeTv;

  @NonNull
  public final TextView punchTitleTv;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView shadowCoinBg;

  @NonNull
  public final ImageView watchAdIc;

  protected PunchItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView guideLottieView, LinearLayout punchStatusLayout, TextView punchStatusTv,
      TextView punchTimeTv, TextView punchTitleTv, ConstraintLayout rootLayout,
      AppCompatImageView shadowCoinBg, ImageView watchAdIc) {
    // The subclass passes 0 here, because the layout tracks no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.guideLottieView = guideLottieView;
    this.punchStatusLayout = punchStatusLayout;
    this.punchStatusTv = punchStatusTv;
    this.punchTimeTv = punchTimeTv;
    this.punchTitleTv = punchTitleTv;
    this.rootLayout = rootLayout;
    this.shadowCoinBg = shadowCoinBg;
    this.watchAdIc = watchAdIc;
  }

  @NonNull
  public static PunchItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates using the default component set on DataBindingUtil, which may be null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PunchItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The deprecated overload takes the component explicitly. inflateInternal inflates the layout
    // and returns its binding, attaching to the parent when asked.
    return ViewDataBinding.<PunchItemLayoutBinding>inflateInternal(inflater, R.layout.head_punch_item_layout, parent, attachToParent, component);
  }
}
