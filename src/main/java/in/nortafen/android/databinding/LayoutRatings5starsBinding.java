/*
 * Wraps the five-star rating layout so callers get typed references to its views without repeated
 * lookups. inflate builds the view tree and hands it to bind, or a caller can pass an existing
 * tree to bind directly. bind resolves every child by id and throws if any is absent. The root
 * LinearLayout doubles as linear5StarHolder, so both fields point at one view.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class LayoutRatings5starsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each star is a required child: bind throws before construction if any of the five is absent,
   * so none is null once an instance exists.
   */
  @NonNull
  public final ImageView imageViewStar1;

  @NonNull
  public final ImageView imageViewStar2;

  @NonNull
  public final ImageView imageViewStar3;

  @NonNull
  public final ImageView imageViewStar4;

  @NonNull
  public final ImageView imageViewStar5;

  /**
   * This is the same LinearLayout object as rootView, because bind takes it by casting the root
   * rather than by looking it up.
   */
  @NonNull
  public final LinearLayout linear5StarHolder;

  private LayoutRatings5starsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewStar1, @NonNull ImageView imageViewStar2,
      @NonNull ImageView imageViewStar3, @NonNull ImageView imageViewStar4,
      @NonNull ImageView imageViewStar5, @NonNull LinearLayout linear5StarHolder) {
    this.rootView = rootView;
    this.imageViewStar1 = imageViewStar1;
    this.imageViewStar2 = imageViewStar2;
    this.imageViewStar3 = imageViewStar3;
    this.imageViewStar4 = imageViewStar4;
    this.imageViewStar5 = imageViewStar5;
    this.linear5StarHolder = linear5StarHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRatings5starsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRatings5starsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only supplies layout params and addView
    // below does the attaching. A true attachToParent with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_ratings_5stars, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRatings5starsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // id is set before each lookup so that on a break it names the missing view. For example, if
      // star 3 is absent, stars 1 and 2 resolve, id holds R.id.imageViewStar3 and the message uses
      // that name.
      id = R.id.imageViewStar1;
      ImageView imageViewStar1 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStar1 == null) {
        break missingId;
      }

      id = R.id.imageViewStar2;
      ImageView imageViewStar2 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStar2 == null) {
        break missingId;
      }

      id = R.id.imageViewStar3;
      ImageView imageViewStar3 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStar3 == null) {
        break missingId;
      }

      id = R.id.imageViewStar4;
      ImageView imageViewStar4 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStar4 == null) {
        break missingId;
      }

      id = R.id.imageViewStar5;
      ImageView imageViewStar5 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStar5 == null) {
        break missingId;
      }

      // The root plays this role and is taken by cast, since findChildViewById searches only below
      // the root. A root that is not a LinearLayout throws ClassCastException here, after all five
      // star checks have passed.
      LinearLayout linear5StarHolder = (LinearLayout) rootView;

      return new LayoutRatings5starsBinding((LinearLayout) rootView, imageViewStar1,
          imageViewStar2, imageViewStar3, imageViewStar4, imageViewStar5, linear5StarHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
