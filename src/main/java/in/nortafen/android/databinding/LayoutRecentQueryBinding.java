/*
 * Gives typed access to the recent-query row's container and text view. inflate builds the view
 * tree and passes it to bind, which looks up both children by id and throws if either is missing.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class LayoutRecentQueryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearRecentQuery;

  @NonNull
  public final TextView textViewQuery;

  private LayoutRecentQueryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearRecentQuery, @NonNull TextView textViewQuery) {
    this.rootView = rootView;
    this.linearRecentQuery = linearRecentQuery;
    this.textViewQuery = textViewQuery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecentQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecentQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, and addView attaches the root afterwards when attachToParent is
    // true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_recent_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecentQueryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // linearRecentQuery is looked up as a child, so it must be a separate view below the root,
      // not the root itself.
      id = R.id.linear_recent_query;
      LinearLayout linearRecentQuery = ViewBindings.findChildViewById(rootView, id);
      if (linearRecentQuery == null) {
        break missingId;
      }

      id = R.id.textView_query;
      TextView textViewQuery = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuery == null) {
        break missingId;
      }

      return new LayoutRecentQueryBinding((LinearLayout) rootView, linearRecentQuery, textViewQuery);
    }
    // id still holds the id of the lookup that failed, and getResourceName turns it into a
    // readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
