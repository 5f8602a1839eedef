/*
 * Declares the typed view fields for the video control layout: play and volume icons, start and
 * end time texts, a seek bar, a progress bar, and a lucky box area with its tip text, click view
 * and cancel icon. The class is abstract. inflate hands exoplay_control_layout to the data binding
 * runtime, which creates the concrete subclass and fills these fields through the protected
 * constructor.
 */
package com.prirato.sdk.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalroria.tube.video.R;

public abstract class ExoControlLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView endTimeTv;

  @NonNull
  public final TextView luckBoxTipsTv;

  @NonNull
  public final View luckyBoxAnimClick;

  @NonNull
  public final ConstraintLayout luckyBoxAnimView;

  @NonNull
  public final ImageView luckyBoxCancelIv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SeekBar progressSeekbar;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView startTimeTv;

  @NonNull
  public final ImageView videoControlPlay;

  @NonNull
  public final ConstraintLayout videoControlRootLayout;

  @NonNull
  public final ImageView volumeControlIv;

  protected ExoControlLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView endTimeTv, TextView luckBoxTipsTv, View luckyBoxAnimClick,
      ConstraintLayout luckyBoxAnimView, ImageView luckyBoxCancelIv, ProgressBar progressBar,
      SeekBar progressSeekbar, ConstraintLayout rootLayout, TextView startTimeTv,
      ImageView videoControlPlay, ConstraintLayout videoControlRootLayout,
      ImageView volumeControlIv) {
    // _localFieldCount is the number of observable fields the binding tracks, and the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.endTimeTv = endTimeTv;
    this.luckBoxTipsTv = luckBoxTipsTv;
    this.luckyBoxAnimClick = luckyBoxAnimClick;
    this.luckyBoxAnimView = luckyBoxAnimView;
    this.luckyBoxCancelIv = luckyBoxCancelIv;
    this.progressBar = progressBar;
    this.progressSeekbar = progressSeekbar;
    this.rootLayout = rootLayout;
    this.startTimeTv = startTimeTv;
    this.videoControlPlay = videoControlPlay;
    this.videoControlRootLayout = videoControlRootLayout;
    this.volumeControlIv = volumeControlIv;
  }

  @NonNull
  public static ExoControlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component set on DataBindingUtil, so callers need not supply one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExoControlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding. The runtime handles
    // attachToParent itself instead of calling addView by hand as the ViewBinding classes do.
    return ViewDataBinding.<ExoControlLayoutBinding>inflateInternal(inflater, R.layout.exoplay_control_layout, parent, attachToParent, component);
  }
}
