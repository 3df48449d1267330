/*
 * Connects one side-drawer item layout to typed references for its views. Callers get an instance
 * from inflate, which builds the layout and passes its root to bind, or they call bind directly on
 * a view that is already inflated. bind looks up each child by ID in a fixed order. If any lookup
 * fails, it throws a NullPointerException naming the first missing ID, so a returned object never
 * has a null public field.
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

/**
 * All fields are final and set once by the private constructor, so each reference stays tied to
 * the view found at bind time and is never looked up again.
 */
public final class CoursePlayerScreenSideDrawerItemItemBinding implements ViewBinding {

  /**
   * This is the same RelativeLayout that bind stores in relativeDrawerItemHolder, so getRoot and
   * that field return the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  public final View divider;

  public final ImageView imageFavourite;

  public final ImageView imageViewCompletion;

  public final ImageView imageViewCompletionBg;

  public final ImageView imageViewThumb;

  public final RelativeLayout relativeCompletionHolder;

  public final RelativeLayout relativeDrawerItemHolder;

  public final TextView textViewTitle;

  public final View viewConnectorBottom;

  public final View viewConnectorTop;

  /**
   * Stores the references and checks nothing; bind is its only caller and has already confirmed
   * that each view exists.
   */
  private CoursePlayerScreenSideDrawerItemItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View divider, @NonNull ImageView imageFavourite,
      @NonNull ImageView imageViewCompletion, @NonNull ImageView imageViewCompletionBg,
      @NonNull ImageView imageViewThumb, @NonNull RelativeLayout relativeCompletionHolder,
      @NonNull RelativeLayout relativeDrawerItemHolder, @NonNull TextView textViewTitle,
      @NonNull View viewConnectorBottom, @NonNull View viewConnectorTop) {
    this.rootView = rootView;
    this.divider = divider;
    this.imageFavourite = imageFavourite;
    this.imageViewCompletion = imageViewCompletion;
    this.imageViewCompletionBg = imageViewCompletionBg;
    this.imageViewThumb = imageViewThumb;
    this.relativeCompletionHolder = relativeCompletionHolder;
    this.relativeDrawerItemHolder = relativeDrawerItemHolder;
    this.textViewTitle = textViewTitle;
    this.viewConnectorBottom = viewConnectorBottom;
    this.viewConnectorTop = viewConnectorTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoursePlayerScreenSideDrawerItemItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against any container, and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoursePlayerScreenSideDrawerItemItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the layout's layout_* attributes become LayoutParams of the
    // parent's type. Attaching happens separately below, so when attachToParent is true the parent
    // must not be null, or addView throws.
    View root = inflater.inflate(R.layout.course_player_screen_side_drawer_item_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoursePlayerScreenSideDrawerItemItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block straight to the error path below. At
    // that point id holds the ID that just failed, and the message reports it.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imageFavourite;
      ImageView imageFavourite = ViewBindings.findChildViewById(rootView, id);
      if (imageFavourite == null) {
        break missingId;
      }

      id = R.id.imageView_completion;
      ImageView imageViewCompletion = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCompletion == null) {
        break missingId;
      }

      id = R.id.imageView_completion_bg;
      ImageView imageViewCompletionBg = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCompletionBg == null) {
        break missingId;
      }

      id = R.id.imageView_thumb;
      ImageView imageViewThumb = ViewBindings.findChildViewById(rootView, id);
      if (imageViewThumb == null) {
        break missingId;
      }

      id = R.id.relative_completionHolder;
      RelativeLayout relativeCompletionHolder = ViewBindings.findChildViewById(rootView, id);
      if (relativeCompletionHolder == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so this field takes the root itself by
      // cast instead of a lookup. A root of any other type throws ClassCastException here.
      RelativeLayout relativeDrawerItemHolder = (RelativeLayout) rootView;

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.view_connectorBottom;
      View viewConnectorBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewConnectorBottom == null) {
        break missingId;
      }

      id = R.id.view_connectorTop;
      View viewConnectorTop = ViewBindings.findChildViewById(rootView, id);
      if (viewConnectorTop == null) {
        break missingId;
      }

      return new CoursePlayerScreenSideDrawerItemItemBinding((RelativeLayout) rootView, divider,
          imageFavourite, imageViewCompletion, imageViewCompletionBg, imageViewThumb,
          relativeCompletionHolder, relativeDrawerItemHolder, textViewTitle, viewConnectorBottom,
          viewConnectorTop);
    }
    // getResourceName turns the numeric ID into its full resource name. For example, a missing
    // title view is reported by a package-qualified name ending in id/textView_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
