/*
 * Binds the full-span header layout: its ConstraintLayout root, exposed both through getRoot() and
 * as container, plus the action and header TextViews found by id. Either inflate overload ends in
 * bind, so the lookup rules are the same whether the view was just inflated or already existed.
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

public final class LayoutFullSpanHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView textViewAction;

  @NonNull
  public final TextView textViewHeader;

  private LayoutFullSpanHeaderBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutFullSpanHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the view is not attached and no parent supplies layout
    // parameters during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFullSpanHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_full_span_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFullSpanHeaderBinding bind(@NonNull View rootView) {
    // A root that is not a ConstraintLayout fails here with ClassCastException before any child
    // lookup runs.
    ConstraintLayout container = (ConstraintLayout) rootView;

    int id;
    // A null lookup breaks out of this block; otherwise the block ends in the return, so the throw
    // below runs only after a break.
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

      return new LayoutFullSpanHeaderBinding((ConstraintLayout) rootView, container, textViewAction,
          textViewHeader);
    }
    // If both views are absent, only textView_action is reported, since it is checked first and
    // the block exits on the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
