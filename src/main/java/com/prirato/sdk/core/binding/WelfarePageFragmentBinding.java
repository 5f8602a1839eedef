/*
 * Declares the earn page's 56 views as final, typed fields and a bindable EarnViewModel slot.
 * Unlike the video binding bases, it has no inflate method and no getter for the model; the model
 * field is reachable only from subclasses and this package. The constructor copies each view
 * argument into its same-named field once, and setViewModel is left abstract for the subclass.
 */
package com.prirato.sdk.core.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalroria.tube.video.ui.earn.EarnViewModel;
import com.dalroria.tube.video.ui.video.tab.trending.PriorityRecycleView;

/**
 * Data-binding base for welfarepage_fragment, the earn page: its sections, counters and task rows,
 * bound to EarnViewModel by EarnBindingImpl.
 */
public abstract class WelfarePageFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rewardLayout;

  /**
   * Capitalised unlike every other field; references must use SpinnerIv exactly as written.
   */
  @NonNull
  public final ImageView SpinnerIv;

  @NonNull
  public final FrameLayout adContainerLayout;

  /**
   * Icons in this block pair with a TextView of the same prefix: adjoeIv with adjoeTv, appMetaIv
   * with appMetaTv.
   */
  @NonNull
  public final ImageView adjoeIv;

  @NonNull
  public final TextView adjoeTv;

  @NonNull
  public final ImageView appMetaIv;

  @NonNull
  public final TextView appMetaTv;

  @NonNull
  public final TextView countText;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * A lone TextView named diamond, separate from the diamondNTv fields that follow.
   */
  @NonNull
  public final TextView diamond;

  /**
   * diamondNTv and timeNTv share the suffixes 1, 3, 7, 15 and 20, one of each per suffix; they are
   * declared in text order (15 before 1), and the constructor follows that order, not numeric
   * order.
   */
  @NonNull
  public final TextView diamond15Tv;

  @NonNull
  public final TextView diamond1Tv;

  @NonNull
  public final TextView diamond20Tv;

  @NonNull
  public final TextView diamond3Tv;

  @NonNull
  public final TextView diamond7Tv;

  @NonNull
  public final ImageView goDiamondIcon;

  @NonNull
  public final ImageView goEarningIcon;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final LinearLayout headLayout;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final ImageView ivCashoutBg;

  @NonNull
  public final ImageView luckyPointIv;

  @NonNull
  public final ConstraintLayout progressLayout;

  @NonNull
  public final ImageView organicCoinIv;

  @NonNull
  public final TextView organicCoinTv;

  @NonNull
  public final TextView organicExchangeTv;

  @NonNull
  public final ConstraintLayout balanceLayout;

  @NonNull
  public final ConstraintLayout inviteLayout;

  @NonNull
  public final TextView point;

  /**
   * The four ProgressBars are firstProgress, punchProcessBar, inviteProgress and loadingBar;
   * punchProcessBar keeps its spelling, unlike the punchProgress image fields.
   */
  @NonNull
  public final ProgressBar firstProgress;

  /**
   * Each of point, punch, scratch and wheel has an image pair, XProgressIv and XProgressGoIv.
   */
  @NonNull
  public final ImageView pointProgressGoIv;

  @NonNull
  public final ImageView pointProgressIv;

  @NonNull
  public final ProgressBar punchProcessBar;

  @NonNull
  public final ImageView punchProgressGoIv;

  @NonNull
  public final ImageView punchProgressIv;

  @NonNull
  public final ImageView scratchIv;

  @NonNull
  public final ConstraintLayout signLayout;

  @NonNull
  public final ProgressBar inviteProgress;

  @NonNull
  public final ImageView scratchProgressGoIv;

  @NonNull
  public final ImageView scratchProgressIv;

  @NonNull
  public final RecyclerView historyRecyclerView;

  @NonNull
  public final TextView time15Tv;

  @NonNull
  public final TextView time1Tv;

  @NonNull
  public final TextView time20Tv;

  @NonNull
  public final TextView time3Tv;

  @NonNull
  public final TextView time7Tv;

  @NonNull
  public final TextView todayWatchTimeTv;

  /**
   * These three TextViews put tv first, where the other TextViews end in Tv.
   */
  @NonNull
  public final TextView tvPointDiamonds;

  @NonNull
  public final TextView tvScratchDiamonds;

  @NonNull
  public final TextView tvWheelDiamonds;

  /**
   * Typed as PriorityRecycleView from the trending tab package, so its own methods are reachable
   * without a cast.
   */
  @NonNull
  public final PriorityRecycleView watchTimeRecycleView;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ImageView wheelProgressGoIv;

  @NonNull
  public final ImageView wheelProgressIv;

  @NonNull
  public final ConstraintLayout taskLayout;

  @Bindable
  protected EarnViewModel viewModel;

  /**
   * The parameter list follows the field declaration order exactly; many neighbours share a type,
   * so a swapped argument would still compile and bind the wrong view.
   */
  protected WelfarePageFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rewardLayout,
      ImageView SpinnerIv,
      FrameLayout adContainerLayout,
      ImageView adjoeIv,
      TextView adjoeTv,
      ImageView appMetaIv,
      TextView appMetaTv,
      TextView countText,
      LinearLayout contentLayout,
      TextView diamond,
      TextView diamond15Tv,
      TextView diamond1Tv,
      TextView diamond20Tv,
      TextView diamond3Tv,
      TextView diamond7Tv,
      ImageView goDiamondIcon,
      ImageView goEarningIcon,
      ConstraintLayout footerLayout,
      LinearLayout headLayout,
      ConstraintLayout topLayout,
      ConstraintLayout cardLayout,
      ImageView ivCashoutBg,
      ImageView luckyPointIv,
      ConstraintLayout progressLayout,
      ImageView organicCoinIv,
      TextView organicCoinTv,
      TextView organicExchangeTv,
      ConstraintLayout balanceLayout,
      ConstraintLayout inviteLayout,
      TextView point,
      ProgressBar firstProgress,
      ImageView pointProgressGoIv,
      ImageView pointProgressIv,
      ProgressBar punchProcessBar,
      ImageView punchProgressGoIv,
      ImageView punchProgressIv,
      ImageView scratchIv,
      ConstraintLayout signLayout,
      ProgressBar inviteProgress,
      ImageView scratchProgressGoIv,
      ImageView scratchProgressIv,
      RecyclerView historyRecyclerView,
      TextView time15Tv,
      TextView time1Tv,
      TextView time20Tv,
      TextView time3Tv,
      TextView time7Tv,
      TextView todayWatchTimeTv,
      TextView tvPointDiamonds,
      TextView tvScratchDiamonds,
      TextView tvWheelDiamonds,
      PriorityRecycleView watchTimeRecycleView,
      ProgressBar loadingBar,
      ImageView wheelProgressGoIv,
      ImageView wheelProgressIv,
      ConstraintLayout taskLayout) {
    // _localFieldCount tells the runtime how many observable fields the subclass will watch.
    super(_bindingComponent, _root, _localFieldCount);
    // Each view is stored once; the @NonNull marks are not checked here, so a null argument stays
    // null.
    this.rewardLayout = rewardLayout;
    this.SpinnerIv = SpinnerIv;
    this.adContainerLayout = adContainerLayout;
    this.adjoeIv = adjoeIv;
    this.adjoeTv = adjoeTv;
    this.appMetaIv = appMetaIv;
    this.appMetaTv = appMetaTv;
    this.countText = countText;
    this.contentLayout = contentLayout;
    this.diamond = diamond;
    this.diamond15Tv = diamond15Tv;
    this.diamond1Tv = diamond1Tv;
    this.diamond20Tv = diamond20Tv;
    this.diamond3Tv = diamond3Tv;
    this.diamond7Tv = diamond7Tv;
    this.goDiamondIcon = goDiamondIcon;
    this.goEarningIcon = goEarningIcon;
    this.footerLayout = footerLayout;
    this.headLayout = headLayout;
    this.topLayout = topLayout;
    this.cardLayout = cardLayout;
    this.ivCashoutBg = ivCashoutBg;
    this.luckyPointIv = luckyPointIv;
    this.progressLayout = progressLayout;
    this.organicCoinIv = organicCoinIv;
    this.organicCoinTv = organicCoinTv;
    this.organicExchangeTv = organicExchangeTv;
    this.balanceLayout = balanceLayout;
    this.inviteLayout = inviteLayout;
    this.point = point;
    this.firstProgress = firstProgress;
    this.pointProgressGoIv = pointProgressGoIv;
    this.pointProgressIv = pointProgressIv;
    this.punchProcessBar = punchProcessBar;
    this.punchProgressGoIv = punchProgressGoIv;
    this.punchProgressIv = punchProgressIv;
    this.scratchIv = scratchIv;
    this.signLayout = signLayout;
    this.inviteProgress = inviteProgress;
    this.scratchProgressGoIv = scratchProgressGoIv;
    this.scratchProgressIv = scratchProgressIv;
    this.historyRecyclerView = historyRecyclerView;
    this.time15Tv = time15Tv;
    this.time1Tv = time1Tv;
    this.time20Tv = time20Tv;
    this.time3Tv = time3Tv;
    this.time7Tv = time7Tv;
    this.todayWatchTimeTv = todayWatchTimeTv;
    this.tvPointDiamonds = tvPointDiamonds;
    this.tvScratchDiamonds = tvScratchDiamonds;
    this.tvWheelDiamonds = tvWheelDiamonds;
    this.watchTimeRecycleView = watchTimeRecycleView;
    this.loadingBar = loadingBar;
    this.wheelProgressGoIv = wheelProgressGoIv;
    this.wheelProgressIv = wheelProgressIv;
    this.taskLayout = taskLayout;
  }

  /**
   * Abstract: the subclass decides how a new model is stored and whether it schedules a rebind.
   */
  public abstract void setViewModel(@Nullable EarnViewModel viewModel);
}
