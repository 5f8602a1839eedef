/*
 * Abstract data-binding base for video_fragment_layout. It holds the tab RecyclerView, the
 * ViewPager2 and a bindable RootViewModel. A subclass supplies the views through the constructor
 * and implements setViewModel. getViewModel returns whatever the subclass last stored. inflate
 * delegates to ViewDataBinding to create the concrete binding for this layout.
 */
package com.prirato.sdk.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dalroria.tube.video.R;
import com.dalroria.tube.video.ui.video.root.RootViewModel;

/**
 * Data-binding base for video_fragment_layout: the channel tabs and the pager of the video page.
 */
public abstract class VideoFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView headTabRecycleView;

  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  protected RootViewModel mViewModel;

  protected VideoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView headTabRecycleView,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headTabRecycleView = headTabRecycleView;
    this.viewPager = viewPager;
  }

  /**
   * Subclasses decide whether setting the model also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable RootViewModel viewModel);

  @Nullable
  public RootViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static VideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The default component creates the layout's binding, cast to this type. The root is attached
    // only when attachToParent is true.
    return ViewDataBinding.<VideoFragmentBinding>inflateInternal(inflater, R.layout.video_fragment_layout, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
}
