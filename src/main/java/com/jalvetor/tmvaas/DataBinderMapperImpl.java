/*
 * Turns an inflated layout's root view into its generated binding object. getDataBinder maps the
 * layout resource id to a small local code through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the
 * root view's tag against the expected "layout/<name>_0" string and only then constructs the
 * matching binding class. getLayoutId goes the other way, from tag string to resource id, through
 * InnerLayoutIdLookup. The two tables list the same nine layouts, and each switch case must test
 * the same tag string that its layout is registered under in InnerLayoutIdLookup.
 */
package com.jalvetor.tmvaas;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ClassroomPreviewBinding;
import app.ui.binding.DrawingToolsBinding;
import app.ui.binding.GoToPageDialogBindingImpl;
import app.ui.binding.LeaderboardBindingImpl;
import app.ui.binding.OptionItemBindingImpl;
import app.ui.binding.PollOptionBindingImpl;
import app.ui.binding.ResponseBindingImpl;
import app.ui.binding.SdkNavigatorBinding;
import app.ui.binding.VrLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout codes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 is
   * left to mean "layout not handled here".
   */
  private static final int LAYOUT_COMPONENTOPTIONSTAB = 1;

  private static final int LAYOUT_COMPONENTPOLLOPTION = 2;

  private static final int LAYOUT_COMPONENTSCREENSHAREOPTIONS = 3;

  private static final int LAYOUT_DIALOGGOTOPAGE = 4;

  private static final int LAYOUT_FRAGMENTSTUDENTANSWERED = 5;

  private static final int LAYOUT_FRAGMENTSTUDENTNOTANSWERED = 6;

  private static final int LAYOUT_FRAGMENTVIDEOROOM = 7;

  private static final int LAYOUT_FRAGMENTVRPREVIEW = 8;

  private static final int LAYOUT_SDKACTIVITYLAYOUT = 9;

  /**
   * Maps each layout resource id to its local code, sized for the nine entries the static block
   * adds.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_options_tab, LAYOUT_COMPONENTOPTIONSTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_poll_option, LAYOUT_COMPONENTPOLLOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_screen_share_options, LAYOUT_COMPONENTSCREENSHAREOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_go_to_page, LAYOUT_DIALOGGOTOPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_student_answered, LAYOUT_FRAGMENTSTUDENTANSWERED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_student_not_answered, LAYOUT_FRAGMENTSTUDENTNOTANSWERED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_room, LAYOUT_FRAGMENTVIDEOROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vr_preview, LAYOUT_FRAGMENTVRPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sdk_activity_layout, LAYOUT_SDKACTIVITYLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a resource id not in the table this is 0, the check below fails, and the method returns
    // null instead of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is the only way to confirm which layout the view was inflated from, so a missing
      // tag on a known layout is an error, not a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_COMPONENTOPTIONSTAB: {
          // Putting the constant on the left keeps a non-String tag from matching. Any other tag
          // value, such as "layout/component_options_tab_1", raises IllegalArgumentException that
          // quotes the received tag.
          if ("layout/component_options_tab_0".equals(tag)) {
            return new OptionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_options_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTPOLLOPTION: {
          if ("layout/component_poll_option_0".equals(tag)) {
            return new PollOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_poll_option is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTSCREENSHAREOPTIONS: {
          if ("layout/component_screen_share_options_0".equals(tag)) {
            return new DrawingToolsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_screen_share_options is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGOTOPAGE: {
          if ("layout/dialog_go_to_page_0".equals(tag)) {
            return new GoToPageDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_go_to_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTUDENTANSWERED: {
          if ("layout/fragment_student_answered_0".equals(tag)) {
            return new LeaderboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_student_answered is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTUDENTNOTANSWERED: {
          if ("layout/fragment_student_not_answered_0".equals(tag)) {
            return new ResponseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_student_not_answered is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOROOM: {
          if ("layout/fragment_video_room_0".equals(tag)) {
            return new VrLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_room is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVRPREVIEW: {
          if ("layout/fragment_vr_preview_0".equals(tag)) {
            return new ClassroomPreviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vr_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_SDKACTIVITYLAYOUT: {
          if ("layout/sdk_activity_layout_0".equals(tag)) {
            return new SdkNavigatorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sdk_activity_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids that are not in the table, since every local code the table can
    // produce has a case.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-root form: a null or empty array gives null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked. For a known layout with no tag on that root this
      // throws, and every other path ends in null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value as an unknown tag, so callers need to test only for 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check avoids an unboxing NullPointerException for tags not in the map.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 ("_all") is registered, so any other id gives SparseArray's default of null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added. The library's base-adapters mapper lets the
    // data binding runtime also resolve layouts and ids that this class does not know.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag string. Adding a layout means updating
     * this map, the array above, a constant and a switch case together.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/component_options_tab_0", R.layout.component_options_tab);
      sKeys.put("layout/component_poll_option_0", R.layout.component_poll_option);
      sKeys.put("layout/component_screen_share_options_0", R.layout.component_screen_share_options);
      sKeys.put("layout/dialog_go_to_page_0", R.layout.dialog_go_to_page);
      sKeys.put("layout/fragment_student_answered_0", R.layout.fragment_student_answered);
      sKeys.put("layout/fragment_student_not_answered_0", R.layout.fragment_student_not_answered);
      sKeys.put("layout/fragment_video_room_0", R.layout.fragment_video_room);
      sKeys.put("layout/fragment_vr_preview_0", R.layout.fragment_vr_preview);
      sKeys.put("layout/sdk_activity_layout_0", R.layout.sdk_activity_layout);
    }
  }
}
