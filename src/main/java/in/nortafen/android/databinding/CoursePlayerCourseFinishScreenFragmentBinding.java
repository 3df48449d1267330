/*
 * Maps the course_player_course_finish_screen_fragment layout onto twenty-one typed view fields
 * plus its FrameLayout root. inflate builds the view tree from the layout and passes its root to
 * bind. bind looks up each required id under that root in turn, and only when all are found does
 * it call the private constructor, so an instance never holds a null view. The first id that
 * cannot be found stops the lookups and becomes a NullPointerException naming that resource, so
 * callers get either a complete binding or an exception.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class CoursePlayerCourseFinishScreenFragmentBinding implements ViewBinding {
  /**
   * Root view of the layout, kept private and exposed through getRoot; bind fills it by casting
   * the inflated root to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The public fields, the constructor parameters and the lookups in bind all follow the same
   * character order of field names, from imageViewNext to upButton.
   */
  @NonNull
  public final ImageView imageViewNext;

  @NonNull
  public final ImageView imageViewRetry;

  @NonNull
  public final LinearLayout linearCompletedHolder;

  @NonNull
  public final LinearLayout linearMarkCompleteHolder;

  @NonNull
  public final LinearLayout linearNextHolder;

  @NonNull
  public final LinearLayout linearReviewFinalQuiz;

  @NonNull
  public final LinearLayout linearTakeQuizHolder;

  @NonNull
  public final TextView nextCourseName;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relativeLoading;

  @NonNull
  public final RelativeLayout relativeMarkedCompleteButton;

  @NonNull
  public final RelativeLayout relativeNextCourseHolder;

  @NonNull
  public final RelativeLayout relativeTakeQuizButton;

  @NonNull
  public final TextView textReviewQuiz;

  @NonNull
  public final TextView textViewMarkComplete;

  @NonNull
  public final TextView textViewMarkCompleteSub;

  @NonNull
  public final TextView textViewMarkIncomplete;

  @NonNull
  public final TextView textViewTakeQuiz;

  @NonNull
  public final TextView textViewTitleCourseName;

  @NonNull
  public final TextView textviewCollectionName;

  @NonNull
  public final ImageView upButton;

  /**
   * Only bind calls this, after every lookup has succeeded. Many parameters share a type, so
   * swapping two arguments in bind would still compile while wiring fields to the wrong views.
   */
  private CoursePlayerCourseFinishScreenFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageViewNext, @NonNull ImageView imageViewRetry,
      @NonNull LinearLayout linearCompletedHolder, @NonNull LinearLayout linearMarkCompleteHolder,
      @NonNull LinearLayout linearNextHolder, @NonNull LinearLayout linearReviewFinalQuiz,
      @NonNull LinearLayout linearTakeQuizHolder, @NonNull TextView nextCourseName,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout relativeLoading,
      @NonNull RelativeLayout relativeMarkedCompleteButton,
      @NonNull RelativeLayout relativeNextCourseHolder,
      @NonNull RelativeLayout relativeTakeQuizButton, @NonNull TextView textReviewQuiz,
      @NonNull TextView textViewMarkComplete, @NonNull TextView textViewMarkCompleteSub,
      @NonNull TextView textViewMarkIncomplete, @NonNull TextView textViewTakeQuiz,
      @NonNull TextView textViewTitleCourseName, @NonNull TextView textviewCollectionName,
      @NonNull ImageView upButton) {
    this.rootView = rootView;
    this.imageViewNext = imageViewNext;
    this.imageViewRetry = imageViewRetry;
    this.linearCompletedHolder = linearCompletedHolder;
    this.linearMarkCompleteHolder = linearMarkCompleteHolder;
    this.linearNextHolder = linearNextHolder;
    this.linearReviewFinalQuiz = linearReviewFinalQuiz;
    this.linearTakeQuizHolder = linearTakeQuizHolder;
    this.nextCourseName = nextCourseName;
    this.progressBar = progressBar;
    this.relativeLoading = relativeLoading;
    this.relativeMarkedCompleteButton = relativeMarkedCompleteButton;
    this.relativeNextCourseHolder = relativeNextCourseHolder;
    this.relativeTakeQuizButton = relativeTakeQuizButton;
    this.textReviewQuiz = textReviewQuiz;
    this.textViewMarkComplete = textViewMarkComplete;
    this.textViewMarkCompleteSub = textViewMarkCompleteSub;
    this.textViewMarkIncomplete = textViewMarkIncomplete;
    this.textViewTakeQuiz = textViewTakeQuiz;
    this.textViewTitleCourseName = textViewTitleCourseName;
    this.textviewCollectionName = textviewCollectionName;
    this.upButton = upButton;
  }

  /**
   * Returns the FrameLayout root rather than a plain View, so callers can use it without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoursePlayerCourseFinishScreenFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is left
    // unattached; the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoursePlayerCourseFinishScreenFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent, when given, is used only to create layout params
    // for the root.
    View root = inflater.inflate(R.layout.course_player_course_finish_screen_fragment, parent, false);
    // Attaching is done by hand after inflation, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoursePlayerCourseFinishScreenFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // The lookup order decides which id is reported: if both imageViewRetry and upButton were
    // absent, the check for imageViewRetry runs first and its name ends up in the message.
    missingId: {
      id = R.id.imageViewNext;
      // Each lookup assigns the found view to the declared type, so a view with the right id but
      // another class makes bind throw ClassCastException instead of reporting a missing id.
      ImageView imageViewNext = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNext == null) {
        break missingId;
      }

      id = R.id.imageViewRetry;
      ImageView imageViewRetry = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRetry == null) {
        break missingId;
      }

      id = R.id.linearCompletedHolder;
      LinearLayout linearCompletedHolder = ViewBindings.findChildViewById(rootView, id);
      if (linearCompletedHolder == null) {
        break missingId;
      }

      id = R.id.linearMarkCompleteHolder;
      LinearLayout linearMarkCompleteHolder = ViewBindings.findChildViewById(rootView, id);
      if (linearMarkCompleteHolder == null) {
        break missingId;
      }

      id = R.id.linearNextHolder;
      LinearLayout linearNextHolder = ViewBindings.findChildViewById(rootView, id);
      if (linearNextHolder == null) {
        break missingId;
      }

      id = R.id.linearReviewFinalQuiz;
      LinearLayout linearReviewFinalQuiz = ViewBindings.findChildViewById(rootView, id);
      if (linearReviewFinalQuiz == null) {
        break missingId;
      }

      id = R.id.linearTakeQuizHolder;
      LinearLayout linearTakeQuizHolder = ViewBindings.findChildViewById(rootView, id);
      if (linearTakeQuizHolder == null) {
        break missingId;
      }

      id = R.id.nextCourseName;
      TextView nextCourseName = ViewBindings.findChildViewById(rootView, id);
      if (nextCourseName == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.relativeLoading;
      RelativeLayout relativeLoading = ViewBindings.findChildViewById(rootView, id);
      if (relativeLoading == null) {
        break missingId;
      }

      // This resource id mixes an underscore with camelCase while the field drops the underscore,
      // so the layout id and the field name do not match textually.
      id = R.id.relative_markedCompleteButton;
      RelativeLayout relativeMarkedCompleteButton = ViewBindings.findChildViewById(rootView, id);
      if (relativeMarkedCompleteButton == null) {
        break missingId;
      }

      id = R.id.relativeNextCourseHolder;
      RelativeLayout relativeNextCourseHolder = ViewBindings.findChildViewById(rootView, id);
      if (relativeNextCourseHolder == null) {
        break missingId;
      }

      id = R.id.relativeTakeQuizButton;
      RelativeLayout relativeTakeQuizButton = ViewBindings.findChildViewById(rootView, id);
      if (relativeTakeQuizButton == null) {
        break missingId;
      }

      id = R.id.textReviewQuiz;
      TextView textReviewQuiz = ViewBindings.findChildViewById(rootView, id);
      if (textReviewQuiz == null) {
        break missingId;
      }

      id = R.id.textViewMarkComplete;
      TextView textViewMarkComplete = ViewBindings.findChildViewById(rootView, id);
      if (textViewMarkComplete == null) {
        break missingId;
      }

      id = R.id.textViewMarkCompleteSub;
      TextView textViewMarkCompleteSub = ViewBindings.findChildViewById(rootView, id);
      if (textViewMarkCompleteSub == null) {
        break missingId;
      }

      id = R.id.textViewMarkIncomplete;
      TextView textViewMarkIncomplete = ViewBindings.findChildViewById(rootView, id);
      if (textViewMarkIncomplete == null) {
        break missingId;
      }

      id = R.id.textViewTakeQuiz;
      TextView textViewTakeQuiz = ViewBindings.findChildViewById(rootView, id);
      if (textViewTakeQuiz == null) {
        break missingId;
      }

      id = R.id.textViewTitleCourseName;
      TextView textViewTitleCourseName = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleCourseName == null) {
        break missingId;
      }

      // Here too the id is snake_case and the field camelCase, with textview keeping its
      // lower-case v.
      id = R.id.textview_collection_name;
      TextView textviewCollectionName = ViewBindings.findChildViewById(rootView, id);
      if (textviewCollectionName == null) {
        break missingId;
      }

      // upButton is the last lookup; getting past it means every required view exists.
      id = R.id.upButton;
      ImageView upButton = ViewBindings.findChildViewById(rootView, id);
      if (upButton == null) {
        break missingId;
      }

      // All twenty-one views were found, so the constructor gets no null; the root must be a
      // FrameLayout or the cast throws.
      return new CoursePlayerCourseFinishScreenFragmentBinding((FrameLayout) rootView, imageViewNext,
          imageViewRetry, linearCompletedHolder, linearMarkCompleteHolder, linearNextHolder,
          linearReviewFinalQuiz, linearTakeQuizHolder, nextCourseName, progressBar, relativeLoading,
          relativeMarkedCompleteButton, relativeNextCourseHolder, relativeTakeQuizButton,
          textReviewQuiz, textViewMarkComplete, textViewMarkCompleteSub, textViewMarkIncomplete,
          textViewTakeQuiz, textViewTitleCourseName, textviewCollectionName, upButton);
    }
    // id still holds the failed lookup's id after the break; getResourceName turns it into the
    // package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so callers that want to recover must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
