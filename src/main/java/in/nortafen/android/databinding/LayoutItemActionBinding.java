/*
 * Wraps an inflated layout_item_action tree in an object that holds typed references to its
 * RelativeLayout root and ten descendant views. Both inflate methods end in bind, which looks up
 * each id in turn. bind calls the private constructor only after every lookup succeeds. A returned
 * binding therefore never has a null field, and a layout lacking any of the ids fails with a
 * NullPointerException that names the missing id.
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

/**
 * Every field is final and set once, so a binding stays tied to the one view tree it was built
 * from.
 */
public final class LayoutItemActionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final ImageView imageViewIcAction;

  @NonNull
  public final ImageView imageViewLike;

  @NonNull
  public final LinearLayout linearAction;

  @NonNull
  public final LinearLayout linearLikeHolder;

  @NonNull
  public final LinearLayout llDeletePDFContainer;

  @NonNull
  public final LinearLayout rightActionLinearLayout;

  @NonNull
  public final TextView textViewAction;

  @NonNull
  public final TextView textViewLikeCount;

  private LayoutItemActionBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull View dividerTwo, @NonNull ImageView imageViewIcAction,
      @NonNull ImageView imageViewLike, @NonNull LinearLayout linearAction,
      @NonNull LinearLayout linearLikeHolder, @NonNull LinearLayout llDeletePDFContainer,
      @NonNull LinearLayout rightActionLinearLayout, @NonNull TextView textViewAction,
      @NonNull TextView textViewLikeCount) {
    this.rootView = rootView;
    this.divider = divider;
    this.dividerTwo = dividerTwo;
    this.imageViewIcAction = imageViewIcAction;
    this.imageViewLike = imageViewLike;
    this.linearAction = linearAction;
    this.linearLikeHolder = linearLikeHolder;
    this.llDeletePDFContainer = llDeletePDFContainer;
    this.rightActionLinearLayout = rightActionLinearLayout;
    this.textViewAction = textViewAction;
    this.textViewLikeCount = textViewLikeCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root that bind received, typed as RelativeLayout so callers need no cast.
    return rootView;
  }

  @NonNull
  public static LayoutItemActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params, and attaching is
    // always left to the addView below. Calling with attachToParent true and a null parent throws
    // NullPointerException at that addView.
    View root = inflater.inflate(R.layout.layout_item_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemActionBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its id.
    int id;
    // A failed lookup leaves id holding the resource it tried and breaks out of this block, so
    // reaching the code after the block means some view was missing.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dividerTwo;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = R.id.imageView_ic_action;
      // The lookup is generic and casts on assignment, so a view with this id that is not an
      // ImageView throws ClassCastException here instead of yielding null.
      ImageView imageViewIcAction = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcAction == null) {
        break missingId;
      }

      id = R.id.imageViewLike;
      ImageView imageViewLike = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLike == null) {
        break missingId;
      }

      id = R.id.linear_action;
      LinearLayout linearAction = ViewBindings.findChildViewById(rootView, id);
      if (linearAction == null) {
        break missingId;
      }

      id = R.id.linearLikeHolder;
      LinearLayout linearLikeHolder = ViewBindings.findChildViewById(rootView, id);
      if (linearLikeHolder == null) {
        break missingId;
      }

      id = R.id.llDeletePDFContainer;
      LinearLayout llDeletePDFContainer = ViewBindings.findChildViewById(rootView, id);
      if (llDeletePDFContainer == null) {
        break missingId;
      }

      id = R.id.rightActionLinearLayout;
      LinearLayout rightActionLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightActionLinearLayout == null) {
        break missingId;
      }

      id = R.id.textView_action;
      TextView textViewAction = ViewBindings.findChildViewById(rootView, id);
      if (textViewAction == null) {
        break missingId;
      }

      id = R.id.textViewLikeCount;
      TextView textViewLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewLikeCount == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups pass, so a root of the wrong type fails with
      // ClassCastException, not the missing-id message.
      return new LayoutItemActionBinding((RelativeLayout) rootView, divider, dividerTwo,
          imageViewIcAction, imageViewLike, linearAction, linearLikeHolder, llDeletePDFContainer,
          rightActionLinearLayout, textViewAction, textViewLikeCount);
    }
    // getResourceName turns the saved int into its package:type/entry form, so the message names
    // the entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
