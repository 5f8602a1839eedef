/*
 * Resolves data-binding layouts for the app. A layout resource id is mapped to a small local
 * index, and that index selects a case that checks the root view's tag and builds the matching
 * binding class. Reverse tables turn tags back into layout ids and binding-variable ids into
 * names. Nineteen layouts are covered, each accepting exactly one tag of the form layout/<name>_0,
 * and two dependency mappers cover bindings from their own libraries. The indexes in layoutIdMap
 * must stay in step with the switch cases, and the tags must match the layout names as spelled,
 * including detial and iten.
 */
package com.dalroria.tube.video;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prirato.sdk.core.binding.ExoControlLayoutBindingImpl;
import com.prirato.sdk.core.binding.PunchItemLayoutBindingImpl;
import com.prirato.sdk.core.binding.WatchTimeItemLayoutBindingImpl;
import com.prirato.sdk.core.binding.HomeFragmentLayoutBindingImpl;
import com.prirato.sdk.core.binding.AdsItemBaseBindingImpl;
import com.prirato.sdk.core.binding.ItemPunchLayoutBindingImpl;
import com.prirato.sdk.core.binding.SignItemBaseBindingImpl;
import com.prirato.sdk.core.binding.ScratchCardLayoutBindingImpl;
import com.prirato.sdk.core.binding.VideoDetailHeadItemLayoutBindingImpl;
import com.prirato.sdk.core.binding.VideoDetailItemLayoutBindingImpl;
import com.prirato.sdk.core.binding.VideoFragmentBindingImpl;
import com.prirato.sdk.core.binding.VideoHeadTabItemBindingImpl;
import com.prirato.sdk.core.binding.VideoListItemBindingImpl;
import com.prirato.sdk.core.binding.VideoOtherFragmentBindingImpl;
import com.prirato.sdk.core.binding.VideoTrendingFragmentBindingImpl;
import com.prirato.sdk.core.binding.EarnBindingImpl;
import com.prirato.sdk.core.binding.ActivityPunchLayoutBindingImpl;
import com.prirato.sdk.core.binding.ActivityVideoDetailLayoutBindingImpl;
import com.prirato.sdk.core.binding.DialogCommonRewardLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps layout resource ids to local indexes 1 to 19. SparseIntArray.get returns 0 for an absent
   * key, so 0 is never used as an index and callers test for a value above 0.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(19);

  static {
    // Indexes follow the alphabetical order of the layout names. Each value must name the case in
    // getDataBinder that builds that layout's binding. Adding a layout therefore needs an entry
    // here, a new case and a tag entry in InnerLayoutIdLookup.
    layoutIdMap.put(R.layout.activity_punch_layout, 1);
    layoutIdMap.put(R.layout.activity_video_detial_layout, 2);
    layoutIdMap.put(R.layout.dialog_common_reward_layout, 3);
    layoutIdMap.put(R.layout.exoplay_control_layout, 4);
    layoutIdMap.put(R.layout.head_punch_item_layout, 5);
    layoutIdMap.put(R.layout.head_watch_time_item_layout, 6);
    layoutIdMap.put(R.layout.home_fragment_layout, 7);
    layoutIdMap.put(R.layout.item_ads_layout, 8);
    layoutIdMap.put(R.layout.item_punch_layout, 9);
    layoutIdMap.put(R.layout.item_sign_layout, 10);
    layoutIdMap.put(R.layout.scratch_card_layout, 11);
    layoutIdMap.put(R.layout.video_detail_head_item_layout, 12);
    layoutIdMap.put(R.layout.video_detail_item_layout, 13);
    layoutIdMap.put(R.layout.video_fragment_layout, 14);
    layoutIdMap.put(R.layout.video_head_tab_iten_layout, 15);
    layoutIdMap.put(R.layout.video_list_item_layout, 16);
    layoutIdMap.put(R.layout.video_other_fragment_layout, 17);
    layoutIdMap.put(R.layout.video_trending_fragment_layout, 18);
    layoutIdMap.put(R.layout.welfarepage_fragment, 19);
  }

  /**
   * Builds the binding for a single-root view inflated from layoutId. The view's tag must name
   * that same layout, so a view from another layout cannot be bound with the wrong class.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout not listed here gives 0, skips the switch and reaches the final return, so the
    // caller gets null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A listed layout whose root has no tag cannot be matched to a binding, so this fails hard
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: layoutId R.layout.item_ads_layout maps to 8, so case 8 runs. A tag of
      // layout/item_ads_layout_0 yields AdsItemBaseBindingImpl. Any other tag, such as one from a
      // different layout, throws IllegalArgumentException with that tag in the message.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_punch_layout_0".equals(tag)) {
            return new ActivityPunchLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_punch_layout is invalid. Received: " + tag);
        }
        case  2: {
          // The tag keeps the layout file's spelling, detial, while the binding class uses Detail.
          // The string match is exact, so both must stay as they are.
          if ("layout/activity_video_detial_layout_0".equals(tag)) {
            return new ActivityVideoDetailLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_detial_layout is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/dialog_common_reward_layout_0".equals(tag)) {
            return new DialogCommonRewardLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_reward_layout is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/exoplay_control_layout_0".equals(tag)) {
            return new ExoControlLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for exoplay_control_layout is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/head_punch_item_layout_0".equals(tag)) {
            return new PunchItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for head_punch_item_layout is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/head_watch_time_item_layout_0".equals(tag)) {
            return new WatchTimeItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for head_watch_time_item_layout is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/home_fragment_layout_0".equals(tag)) {
            return new HomeFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment_layout is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/item_ads_layout_0".equals(tag)) {
            return new AdsItemBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ads_layout is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/item_punch_layout_0".equals(tag)) {
            return new ItemPunchLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_punch_layout is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/item_sign_layout_0".equals(tag)) {
            return new SignItemBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sign_layout is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/scratch_card_layout_0".equals(tag)) {
            return new ScratchCardLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scratch_card_layout is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/video_detail_head_item_layout_0".equals(tag)) {
            return new VideoDetailHeadItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_detail_head_item_layout is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/video_detail_item_layout_0".equals(tag)) {
            return new VideoDetailItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_detail_item_layout is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/video_fragment_layout_0".equals(tag)) {
            return new VideoFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_fragment_layout is invalid. Received: " + tag);
        }
        case  15: {
          // Both the tag and the layout name use the spelling iten; the check is an exact string
          // match.
          if ("layout/video_head_tab_iten_layout_0".equals(tag)) {
            return new VideoHeadTabItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_head_tab_iten_layout is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/video_list_item_layout_0".equals(tag)) {
            return new VideoListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_list_item_layout is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/video_other_fragment_layout_0".equals(tag)) {
            return new VideoOtherFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_other_fragment_layout is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/video_trending_fragment_layout_0".equals(tag)) {
            return new VideoTrendingFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_trending_fragment_layout is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/welfarepage_fragment_0".equals(tag)) {
            return new EarnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for welfarepage_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts missing from layoutIdMap, since every listed index has a case that
    // either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array has no root view to inspect, so the lookup ends with null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked. For a listed layout a missing tag throws, but no
      // case builds a multi-root binding, so every other path ends in null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Reverse lookup from a view tag to its layout resource id. A null tag, or a tag not in the
    // table, gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0 and 1, because SparseArray.get yields null for absent
    // keys.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added. They are consulted alongside this one, so bindings
    // defined by those libraries resolve too.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class, so by Java's class initialisation rules its table is filled on first
   * access rather than when the mapper loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * The inverse of the tag checks in getDataBinder. Every tag accepted there appears here with the
   * same layout, so a tag read back from a view resolves to its layout id. The initial capacity of
   * 19 equals the entry count.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      sKeys.put("layout/activity_punch_layout_0", R.layout.activity_punch_layout);
      sKeys.put("layout/activity_video_detial_layout_0", R.layout.activity_video_detial_layout);
      sKeys.put("layout/dialog_common_reward_layout_0", R.layout.dialog_common_reward_layout);
      sKeys.put("layout/exoplay_control_layout_0", R.layout.exoplay_control_layout);
      sKeys.put("layout/head_punch_item_layout_0", R.layout.head_punch_item_layout);
      sKeys.put("layout/head_watch_time_item_layout_0", R.layout.head_watch_time_item_layout);
      sKeys.put("layout/home_fragment_layout_0", R.layout.home_fragment_layout);
      sKeys.put("layout/item_ads_layout_0", R.layout.item_ads_layout);
      sKeys.put("layout/item_punch_layout_0", R.layout.item_punch_layout);
      sKeys.put("layout/item_sign_layout_0", R.layout.item_sign_layout);
      sKeys.put("layout/scratch_card_layout_0", R.layout.scratch_card_layout);
      sKeys.put("layout/video_detail_head_item_layout_0", R.layout.video_detail_head_item_layout);
      sKeys.put("layout/video_detail_item_layout_0", R.layout.video_detail_item_layout);
      sKeys.put("layout/video_fragment_layout_0", R.layout.video_fragment_layout);
      sKeys.put("layout/video_head_tab_iten_layout_0", R.layout.video_head_tab_iten_layout);
      sKeys.put("layout/video_list_item_layout_0", R.layout.video_list_item_layout);
      sKeys.put("layout/video_other_fragment_layout_0", R.layout.video_other_fragment_layout);
      sKeys.put("layout/video_trending_fragment_layout_0", R.layout.video_trending_fragment_layout);
      sKeys.put("layout/welfarepage_fragment_0", R.layout.welfarepage_fragment);
    }
  }
}
