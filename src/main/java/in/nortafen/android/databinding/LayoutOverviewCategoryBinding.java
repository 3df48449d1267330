/*
 * Wraps the layout_overview_category card, exposing a collection holder and two text views for a
 * category title and a path. inflate loads the layout and passes its root to bind. bind resolves
 * three ids in order and either builds the holder or throws a NullPointerException naming the
 * first id it could not find.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class LayoutOverviewCategoryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout linearCollectionHolder;

  @NonNull
  public final TextView textViewCategoryTitle;

  @NonNull
  public final TextView textViewPath;

  private LayoutOverviewCategoryBinding(@NonNull CardView rootView,
      @NonNull LinearLayout linearCollectionHolder, @NonNull TextView textViewCategoryTitle,
      @NonNull TextView textViewPath) {
    this.rootView = rootView;
    this.linearCollectionHolder = linearCollectionHolder;
    this.textViewCategoryTitle = textViewCategoryTitle;
    this.textViewPath = textViewPath;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOverviewCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOverviewCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the CardView itself comes back. parent, if non-null, supplies
    // layout parameters, and it receives the card only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_overview_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOverviewCategoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Three checks feed this labeled block. The first null one breaks to the error path and the
    // rest are skipped.
    missingId: {
      id = R.id.linear_collection_holder;
      LinearLayout linearCollectionHolder = ViewBindings.findChildViewById(rootView, id);
      if (linearCollectionHolder == null) {
        break missingId;
      }

      id = R.id.textView_category_title;
      TextView textViewCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCategoryTitle == null) {
        break missingId;
      }

      id = R.id.textViewPath;
      TextView textViewPath = ViewBindings.findChildViewById(rootView, id);
      if (textViewPath == null) {
        break missingId;
      }

      // ClassCastException here if the bound root is not a CardView.
      return new LayoutOverviewCategoryBinding((CardView) rootView, linearCollectionHolder,
          textViewCategoryTitle, textViewPath);
    }
    // With the holder present but textView_category_title absent, id is
    // R.id.textView_category_title and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
