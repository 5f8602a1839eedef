/*
 * Abstract data-binding class for item_ads_layout that exposes its FrameLayout ad_container;
 * inflate asks ViewDataBinding to inflate the layout and create the concrete binding through the
 * default DataBindingComponent.
 */
package com.prirato.sdk.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalroria.tube.video.R;

/**
 * Data-binding base for item_ads_layout, the list row that holds a native ad.
 */
public abstract class AdsItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  /**
   * _localFieldCount is how many observable fields the subclass tracks; adContainer is the view
   * the subclass takes from its mapped slots.
   */
  protected AdsItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
  }

  @NonNull
  public static AdsItemBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return ViewDataBinding.<AdsItemBaseBinding>inflateInternal(inflater, R.layout.item_ads_layout, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
}
