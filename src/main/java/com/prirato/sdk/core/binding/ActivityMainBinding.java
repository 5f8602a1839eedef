/*
 * Wraps the main screen layout, whose root is a RelativeLayout, in a typed holder. inflate loads
 * the layout, optionally adds it to a parent, and hands the root to bind. bind finds nine required
 * children by id, one after another, and returns a holder only when every lookup succeeds.
 * Otherwise it throws a NullPointerException that names the first missing id.
 */
package com.prirato.sdk.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dalroria.tube.video.R;

/**
 * The root stays private behind getRoot, while the nine child views are public final fields set
 * only by the private constructor.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomTabContainer;

  @NonNull
  public final ConstraintLayout gameTab;

  @NonNull
  public final ImageView ivGame;

  @NonNull
  public final ImageView ivGameTip;

  @NonNull
  public final ConstraintLayout mainTab;

  @NonNull
  public final ViewPager2 mainViewPager;

  @NonNull
  public final ConstraintLayout mineTab;

  @NonNull
  public final ConstraintLayout tabLl;

  @NonNull
  public final ConstraintLayout welfareTab;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomTabContainer, @NonNull ConstraintLayout gameTab,
      @NonNull ImageView ivGame, @NonNull ImageView ivGameTip, @NonNull ConstraintLayout mainTab,
      @NonNull ViewPager2 mainViewPager, @NonNull ConstraintLayout mineTab,
      @NonNull ConstraintLayout tabLl, @NonNull ConstraintLayout welfareTab) {
    this.rootView = rootView;
    this.bottomTabContainer = bottomTabContainer;
    this.gameTab = gameTab;
    this.ivGame = ivGame;
    this.ivGameTip = ivGameTip;
    this.mainTab = mainTab;
    this.mainViewPager = mainViewPager;
    this.mineTab = mineTab;
    this.tabLl = tabLl;
    this.welfareTab = welfareTab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that inflate returns the layout's own root, which bind needs.
    // Attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order, so when several views are missing, only the first one in this
    // sequence is reported.
    missingId: {
      id = R.id.bottomTabContainer;
      LinearLayout bottomTabContainer = (LinearLayout) rootView.findViewById(id);
      if (bottomTabContainer == null) {
        break missingId;
      }

      id = R.id.gameTab;
      ConstraintLayout gameTab = (ConstraintLayout) rootView.findViewById(id);
      if (gameTab == null) {
        break missingId;
      }

      id = R.id.ivGame;
      ImageView ivGame = (ImageView) rootView.findViewById(id);
      if (ivGame == null) {
        break missingId;
      }

      id = R.id.ivGameTip;
      ImageView ivGameTip = (ImageView) rootView.findViewById(id);
      if (ivGameTip == null) {
        break missingId;
      }

      id = R.id.mainTab;
      ConstraintLayout mainTab = (ConstraintLayout) rootView.findViewById(id);
      if (mainTab == null) {
        break missingId;
      }

      id = R.id.main_view_pager;
      ViewPager2 mainViewPager = (ViewPager2) rootView.findViewById(id);
      if (mainViewPager == null) {
        break missingId;
      }

      id = R.id.mineTab;
      ConstraintLayout mineTab = (ConstraintLayout) rootView.findViewById(id);
      if (mineTab == null) {
        break missingId;
      }

      id = R.id.tab_ll;
      ConstraintLayout tabLl = (ConstraintLayout) rootView.findViewById(id);
      if (tabLl == null) {
        break missingId;
      }

      id = R.id.welfareTab;
      ConstraintLayout welfareTab = (ConstraintLayout) rootView.findViewById(id);
      if (welfareTab == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ActivityMainBinding((RelativeLayout) rootView, bottomTabContainer, gameTab, ivGame,
          ivGameTip, mainTab, mainViewPager, mineTab, tabLl, welfareTab);
    }
    // id still holds the value that failed, for example R.id.main_view_pager, and getResourceName
    // turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
