/*
 * Abstract data-binding base for item_sign_layout that exposes a day text and a diamond text. A
 * subclass passes the two views in through the constructor. The static inflate delegates to
 * ViewDataBinding, which creates the concrete binding for this layout.
 */
package com.prirato.sdk.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalroria.tube.video.R;

/**
 * Data-binding base for item_sign_layout, one day of the sign-in row.
 */
public abstract class SignItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView dayTv;

  @NonNull
  public final TextView diamondTv;

  /**
   * The two TextViews are set once here. The subclass takes them from the array that mapBindings
   * filled.
   */
  protected SignItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dayTv,
      TextView diamondTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dayTv = dayTv;
    this.diamondTv = diamondTv;
  }

  @NonNull
  public static SignItemBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the binding that the default data-binding component produces for item_sign_layout,
    // cast to this base type, and attaches the root only when attachToParent is true.
    return ViewDataBinding.<SignItemBaseBinding>inflateInternal(inflater, R.layout.item_sign_layout, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
}
