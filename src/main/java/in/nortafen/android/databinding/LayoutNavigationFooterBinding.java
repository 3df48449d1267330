/*
 * Binds a navigation footer layout to typed references for its back and next controls, each side
 * having an arrow image, a text and a LinearLayout. The root RelativeLayout doubles as the
 * navigation bar field, so only six of the seven public views are looked up by ID. inflate feeds
 * the built tree to bind, which throws on the first missing child.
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

public final class LayoutNavigationFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowBack;

  @NonNull
  public final ImageView imageArrowNext;

  @NonNull
  public final LinearLayout linearBack;

  @NonNull
  public final LinearLayout linearNext;

  /**
   * Holds the same object as getRoot(); bind takes it from the root rather than from a child
   * lookup.
   */
  @NonNull
  public final RelativeLayout relativeNavigationBar;

  @NonNull
  public final TextView textViewBack;

  @NonNull
  public final TextView textViewNext;

  private LayoutNavigationFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowBack, @NonNull ImageView imageArrowNext,
      @NonNull LinearLayout linearBack, @NonNull LinearLayout linearNext,
      @NonNull RelativeLayout relativeNavigationBar, @NonNull TextView textViewBack,
      @NonNull TextView textViewNext) {
    this.rootView = rootView;
    this.arrowBack = arrowBack;
    this.imageArrowNext = imageArrowNext;
    this.linearBack = linearBack;
    this.linearNext = linearNext;
    this.relativeNavigationBar = relativeNavigationBar;
    this.textViewBack = textViewBack;
    this.textViewNext = textViewNext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNavigationFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNavigationFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false; the parent is used only for layout params, and attaching is
    // done explicitly below. attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.layout_navigation_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNavigationFooterBinding bind(@NonNull View rootView) {
    // Required child views are looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.arrowBack;
      ImageView arrowBack = ViewBindings.findChildViewById(rootView, id);
      if (arrowBack == null) {
        break missingId;
      }

      id = R.id.image_arrowNext;
      ImageView imageArrowNext = ViewBindings.findChildViewById(rootView, id);
      if (imageArrowNext == null) {
        break missingId;
      }

      id = R.id.linear_back;
      LinearLayout linearBack = ViewBindings.findChildViewById(rootView, id);
      if (linearBack == null) {
        break missingId;
      }

      id = R.id.linear_next;
      LinearLayout linearNext = ViewBindings.findChildViewById(rootView, id);
      if (linearNext == null) {
        break missingId;
      }

      // The navigation bar is the root view itself, cast rather than looked up, so it has no ID
      // check and cannot trigger the missing-view exception. A root of another type throws
      // ClassCastException here, before the text lookups.
      RelativeLayout relativeNavigationBar = (RelativeLayout) rootView;

      id = R.id.textView_back;
      TextView textViewBack = ViewBindings.findChildViewById(rootView, id);
      if (textViewBack == null) {
        break missingId;
      }

      id = R.id.textView_next;
      TextView textViewNext = ViewBindings.findChildViewById(rootView, id);
      if (textViewNext == null) {
        break missingId;
      }

      // rootView appears twice, once as the root and once through relativeNavigationBar, so both
      // fields refer to one view.
      return new LayoutNavigationFooterBinding((RelativeLayout) rootView, arrowBack, imageArrowNext,
          linearBack, linearNext, relativeNavigationBar, textViewBack, textViewNext);
    }
    // Only the six looked-up IDs can reach this point. For example, a missing textView_next leaves
    // id at that value, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
