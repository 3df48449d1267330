/*
 * Connects one side-drawer section layout to typed references for its views. inflate builds the
 * layout and passes its root to bind, and bind can also be called on a view inflated elsewhere.
 * bind resolves each child by ID in a fixed order. It stops at the first missing one and throws a
 * NullPointerException naming it, so a returned instance has every public field set.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

/**
 * The fields are final and are assigned only by the private constructor, so they point at the
 * views found by the one bind call that created this object.
 */
public final class CoursePlayerScreenSideDrawerSectionItemBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  public final View divider;

  public final ImageView imageViewCompletion;

  public final ImageView imageViewExpandLess;

  public final ImageView imageViewExpandMore;

  public final ProgressBar progressBar;

  public final RelativeLayout relativeActionSpace;

  public final RelativeLayout relativeDrawerSectionHolder;

  public final TextView textViewSubTitle;

  public final TextView textViewTitle;

  public final View viewTypeIndicator;

  /**
   * Only copies references; all existence checks happen earlier in bind, its only caller.
   */
  private CoursePlayerScreenSideDrawerSectionItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View divider, @NonNull ImageView imageViewCompletion,
      @NonNull ImageView imageViewExpandLess, @NonNull ImageView imageViewExpandMore,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout relativeActionSpace,
      @NonNull RelativeLayout relativeDrawerSectionHolder, @NonNull TextView textViewSubTitle,
      @NonNull TextView textViewTitle, @NonNull View viewTypeIndicator) {
    this.rootView = rootView;
    this.divider = divider;
    this.imageViewCompletion = imageViewCompletion;
    this.imageViewExpandLess = imageViewExpandLess;
    this.imageViewExpandMore = imageViewExpandMore;
    this.progressBar = progressBar;
    this.relativeActionSpace = relativeActionSpace;
    this.relativeDrawerSectionHolder = relativeDrawerSectionHolder;
    this.textViewSubTitle = textViewSubTitle;
    this.textViewTitle = textViewTitle;
    this.viewTypeIndicator = viewTypeIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoursePlayerScreenSideDrawerSectionItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Produces a detached view whose layout_* attributes are not resolved against any parent's
    // LayoutParams type.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoursePlayerScreenSideDrawerSectionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout parameters, with attachment done by addView below.
    // Calling this with attachToParent true and a null parent throws there.
    View root = inflater.inflate(R.layout.course_player_screen_side_drawer_section_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoursePlayerScreenSideDrawerSectionItemBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which ID is reported when several are missing. For example, if
    // both progressBar and textView_title are absent, only progressBar is named, because its
    // lookup comes first.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imageView_completion;
      ImageView imageViewCompletion = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCompletion == null) {
        break missingId;
      }

      id = R.id.imageView_expand_less;
      ImageView imageViewExpandLess = ViewBindings.findChildViewById(rootView, id);
      if (imageViewExpandLess == null) {
        break missingId;
      }

      id = R.id.imageView_expand_more;
      ImageView imageViewExpandMore = ViewBindings.findChildViewById(rootView, id);
      if (imageViewExpandMore == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.relative_actionSpace;
      RelativeLayout relativeActionSpace = ViewBindings.findChildViewById(rootView, id);
      if (relativeActionSpace == null) {
        break missingId;
      }

      // Unlike the holder in the item layout, this holder is looked up as a child, so it must be a
      // descendant with that ID and not the root itself.
      id = R.id.relative_drawerSectionHolder;
      RelativeLayout relativeDrawerSectionHolder = ViewBindings.findChildViewById(rootView, id);
      if (relativeDrawerSectionHolder == null) {
        break missingId;
      }

      id = R.id.textView_subTitle;
      TextView textViewSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubTitle == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.view_typeIndicator;
      View viewTypeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewTypeIndicator == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all ten children are found. A root of
      // another type throws ClassCastException here rather than the missing-view error.
      return new CoursePlayerScreenSideDrawerSectionItemBinding((RelativeLayout) rootView, divider,
          imageViewCompletion, imageViewExpandLess, imageViewExpandMore, progressBar,
          relativeActionSpace, relativeDrawerSectionHolder, textViewSubTitle, textViewTitle,
          viewTypeIndicator);
    }
    // id still holds the ID whose lookup failed, and getResourceName converts it to a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
