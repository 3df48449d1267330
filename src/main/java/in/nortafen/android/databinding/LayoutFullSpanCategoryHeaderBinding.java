/*
 * Binds the full-span category header layout, a ConstraintLayout root with two required TextViews
 * for the action and header text. bind reuses the root as container, then looks up the action view
 * before the header view, throwing on the first one not found. The inflate overloads feed their
 * inflated root into the same path.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class LayoutFullSpanCategoryHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView textViewAction;

  @NonNull
  public final TextView textViewHeader;

  private LayoutFullSpanCategoryHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView textViewAction,
      @NonNull TextView textViewHeader) {
    this.rootView = rootView;
    this.container = container;
    this.textViewAction = textViewAction;
    this.textViewHeader = textViewHeader;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFullSpanCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFullSpanCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent only provides layout parameters; addView attaches it
    // afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_full_span_category_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFullSpanCategoryHeaderBinding bind(@NonNull View rootView) {
    // container is the root itself, so it and getRoot() refer to the same view.
    ConstraintLayout container = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.textView_action;
      TextView textViewAction = ViewBindings.findChildViewById(rootView, id);
      if (textViewAction == null) {
        break missingId;
      }

      id = R.id.textView_header;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      // Both lookups succeeded here; the root is cast again for the typed rootView field.
      return new LayoutFullSpanCategoryHeaderBinding((ConstraintLayout) rootView, container,
          textViewAction, textViewHeader);
    }
    // Only reached via break, with id holding textView_action or textView_header, whichever lookup
    // came back null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
