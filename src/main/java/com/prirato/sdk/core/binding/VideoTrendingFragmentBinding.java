/*
 * Exposes the five views of the trending tab, a clock-in list with a "more" text, a
 * pull-to-refresh video list and a loading view, and holds a TrendingViewModel. inflate passes the
 * layout to the data-binding runtime; the subclass fills the views through the protected
 * constructor and implements setViewModel, while getViewModel reads back the stored field.
 */
package com.prirato.sdk.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalroria.tube.video.R;
import com.dalroria.tube.video.ui.video.tab.VideoPlayerRecyclerView;
import com.dalroria.tube.video.ui.video.tab.trending.TrendingViewModel;

/**
 * Data-binding base for video_trending_fragment_layout: the clock-in row and the trending video list.
 */
public abstract class VideoTrendingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final VideoPlayerRecyclerView listRecyclerView;

  @NonNull
  public final View loadingView;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final RecyclerView punchRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @Bindable
  protected TrendingViewModel mViewModel;

  protected VideoTrendingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VideoPlayerRecyclerView listRecyclerView,
      View loadingView,
      TextView moreText,
      RecyclerView punchRecyclerView,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listRecyclerView = listRecyclerView;
    this.loadingView = loadingView;
    this.moreText = moreText;
    this.punchRecyclerView = punchRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * The subclass decides how a model is stored; getViewModel returns what it last stored, or null
   * before the first call.
   */
  public abstract void setViewModel(@Nullable TrendingViewModel viewModel);

  @Nullable
  public TrendingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static VideoTrendingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params; with attachToParent true the root is also added to it.
    return ViewDataBinding.<VideoTrendingFragmentBinding>inflateInternal(inflater, R.layout.video_trending_fragment_layout, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
}
