/*
 * Binds the quiz player screen layout: a RelativeLayout root and twenty-five required child views,
 * including a mini-map RecyclerView, a ViewPager, a progress bar and several text, image and
 * container views. Either inflate overload builds the tree from
 * R.layout.course_player_quiz_player_screen_fragment and calls bind. bind fetches each id in
 * declaration order and builds the binding only when all twenty-five are found; otherwise it
 * throws with the first missing id's name. Field values never change after construction, so
 * callers can hold the binding for as long as the inflated tree is in use.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import in.nortafen.android.R;

public final class CoursePlayerQuizPlayerScreenFragmentBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as RelativeLayout; the cast in bind requires the
   * layout's root element to be that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageOverlayRetry;

  @NonNull
  public final ImageView imageViewButtonUp;

  @NonNull
  public final ImageView imageViewReview;

  @NonNull
  public final ImageView imageviewRetry;

  @NonNull
  public final LinearLayout linearClearFilter;

  @NonNull
  public final LinearLayout linearFooter;

  @NonNull
  public final LinearLayout linearOverlayLoading;

  @NonNull
  public final LinearLayout linearOverlayRetry;

  @NonNull
  public final LinearLayout linearReview;

  @NonNull
  public final ProgressBar progressbarLoading;

  @NonNull
  public final RecyclerView recyclerViewMiniMap;

  /**
   * The field name and the view class differ here: relativeAck holds a ConstraintLayout, and bind
   * fetches it as one.
   */
  @NonNull
  public final ConstraintLayout relativeAck;

  @NonNull
  public final RelativeLayout relativeHeader;

  /**
   * Declared as LinearLayout despite its name; the lookup under R.id.relativeOverlay must find a
   * LinearLayout, or the assignment throws ClassCastException.
   */
  @NonNull
  public final LinearLayout relativeOverlay;

  @NonNull
  public final RelativeLayout relativeSubmit;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView textClearFilter;

  @NonNull
  public final TextView textViewFilter;

  @NonNull
  public final TextView textViewOverlayQuizName;

  @NonNull
  public final TextView textViewOverlayQuizType;

  @NonNull
  public final TextView textViewQuizTitle;

  @NonNull
  public final TextView textViewQuizType;

  @NonNull
  public final TextView textViewReview;

  @NonNull
  public final TextView tvTimer;

  /**
   * This is the androidx.viewpager ViewPager class, so the view with id viewPager must be exactly
   * that type or a subclass of it.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Private; only bind calls it, and it does so after all twenty-five lookups have returned
   * non-null views.
   */
  private CoursePlayerQuizPlayerScreenFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageOverlayRetry, @NonNull ImageView imageViewButtonUp,
      @NonNull ImageView imageViewReview, @NonNull ImageView imageviewRetry,
      @NonNull LinearLayout linearClearFilter, @NonNull LinearLayout linearFooter,
      @NonNull LinearLayout linearOverlayLoading, @NonNull LinearLayout linearOverlayRetry,
      @NonNull LinearLayout linearReview, @NonNull ProgressBar progressbarLoading,
      @NonNull RecyclerView recyclerViewMiniMap, @NonNull ConstraintLayout relativeAck,
      @NonNull RelativeLayout relativeHeader, @NonNull LinearLayout relativeOverlay,
      @NonNull RelativeLayout relativeSubmit, @NonNull RelativeLayout rlContent,
      @NonNull TextView textClearFilter, @NonNull TextView textViewFilter,
      @NonNull TextView textViewOverlayQuizName, @NonNull TextView textViewOverlayQuizType,
      @NonNull TextView textViewQuizTitle, @NonNull TextView textViewQuizType,
      @NonNull TextView textViewReview, @NonNull TextView tvTimer, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.imageOverlayRetry = imageOverlayRetry;
    this.imageViewButtonUp = imageViewButtonUp;
    this.imageViewReview = imageViewReview;
    this.imageviewRetry = imageviewRetry;
    this.linearClearFilter = linearClearFilter;
    this.linearFooter = linearFooter;
    this.linearOverlayLoading = linearOverlayLoading;
    this.linearOverlayRetry = linearOverlayRetry;
    this.linearReview = linearReview;
    this.progressbarLoading = progressbarLoading;
    this.recyclerViewMiniMap = recyclerViewMiniMap;
    this.relativeAck = relativeAck;
    this.relativeHeader = relativeHeader;
    this.relativeOverlay = relativeOverlay;
    this.relativeSubmit = relativeSubmit;
    this.rlContent = rlContent;
    this.textClearFilter = textClearFilter;
    this.textViewFilter = textViewFilter;
    this.textViewOverlayQuizName = textViewOverlayQuizName;
    this.textViewOverlayQuizType = textViewOverlayQuizType;
    this.textViewQuizTitle = textViewQuizTitle;
    this.textViewQuizType = textViewQuizType;
    this.textViewReview = textViewReview;
    this.tvTimer = tvTimer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoursePlayerQuizPlayerScreenFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout_ attributes are not turned into
    // LayoutParams until the caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoursePlayerQuizPlayerScreenFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false builds LayoutParams for parent's type without
    // attaching the view.
    View root = inflater.inflate(R.layout.course_player_quiz_player_screen_fragment, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoursePlayerQuizPlayerScreenFragmentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Each step assigns id before searching, so a break leaves id naming the failed view and skips
    // every later lookup. For example, if the first eight views exist but linear_review is
    // missing, id holds R.id.linear_review and the lookups from progressbar_loading onward never
    // run.
    missingId: {
      id = R.id.imageOverlayRetry;
      ImageView imageOverlayRetry = ViewBindings.findChildViewById(rootView, id);
      if (imageOverlayRetry == null) {
        break missingId;
      }

      // Resource ids mix styles such as imageView_buttonUp, imageview_retry and
      // linearOverlayLoading. Each field name is its id with the underscores removed and the
      // letter after each underscore capitalized, so these R.id names must match the XML exactly
      // as written.
      id = R.id.imageView_buttonUp;
      ImageView imageViewButtonUp = ViewBindings.findChildViewById(rootView, id);
      if (imageViewButtonUp == null) {
        break missingId;
      }

      id = R.id.imageView_review;
      ImageView imageViewReview = ViewBindings.findChildViewById(rootView, id);
      if (imageViewReview == null) {
        break missingId;
      }

      id = R.id.imageview_retry;
      ImageView imageviewRetry = ViewBindings.findChildViewById(rootView, id);
      if (imageviewRetry == null) {
        break missingId;
      }

      id = R.id.linear_clearFilter;
      LinearLayout linearClearFilter = ViewBindings.findChildViewById(rootView, id);
      if (linearClearFilter == null) {
        break missingId;
      }

      id = R.id.linear_footer;
      LinearLayout linearFooter = ViewBindings.findChildViewById(rootView, id);
      if (linearFooter == null) {
        break missingId;
      }

      id = R.id.linearOverlayLoading;
      LinearLayout linearOverlayLoading = ViewBindings.findChildViewById(rootView, id);
      if (linearOverlayLoading == null) {
        break missingId;
      }

      id = R.id.linearOverlayRetry;
      LinearLayout linearOverlayRetry = ViewBindings.findChildViewById(rootView, id);
      if (linearOverlayRetry == null) {
        break missingId;
      }

      id = R.id.linear_review;
      LinearLayout linearReview = ViewBindings.findChildViewById(rootView, id);
      if (linearReview == null) {
        break missingId;
      }

      id = R.id.progressbar_loading;
      ProgressBar progressbarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressbarLoading == null) {
        break missingId;
      }

      id = R.id.recyclerView_miniMap;
      RecyclerView recyclerViewMiniMap = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMiniMap == null) {
        break missingId;
      }

      id = R.id.relative_ack;
      // Fetched as ConstraintLayout to match the field's declared type.
      ConstraintLayout relativeAck = ViewBindings.findChildViewById(rootView, id);
      if (relativeAck == null) {
        break missingId;
      }

      id = R.id.relative_header;
      RelativeLayout relativeHeader = ViewBindings.findChildViewById(rootView, id);
      if (relativeHeader == null) {
        break missingId;
      }

      id = R.id.relativeOverlay;
      // Fetched as LinearLayout, matching the relativeOverlay field.
      LinearLayout relativeOverlay = ViewBindings.findChildViewById(rootView, id);
      if (relativeOverlay == null) {
        break missingId;
      }

      id = R.id.relative_submit;
      RelativeLayout relativeSubmit = ViewBindings.findChildViewById(rootView, id);
      if (relativeSubmit == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.text_clear_filter;
      TextView textClearFilter = ViewBindings.findChildViewById(rootView, id);
      if (textClearFilter == null) {
        break missingId;
      }

      id = R.id.textView_filter;
      TextView textViewFilter = ViewBindings.findChildViewById(rootView, id);
      if (textViewFilter == null) {
        break missingId;
      }

      id = R.id.textViewOverlayQuizName;
      TextView textViewOverlayQuizName = ViewBindings.findChildViewById(rootView, id);
      if (textViewOverlayQuizName == null) {
        break missingId;
      }

      id = R.id.textViewOverlayQuizType;
      TextView textViewOverlayQuizType = ViewBindings.findChildViewById(rootView, id);
      if (textViewOverlayQuizType == null) {
        break missingId;
      }

      id = R.id.textView_quizTitle;
      TextView textViewQuizTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuizTitle == null) {
        break missingId;
      }

      id = R.id.textView_quizType;
      TextView textViewQuizType = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuizType == null) {
        break missingId;
      }

      id = R.id.textView_review;
      TextView textViewReview = ViewBindings.findChildViewById(rootView, id);
      if (textViewReview == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // This is the last lookup, so reaching the constructor below means every earlier id
      // resolved.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups succeed. A root that is not a RelativeLayout
      // throws ClassCastException here.
      return new CoursePlayerQuizPlayerScreenFragmentBinding((RelativeLayout) rootView,
          imageOverlayRetry, imageViewButtonUp, imageViewReview, imageviewRetry, linearClearFilter,
          linearFooter, linearOverlayLoading, linearOverlayRetry, linearReview, progressbarLoading,
          recyclerViewMiniMap, relativeAck, relativeHeader, relativeOverlay, relativeSubmit,
          rlContent, textClearFilter, textViewFilter, textViewOverlayQuizName,
          textViewOverlayQuizType, textViewQuizTitle, textViewQuizType, textViewReview, tvTimer,
          viewPager);
    }
    // getResourceName gives the package:type/entry form, so the message ends in, for example,
    // id/linear_review.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
