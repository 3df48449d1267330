/*
 * Holds typed references to the twenty-two views of the quiz review summary layout, so callers can
 * fill them without doing their own lookups. inflate creates the tree and passes its root to bind.
 * bind resolves each required ID under that root in a fixed order, and either builds the binding
 * or throws for the first ID it cannot resolve. The constructor is private, so bind is the only
 * way an instance is made, and every field in one is non-null.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

/**
 * A view binding class for the view hierarchy defined in
 * layout_quiz_review_summary.xml. This class contains references
 * to relevant views, with null-checking handled upon construction.
 */
public final class LayoutQuizReviewSummaryBinding implements ViewBinding {
  /**
   * Not found by ID: bind casts the view it was given, so a root that is not a LinearLayout fails
   * with ClassCastException, and only after all the lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The assessment and practice containers are exposed side by side. This class sets no visibility
   * or text on any of them; that is left to the caller.
   */
  @NonNull
  public final LinearLayout linearAssessmentBar;

  @NonNull
  public final LinearLayout linearAssessmentQuiz;

  /**
   * The five linearPart rows (attempted, correct, incorrect, not attempted, unsolved) each pair
   * with a Count and a Tag text view further down, so code filling one part must touch the
   * matching three fields.
   */
  @NonNull
  public final LinearLayout linearPartAttempted;

  @NonNull
  public final LinearLayout linearPartCorrect;

  @NonNull
  public final LinearLayout linearPartIncorrect;

  @NonNull
  public final LinearLayout linearPartNotAttempted;

  @NonNull
  public final LinearLayout linearPartUnsolved;

  @NonNull
  public final LinearLayout linearPracticeBar;

  @NonNull
  public final LinearLayout linearPracticeQuiz;

  /**
   * Looked up with the same R.id.textView_card_title constant as the score card binding. Each
   * lookup is scoped to its own binding's root, so the shared ID does not make the two bindings
   * reach each other's views.
   */
  @NonNull
  public final TextView textViewCardTitle;

  @NonNull
  public final TextView textViewPartAttemptedCount;

  @NonNull
  public final TextView textViewPartAttemptedTag;

  @NonNull
  public final TextView textViewPartCorrectCount;

  @NonNull
  public final TextView textViewPartCorrectTag;

  @NonNull
  public final TextView textViewPartIncorrectCount;

  @NonNull
  public final TextView textViewPartIncorrectTag;

  @NonNull
  public final TextView textViewPartNotAttemptedCount;

  @NonNull
  public final TextView textViewPartNotAttemptedTag;

  @NonNull
  public final TextView textViewPartUnsolvedCount;

  @NonNull
  public final TextView textViewPartUnsolvedTag;

  /**
   * The two totals are the only text views not tied to a part row.
   */
  @NonNull
  public final TextView textViewTotalQuestionCount;

  @NonNull
  public final TextView textViewTotalTimeTaken;

  private LayoutQuizReviewSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearAssessmentBar, @NonNull LinearLayout linearAssessmentQuiz,
      @NonNull LinearLayout linearPartAttempted, @NonNull LinearLayout linearPartCorrect,
      @NonNull LinearLayout linearPartIncorrect, @NonNull LinearLayout linearPartNotAttempted,
      @NonNull LinearLayout linearPartUnsolved, @NonNull LinearLayout linearPracticeBar,
      @NonNull LinearLayout linearPracticeQuiz, @NonNull TextView textViewCardTitle,
      @NonNull TextView textViewPartAttemptedCount, @NonNull TextView textViewPartAttemptedTag,
      @NonNull TextView textViewPartCorrectCount, @NonNull TextView textViewPartCorrectTag,
      @NonNull TextView textViewPartIncorrectCount, @NonNull TextView textViewPartIncorrectTag,
      @NonNull TextView textViewPartNotAttemptedCount,
      @NonNull TextView textViewPartNotAttemptedTag, @NonNull TextView textViewPartUnsolvedCount,
      @NonNull TextView textViewPartUnsolvedTag, @NonNull TextView textViewTotalQuestionCount,
      @NonNull TextView textViewTotalTimeTaken) {
    // Plain assignment with no checks of its own. The non-null guarantee comes from bind, the only
    // caller.
    this.rootView = rootView;
    this.linearAssessmentBar = linearAssessmentBar;
    this.linearAssessmentQuiz = linearAssessmentQuiz;
    this.linearPartAttempted = linearPartAttempted;
    this.linearPartCorrect = linearPartCorrect;
    this.linearPartIncorrect = linearPartIncorrect;
    this.linearPartNotAttempted = linearPartNotAttempted;
    this.linearPartUnsolved = linearPartUnsolved;
    this.linearPracticeBar = linearPracticeBar;
    this.linearPracticeQuiz = linearPracticeQuiz;
    this.textViewCardTitle = textViewCardTitle;
    this.textViewPartAttemptedCount = textViewPartAttemptedCount;
    this.textViewPartAttemptedTag = textViewPartAttemptedTag;
    this.textViewPartCorrectCount = textViewPartCorrectCount;
    this.textViewPartCorrectTag = textViewPartCorrectTag;
    this.textViewPartIncorrectCount = textViewPartIncorrectCount;
    this.textViewPartIncorrectTag = textViewPartIncorrectTag;
    this.textViewPartNotAttemptedCount = textViewPartNotAttemptedCount;
    this.textViewPartNotAttemptedTag = textViewPartNotAttemptedTag;
    this.textViewPartUnsolvedCount = textViewPartUnsolvedCount;
    this.textViewPartUnsolvedTag = textViewPartUnsolvedTag;
    this.textViewTotalQuestionCount = textViewTotalQuestionCount;
    this.textViewTotalTimeTaken = textViewTotalTimeTaken;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuizReviewSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached, and the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuizReviewSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters. Attaching happens
    // below, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_quiz_review_summary, parent, false);
    if (attachToParent) {
      // bind does not depend on this step; it searches under root whether or not root has been
      // added to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuizReviewSummaryBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // If, say, linear_part_correct is absent, the first four lookups succeed and the fifth breaks
    // out. id still equals R.id.linear_part_correct when the throw below builds its message, and
    // the IDs after it are never checked.
    missingId: {
      id = R.id.linear_assessment_bar;
      LinearLayout linearAssessmentBar = ViewBindings.findChildViewById(rootView, id);
      if (linearAssessmentBar == null) {
        break missingId;
      }

      id = R.id.linear_assessmentQuiz;
      LinearLayout linearAssessmentQuiz = ViewBindings.findChildViewById(rootView, id);
      if (linearAssessmentQuiz == null) {
        break missingId;
      }

      id = R.id.linear_part_attempted;
      LinearLayout linearPartAttempted = ViewBindings.findChildViewById(rootView, id);
      if (linearPartAttempted == null) {
        break missingId;
      }

      id = R.id.linear_part_correct;
      LinearLayout linearPartCorrect = ViewBindings.findChildViewById(rootView, id);
      if (linearPartCorrect == null) {
        break missingId;
      }

      id = R.id.linear_part_incorrect;
      LinearLayout linearPartIncorrect = ViewBindings.findChildViewById(rootView, id);
      if (linearPartIncorrect == null) {
        break missingId;
      }

      id = R.id.linear_part_not_attempted;
      LinearLayout linearPartNotAttempted = ViewBindings.findChildViewById(rootView, id);
      if (linearPartNotAttempted == null) {
        break missingId;
      }

      id = R.id.linear_part_unsolved;
      LinearLayout linearPartUnsolved = ViewBindings.findChildViewById(rootView, id);
      if (linearPartUnsolved == null) {
        break missingId;
      }

      id = R.id.linear_practice_bar;
      LinearLayout linearPracticeBar = ViewBindings.findChildViewById(rootView, id);
      if (linearPracticeBar == null) {
        break missingId;
      }

      id = R.id.linear_practiceQuiz;
      LinearLayout linearPracticeQuiz = ViewBindings.findChildViewById(rootView, id);
      if (linearPracticeQuiz == null) {
        break missingId;
      }

      id = R.id.textView_card_title;
      TextView textViewCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCardTitle == null) {
        break missingId;
      }

      // Count and Tag views are resolved in pairs per part, in the same order as the constructor
      // parameters. The order only decides which missing ID gets reported when several are absent.
      id = R.id.textView_part_attemptedCount;
      TextView textViewPartAttemptedCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewPartAttemptedCount == null) {
        break missingId;
      }

      id = R.id.textView_part_attemptedTag;
      TextView textViewPartAttemptedTag = ViewBindings.findChildViewById(rootView, id);
      if (textViewPartAttemptedTag == null) {
        break missingId;
      }

      id = R.id.textView_part_correctCount;
      TextView textViewPartCorrectCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewPartCorrectCount == null) {
        break missingId;
      }

      id = R.id.textView_part_correctTag;
      TextView textViewPartCorrectTag = ViewBindings.findChildViewById(rootView, id);
      if (textViewPartCorrectTag == null) {
        break missingId;
      }

      id = R.id.textView_part_incorrectCount;
      TextView textViewPartIncorrectCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewPartIncorrectCount == null) {
        break missingId;
      }

      id = R.id.textView_part_incorrectTag;
      TextView textViewPartIncorrectTag = ViewBindings.findChildViewById(rootView, id);
      if (textViewPartIncorrectTag == null) {
        break missingId;
      }

      id = R.id.textView_part_not_attemptedCount;
      TextView textViewPartNotAttemptedCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewPartNotAttemptedCount == null) {
        break missingId;
      }

      id = R.id.textView_part_not_attemptedTag;
      TextView textViewPartNotAttemptedTag = ViewBindings.findChildViewById(rootView, id);
      if (textViewPartNotAttemptedTag == null) {
        break missingId;
      }

      id = R.id.textView_part_unsolvedCount;
      TextView textViewPartUnsolvedCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewPartUnsolvedCount == null) {
        break missingId;
      }

      id = R.id.textView_part_unsolvedTag;
      TextView textViewPartUnsolvedTag = ViewBindings.findChildViewById(rootView, id);
      if (textViewPartUnsolvedTag == null) {
        break missingId;
      }

      id = R.id.textView_totalQuestionCount;
      TextView textViewTotalQuestionCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalQuestionCount == null) {
        break missingId;
      }

      id = R.id.textView_totalTimeTaken;
      TextView textViewTotalTimeTaken = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalTimeTaken == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly. Several share a type,
      // so a swap would still compile but would bind the wrong view to a field.
      return new LayoutQuizReviewSummaryBinding((LinearLayout) rootView, linearAssessmentBar,
          linearAssessmentQuiz, linearPartAttempted, linearPartCorrect, linearPartIncorrect,
          linearPartNotAttempted, linearPartUnsolved, linearPracticeBar, linearPracticeQuiz,
          textViewCardTitle, textViewPartAttemptedCount, textViewPartAttemptedTag,
          textViewPartCorrectCount, textViewPartCorrectTag, textViewPartIncorrectCount,
          textViewPartIncorrectTag, textViewPartNotAttemptedCount, textViewPartNotAttemptedTag,
          textViewPartUnsolvedCount, textViewPartUnsolvedTag, textViewTotalQuestionCount,
          textViewTotalTimeTaken);
    }
    // getResourceName converts the failing numeric ID into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
