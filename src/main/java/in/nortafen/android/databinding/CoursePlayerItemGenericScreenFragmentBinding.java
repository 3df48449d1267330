/*
 * Binds the course_player_item_generic_screen_fragment layout to typed fields. inflate builds the
 * view tree and hands its root to bind, which looks up the update button and the item's type,
 * title and description text views by id. It stores them, with the FrameLayout root, in final
 * fields. Callers then read the public fields and getRoot instead of searching the tree again.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class CoursePlayerItemGenericScreenFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton buttonUpdate;

  @NonNull
  public final TextView textViewItemDesc;

  @NonNull
  public final TextView textViewItemTitle;

  @NonNull
  public final TextView textViewItemType;

  /**
   * Private, so bind is the only place that creates an instance, and only after every lookup
   * returned a view.
   */
  private CoursePlayerItemGenericScreenFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton buttonUpdate, @NonNull TextView textViewItemDesc,
      @NonNull TextView textViewItemTitle, @NonNull TextView textViewItemType) {
    this.rootView = rootView;
    this.buttonUpdate = buttonUpdate;
    this.textViewItemDesc = textViewItemDesc;
    this.textViewItemTitle = textViewItemTitle;
    this.textViewItemType = textViewItemType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoursePlayerItemGenericScreenFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoursePlayerItemGenericScreenFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout root rather than the
    // parent, and bind receives that root. A non-null parent only lends its layout params.
    View root = inflater.inflate(R.layout.course_player_item_generic_screen_fragment, parent, false);
    // Passing true requires a non-null parent; the root is appended as its last child before the
    // views are bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoursePlayerItemGenericScreenFragmentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // The lookups run in order, and the first null one breaks out with id still holding that
    // view's id. For example, if textView_itemTitle is absent, id is R.id.textView_itemTitle, the
    // textView_itemType lookup is skipped, and only the title is reported.
    missingId: {
      id = R.id.button_update;
      ImageButton buttonUpdate = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdate == null) {
        break missingId;
      }

      id = R.id.textView_itemDesc;
      TextView textViewItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemDesc == null) {
        break missingId;
      }

      id = R.id.textView_itemTitle;
      TextView textViewItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemTitle == null) {
        break missingId;
      }

      id = R.id.textView_itemType;
      TextView textViewItemType = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemType == null) {
        break missingId;
      }

      // The cast requires the bound root to be a FrameLayout; any other root type fails here with
      // ClassCastException.
      return new CoursePlayerItemGenericScreenFragmentBinding((FrameLayout) rootView, buttonUpdate,
          textViewItemDesc, textViewItemTitle, textViewItemType);
    }
    // getResourceName gives the full "package:id/entry" form, so a missing button is reported with
    // a name ending in ":id/button_update".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
