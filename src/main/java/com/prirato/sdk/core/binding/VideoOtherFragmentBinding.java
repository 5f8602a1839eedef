/*
 * Exposes the three views of a channel tab's list layout: a pull-to-refresh container, the video
 * list and a loading view. inflate passes the layout to the data-binding runtime, which creates
 * the matching subclass and hands the found views to the protected constructor.
 */
package com.prirato.sdk.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalroria.tube.video.R;
import com.dalroria.tube.video.ui.video.tab.VideoPlayerRecyclerView;

/**
 * Data-binding base for video_other_fragment_layout: the video list of a channel tab.
 */
public abstract class VideoOtherFragmentBinding extends ViewDataBinding {
  @NonNull
  public final VideoPlayerRecyclerView listRecyclerView;

  /**
   * Typed as plain View: only View methods such as visibility are reachable without a cast.
   */
  @NonNull
  public final View loadingView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  protected VideoOtherFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VideoPlayerRecyclerView listRecyclerView,
      View loadingView,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listRecyclerView = listRecyclerView;
    this.loadingView = loadingView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static VideoOtherFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root; with attachToParent true the root is also added
    // to parent.
    return ViewDataBinding.<VideoOtherFragmentBinding>inflateInternal(inflater, R.layout.video_other_fragment_layout, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
}
