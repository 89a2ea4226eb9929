/*
 * Resolves Android data-binding objects for the app's layouts. Two static tables drive it:
 * INTERNAL_LAYOUT_ID_LOOKUP turns an R.layout id into a local number from 1 to 24 that selects a
 * switch case in getDataBinder, and InnerLayoutIdLookup turns a root-view tag string back into the
 * R.layout id for getLayoutId. getDataBinder checks the root view's tag against the one string its
 * layout expects before constructing the matching binding class. convertBrIdToString names
 * binding-property ids from InnerBrLookup, and collectDependencies supplies the androidx
 * base-adapters mapper as the only dependency.
 */
package com.pelrolin;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelrolin.databinding.ActivityAboutBindingImpl;
import com.pelrolin.databinding.ActivityAudioListBindingImpl;
import com.pelrolin.databinding.ActivityDetailBindingImpl;
import com.pelrolin.databinding.ActivityDisclamerBindingImpl;
import com.pelrolin.databinding.ActivityHomeBindingImpl;
import com.pelrolin.databinding.ActivityMainBindingImpl;
import com.pelrolin.databinding.ActivitySongBindingImpl;
import com.pelrolin.databinding.ActivityVideoBindingImpl;
import com.pelrolin.databinding.AlertSaveBindingImpl;
import com.pelrolin.databinding.AppBarMainBindingImpl;
import com.pelrolin.databinding.DaidalosFileChooserBindingImpl;
import com.pelrolin.databinding.DaidalosFileItemBindingImpl;
import com.pelrolin.databinding.FragmentVideoBindingImpl;
import com.pelrolin.databinding.GridViewItemsBindingImpl;
import com.pelrolin.databinding.PlayerBindingImpl;
import com.pelrolin.databinding.TabLayoutBindingImpl;
import com.pelrolin.databinding.VideoFragmentBindingImpl;
import com.pelrolin.databinding.VideoTrimBindingImpl;
import com.pelrolin.databinding.ViewGridBucketItemMediaChooserBindingImpl;
import com.pelrolin.databinding.ViewGridItemMediaChooserBindingImpl;
import com.pelrolin.databinding.ViewGridLayoutChooserBindingImpl;
import com.pelrolin.databinding.ViewGridLayoutHomeBindingImpl;
import com.pelrolin.databinding.ViewGridLayoutMediaChooserBindingImpl;
import com.pelrolin.databinding.ViewLoadingMediaChooserBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1, not 0, because SparseIntArray.get returns 0 for an absent
   * key; getDataBinder treats a result above 0 as a known layout. Each number must match one put
   * below and one switch case.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYAUDIOLIST = 2;

  private static final int LAYOUT_ACTIVITYDETAIL = 3;

  private static final int LAYOUT_ACTIVITYDISCLAMER = 4;

  private static final int LAYOUT_ACTIVITYHOME = 5;

  private static final int LAYOUT_ACTIVITYMAIN = 6;

  private static final int LAYOUT_ACTIVITYSONG = 7;

  private static final int LAYOUT_ACTIVITYVIDEO = 8;

  private static final int LAYOUT_ALERTSAVE = 9;

  private static final int LAYOUT_APPBARMAIN = 10;

  private static final int LAYOUT_DAIDALOSFILECHOOSER = 11;

  private static final int LAYOUT_DAIDALOSFILEITEM = 12;

  private static final int LAYOUT_FRAGMENTVIDEO = 13;

  private static final int LAYOUT_GRIDVIEWITEMS = 14;

  private static final int LAYOUT_PLAYER = 15;

  private static final int LAYOUT_TABLAYOUT = 16;

  private static final int LAYOUT_VIDEOFRAGMENT = 17;

  private static final int LAYOUT_VIDEOTRIM = 18;

  private static final int LAYOUT_VIEWGRIDBUCKETITEMMEDIACHOOSER = 19;

  private static final int LAYOUT_VIEWGRIDITEMMEDIACHOOSER = 20;

  private static final int LAYOUT_VIEWGRIDLAYOUTCHOOSER = 21;

  private static final int LAYOUT_VIEWGRIDLAYOUTHOME = 22;

  private static final int LAYOUT_VIEWGRIDLAYOUTMEDIACHOOSER = 23;

  /**
   * 24 is the highest number, matching the 24 entries and the capacity passed to both lookup
   * tables.
   */
  private static final int LAYOUT_VIEWLOADINGMEDIACHOOSER = 24;

  /**
   * Keyed by R.layout resource id; filled once in the static block when the class initializes and
   * only read afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(24);

  static {
    // Adding a layout means a new constant, a line here, a line in InnerLayoutIdLookup and a case
    // in getDataBinder; a layout missing here makes getDataBinder return null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_list, LAYOUT_ACTIVITYAUDIOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail, LAYOUT_ACTIVITYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_disclamer, LAYOUT_ACTIVITYDISCLAMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_song, LAYOUT_ACTIVITYSONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video, LAYOUT_ACTIVITYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alert_save, LAYOUT_ALERTSAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_bar_main, LAYOUT_APPBARMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.daidalos_file_chooser, LAYOUT_DAIDALOSFILECHOOSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.daidalos_file_item, LAYOUT_DAIDALOSFILEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video, LAYOUT_FRAGMENTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grid_view_items, LAYOUT_GRIDVIEWITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player, LAYOUT_PLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_layout, LAYOUT_TABLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_fragment, LAYOUT_VIDEOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_trim, LAYOUT_VIDEOTRIM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_grid_bucket_item_media_chooser, LAYOUT_VIEWGRIDBUCKETITEMMEDIACHOOSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_grid_item_media_chooser, LAYOUT_VIEWGRIDITEMMEDIACHOOSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_grid_layout_chooser, LAYOUT_VIEWGRIDLAYOUTCHOOSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_grid_layout_home, LAYOUT_VIEWGRIDLAYOUTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_grid_layout_media_chooser, LAYOUT_VIEWGRIDLAYOUTMEDIACHOOSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_loading_media_chooser, LAYOUT_VIEWLOADINGMEDIACHOOSER);
  }

  /**
   * Builds the binding for a single root view. Example: layoutId R.layout.player maps to 15, the
   * PLAYER case; if the view's tag is the string layout/player_0 a PlayerBindingImpl is returned,
   * and any other tag throws IllegalArgumentException naming player and the received tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0 here and skips straight to the null return without touching the
    // view's tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // getTag returns whatever object was set on the root view, so the tag may be of any type.
      final Object tag = view.getTag();
      // A known layout with an untagged root is rejected before the switch, with a
      // RuntimeException rather than the IllegalArgumentException used for a wrong tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case calls equals on the string literal, so a non-String tag simply fails the
      // comparison and gets IllegalArgumentException rather than a ClassCastException; a matching
      // tag must be exact, including the trailing _0.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUDIOLIST: {
          if ("layout/activity_audio_list_0".equals(tag)) {
            return new ActivityAudioListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_audio_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDETAIL: {
          if ("layout/activity_detail_0".equals(tag)) {
            return new ActivityDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDISCLAMER: {
          if ("layout/activity_disclamer_0".equals(tag)) {
            return new ActivityDisclamerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_disclamer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSONG: {
          if ("layout/activity_song_0".equals(tag)) {
            return new ActivitySongBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_song is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEO: {
          if ("layout/activity_video_0".equals(tag)) {
            return new ActivityVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ALERTSAVE: {
          if ("layout/alert_save_0".equals(tag)) {
            return new AlertSaveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for alert_save is invalid. Received: " + tag);
        }
        case  LAYOUT_APPBARMAIN: {
          if ("layout/app_bar_main_0".equals(tag)) {
            return new AppBarMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_bar_main is invalid. Received: " + tag);
        }
        case  LAYOUT_DAIDALOSFILECHOOSER: {
          if ("layout/daidalos_file_chooser_0".equals(tag)) {
            return new DaidalosFileChooserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for daidalos_file_chooser is invalid. Received: " + tag);
        }
        case  LAYOUT_DAIDALOSFILEITEM: {
          if ("layout/daidalos_file_item_0".equals(tag)) {
            return new DaidalosFileItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for daidalos_file_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEO: {
          if ("layout/fragment_video_0".equals(tag)) {
            return new FragmentVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video is invalid. Received: " + tag);
        }
        case  LAYOUT_GRIDVIEWITEMS: {
          if ("layout/grid_view_items_0".equals(tag)) {
            return new GridViewItemsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for grid_view_items is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYER: {
          if ("layout/player_0".equals(tag)) {
            return new PlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for player is invalid. Received: " + tag);
        }
        case  LAYOUT_TABLAYOUT: {
          if ("layout/tab_layout_0".equals(tag)) {
            return new TabLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tab_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOFRAGMENT: {
          if ("layout/video_fragment_0".equals(tag)) {
            return new VideoFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOTRIM: {
          if ("layout/video_trim_0".equals(tag)) {
            return new VideoTrimBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_trim is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWGRIDBUCKETITEMMEDIACHOOSER: {
          if ("layout/view_grid_bucket_item_media_chooser_0".equals(tag)) {
            return new ViewGridBucketItemMediaChooserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_grid_bucket_item_media_chooser is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWGRIDITEMMEDIACHOOSER: {
          if ("layout/view_grid_item_media_chooser_0".equals(tag)) {
            return new ViewGridItemMediaChooserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_grid_item_media_chooser is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWGRIDLAYOUTCHOOSER: {
          if ("layout/view_grid_layout_chooser_0".equals(tag)) {
            return new ViewGridLayoutChooserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_grid_layout_chooser is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWGRIDLAYOUTHOME: {
          if ("layout/view_grid_layout_home_0".equals(tag)) {
            return new ViewGridLayoutHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_grid_layout_home is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWGRIDLAYOUTMEDIACHOOSER: {
          if ("layout/view_grid_layout_media_chooser_0".equals(tag)) {
            return new ViewGridLayoutMediaChooserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_grid_layout_media_chooser is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLOADINGMEDIACHOOSER: {
          if ("layout/view_loading_media_chooser_0".equals(tag)) {
            return new ViewLoadingMediaChooserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_loading_media_chooser is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, since each local number
    // from 1 to 24 has a case and every case either returns or throws.
    return null;
  }

  /**
   * Variant for several root views; it returns null for every input that does not throw: a null or
   * empty array, an unknown layout, or a known layout whose first view is tagged.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below is never read from a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Same rule as the single-view method: a known layout requires a tag, else RuntimeException;
    // only the first view is examined.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: layout/video_trim_0 gives R.layout.video_trim,
   * while null or any tag missing from InnerLayoutIdLookup gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map holds Integer values, so a miss comes back as null and is turned into 0 instead of
    // being unboxed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Only id 0 is known, returning _all to match BR._all; SparseArray.get returns null for any
   * other id, and that null is passed back unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * A fresh list and a fresh androidx base-adapters mapper are built on each call; the list holds
   * exactly that one entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeping the table in a nested class means it is filled only when convertBrIdToString first
   * reads sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Key 0 must equal BR._all so that the id and its name agree.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag-to-layout table for getLayoutId, also loaded on first use. The capacity 24 rounds up to a
   * 32-slot table with a resize threshold of 24, so all 24 puts fit without rehashing.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(24);

    static {
      // Keys must be exactly the tags getDataBinder accepts; if the two drift apart, getLayoutId
      // would resolve a tag that getDataBinder rejects.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_audio_list_0", R.layout.activity_audio_list);
      sKeys.put("layout/activity_detail_0", R.layout.activity_detail);
      sKeys.put("layout/activity_disclamer_0", R.layout.activity_disclamer);
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_song_0", R.layout.activity_song);
      sKeys.put("layout/activity_video_0", R.layout.activity_video);
      sKeys.put("layout/alert_save_0", R.layout.alert_save);
      sKeys.put("layout/app_bar_main_0", R.layout.app_bar_main);
      sKeys.put("layout/daidalos_file_chooser_0", R.layout.daidalos_file_chooser);
      sKeys.put("layout/daidalos_file_item_0", R.layout.daidalos_file_item);
      sKeys.put("layout/fragment_video_0", R.layout.fragment_video);
      sKeys.put("layout/grid_view_items_0", R.layout.grid_view_items);
      sKeys.put("layout/player_0", R.layout.player);
      sKeys.put("layout/tab_layout_0", R.layout.tab_layout);
      sKeys.put("layout/video_fragment_0", R.layout.video_fragment);
      sKeys.put("layout/video_trim_0", R.layout.video_trim);
      sKeys.put("layout/view_grid_bucket_item_media_chooser_0", R.layout.view_grid_bucket_item_media_chooser);
      sKeys.put("layout/view_grid_item_media_chooser_0", R.layout.view_grid_item_media_chooser);
      sKeys.put("layout/view_grid_layout_chooser_0", R.layout.view_grid_layout_chooser);
      sKeys.put("layout/view_grid_layout_home_0", R.layout.view_grid_layout_home);
      sKeys.put("layout/view_grid_layout_media_chooser_0", R.layout.view_grid_layout_media_chooser);
      sKeys.put("layout/view_loading_media_chooser_0", R.layout.view_loading_media_chooser);
    }
  }
}
