/*
 * Binds the collection screen layout under a RelativeLayout root. Two included sections, appbar
 * and bottomActionHolder, are wrapped in their own binding types, while an error panel, its
 * message text, and a ViewPager are kept as plain views. inflate creates the tree and calls bind.
 * bind looks up views in order and throws NullPointerException naming the first id it cannot find.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import in.nortafen.android.R;

public final class CollectionShowScreenActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a binding for the view with id appbar, not the view itself; that section's contents are
   * reached through this object.
   */
  @NonNull
  public final CourseShowScreenActivityAppbarBinding appbar;

  @NonNull
  public final CourseShowScreenActivityBottomActionHolderBinding bottomActionHolder;

  @NonNull
  public final ConstraintLayout clFailedToLoadCollectionDetails;

  @NonNull
  public final AppCompatTextView tvFailedToLoadCollectionDetailsErrorMessage;

  @NonNull
  public final ViewPager vpTabContent;

  private CollectionShowScreenActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull CourseShowScreenActivityAppbarBinding appbar,
      @NonNull CourseShowScreenActivityBottomActionHolderBinding bottomActionHolder,
      @NonNull ConstraintLayout clFailedToLoadCollectionDetails,
      @NonNull AppCompatTextView tvFailedToLoadCollectionDetailsErrorMessage,
      @NonNull ViewPager vpTabContent) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bottomActionHolder = bottomActionHolder;
    this.clFailedToLoadCollectionDetails = clFailedToLoadCollectionDetails;
    this.tvFailedToLoadCollectionDetailsErrorMessage = tvFailedToLoadCollectionDetailsErrorMessage;
    this.vpTabContent = vpTabContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionShowScreenActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionShowScreenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is returned; attachToParent needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.collection_show_screen_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionShowScreenActivityBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported below.
    int id;
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The found view is passed to that type's own bind before the next id is searched. Whatever
      // that call does with the included view therefore happens before bottomActionHolder is
      // looked up.
      CourseShowScreenActivityAppbarBinding binding_appbar = CourseShowScreenActivityAppbarBinding.bind(appbar);

      id = R.id.bottomActionHolder;
      View bottomActionHolder = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionHolder == null) {
        break missingId;
      }
      // The bottom action holder is nested the same way; only the resulting binding, not the raw
      // view, is stored in the field.
      CourseShowScreenActivityBottomActionHolderBinding binding_bottomActionHolder = CourseShowScreenActivityBottomActionHolderBinding.bind(bottomActionHolder);

      // The error panel and its message view are required lookups, so bind fails if either is
      // absent from the layout, whether or not it is ever shown.
      id = R.id.clFailedToLoadCollectionDetails;
      ConstraintLayout clFailedToLoadCollectionDetails = ViewBindings.findChildViewById(rootView, id);
      if (clFailedToLoadCollectionDetails == null) {
        break missingId;
      }

      id = R.id.tvFailedToLoadCollectionDetailsErrorMessage;
      AppCompatTextView tvFailedToLoadCollectionDetailsErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvFailedToLoadCollectionDetailsErrorMessage == null) {
        break missingId;
      }

      id = R.id.vpTabContent;
      ViewPager vpTabContent = ViewBindings.findChildViewById(rootView, id);
      if (vpTabContent == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all five lookups succeed; another root type
      // throws ClassCastException here.
      return new CollectionShowScreenActivityBinding((RelativeLayout) rootView, binding_appbar,
          binding_bottomActionHolder, clFailedToLoadCollectionDetails,
          tvFailedToLoadCollectionDetailsErrorMessage, vpTabContent);
    }
    // Converts the id that failed, whether of an included section or a plain view, into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
