/*
 * Maps layout resource IDs and binding tags to the generated binding classes for four layouts.
 * getDataBinder turns a layout ID into a local code from 1 to 4 through INTERNAL_LAYOUT_ID_LOOKUP,
 * checks the root view's tag and builds the matching binding. getLayoutId goes the other way, from
 * tag to resource ID, and convertBrIdToString names the variable IDs from BR. Both lookup tables
 * are static and are filled once, at class initialization. Layouts this mapper does not know yield
 * null or 0, and collectDependencies supplies the base adapters mapper.
 */
package com.mimetor.swapub;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mimetor.swapub.databinding.ActivityLaunchLayoutV2BindingImpl;
import com.mimetor.swapub.databinding.ActivityWelcomeLayoutV2BindingImpl;
import com.mimetor.swapub.databinding.FragmentWelcomLoginPageBindingImpl;
import com.mimetor.swapub.databinding.FragmentWelcomPageBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYLAUNCHLAYOUTV2 = 1;

  private static final int LAYOUT_ACTIVITYWELCOMELAYOUTV2 = 2;

  private static final int LAYOUT_FRAGMENTWELCOMLOGINPAGE = 3;

  private static final int LAYOUT_FRAGMENTWELCOMPAGE = 4;

  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 means the
   * layout is not generated here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mimetor.swapub.R.layout.activity_launch_layout_v2, LAYOUT_ACTIVITYLAUNCHLAYOUTV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mimetor.swapub.R.layout.activity_welcome_layout_v2, LAYOUT_ACTIVITYWELCOMELAYOUTV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mimetor.swapub.R.layout.fragment_welcom_login_page, LAYOUT_FRAGMENTWELCOMLOGINPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mimetor.swapub.R.layout.fragment_welcom_page, LAYOUT_FRAGMENTWELCOMPAGE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unknown layout ID gives 0, skips the switch and falls through to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view lacks a tag is a hard error, not a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLAUNCHLAYOUTV2: {
          // The tag must match exactly, including the _0 suffix; any other tag for this layout
          // throws IllegalArgumentException.
          if("layout/activity_launch_layout_v2_0".equals(tag)) {
            return new ActivityLaunchLayoutV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_launch_layout_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELCOMELAYOUTV2: {
          if("layout/activity_welcome_layout_v2_0".equals(tag)) {
            return new ActivityWelcomeLayoutV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome_layout_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWELCOMLOGINPAGE: {
          if("layout/fragment_welcom_login_page_0".equals(tag)) {
            return new FragmentWelcomLoginPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_welcom_login_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWELCOMPAGE: {
          if("layout/fragment_welcom_page_0".equals(tag)) {
            return new FragmentWelcomPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_welcom_page is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only the first view's tag is checked, and the switch has no cases, so a tagged known
      // layout still ends in null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Both a null tag and an unknown tag map to 0, the same "not found" value the layout lookup
    // uses.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any ID other than 0 and 1.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder classes are initialized on first use, so their tables are built only when
   * getLayoutId or convertBrIdToString first touches them.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      // These keys are the same tag strings that getDataBinder compares against, so both must be
      // kept in step when a layout is added.
      sKeys.put("layout/activity_launch_layout_v2_0", com.mimetor.swapub.R.layout.activity_launch_layout_v2);
      sKeys.put("layout/activity_welcome_layout_v2_0", com.mimetor.swapub.R.layout.activity_welcome_layout_v2);
      sKeys.put("layout/fragment_welcom_login_page_0", com.mimetor.swapub.R.layout.fragment_welcom_login_page);
      sKeys.put("layout/fragment_welcom_page_0", com.mimetor.swapub.R.layout.fragment_welcom_page);
    }
  }
}
