/*
 * Holds the views of layout_overview_course: a CardView root, a LinearLayout holder and a
 * collection-name text view. inflate loads the layout and hands its root to bind. bind finds the
 * two children by id and throws a NullPointerException naming the first one missing, so a returned
 * holder always has both.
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

public final class LayoutOverviewCourseBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout linearHolder;

  @NonNull
  public final TextView textviewCollectionName;

  private LayoutOverviewCourseBinding(@NonNull CardView rootView,
      @NonNull LinearLayout linearHolder, @NonNull TextView textviewCollectionName) {
    this.rootView = rootView;
    this.linearHolder = linearHolder;
    this.textviewCollectionName = textviewCollectionName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOverviewCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOverviewCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the card itself rather than parent. When attachToParent is true the card is added to
    // parent, which must be non-null.
    View root = inflater.inflate(R.layout.layout_overview_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOverviewCourseBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // This labeled block is left by break on the first null lookup; success returns from inside
    // it.
    missingId: {
      id = R.id.linear_holder;
      LinearLayout linearHolder = ViewBindings.findChildViewById(rootView, id);
      if (linearHolder == null) {
        break missingId;
      }

      id = R.id.textview_collection_name;
      TextView textviewCollectionName = ViewBindings.findChildViewById(rootView, id);
      if (textviewCollectionName == null) {
        break missingId;
      }

      return new LayoutOverviewCourseBinding((CardView) rootView, linearHolder,
          textviewCollectionName);
    }
    // If linear_holder is absent the second lookup never runs, so the message names linear_holder
    // even when textview_collection_name is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
