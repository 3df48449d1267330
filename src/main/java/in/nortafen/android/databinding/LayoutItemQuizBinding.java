/*
 * Binds a layout_item_quiz view tree, whose root is a LinearLayout, to nineteen typed child
 * references. The children are RelativeLayouts, LinearLayouts, a Button, two CardViews, nine
 * TextViews and a WebView. Callers get an instance from either inflate overload, which builds the
 * tree and passes it to bind, or from bind on an existing view. bind checks the ids in a fixed
 * sequence and returns only when every one resolves. It throws a NullPointerException for the
 * first id it cannot find, and does not look up any id after it.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class LayoutItemQuizBinding implements ViewBinding {
  /**
   * Unlike the other item bindings, the root here is a LinearLayout, and getRoot returns that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Despite the button prefix, this field is a RelativeLayout; the layout's button_resumeQuiz view
   * must have exactly that type for bind to succeed.
   */
  @NonNull
  public final RelativeLayout buttonResumeQuiz;

  /**
   * Likewise typed LinearLayout; button_reviewQuiz in the layout must match.
   */
  @NonNull
  public final LinearLayout buttonReviewQuiz;

  /**
   * The only field typed Button; button_scoreStartNewSession must be a Button.
   */
  @NonNull
  public final Button buttonScoreStartNewSession;

  @NonNull
  public final RelativeLayout buttonStartQuiz;

  @NonNull
  public final CardView cardViewPaid;

  @NonNull
  public final CardView cardViewQuiz;

  @NonNull
  public final LinearLayout linearDetails;

  @NonNull
  public final LinearLayout linearResume;

  @NonNull
  public final LinearLayout linearReview;

  @NonNull
  public final LinearLayout llStartNewSession;

  @NonNull
  public final TextView textViewQuizTimeDuration;

  @NonNull
  public final TextView textViewScoreCorrectAnswers;

  @NonNull
  public final TextView textViewScoreTitle;

  @NonNull
  public final TextView textViewScoreTotalQuestions;

  @NonNull
  public final TextView textViewTotalQuestionCount;

  @NonNull
  public final TextView tvAlertMsg;

  @NonNull
  public final TextView tvCantStartNewAttemptMessage;

  @NonNull
  public final TextView tvRemainingAttemptsMessage;

  @NonNull
  public final WebView wvDescriptionText;

  /**
   * Arguments arrive in the same order as the field declarations and the lookups in bind; adding a
   * view means changing all three together.
   */
  private LayoutItemQuizBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout buttonResumeQuiz, @NonNull LinearLayout buttonReviewQuiz,
      @NonNull Button buttonScoreStartNewSession, @NonNull RelativeLayout buttonStartQuiz,
      @NonNull CardView cardViewPaid, @NonNull CardView cardViewQuiz,
      @NonNull LinearLayout linearDetails, @NonNull LinearLayout linearResume,
      @NonNull LinearLayout linearReview, @NonNull LinearLayout llStartNewSession,
      @NonNull TextView textViewQuizTimeDuration, @NonNull TextView textViewScoreCorrectAnswers,
      @NonNull TextView textViewScoreTitle, @NonNull TextView textViewScoreTotalQuestions,
      @NonNull TextView textViewTotalQuestionCount, @NonNull TextView tvAlertMsg,
      @NonNull TextView tvCantStartNewAttemptMessage, @NonNull TextView tvRemainingAttemptsMessage,
      @NonNull WebView wvDescriptionText) {
    this.rootView = rootView;
    this.buttonResumeQuiz = buttonResumeQuiz;
    this.buttonReviewQuiz = buttonReviewQuiz;
    this.buttonScoreStartNewSession = buttonScoreStartNewSession;
    this.buttonStartQuiz = buttonStartQuiz;
    this.cardViewPaid = cardViewPaid;
    this.cardViewQuiz = cardViewQuiz;
    this.linearDetails = linearDetails;
    this.linearResume = linearResume;
    this.linearReview = linearReview;
    this.llStartNewSession = llStartNewSession;
    this.textViewQuizTimeDuration = textViewQuizTimeDuration;
    this.textViewScoreCorrectAnswers = textViewScoreCorrectAnswers;
    this.textViewScoreTitle = textViewScoreTitle;
    this.textViewScoreTotalQuestions = textViewScoreTotalQuestions;
    this.textViewTotalQuestionCount = textViewTotalQuestionCount;
    this.tvAlertMsg = tvAlertMsg;
    this.tvCantStartNewAttemptMessage = tvCantStartNewAttemptMessage;
    this.tvRemainingAttemptsMessage = tvRemainingAttemptsMessage;
    this.wvDescriptionText = wvDescriptionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemQuizBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form that passes a null parent and attachToParent false; the caller is responsible for
    // placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attach is forced to false so the inflated
    // LinearLayout, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.layout_item_quiz, parent, false);
    // With attachToParent true a non-null parent is required, because addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemQuizBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups follow this sequence, which decides which id is reported when more than one is
      // missing: if button_resumeQuiz and cardView_quiz are both absent, only button_resumeQuiz is
      // named.
      id = R.id.button_resumeQuiz;
      RelativeLayout buttonResumeQuiz = ViewBindings.findChildViewById(rootView, id);
      if (buttonResumeQuiz == null) {
        break missingId;
      }

      id = R.id.button_reviewQuiz;
      LinearLayout buttonReviewQuiz = ViewBindings.findChildViewById(rootView, id);
      if (buttonReviewQuiz == null) {
        break missingId;
      }

      id = R.id.button_scoreStartNewSession;
      Button buttonScoreStartNewSession = ViewBindings.findChildViewById(rootView, id);
      if (buttonScoreStartNewSession == null) {
        break missingId;
      }

      id = R.id.button_startQuiz;
      RelativeLayout buttonStartQuiz = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartQuiz == null) {
        break missingId;
      }

      id = R.id.cardView_paid;
      CardView cardViewPaid = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPaid == null) {
        break missingId;
      }

      id = R.id.cardView_quiz;
      CardView cardViewQuiz = ViewBindings.findChildViewById(rootView, id);
      if (cardViewQuiz == null) {
        break missingId;
      }

      id = R.id.linear_details;
      LinearLayout linearDetails = ViewBindings.findChildViewById(rootView, id);
      if (linearDetails == null) {
        break missingId;
      }

      id = R.id.linear_resume;
      LinearLayout linearResume = ViewBindings.findChildViewById(rootView, id);
      if (linearResume == null) {
        break missingId;
      }

      id = R.id.linear_review;
      LinearLayout linearReview = ViewBindings.findChildViewById(rootView, id);
      if (linearReview == null) {
        break missingId;
      }

      id = R.id.ll_start_new_session;
      LinearLayout llStartNewSession = ViewBindings.findChildViewById(rootView, id);
      if (llStartNewSession == null) {
        break missingId;
      }

      // The ids mix naming styles, such as textViewQuizTimeDuration here and
      // textView_scoreTotalQuestions below, so each R.id constant must match the layout's spelling
      // exactly, or compilation fails on the constant.
      id = R.id.textViewQuizTimeDuration;
      TextView textViewQuizTimeDuration = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuizTimeDuration == null) {
        break missingId;
      }

      id = R.id.textViewScoreCorrectAnswers;
      TextView textViewScoreCorrectAnswers = ViewBindings.findChildViewById(rootView, id);
      if (textViewScoreCorrectAnswers == null) {
        break missingId;
      }

      id = R.id.textViewScoreTitle;
      TextView textViewScoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewScoreTitle == null) {
        break missingId;
      }

      id = R.id.textView_scoreTotalQuestions;
      TextView textViewScoreTotalQuestions = ViewBindings.findChildViewById(rootView, id);
      if (textViewScoreTotalQuestions == null) {
        break missingId;
      }

      id = R.id.textView_totalQuestionCount;
      TextView textViewTotalQuestionCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalQuestionCount == null) {
        break missingId;
      }

      // tv_alertMsg and wvDescriptionText are also required by the other item bindings in this
      // package, so each of those layouts must declare them too.
      id = R.id.tv_alertMsg;
      TextView tvAlertMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertMsg == null) {
        break missingId;
      }

      id = R.id.tv_cantStartNewAttemptMessage;
      TextView tvCantStartNewAttemptMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvCantStartNewAttemptMessage == null) {
        break missingId;
      }

      id = R.id.tv_remainingAttemptsMessage;
      TextView tvRemainingAttemptsMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingAttemptsMessage == null) {
        break missingId;
      }

      id = R.id.wvDescriptionText;
      WebView wvDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (wvDescriptionText == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a LinearLayout, even after all
      // nineteen children were found.
      return new LayoutItemQuizBinding((LinearLayout) rootView, buttonResumeQuiz, buttonReviewQuiz,
          buttonScoreStartNewSession, buttonStartQuiz, cardViewPaid, cardViewQuiz, linearDetails,
          linearResume, linearReview, llStartNewSession, textViewQuizTimeDuration,
          textViewScoreCorrectAnswers, textViewScoreTitle, textViewScoreTotalQuestions,
          textViewTotalQuestionCount, tvAlertMsg, tvCantStartNewAttemptMessage,
          tvRemainingAttemptsMessage, wvDescriptionText);
    }
    // Reached only by a break; id then holds the failed lookup, e.g.
    // R.id.tv_remainingAttemptsMessage if every earlier view exists, and the message ends with a
    // name of the form package:id/tv_remainingAttemptsMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
