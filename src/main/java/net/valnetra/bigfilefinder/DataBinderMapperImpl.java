/*
 * Maps layout resource ids and root view tags to the generated binding classes for six layouts of
 * this app. getDataBinder turns a layout id into a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks that the root view's tag names the same layout, and then
 * builds the matching binding. getLayoutId works in the reverse direction from a tag string, and
 * convertBrIdToString turns BR ids back into variable names. All three tables are filled once by
 * static initializers and are only read after that.
 */
package net.valnetra.bigfilefinder;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.valnetra.bigfilefinder.databinding.ActivityMainBindingImpl;
import net.valnetra.bigfilefinder.databinding.ActivityViewResultsBindingImpl;
import net.valnetra.bigfilefinder.databinding.BottomSheetBindingImpl;
import net.valnetra.bigfilefinder.databinding.DialogPickNumberBindingImpl;
import net.valnetra.bigfilefinder.databinding.ItemDirPathBindingImpl;
import net.valnetra.bigfilefinder.databinding.ItemResultBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ACTIVITYVIEWRESULTS = 2;

  private static final int LAYOUT_BOTTOMSHEET = 3;

  private static final int LAYOUT_DIALOGPICKNUMBER = 4;

  private static final int LAYOUT_ITEMDIRPATH = 5;

  private static final int LAYOUT_ITEMRESULT = 6;

  /**
   * Keyed by R.layout id and valued by the LAYOUT_ constants above, which start at 1 because
   * SparseIntArray.get returns 0 for an absent key and the callers read 0 as a layout that is not
   * handled here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.valnetra.bigfilefinder.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.valnetra.bigfilefinder.R.layout.activity_view_results, LAYOUT_ACTIVITYVIEWRESULTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.valnetra.bigfilefinder.R.layout.bottom_sheet, LAYOUT_BOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.valnetra.bigfilefinder.R.layout.dialog_pick_number, LAYOUT_DIALOGPICKNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.valnetra.bigfilefinder.R.layout.item_dir_path, LAYOUT_ITEMDIRPATH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.valnetra.bigfilefinder.R.layout.item_result, LAYOUT_ITEMRESULT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 means layoutId is not one of these six layouts, so the method skips to
    // returning null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is the only check that the view really was inflated from layoutId, so a missing
      // tag is an error and not a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: R.layout.item_result maps to 6, so the tag must equal "layout/item_result_0" and
      // an ItemResultBindingImpl wraps the view; any other tag throws IllegalArgumentException.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIEWRESULTS: {
          if ("layout/activity_view_results_0".equals(tag)) {
            return new ActivityViewResultsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_view_results is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEET: {
          if ("layout/bottom_sheet_0".equals(tag)) {
            return new BottomSheetBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPICKNUMBER: {
          if ("layout/dialog_pick_number_0".equals(tag)) {
            return new DialogPickNumberBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pick_number is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDIRPATH: {
          if ("layout/item_dir_path_0".equals(tag)) {
            return new ItemDirPathBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_dir_path is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRESULT: {
          if ("layout/item_result_0".equals(tag)) {
            return new ItemResultBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_result is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is absent from the lookup, because the switch covers every value
    // from 1 to 6.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Null or empty input returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout the first view must carry a tag, but no binding is built even then, so
    // every path in this method returns null.
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The inverse of the getDataBinder tag check: "layout/bottom_sheet_0" gives
    // R.layout.bottom_sheet, and an unknown tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 3 return null, because SparseArray.get returns null for a missing key.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Adds the mappers of the base adapters library and the dirpickerdialog module next to this
    // one; the capacity of 2 matches these two entries.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new net.valnetra.dirpickerdialog.DataBinderMapperImpl());
    return result;
  }

  /**
   * Indexed by the same ints as BR, so BR.result (2) converts to "result".
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "dirItem");
      sKeys.put(2, "result");
      sKeys.put(3, "dirPath");
    }
  }

  /**
   * Because this map sits in a nested class, Java builds it on the first call to getLayoutId and
   * not when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_main_0", net.valnetra.bigfilefinder.R.layout.activity_main);
      sKeys.put("layout/activity_view_results_0", net.valnetra.bigfilefinder.R.layout.activity_view_results);
      sKeys.put("layout/bottom_sheet_0", net.valnetra.bigfilefinder.R.layout.bottom_sheet);
      sKeys.put("layout/dialog_pick_number_0", net.valnetra.bigfilefinder.R.layout.dialog_pick_number);
      sKeys.put("layout/item_dir_path_0", net.valnetra.bigfilefinder.R.layout.item_dir_path);
      sKeys.put("layout/item_result_0", net.valnetra.bigfilefinder.R.layout.item_result);
    }
  }
}
