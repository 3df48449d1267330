/*
 * Maps the app's two layouts to their generated binding classes, so views inflated from them get
 * the matching binding. A resource layout id is first translated into a small local constant. The
 * view's tag is then checked against the expected tag string before a binding is built.
 * getLayoutId and convertBrIdToString give the reverse lookups, from tag to layout id and from
 * variable id to name. collectDependencies returns mappers from three dependent modules.
 */
package in.nortafen.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.nortafen.android.databinding.TooManyDevicesScreenActivityBindingImpl;
import in.nortafen.android.databinding.TooManyDevicesScreenLoginItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_TOOMANYDEVICESSCREENACTIVITY = 1;

  private static final int LAYOUT_TOOMANYDEVICESSCREENLOGINITEM = 2;

  /**
   * Keys are resource layout ids, and values are the local constants 1 and 2.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(in.nortafen.android.R.layout.too_many_devices_screen_activity, LAYOUT_TOOMANYDEVICESSCREENACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(in.nortafen.android.R.layout.too_many_devices_screen_login_item, LAYOUT_TOOMANYDEVICESSCREENLOGINITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // SparseIntArray.get returns 0 for an absent key. So 0 means the layout is not one of these
    // two, and the method falls through to null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A view from a known layout without a tag throws, rather than returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_TOOMANYDEVICESSCREENACTIVITY: {
          // Only the "_0" tag is accepted. Any other tag throws IllegalArgumentException.
          if ("layout/too_many_devices_screen_activity_0".equals(tag)) {
            return new TooManyDevicesScreenActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for too_many_devices_screen_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOMANYDEVICESSCREENLOGINITEM: {
          if ("layout/too_many_devices_screen_login_item_0".equals(tag)) {
            return new TooManyDevicesScreenLoginItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for too_many_devices_screen_login_item is invalid. Received: " + tag);
        }
      }
    }
    // Null signals that this mapper has no binding for the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // For multiple root views only the first view's tag is checked. Neither layout is built here,
    // so the result is null after that check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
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
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unknown tags map to 0, matching the null-tag case.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids other than 0, 1 and 2.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.jalvetor.tmvaas.DataBinderMapperImpl());
    result.add(new paytm.assist.easypay.easypay.appinvoke.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Names match the constants in BR, so each id converts back to its variable name.
      sKeys.put(0, "_all");
      sKeys.put(1, "login");
      sKeys.put(2, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/too_many_devices_screen_activity_0", in.nortafen.android.R.layout.too_many_devices_screen_activity);
      sKeys.put("layout/too_many_devices_screen_login_item_0", in.nortafen.android.R.layout.too_many_devices_screen_login_item);
    }
  }
}
