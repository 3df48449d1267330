/*
 * Gives typed access to the layout_category_list_item view tree: a RelativeLayout root with eight
 * children covering a divider, two icons, a details LinearLayout, a nested RelativeLayout and
 * three TextViews. Either inflate overload creates the tree and passes it to bind, and bind
 * resolves every child by id in a fixed order, constructing the holder only when none is missing.
 * Callers keep the binding and read the public final fields rather than searching the view tree
 * again.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class LayoutCategoryListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so any view class carrying the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final ImageView iconRightArrow;

  @NonNull
  public final LinearLayout linearDetails;

  @NonNull
  public final RelativeLayout relativeCategory;

  @NonNull
  public final TextView textViewAncestorsPath;

  @NonNull
  public final TextView textViewCategorySubtitle;

  @NonNull
  public final TextView textViewCategoryTitle;

  /**
   * Stores each reference once; the public fields are final, so a binding never points at other
   * views after construction.
   */
  private LayoutCategoryListItemBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull ImageView iconImageView, @NonNull ImageView iconRightArrow,
      @NonNull LinearLayout linearDetails, @NonNull RelativeLayout relativeCategory,
      @NonNull TextView textViewAncestorsPath, @NonNull TextView textViewCategorySubtitle,
      @NonNull TextView textViewCategoryTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.iconImageView = iconImageView;
    this.iconRightArrow = iconRightArrow;
    this.linearDetails = linearDetails;
    this.relativeCategory = relativeCategory;
    this.textViewAncestorsPath = textViewAncestorsPath;
    this.textViewCategorySubtitle = textViewCategorySubtitle;
    this.textViewCategoryTitle = textViewCategoryTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCategoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, giving a detached root without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCategoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout params without adding the view;
    // addView below attaches it only when asked, and throws if parent is null.
    View root = inflater.inflate(R.layout.layout_category_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCategoryListItemBinding bind(@NonNull View rootView) {
    // 'id' holds the view being looked up, so a failed lookup can report which one is missing.
    int id;
    // Lookups run in the same order as the constructor arguments, and the first null breaks out,
    // so later ids are never searched. If only textView_category_title is missing, all seven
    // earlier lookups succeed and id ends as that title id.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon_image_view;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.icon_rightArrow;
      ImageView iconRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconRightArrow == null) {
        break missingId;
      }

      id = R.id.linear_details;
      LinearLayout linearDetails = ViewBindings.findChildViewById(rootView, id);
      if (linearDetails == null) {
        break missingId;
      }

      id = R.id.relative_category;
      RelativeLayout relativeCategory = ViewBindings.findChildViewById(rootView, id);
      if (relativeCategory == null) {
        break missingId;
      }

      id = R.id.textView_ancestors_path;
      TextView textViewAncestorsPath = ViewBindings.findChildViewById(rootView, id);
      if (textViewAncestorsPath == null) {
        break missingId;
      }

      id = R.id.textView_category_subtitle;
      TextView textViewCategorySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCategorySubtitle == null) {
        break missingId;
      }

      id = R.id.textView_category_title;
      TextView textViewCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCategoryTitle == null) {
        break missingId;
      }

      return new LayoutCategoryListItemBinding((RelativeLayout) rootView, divider, iconImageView,
          iconRightArrow, linearDetails, relativeCategory, textViewAncestorsPath,
          textViewCategorySubtitle, textViewCategoryTitle);
    }
    // Converts the failed id into its resource name for the message, so a binding is never
    // returned with a missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
