/*
 * Binds the four child views of a course statistics layout, a LinearLayout root holding a card and
 * three text views, to final fields. The inflate overloads inflate the layout unattached,
 * optionally add it to a parent, and hand the root to bind. bind looks up the card and the text
 * views in order and throws on the first one that is absent.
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

/**
 * A view binding class for the layout layout_course_stats.xml.
 * This class replaces the usage of findViewById() for interacting with Views.
 */
public final class LayoutCourseStatsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with the ID cardView_option.
   */
  @NonNull
  public final CardView cardViewOption;

  /**
   * The view with the ID textView_card_title.
   */
  @NonNull
  public final TextView textViewCardTitle;

  /**
   * The view with the ID textView_user_count.
   */
  @NonNull
  public final TextView textViewUserCount;

  /**
   * The view with the ID textView_viewCount.
   */
  @NonNull
  public final TextView textViewViewCount;

  private LayoutCourseStatsBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardViewOption, @NonNull TextView textViewCardTitle,
      @NonNull TextView textViewUserCount, @NonNull TextView textViewViewCount) {
    this.rootView = rootView;
    this.cardViewOption = cardViewOption;
    this.textViewCardTitle = textViewCardTitle;
    this.textViewUserCount = textViewUserCount;
    this.textViewViewCount = textViewViewCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCourseStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCourseStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters here; attaching happens on the next lines, and a true
    // attachToParent with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.layout_course_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCourseStatsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out of this block with id set to the view that was not found; only
    // the return at the end of the block skips the error path.
    missingId: {
      id = R.id.cardView_option;
      // Order decides which ID is reported: if both textView_card_title and textView_user_count
      // are absent, the break happens at the title and only its name appears.
      CardView cardViewOption = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardViewOption == null) {
        break missingId;
      }

      id = R.id.textView_card_title;
      TextView textViewCardTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewCardTitle == null) {
        break missingId;
      }

      id = R.id.textView_user_count;
      TextView textViewUserCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewUserCount == null) {
        break missingId;
      }

      id = R.id.textView_viewCount;
      TextView textViewViewCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewViewCount == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups succeed, so a root of another
      // class fails here with ClassCastException.
      return new LayoutCourseStatsBinding((LinearLayout) rootView, cardViewOption,
          textViewCardTitle, textViewUserCount, textViewViewCount);
    }
    // Yields "package:id/entry", for example "in.nortafen.android:id/textView_viewCount" when the
    // view count is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
