/*
 * Declares the typed view fields and the one bindable view-model property for the punch layout
 * under the data binding library, leaving the binding logic to a concrete subclass. Both inflate
 * methods go through ViewDataBinding.inflateInternal, which inflates the layout unattached and
 * returns the binding object for it. That result is cast to this type.
 */
package com.prirato.sdk.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalroria.tube.video.R;
import com.dalroria.tube.video.tracker.business.TaskMinderViewModel;

public abstract class ActivityPunchLayoutBinding extends ViewDataBinding {

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView bgBar;

  @NonNull
  public final ConstraintLayout headLayout;

  @NonNull
  public final View headerView;

  @NonNull
  public final ConstraintLayout progressBarHead;

  @NonNull
  public final TextView progressTv;

  @NonNull
  public final ImageView punchBoxIv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar recyclerViewProgress;

  @Bindable
  protected TaskMinderViewModel mPunchViewModel;

  /**
   * The subclass locates the views and passes them in, and this constructor only stores them.
   * _localFieldCount tells the base class how many observable fields it tracks.
   */
  protected ActivityPunchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, ImageView bgBar, ConstraintLayout headLayout, View headerView,
      ConstraintLayout progressBarHead, TextView progressTv, ImageView punchBoxIv,
      RecyclerView recyclerView, ProgressBar recyclerViewProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.bgBar = bgBar;
    this.headLayout = headLayout;
    this.headerView = headerView;
    this.progressBarHead = progressBarHead;
    this.progressTv = progressTv;
    this.punchBoxIv = punchBoxIv;
    this.recyclerView = recyclerView;
    this.recyclerViewProgress = recyclerViewProgress;
  }

  /**
   * Concrete subclasses decide whether setting the model also schedules a rebind.
   */
  public abstract void setPunchViewModel(TaskMinderViewModel punchViewModel);

  @NonNull
  public static ActivityPunchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default component from DataBindingUtil, which may be null if none was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This variant should be used for rare cases and prefer
   * {@link #inflate(LayoutInflater)} in other cases.
   */
  @NonNull
  @Deprecated
  public static ActivityPunchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching. The cast holds only if the library maps this
    // layout to a subclass of this type.
    return (ActivityPunchLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_punch_layout, null, false, component);
  }
}
