/*
 * Binds one normal item row of an index list: a RelativeLayout root that also serves as the drawer
 * item holder, plus eleven descendants found by id. These include thumbnail, completion and
 * favourite images, live and lock labels, a title, a divider and top and bottom connector views.
 * Callers inflate through either overload or call bind on an existing view. bind looks up the
 * children in a fixed order and either returns a fully populated binding or throws for the first
 * missing id. All fields are final and non-null once constructed.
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

public final class LayoutIndexNormalItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageFavourite;

  @NonNull
  public final ImageView imageViewCompletion;

  @NonNull
  public final ImageView imageViewCompletionBg;

  @NonNull
  public final TextView imageViewLive;

  @NonNull
  public final TextView imageViewLock;

  @NonNull
  public final ImageView imageViewThumb;

  @NonNull
  public final RelativeLayout relativeCompletionHolder;

  /**
   * Holds the same object as rootView; it is not searched for by id.
   */
  @NonNull
  public final RelativeLayout relativeDrawerItemHolder;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final View viewConnectorBottom;

  @NonNull
  public final View viewConnectorTop;

  private LayoutIndexNormalItemBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull ImageView imageFavourite, @NonNull ImageView imageViewCompletion,
      @NonNull ImageView imageViewCompletionBg, @NonNull TextView imageViewLive,
      @NonNull TextView imageViewLock, @NonNull ImageView imageViewThumb,
      @NonNull RelativeLayout relativeCompletionHolder,
      @NonNull RelativeLayout relativeDrawerItemHolder, @NonNull TextView textViewTitle,
      @NonNull View viewConnectorBottom, @NonNull View viewConnectorTop) {
    this.rootView = rootView;
    this.divider = divider;
    this.imageFavourite = imageFavourite;
    this.imageViewCompletion = imageViewCompletion;
    this.imageViewCompletionBg = imageViewCompletionBg;
    this.imageViewLive = imageViewLive;
    this.imageViewLock = imageViewLock;
    this.imageViewThumb = imageViewThumb;
    this.relativeCompletionHolder = relativeCompletionHolder;
    this.relativeDrawerItemHolder = relativeDrawerItemHolder;
    this.textViewTitle = textViewTitle;
    this.viewConnectorBottom = viewConnectorBottom;
    this.viewConnectorTop = viewConnectorTop;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIndexNormalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIndexNormalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent's layout parameters apply; addView then attaches
    // it only when attachToParent is set.
    View root = inflater.inflate(R.layout.layout_index_normal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIndexNormalItemBinding bind(@NonNull View rootView) {
    // Lookups run in the order below, and each assigns id first, so a break leaves id naming the
    // view that came back null.
    int id;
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

      id = R.id.imageView_live;
      // The lookup is generic, so the variable's TextView type decides the cast; a view of another
      // type under this id throws ClassCastException.
      TextView imageViewLive = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLive == null) {
        break missingId;
      }

      id = R.id.imageView_lock;
      TextView imageViewLock = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLock == null) {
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

      // The root itself is the drawer item holder, so no lookup or null check is needed. This cast
      // throws ClassCastException if the root is not a RelativeLayout, even when all earlier views
      // were found.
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

      // Last lookup. For example, a layout lacking only view_connectorTop passes the ten earlier
      // checks and fails here, reporting view_connectorTop.
      id = R.id.view_connectorTop;
      View viewConnectorTop = ViewBindings.findChildViewById(rootView, id);
      if (viewConnectorTop == null) {
        break missingId;
      }

      return new LayoutIndexNormalItemBinding((RelativeLayout) rootView, divider, imageFavourite,
          imageViewCompletion, imageViewCompletionBg, imageViewLive, imageViewLock, imageViewThumb,
          relativeCompletionHolder, relativeDrawerItemHolder, textViewTitle, viewConnectorBottom,
          viewConnectorTop);
    }
    // Reached only through a break; getResourceName expands id into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
