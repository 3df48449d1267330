/*
 * Holds typed references to the views of the course_player_quiz_review_screen_fragment layout.
 * inflate builds the tree from that layout and passes its root to bind, which looks up twenty
 * required children by id and stores them, with the root, in final fields. Callers reach the views
 * through those fields and place the tree on screen through getRoot. bind throws rather than
 * return a binding when any child is missing, so every field of a returned object holds a view
 * that was found.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class CoursePlayerQuizReviewScreenFragmentBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so a layout whose root is another type fails with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewFooterCompleted;

  @NonNull
  public final ImageView imageViewSaveNexit;

  @NonNull
  public final ImageView imageviewRetry;

  @NonNull
  public final LinearLayout linearFooterCompleted;

  @NonNull
  public final LinearLayout linearFooterSubmitButton;

  @NonNull
  public final LinearLayout linearQuestionsPlayerButton;

  @NonNull
  public final LinearLayout linearSaveNexit;

  /**
   * Two progress bars are bound, this one from R.id.progressbar_loading and submitProgressbar from
   * R.id.submit_progressbar; they are distinct views.
   */
  @NonNull
  public final ProgressBar progressbarLoading;

  /**
   * CoursePlayerReportScreenBinding uses the same id name, which does not clash because each
   * lookup searches only under its own root.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relativeAppbar;

  @NonNull
  public final RelativeLayout relativeCommonRecyclerHolder;

  @NonNull
  public final RelativeLayout relativeFooter;

  @NonNull
  public final ProgressBar submitProgressbar;

  @NonNull
  public final TextView textFooterCompleted;

  @NonNull
  public final TextView textSubmitText;

  @NonNull
  public final TextView textViewQuizType;

  @NonNull
  public final TextView textViewSaveNexit;

  @NonNull
  public final TextView textViewScreenMode;

  @NonNull
  public final TextView textViewTitle;

  /**
   * tvTimer is the last lookup, so when only it is absent every other view is found before bind
   * throws.
   */
  @NonNull
  public final TextView tvTimer;

  /**
   * Private, so only bind creates instances, and only after all lookups succeed. Several
   * parameters share a type, such as the seven TextViews, so arguments passed in the wrong order
   * would still compile and bind views to the wrong fields.
   */
  private CoursePlayerQuizReviewScreenFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewFooterCompleted, @NonNull ImageView imageViewSaveNexit,
      @NonNull ImageView imageviewRetry, @NonNull LinearLayout linearFooterCompleted,
      @NonNull LinearLayout linearFooterSubmitButton,
      @NonNull LinearLayout linearQuestionsPlayerButton, @NonNull LinearLayout linearSaveNexit,
      @NonNull ProgressBar progressbarLoading, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout relativeAppbar,
      @NonNull RelativeLayout relativeCommonRecyclerHolder, @NonNull RelativeLayout relativeFooter,
      @NonNull ProgressBar submitProgressbar, @NonNull TextView textFooterCompleted,
      @NonNull TextView textSubmitText, @NonNull TextView textViewQuizType,
      @NonNull TextView textViewSaveNexit, @NonNull TextView textViewScreenMode,
      @NonNull TextView textViewTitle, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.imageViewFooterCompleted = imageViewFooterCompleted;
    this.imageViewSaveNexit = imageViewSaveNexit;
    this.imageviewRetry = imageviewRetry;
    this.linearFooterCompleted = linearFooterCompleted;
    this.linearFooterSubmitButton = linearFooterSubmitButton;
    this.linearQuestionsPlayerButton = linearQuestionsPlayerButton;
    this.linearSaveNexit = linearSaveNexit;
    this.progressbarLoading = progressbarLoading;
    this.recyclerView = recyclerView;
    this.relativeAppbar = relativeAppbar;
    this.relativeCommonRecyclerHolder = relativeCommonRecyclerHolder;
    this.relativeFooter = relativeFooter;
    this.submitProgressbar = submitProgressbar;
    this.textFooterCompleted = textFooterCompleted;
    this.textSubmitText = textSubmitText;
    this.textViewQuizType = textViewQuizType;
    this.textViewSaveNexit = textViewSaveNexit;
    this.textViewScreenMode = textViewScreenMode;
    this.textViewTitle = textViewTitle;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoursePlayerQuizReviewScreenFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoursePlayerQuizReviewScreenFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes the inflater return the layout's root rather than
    // parent, which is the view bind needs; parent still supplies the layout params.
    View root = inflater.inflate(R.layout.course_player_quiz_review_screen_fragment, parent, false);
    // Attaching here, after inflation, lets the method still return the binding; a null parent
    // with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoursePlayerQuizReviewScreenFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this block, and a complete set returns from inside it, so
    // the code after the block runs only on failure.
    missingId: {
      // Lookups run in this fixed order, which decides which id is reported when several are
      // missing. For example, if both imageView_saveNexit and tvTimer are absent, the check for
      // imageView_saveNexit runs first and breaks, so its name is the one in the message.
      id = R.id.imageView_footerCompleted;
      // findChildViewById returns its result with an unchecked generic type, so if the view with
      // this id is not an ImageView, the assignment throws ClassCastException instead of returning
      // null.
      ImageView imageViewFooterCompleted = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFooterCompleted == null) {
        break missingId;
      }

      id = R.id.imageView_saveNexit;
      ImageView imageViewSaveNexit = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSaveNexit == null) {
        break missingId;
      }

      id = R.id.imageview_retry;
      ImageView imageviewRetry = ViewBindings.findChildViewById(rootView, id);
      if (imageviewRetry == null) {
        break missingId;
      }

      id = R.id.linear_footerCompleted;
      LinearLayout linearFooterCompleted = ViewBindings.findChildViewById(rootView, id);
      if (linearFooterCompleted == null) {
        break missingId;
      }

      id = R.id.linear_footerSubmitButton;
      LinearLayout linearFooterSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (linearFooterSubmitButton == null) {
        break missingId;
      }

      id = R.id.linear_questionsPlayerButton;
      LinearLayout linearQuestionsPlayerButton = ViewBindings.findChildViewById(rootView, id);
      if (linearQuestionsPlayerButton == null) {
        break missingId;
      }

      id = R.id.linear_saveNexit;
      LinearLayout linearSaveNexit = ViewBindings.findChildViewById(rootView, id);
      if (linearSaveNexit == null) {
        break missingId;
      }

      id = R.id.progressbar_loading;
      ProgressBar progressbarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressbarLoading == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.relative_appbar;
      RelativeLayout relativeAppbar = ViewBindings.findChildViewById(rootView, id);
      if (relativeAppbar == null) {
        break missingId;
      }

      id = R.id.relative_common_recycler_holder;
      RelativeLayout relativeCommonRecyclerHolder = ViewBindings.findChildViewById(rootView, id);
      if (relativeCommonRecyclerHolder == null) {
        break missingId;
      }

      id = R.id.relative_footer;
      RelativeLayout relativeFooter = ViewBindings.findChildViewById(rootView, id);
      if (relativeFooter == null) {
        break missingId;
      }

      id = R.id.submit_progressbar;
      ProgressBar submitProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (submitProgressbar == null) {
        break missingId;
      }

      id = R.id.textFooterCompleted;
      TextView textFooterCompleted = ViewBindings.findChildViewById(rootView, id);
      if (textFooterCompleted == null) {
        break missingId;
      }

      id = R.id.textSubmitText;
      TextView textSubmitText = ViewBindings.findChildViewById(rootView, id);
      if (textSubmitText == null) {
        break missingId;
      }

      id = R.id.textView_quizType;
      TextView textViewQuizType = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuizType == null) {
        break missingId;
      }

      id = R.id.textView_saveNexit;
      TextView textViewSaveNexit = ViewBindings.findChildViewById(rootView, id);
      if (textViewSaveNexit == null) {
        break missingId;
      }

      id = R.id.textView_screenMode;
      TextView textViewScreenMode = ViewBindings.findChildViewById(rootView, id);
      if (textViewScreenMode == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // Argument order follows the constructor's parameter list exactly.
      return new CoursePlayerQuizReviewScreenFragmentBinding((RelativeLayout) rootView,
          imageViewFooterCompleted, imageViewSaveNexit, imageviewRetry, linearFooterCompleted,
          linearFooterSubmitButton, linearQuestionsPlayerButton, linearSaveNexit,
          progressbarLoading, recyclerView, relativeAppbar, relativeCommonRecyclerHolder,
          relativeFooter, submitProgressbar, textFooterCompleted, textSubmitText, textViewQuizType,
          textViewSaveNexit, textViewScreenMode, textViewTitle, tvTimer);
    }
    // getResourceName turns the numeric id held in id into its resource name so the exception
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
