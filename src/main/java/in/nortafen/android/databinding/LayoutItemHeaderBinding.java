/*
 * Wraps an inflated layout_item_header tree in an object that holds its RelativeLayout root, an
 * ImageView and a TextView. bind looks up the two child ids and builds the binding only if both
 * are found. relativeItemHeaderHolder is not looked up; it is the root itself, so it and rootView
 * are one object.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class LayoutItemHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageOptionMenu;

  @NonNull
  public final RelativeLayout relativeItemHeaderHolder;

  @NonNull
  public final TextView textViewItemTitle;

  private LayoutItemHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageOptionMenu, @NonNull RelativeLayout relativeItemHeaderHolder,
      @NonNull TextView textViewItemTitle) {
    this.rootView = rootView;
    this.imageOptionMenu = imageOptionMenu;
    this.relativeItemHeaderHolder = relativeItemHeaderHolder;
    this.textViewItemTitle = textViewItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached and without a parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so the returned binding wraps the inflated root, not the
    // parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemHeaderBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.image_option_menu;
      ImageView imageOptionMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageOptionMenu == null) {
        break missingId;
      }

      // This cast runs before textView_itemTitle is checked, so a root that is not a
      // RelativeLayout throws ClassCastException even when that id is also missing.
      RelativeLayout relativeItemHeaderHolder = (RelativeLayout) rootView;

      id = R.id.textView_itemTitle;
      TextView textViewItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemTitle == null) {
        break missingId;
      }

      return new LayoutItemHeaderBinding((RelativeLayout) rootView, imageOptionMenu,
          relativeItemHeaderHolder, textViewItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
