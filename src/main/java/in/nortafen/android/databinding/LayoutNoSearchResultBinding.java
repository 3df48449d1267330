/*
 * Binds the layout_no_search_result tree, whose root is a CardView, to fourteen final fields:
 * eight LinearLayout sections and six TextViews for an acknowledgement and section headers.
 * inflate loads the layout and delegates to bind, and bind can also wrap a view inflated by other
 * means. bind resolves the fourteen ids one after another. It returns the holder only when all are
 * present; otherwise it throws a NullPointerException with the resource name of the first id not
 * found. Callers read the fields directly, and the class keeps no other state.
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

public final class LayoutNoSearchResultBinding implements ViewBinding {
  /**
   * Root CardView as passed to bind. getRoot returns it, and it is the view to attach when inflate
   * was called without attaching.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout linearCategories;

  @NonNull
  public final LinearLayout linearCollections;

  @NonNull
  public final LinearLayout linearCourses;

  @NonNull
  public final LinearLayout linearNoResultAck;

  @NonNull
  public final LinearLayout linearOptionalSearchIn;

  @NonNull
  public final LinearLayout linearOrganizations;

  @NonNull
  public final LinearLayout linearTryOtherQuery;

  @NonNull
  public final LinearLayout linearUsers;

  @NonNull
  public final TextView textViewAck;

  @NonNull
  public final TextView textViewCategoriesHeader;

  @NonNull
  public final TextView textViewOrganizationsHeader;

  @NonNull
  public final TextView textViewUsersHeader;

  @NonNull
  public final TextView textviewCollectionsHeader;

  @NonNull
  public final TextView textviewCoursesHeader;

  private LayoutNoSearchResultBinding(@NonNull CardView rootView,
      @NonNull LinearLayout linearCategories, @NonNull LinearLayout linearCollections,
      @NonNull LinearLayout linearCourses, @NonNull LinearLayout linearNoResultAck,
      @NonNull LinearLayout linearOptionalSearchIn, @NonNull LinearLayout linearOrganizations,
      @NonNull LinearLayout linearTryOtherQuery, @NonNull LinearLayout linearUsers,
      @NonNull TextView textViewAck, @NonNull TextView textViewCategoriesHeader,
      @NonNull TextView textViewOrganizationsHeader, @NonNull TextView textViewUsersHeader,
      @NonNull TextView textviewCollectionsHeader, @NonNull TextView textviewCoursesHeader) {
    this.rootView = rootView;
    this.linearCategories = linearCategories;
    this.linearCollections = linearCollections;
    this.linearCourses = linearCourses;
    this.linearNoResultAck = linearNoResultAck;
    this.linearOptionalSearchIn = linearOptionalSearchIn;
    this.linearOrganizations = linearOrganizations;
    this.linearTryOtherQuery = linearTryOtherQuery;
    this.linearUsers = linearUsers;
    this.textViewAck = textViewAck;
    this.textViewCategoriesHeader = textViewCategoriesHeader;
    this.textViewOrganizationsHeader = textViewOrganizationsHeader;
    this.textViewUsersHeader = textViewUsersHeader;
    this.textviewCollectionsHeader = textviewCollectionsHeader;
    this.textviewCoursesHeader = textviewCoursesHeader;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the return value the inflated CardView instead of parent, which is what
    // bind needs. parent still lends layout parameters.
    View root = inflater.inflate(R.layout.layout_no_search_result, parent, false);
    // Only valid with a non-null parent; a true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoSearchResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Labeled block: each lookup that returns null breaks straight to the error path, so later ids
    // are never tried. Reaching the end means all fourteen views exist.
    missingId: {
      // ViewBindings.findChildViewById searches below rootView, not rootView itself, so none of
      // these ids can match the root CardView.
      id = R.id.linear_categories;
      LinearLayout linearCategories = ViewBindings.findChildViewById(rootView, id);
      if (linearCategories == null) {
        break missingId;
      }

      id = R.id.linear_collections;
      LinearLayout linearCollections = ViewBindings.findChildViewById(rootView, id);
      if (linearCollections == null) {
        break missingId;
      }

      id = R.id.linear_courses;
      LinearLayout linearCourses = ViewBindings.findChildViewById(rootView, id);
      if (linearCourses == null) {
        break missingId;
      }

      id = R.id.linear_no_result_ack;
      LinearLayout linearNoResultAck = ViewBindings.findChildViewById(rootView, id);
      if (linearNoResultAck == null) {
        break missingId;
      }

      id = R.id.linear_optional_search_in;
      LinearLayout linearOptionalSearchIn = ViewBindings.findChildViewById(rootView, id);
      if (linearOptionalSearchIn == null) {
        break missingId;
      }

      id = R.id.linear_organizations;
      LinearLayout linearOrganizations = ViewBindings.findChildViewById(rootView, id);
      if (linearOrganizations == null) {
        break missingId;
      }

      id = R.id.linearTryOtherQuery;
      LinearLayout linearTryOtherQuery = ViewBindings.findChildViewById(rootView, id);
      if (linearTryOtherQuery == null) {
        break missingId;
      }

      id = R.id.linear_users;
      LinearLayout linearUsers = ViewBindings.findChildViewById(rootView, id);
      if (linearUsers == null) {
        break missingId;
      }

      // The TextView lookups follow the eight LinearLayout ones. This order decides which id is
      // reported when several are absent.
      id = R.id.textView_ack;
      TextView textViewAck = ViewBindings.findChildViewById(rootView, id);
      if (textViewAck == null) {
        break missingId;
      }

      id = R.id.textView_categories_header;
      TextView textViewCategoriesHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewCategoriesHeader == null) {
        break missingId;
      }

      id = R.id.textView_organizations_header;
      TextView textViewOrganizationsHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrganizationsHeader == null) {
        break missingId;
      }

      id = R.id.textView_users_header;
      TextView textViewUsersHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewUsersHeader == null) {
        break missingId;
      }

      id = R.id.textview_collections_header;
      TextView textviewCollectionsHeader = ViewBindings.findChildViewById(rootView, id);
      if (textviewCollectionsHeader == null) {
        break missingId;
      }

      id = R.id.textview_courses_header;
      TextView textviewCoursesHeader = ViewBindings.findChildViewById(rootView, id);
      if (textviewCoursesHeader == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not the named NullPointerException, if the bound view
      // is not a CardView.
      return new LayoutNoSearchResultBinding((CardView) rootView, linearCategories,
          linearCollections, linearCourses, linearNoResultAck, linearOptionalSearchIn,
          linearOrganizations, linearTryOtherQuery, linearUsers, textViewAck, textViewCategoriesHeader,
          textViewOrganizationsHeader, textViewUsersHeader, textviewCollectionsHeader,
          textviewCoursesHeader);
    }
    // Only the first failure is reported. If both linear_courses and textView_ack are absent, the
    // sequence breaks at linear_courses, so id is R.id.linear_courses. getResourceName turns that
    // into the full package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
