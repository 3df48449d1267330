/*
 * Binds a search section layout with a LinearLayout root to three child LinearLayouts for
 * categories, courses and lessons. inflate creates the tree from R.layout.layout_search_part,
 * attaches it to a parent only on request, and calls bind. bind resolves the three containers in
 * order and throws NullPointerException naming the first id not found. Otherwise it wraps the root
 * and children in a new instance.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class LayoutSearchPartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All three containers share one type, so only their ids tell them apart; swapping the ids in
   * the layout would swap these fields without any error.
   */
  @NonNull
  public final LinearLayout linearCategories;

  @NonNull
  public final LinearLayout linearCourses;

  @NonNull
  public final LinearLayout linearLessons;

  private LayoutSearchPartBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearCategories, @NonNull LinearLayout linearCourses,
      @NonNull LinearLayout linearLessons) {
    this.rootView = rootView;
    this.linearCategories = linearCategories;
    this.linearCourses = linearCourses;
    this.linearLessons = linearLessons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here; it is used only for layout params unless attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_search_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchPartBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.linear_categories;
      LinearLayout linearCategories = ViewBindings.findChildViewById(rootView, id);
      if (linearCategories == null) {
        break missingId;
      }

      id = R.id.linear_courses;
      LinearLayout linearCourses = ViewBindings.findChildViewById(rootView, id);
      if (linearCourses == null) {
        break missingId;
      }

      id = R.id.linear_lessons;
      LinearLayout linearLessons = ViewBindings.findChildViewById(rootView, id);
      if (linearLessons == null) {
        break missingId;
      }

      // The root cast comes last, after all three lookups, so missing children are reported ahead
      // of a wrong root type.
      return new LayoutSearchPartBinding((LinearLayout) rootView, linearCategories, linearCourses,
          linearLessons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
