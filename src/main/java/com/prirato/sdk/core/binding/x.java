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
public abstract class x extends ViewDataBinding {
  @NonNull
  public final View a;

  @NonNull
  public final FrameLayout b;

  @NonNull
  public final TextView d;

  @NonNull
  public final TextView e;

  @NonNull
  public final TextView f;

  @NonNull
  public final ImageView g;

  @NonNull
  public final TextView h;

  @NonNull
  public final ImageView i;

  @NonNull
  public final ImageView j;

  @NonNull
  public final TextView k;

  @NonNull
  public final ImageView l;

  protected x(Object _bindingComponent, View _root, int _localFieldCount,
      View a,
      FrameLayout b,
      TextView d,
      TextView e,
      TextView f,
      ImageView g,
      TextView h,
      ImageView i,
      ImageView j,
      TextView k,
      ImageView l) {
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
    this.b = b;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
    this.l = l;
  }

  @NonNull
  public static x a(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<x>inflateInternal(inflater, R.layout.dialog_common_reward_layout, null, false, DataBindingUtil.getDefaultComponent());
  }
}
