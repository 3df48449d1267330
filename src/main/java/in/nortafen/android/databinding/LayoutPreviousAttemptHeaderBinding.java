/*
 * Gives typed access to the views of the header layout. inflate inflates the layout and passes the
 * root to bind, which looks up twelve views among the root's children in a fixed order and reuses
 * the root itself as relativeHolder. The constructor runs only when every lookup succeeds. The
 * first view not found stops the chain and raises a NullPointerException naming its id.
 * relativeHolder and rootView are the same RelativeLayout, so a change made through either field
 * affects one view.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class LayoutPreviousAttemptHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewIndicator;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relativeColumnName;

  @NonNull
  public final RelativeLayout relativeCounter;

  /**
   * Same object as rootView; bind assigns it by casting the root, not by lookup.
   */
  @NonNull
  public final RelativeLayout relativeHolder;

  @NonNull
  public final RelativeLayout relativeIndicator;

  @NonNull
  public final RelativeLayout relativeTitle;

  @NonNull
  public final ConstraintLayout relativeTitles;

  @NonNull
  public final TextView textViewAttemptCount;

  @NonNull
  public final TextView textViewNumber;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView tvCompletedOnLabel;

  @NonNull
  public final TextView tvScoreLabel;

  /**
   * Called only from bind, with every argument already checked non-null.
   */
  private LayoutPreviousAttemptHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewIndicator, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout relativeColumnName, @NonNull RelativeLayout relativeCounter,
      @NonNull RelativeLayout relativeHolder, @NonNull RelativeLayout relativeIndicator,
      @NonNull RelativeLayout relativeTitle, @NonNull ConstraintLayout relativeTitles,
      @NonNull TextView textViewAttemptCount, @NonNull TextView textViewNumber,
      @NonNull TextView textViewTitle, @NonNull TextView tvCompletedOnLabel,
      @NonNull TextView tvScoreLabel) {
    this.rootView = rootView;
    this.imageViewIndicator = imageViewIndicator;
    this.progressBar = progressBar;
    this.relativeColumnName = relativeColumnName;
    this.relativeCounter = relativeCounter;
    this.relativeHolder = relativeHolder;
    this.relativeIndicator = relativeIndicator;
    this.relativeTitle = relativeTitle;
    this.relativeTitles = relativeTitles;
    this.textViewAttemptCount = textViewAttemptCount;
    this.textViewNumber = textViewNumber;
    this.textViewTitle = textViewTitle;
    this.tvCompletedOnLabel = tvCompletedOnLabel;
    this.tvScoreLabel = tvScoreLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root carries no layout params from a
   * container.
   */
  @NonNull
  public static LayoutPreviousAttemptHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPreviousAttemptHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attaching happens below through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_previous_attempt_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPreviousAttemptHeaderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // id is set before each lookup, so after a break it names the first missing view. For example,
    // if relative_indicator is absent, four lookups succeed and the root is taken as
    // relativeHolder. The fifth lookup then breaks, and the message names relative_indicator.
    missingId: {
      id = R.id.imageView_indicator;
      ImageView imageViewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIndicator == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.relative_columnName;
      RelativeLayout relativeColumnName = ViewBindings.findChildViewById(rootView, id);
      if (relativeColumnName == null) {
        break missingId;
      }

      id = R.id.relative_counter;
      RelativeLayout relativeCounter = ViewBindings.findChildViewById(rootView, id);
      if (relativeCounter == null) {
        break missingId;
      }

      // The root is cast directly instead of found by id. id is left unchanged because this step
      // can fail only with ClassCastException, never through the missing-view path.
      RelativeLayout relativeHolder = (RelativeLayout) rootView;

      id = R.id.relative_indicator;
      RelativeLayout relativeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (relativeIndicator == null) {
        break missingId;
      }

      id = R.id.relative_title;
      RelativeLayout relativeTitle = ViewBindings.findChildViewById(rootView, id);
      if (relativeTitle == null) {
        break missingId;
      }

      id = R.id.relative_titles;
      ConstraintLayout relativeTitles = ViewBindings.findChildViewById(rootView, id);
      if (relativeTitles == null) {
        break missingId;
      }

      id = R.id.textView_attemptCount;
      TextView textViewAttemptCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewAttemptCount == null) {
        break missingId;
      }

      id = R.id.textView_number;
      TextView textViewNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewNumber == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.tvCompletedOnLabel;
      TextView tvCompletedOnLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletedOnLabel == null) {
        break missingId;
      }

      id = R.id.tvScoreLabel;
      TextView tvScoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreLabel == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeeded; the root is cast again, so rootView and
      // relativeHolder end up as the same view.
      return new LayoutPreviousAttemptHeaderBinding((RelativeLayout) rootView, imageViewIndicator,
          progressBar, relativeColumnName, relativeCounter, relativeHolder, relativeIndicator,
          relativeTitle, relativeTitles, textViewAttemptCount, textViewNumber, textViewTitle,
          tvCompletedOnLabel, tvScoreLabel);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
