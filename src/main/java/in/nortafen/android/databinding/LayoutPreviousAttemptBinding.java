/*
 * Binds the views of one inflated layout to typed public fields, so callers reach them without
 * repeated lookups. Either inflate overload inflates the layout resource and hands the root to
 * bind. bind looks up eleven views among the root's children in a fixed order and calls the
 * private constructor only when every one is found. A missing view stops the chain and raises a
 * NullPointerException naming that id, so an instance never holds a null field. The root must be a
 * RelativeLayout, because bind casts it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class LayoutPreviousAttemptBinding implements ViewBinding {
  /**
   * The inflated root itself; bind casts it rather than looking it up by id, and getRoot returns
   * it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llDateTimeHolder;

  @NonNull
  public final LinearLayout llScoreHolder;

  @NonNull
  public final ConstraintLayout relativeCoreHolder;

  @NonNull
  public final TextView textViewCompletedOnDate;

  @NonNull
  public final TextView textViewCompletedOnTime;

  @NonNull
  public final TextView textViewPosition;

  @NonNull
  public final TextView textViewScore;

  @NonNull
  public final TextView textViewTotalQuestions;

  @NonNull
  public final View viewDividerBelow;

  @NonNull
  public final View viewLeftColumn;

  @NonNull
  public final View viewRightColumn;

  /**
   * Only bind calls this, after every lookup has returned a non-null view, so each field is set
   * once and is never null.
   */
  private LayoutPreviousAttemptBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llDateTimeHolder, @NonNull LinearLayout llScoreHolder,
      @NonNull ConstraintLayout relativeCoreHolder,
      @NonNull TextView textViewCompletedOnDate, @NonNull TextView textViewCompletedOnTime,
      @NonNull TextView textViewPosition, @NonNull TextView textViewScore,
      @NonNull TextView textViewTotalQuestions, @NonNull View viewDividerBelow,
      @NonNull View viewLeftColumn, @NonNull View viewRightColumn) {
    this.rootView = rootView;
    this.llDateTimeHolder = llDateTimeHolder;
    this.llScoreHolder = llScoreHolder;
    this.relativeCoreHolder = relativeCoreHolder;
    this.textViewCompletedOnDate = textViewCompletedOnDate;
    this.textViewCompletedOnTime = textViewCompletedOnTime;
    this.textViewPosition = textViewPosition;
    this.textViewScore = textViewScore;
    this.textViewTotalQuestions = textViewTotalQuestions;
    this.viewDividerBelow = viewDividerBelow;
    this.viewLeftColumn = viewLeftColumn;
    this.viewRightColumn = viewRightColumn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container until a caller adds it somewhere.
   */
  @NonNull
  public static LayoutPreviousAttemptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPreviousAttemptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by the addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_previous_attempt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups happen in bind, so a layout lacking any required id fails here.
    return bind(root);
  }

  @NonNull
  public static LayoutPreviousAttemptBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // id is set before each lookup, so a break leaves it at the first view not found. For example,
    // if textView_position is absent, five lookups succeed, the sixth breaks, and the exception
    // names that resource.
    missingId: {
      id = R.id.ll_dateTimeHolder;
      LinearLayout llDateTimeHolder = ViewBindings.findChildViewById(rootView, id);
      if (llDateTimeHolder == null) {
        break missingId;
      }

      id = R.id.ll_scoreHolder;
      LinearLayout llScoreHolder = ViewBindings.findChildViewById(rootView, id);
      if (llScoreHolder == null) {
        break missingId;
      }

      id = R.id.relative_core_holder;
      ConstraintLayout relativeCoreHolder = ViewBindings.findChildViewById(rootView, id);
      if (relativeCoreHolder == null) {
        break missingId;
      }

      id = R.id.textView_completedOn_date;
      TextView textViewCompletedOnDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewCompletedOnDate == null) {
        break missingId;
      }

      id = R.id.textView_completedOn_time;
      TextView textViewCompletedOnTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewCompletedOnTime == null) {
        break missingId;
      }

      id = R.id.textView_position;
      TextView textViewPosition = ViewBindings.findChildViewById(rootView, id);
      if (textViewPosition == null) {
        break missingId;
      }

      id = R.id.textView_score;
      TextView textViewScore = ViewBindings.findChildViewById(rootView, id);
      if (textViewScore == null) {
        break missingId;
      }

      id = R.id.textView_totalQuestions;
      TextView textViewTotalQuestions = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalQuestions == null) {
        break missingId;
      }

      id = R.id.view_divider_below;
      View viewDividerBelow = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerBelow == null) {
        break missingId;
      }

      id = R.id.view_leftColumn;
      View viewLeftColumn = ViewBindings.findChildViewById(rootView, id);
      if (viewLeftColumn == null) {
        break missingId;
      }

      id = R.id.view_rightColumn;
      View viewRightColumn = ViewBindings.findChildViewById(rootView, id);
      if (viewRightColumn == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new LayoutPreviousAttemptBinding((RelativeLayout) rootView, llDateTimeHolder,
          llScoreHolder, relativeCoreHolder, textViewCompletedOnDate, textViewCompletedOnTime,
          textViewPosition, textViewScore, textViewTotalQuestions, viewDividerBelow, viewLeftColumn,
          viewRightColumn);
    }
    // Converts the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
