/*
 * Abstract data-binding base for video_head_tab_iten_layout, one tab with a name text. The
 * subclass passes in the TextView. inflate relies on ViewDataBinding and the default component to
 * build the concrete binding.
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
 * Data-binding base for video_head_tab_iten_layout, one channel tab.
 */
public abstract class VideoHeadTabItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  /**
   * nameText is set once from the subclass, which takes it from its mapped bindings array.
   */
  protected VideoHeadTabItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
  }

  @NonNull
  public static VideoHeadTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the binding created for video_head_tab_iten_layout, cast to this type. The root is
    // added to parent only when attachToParent is true.
    return ViewDataBinding.<VideoHeadTabItemBinding>inflateInternal(inflater, R.layout.video_head_tab_iten_layout, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
}
