/*
 * Binds the rating statistics card. Its root CardView holds a main rating text, a total user
 * count, five numbered star rows, and an overlay with a no-data text. Each star row is made of a
 * holder, a user-count text and a plain bar View. inflate creates the tree and passes the root to
 * bind. bind casts the root, resolves twenty-two IDs beneath it in order, and either returns a
 * fully populated binding or throws for the first missing ID.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

/**
 * A view binding class for the view hierarchy defined in
 * layout_rating_stats.xml. This class contains references
 * to relevant views, with null-checking handled upon construction.
 */
public final class LayoutRatingStatsBinding implements ViewBinding {
  /**
   * rootView and cardView hold the same object: bind casts the root once for cardView and again
   * for rootView.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Not found by ID. It is the root itself, so it is present even if the layout gives the root no
   * ID.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout linearIndicatorStars;

  /**
   * The rows are numbered 1 to 5, and each number ties a holder, a textViewStarNusers and a
   * viewStarUserBarN together. Code filling them must keep the same index across all three.
   */
  @NonNull
  public final LinearLayout linearStar1BarHolder;

  @NonNull
  public final LinearLayout linearStar2BarHolder;

  @NonNull
  public final LinearLayout linearStar3BarHolder;

  @NonNull
  public final LinearLayout linearStar4BarHolder;

  @NonNull
  public final LinearLayout linearStar5BarHolder;

  @NonNull
  public final LinearLayout linearStatHolder;

  @NonNull
  public final LinearLayout linearUserCount;

  @NonNull
  public final TextView noDataText;

  /**
   * Typed as RelativeLayout, so the layout's view with this ID must be a RelativeLayout or code
   * using the field will fail on the cast.
   */
  @NonNull
  public final RelativeLayout relativeNoRatingOverlay;

  @NonNull
  public final TextView textViewRatingStarsMain;

  @NonNull
  public final TextView textViewStar1users;

  @NonNull
  public final TextView textViewStar2users;

  @NonNull
  public final TextView textViewStar3users;

  @NonNull
  public final TextView textViewStar4users;

  @NonNull
  public final TextView textViewStar5users;

  @NonNull
  public final TextView totalUserCount;

  /**
   * The bars are typed as plain View, so any change to their size or look goes through base View
   * methods.
   */
  @NonNull
  public final View viewStarUserBar1;

  @NonNull
  public final View viewStarUserBar2;

  @NonNull
  public final View viewStarUserBar3;

  @NonNull
  public final View viewStarUserBar4;

  @NonNull
  public final View viewStarUserBar5;

  /**
   * No checks here: bind is the only caller and passes only views it has already found non-null.
   */
  private LayoutRatingStatsBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull LinearLayout linearIndicatorStars, @NonNull LinearLayout linearStar1BarHolder,
      @NonNull LinearLayout linearStar2BarHolder, @NonNull LinearLayout linearStar3BarHolder,
      @NonNull LinearLayout linearStar4BarHolder, @NonNull LinearLayout linearStar5BarHolder,
      @NonNull LinearLayout linearStatHolder, @NonNull LinearLayout linearUserCount,
      @NonNull TextView noDataText, @NonNull RelativeLayout relativeNoRatingOverlay,
      @NonNull TextView textViewRatingStarsMain, @NonNull TextView textViewStar1users,
      @NonNull TextView textViewStar2users, @NonNull TextView textViewStar3users,
      @NonNull TextView textViewStar4users, @NonNull TextView textViewStar5users,
      @NonNull TextView totalUserCount, @NonNull View viewStarUserBar1,
      @NonNull View viewStarUserBar2, @NonNull View viewStarUserBar3, @NonNull View viewStarUserBar4,
      @NonNull View viewStarUserBar5) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.linearIndicatorStars = linearIndicatorStars;
    this.linearStar1BarHolder = linearStar1BarHolder;
    this.linearStar2BarHolder = linearStar2BarHolder;
    this.linearStar3BarHolder = linearStar3BarHolder;
    this.linearStar4BarHolder = linearStar4BarHolder;
    this.linearStar5BarHolder = linearStar5BarHolder;
    this.linearStatHolder = linearStatHolder;
    this.linearUserCount = linearUserCount;
    this.noDataText = noDataText;
    this.relativeNoRatingOverlay = relativeNoRatingOverlay;
    this.textViewRatingStarsMain = textViewRatingStarsMain;
    this.textViewStar1users = textViewStar1users;
    this.textViewStar2users = textViewStar2users;
    this.textViewStar3users = textViewStar3users;
    this.textViewStar4users = textViewStar4users;
    this.textViewStar5users = textViewStar5users;
    this.totalUserCount = totalUserCount;
    this.viewStarUserBar1 = viewStarUserBar1;
    this.viewStarUserBar2 = viewStarUserBar2;
    this.viewStarUserBar3 = viewStarUserBar3;
    this.viewStarUserBar4 = viewStarUserBar4;
    this.viewStarUserBar5 = viewStarUserBar5;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRatingStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached, and the caller must add the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRatingStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. Attaching happens below, and attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_rating_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRatingStatsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root of the wrong type throws ClassCastException
      // at once, instead of the missing-view NullPointerException further down.
      CardView cardView = (CardView) rootView;

      // If linearStar3BarHolder were absent, the rows for stars 1 and 2 pass and id is left at
      // R.id.linearStar3BarHolder. The message then names that ID, and nothing after it is
      // checked.
      id = R.id.linearIndicatorStars;
      LinearLayout linearIndicatorStars = ViewBindings.findChildViewById(rootView, id);
      if (linearIndicatorStars == null) {
        break missingId;
      }

      id = R.id.linearStar1BarHolder;
      LinearLayout linearStar1BarHolder = ViewBindings.findChildViewById(rootView, id);
      if (linearStar1BarHolder == null) {
        break missingId;
      }

      id = R.id.linearStar2BarHolder;
      LinearLayout linearStar2BarHolder = ViewBindings.findChildViewById(rootView, id);
      if (linearStar2BarHolder == null) {
        break missingId;
      }

      id = R.id.linearStar3BarHolder;
      LinearLayout linearStar3BarHolder = ViewBindings.findChildViewById(rootView, id);
      if (linearStar3BarHolder == null) {
        break missingId;
      }

      id = R.id.linearStar4BarHolder;
      LinearLayout linearStar4BarHolder = ViewBindings.findChildViewById(rootView, id);
      if (linearStar4BarHolder == null) {
        break missingId;
      }

      id = R.id.linearStar5BarHolder;
      LinearLayout linearStar5BarHolder = ViewBindings.findChildViewById(rootView, id);
      if (linearStar5BarHolder == null) {
        break missingId;
      }

      id = R.id.linearStatHolder;
      LinearLayout linearStatHolder = ViewBindings.findChildViewById(rootView, id);
      if (linearStatHolder == null) {
        break missingId;
      }

      id = R.id.linearUserCount;
      LinearLayout linearUserCount = ViewBindings.findChildViewById(rootView, id);
      if (linearUserCount == null) {
        break missingId;
      }

      // noDataText and the overlay are required like every other view, so the layout must contain
      // them even when there is rating data to show.
      id = R.id.noDataText;
      TextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.relativeNoRatingOverlay;
      RelativeLayout relativeNoRatingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (relativeNoRatingOverlay == null) {
        break missingId;
      }

      id = R.id.textView_ratingStarsMain;
      TextView textViewRatingStarsMain = ViewBindings.findChildViewById(rootView, id);
      if (textViewRatingStarsMain == null) {
        break missingId;
      }

      id = R.id.textViewStar1users;
      TextView textViewStar1users = ViewBindings.findChildViewById(rootView, id);
      if (textViewStar1users == null) {
        break missingId;
      }

      id = R.id.textViewStar2users;
      TextView textViewStar2users = ViewBindings.findChildViewById(rootView, id);
      if (textViewStar2users == null) {
        break missingId;
      }

      id = R.id.textViewStar3users;
      TextView textViewStar3users = ViewBindings.findChildViewById(rootView, id);
      if (textViewStar3users == null) {
        break missingId;
      }

      id = R.id.textViewStar4users;
      TextView textViewStar4users = ViewBindings.findChildViewById(rootView, id);
      if (textViewStar4users == null) {
        break missingId;
      }

      id = R.id.textViewStar5users;
      TextView textViewStar5users = ViewBindings.findChildViewById(rootView, id);
      if (textViewStar5users == null) {
        break missingId;
      }

      id = R.id.totalUserCount;
      TextView totalUserCount = ViewBindings.findChildViewById(rootView, id);
      if (totalUserCount == null) {
        break missingId;
      }

      // The bars are resolved last; a layout missing only a bar gets through every text lookup
      // before failing.
      id = R.id.viewStarUserBar1;
      View viewStarUserBar1 = ViewBindings.findChildViewById(rootView, id);
      if (viewStarUserBar1 == null) {
        break missingId;
      }

      id = R.id.viewStarUserBar2;
      View viewStarUserBar2 = ViewBindings.findChildViewById(rootView, id);
      if (viewStarUserBar2 == null) {
        break missingId;
      }

      id = R.id.viewStarUserBar3;
      View viewStarUserBar3 = ViewBindings.findChildViewById(rootView, id);
      if (viewStarUserBar3 == null) {
        break missingId;
      }

      id = R.id.viewStarUserBar4;
      View viewStarUserBar4 = ViewBindings.findChildViewById(rootView, id);
      if (viewStarUserBar4 == null) {
        break missingId;
      }

      id = R.id.viewStarUserBar5;
      View viewStarUserBar5 = ViewBindings.findChildViewById(rootView, id);
      if (viewStarUserBar5 == null) {
        break missingId;
      }

      // The repeated (CardView) cast means the root argument and the cardView argument are the
      // same instance.
      return new LayoutRatingStatsBinding((CardView) rootView, cardView, linearIndicatorStars,
          linearStar1BarHolder, linearStar2BarHolder, linearStar3BarHolder, linearStar4BarHolder,
          linearStar5BarHolder, linearStatHolder, linearUserCount, noDataText,
          relativeNoRatingOverlay, textViewRatingStarsMain, textViewStar1users, textViewStar2users,
          textViewStar3users, textViewStar4users, textViewStar5users, totalUserCount,
          viewStarUserBar1, viewStarUserBar2, viewStarUserBar3, viewStarUserBar4, viewStarUserBar5);
    }
    // getResourceName turns the failing ID into its package:type/entry name, and the
    // NullPointerException stops a partly bound instance from ever being returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
