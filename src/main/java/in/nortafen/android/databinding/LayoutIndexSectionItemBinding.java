/*
 * Binds one section row of an index list: a RelativeLayout root with ten required descendants.
 * They cover a divider, completion and expand-less/expand-more images, a progress bar, an
 * action-space and a section-holder layout, subtitle and title text, and a type indicator. bind
 * searches for all of them by id in a fixed order and constructs the binding only when every
 * lookup succeeds; the first missing id ends the search with an exception. The inflate overloads
 * reach bind with the freshly inflated root.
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

public final class LayoutIndexSectionItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageViewCompletion;

  @NonNull
  public final ImageView imageViewExpandLess;

  @NonNull
  public final ImageView imageViewExpandMore;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relativeActionSpace;

  /**
   * Unlike the drawer item holder of the normal item row, this holder is a descendant found by id,
   * not the root itself.
   */
  @NonNull
  public final RelativeLayout relativeDrawerSectionHolder;

  @NonNull
  public final TextView textViewSubTitle;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final View viewTypeIndicator;

  private LayoutIndexSectionItemBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull ImageView imageViewCompletion, @NonNull ImageView imageViewExpandLess,
      @NonNull ImageView imageViewExpandMore, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout relativeActionSpace,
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

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIndexSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIndexSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent only supplies layout parameters; addView below attaches the
    // view only when requested.
    View root = inflater.inflate(R.layout.layout_index_section_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIndexSectionItemBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup jumps past the return to the throw, with id still holding the id just
    // searched.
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

      // The variable's ProgressBar type fixes the cast applied to the generic lookup result, so a
      // view of another type under this id throws ClassCastException.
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

      // Searched among the root's descendants like the other views, so the holder must sit below
      // the root in the layout rather than be the root.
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

      // All ten lookups succeeded; the root is cast to RelativeLayout only now, so a root of
      // another type throws ClassCastException here.
      return new LayoutIndexSectionItemBinding((RelativeLayout) rootView, divider,
          imageViewCompletion, imageViewExpandLess, imageViewExpandMore, progressBar,
          relativeActionSpace, relativeDrawerSectionHolder, textViewSubTitle, textViewTitle,
          viewTypeIndicator);
    }
    // For example, a layout that has the four views checked before progressBar but lacks
    // progressBar reports progressBar, and the views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
