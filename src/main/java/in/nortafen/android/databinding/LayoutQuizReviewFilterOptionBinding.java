/*
 * Wraps one inflated copy of the layout_quiz_review_filter_option layout and exposes its 52
 * required child views as final fields, so callers reach them without repeated lookups. Both
 * inflate methods build the view tree from that layout resource and pass its root to bind, which
 * can also be called directly on a tree inflated elsewhere. bind looks up every child by resource
 * ID in a fixed order, then either builds the object through the private constructor or throws at
 * the first ID it cannot find. Every reference is set once and never reassigned, so a binding
 * stays tied to the tree it was built from; a fresh tree needs a fresh inflate or bind call.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; the class is final
 * and its only constructor is private, so bind is the one place an instance is created, and both
 * inflate overloads end in it.
 */
public final class LayoutQuizReviewFilterOptionBinding implements ViewBinding {
  /**
   * Outer container of the layout, returned by getRoot; bind casts the view it receives to
   * LinearLayout, so the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * One ImageView exists per letter group, and only for its marked entry: image_p_marked,
   * image_s_marked and image_u_marked; the other entries have a container and two TextViews but no
   * image.
   */
  @NonNull
  public final ImageView imagePMarked;

  @NonNull
  public final ImageView imageSMarked;

  @NonNull
  public final ImageView imageUMarked;

  /**
   * Stands outside the P, S and U groups, like linearPractice, linearSubmittedAssessment and
   * linearUnsubmittedAssessment; none of these has a Count or Tag TextView of its own.
   */
  @NonNull
  public final LinearLayout linearClearFilter;

  /**
   * First of the five P containers (All, Correct, Incorrect, Marked, Unsolved); each has a
   * matching Count and Tag TextView further down, so adding an entry means a new field, a
   * constructor parameter, an assignment and a lookup in bind.
   */
  @NonNull
  public final LinearLayout linearPAll;

  @NonNull
  public final LinearLayout linearPCorrect;

  @NonNull
  public final LinearLayout linearPIncorrect;

  @NonNull
  public final LinearLayout linearPMarked;

  @NonNull
  public final LinearLayout linearPUnsolved;

  @NonNull
  public final LinearLayout linearPractice;

  /**
   * First of the five S containers (All, Correct, Incorrect, Marked, NotAttempted); same shape as
   * the P group, but its fifth entry is NotAttempted where P has Unsolved.
   */
  @NonNull
  public final LinearLayout linearSAll;

  @NonNull
  public final LinearLayout linearSCorrect;

  @NonNull
  public final LinearLayout linearSIncorrect;

  @NonNull
  public final LinearLayout linearSMarked;

  @NonNull
  public final LinearLayout linearSNotAttempted;

  @NonNull
  public final LinearLayout linearSubmittedAssessment;

  /**
   * First of the four U containers (All, Attempted, Marked, NotAttempted); unlike P and S this
   * group has no Correct or Incorrect entries.
   */
  @NonNull
  public final LinearLayout linearUAll;

  @NonNull
  public final LinearLayout linearUAttempted;

  @NonNull
  public final LinearLayout linearUMarked;

  @NonNull
  public final LinearLayout linearUNotAttempted;

  @NonNull
  public final LinearLayout linearUnsubmittedAssessment;

  /**
   * Declared as ConstraintLayout despite the relative prefix in its name, and it is the only child
   * of that type; the layout must use a ConstraintLayout under this ID.
   */
  @NonNull
  public final ConstraintLayout relativeRemoveFilterHolder;

  /**
   * textViewCardTitle and textViewFilter are the two TextViews that belong to no letter group.
   */
  @NonNull
  public final TextView textViewCardTitle;

  @NonNull
  public final TextView textViewFilter;

  /**
   * Count and Tag TextViews come in pairs, one pair per group container: 10 for P, 10 for S and 8
   * for U, which with the two ungrouped TextViews makes the 30 TextView fields.
   */
  @NonNull
  public final TextView textViewPAllCount;

  @NonNull
  public final TextView textViewPAllTag;

  @NonNull
  public final TextView textViewPCorrectCount;

  @NonNull
  public final TextView textViewPCorrectTag;

  @NonNull
  public final TextView textViewPIncorrectCount;

  @NonNull
  public final TextView textViewPIncorrectTag;

  @NonNull
  public final TextView textViewPMarkedCount;

  @NonNull
  public final TextView textViewPMarkedTag;

  @NonNull
  public final TextView textViewPUnsolvedCount;

  @NonNull
  public final TextView textViewPUnsolvedTag;

  @NonNull
  public final TextView textViewSAllCount;

  @NonNull
  public final TextView textViewSAllTag;

  @NonNull
  public final TextView textViewSCorrectCount;

  @NonNull
  public final TextView textViewSCorrectTag;

  @NonNull
  public final TextView textViewSIncorrectCount;

  @NonNull
  public final TextView textViewSIncorrectTag;

  @NonNull
  public final TextView textViewSMarkedCount;

  @NonNull
  public final TextView textViewSMarkedTag;

  @NonNull
  public final TextView textViewSNotAttemptedCount;

  @NonNull
  public final TextView textViewSNotAttemptedTag;

  @NonNull
  public final TextView textViewUAllCount;

  @NonNull
  public final TextView textViewUAllTag;

  @NonNull
  public final TextView textViewUAttemptedCount;

  @NonNull
  public final TextView textViewUAttemptedTag;

  @NonNull
  public final TextView textViewUMarkedCount;

  @NonNull
  public final TextView textViewUMarkedTag;

  @NonNull
  public final TextView textViewUNotAttemptedCount;

  @NonNull
  public final TextView textViewUNotAttemptedTag;

  /**
   * Stores references only and performs no checks; it relies on bind having already rejected a
   * null for every one of the 52 child arguments, and on the caller passing a LinearLayout root.
   */
  private LayoutQuizReviewFilterOptionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imagePMarked, @NonNull ImageView imageSMarked,
      @NonNull ImageView imageUMarked, @NonNull LinearLayout linearClearFilter,
      @NonNull LinearLayout linearPAll, @NonNull LinearLayout linearPCorrect,
      @NonNull LinearLayout linearPIncorrect, @NonNull LinearLayout linearPMarked,
      @NonNull LinearLayout linearPUnsolved, @NonNull LinearLayout linearPractice,
      @NonNull LinearLayout linearSAll, @NonNull LinearLayout linearSCorrect,
      @NonNull LinearLayout linearSIncorrect, @NonNull LinearLayout linearSMarked,
      @NonNull LinearLayout linearSNotAttempted, @NonNull LinearLayout linearSubmittedAssessment,
      @NonNull LinearLayout linearUAll, @NonNull LinearLayout linearUAttempted,
      @NonNull LinearLayout linearUMarked, @NonNull LinearLayout linearUNotAttempted,
      @NonNull LinearLayout linearUnsubmittedAssessment,
      @NonNull ConstraintLayout relativeRemoveFilterHolder, @NonNull TextView textViewCardTitle,
      @NonNull TextView textViewFilter, @NonNull TextView textViewPAllCount,
      @NonNull TextView textViewPAllTag, @NonNull TextView textViewPCorrectCount,
      @NonNull TextView textViewPCorrectTag, @NonNull TextView textViewPIncorrectCount,
      @NonNull TextView textViewPIncorrectTag, @NonNull TextView textViewPMarkedCount,
      @NonNull TextView textViewPMarkedTag, @NonNull TextView textViewPUnsolvedCount,
      @NonNull TextView textViewPUnsolvedTag, @NonNull TextView textViewSAllCount,
      @NonNull TextView textViewSAllTag, @NonNull TextView textViewSCorrectCount,
      @NonNull TextView textViewSCorrectTag, @NonNull TextView textViewSIncorrectCount,
      @NonNull TextView textViewSIncorrectTag, @NonNull TextView textViewSMarkedCount,
      @NonNull TextView textViewSMarkedTag, @NonNull TextView textViewSNotAttemptedCount,
      @NonNull TextView textViewSNotAttemptedTag, @NonNull TextView textViewUAllCount,
      @NonNull TextView textViewUAllTag, @NonNull TextView textViewUAttemptedCount,
      @NonNull TextView textViewUAttemptedTag, @NonNull TextView textViewUMarkedCount,
      @NonNull TextView textViewUMarkedTag, @NonNull TextView textViewUNotAttemptedCount,
      @NonNull TextView textViewUNotAttemptedTag) {
    this.rootView = rootView;
    this.imagePMarked = imagePMarked;
    this.imageSMarked = imageSMarked;
    this.imageUMarked = imageUMarked;
    this.linearClearFilter = linearClearFilter;
    this.linearPAll = linearPAll;
    this.linearPCorrect = linearPCorrect;
    this.linearPIncorrect = linearPIncorrect;
    this.linearPMarked = linearPMarked;
    this.linearPUnsolved = linearPUnsolved;
    this.linearPractice = linearPractice;
    this.linearSAll = linearSAll;
    this.linearSCorrect = linearSCorrect;
    this.linearSIncorrect = linearSIncorrect;
    this.linearSMarked = linearSMarked;
    this.linearSNotAttempted = linearSNotAttempted;
    this.linearSubmittedAssessment = linearSubmittedAssessment;
    this.linearUAll = linearUAll;
    this.linearUAttempted = linearUAttempted;
    this.linearUMarked = linearUMarked;
    this.linearUNotAttempted = linearUNotAttempted;
    this.linearUnsubmittedAssessment = linearUnsubmittedAssessment;
    this.relativeRemoveFilterHolder = relativeRemoveFilterHolder;
    this.textViewCardTitle = textViewCardTitle;
    this.textViewFilter = textViewFilter;
    this.textViewPAllCount = textViewPAllCount;
    this.textViewPAllTag = textViewPAllTag;
    this.textViewPCorrectCount = textViewPCorrectCount;
    this.textViewPCorrectTag = textViewPCorrectTag;
    this.textViewPIncorrectCount = textViewPIncorrectCount;
    this.textViewPIncorrectTag = textViewPIncorrectTag;
    this.textViewPMarkedCount = textViewPMarkedCount;
    this.textViewPMarkedTag = textViewPMarkedTag;
    this.textViewPUnsolvedCount = textViewPUnsolvedCount;
    this.textViewPUnsolvedTag = textViewPUnsolvedTag;
    this.textViewSAllCount = textViewSAllCount;
    this.textViewSAllTag = textViewSAllTag;
    this.textViewSCorrectCount = textViewSCorrectCount;
    this.textViewSCorrectTag = textViewSCorrectTag;
    this.textViewSIncorrectCount = textViewSIncorrectCount;
    this.textViewSIncorrectTag = textViewSIncorrectTag;
    this.textViewSMarkedCount = textViewSMarkedCount;
    this.textViewSMarkedTag = textViewSMarkedTag;
    this.textViewSNotAttemptedCount = textViewSNotAttemptedCount;
    this.textViewSNotAttemptedTag = textViewSNotAttemptedTag;
    this.textViewUAllCount = textViewUAllCount;
    this.textViewUAllTag = textViewUAllTag;
    this.textViewUAttemptedCount = textViewUAttemptedCount;
    this.textViewUAttemptedTag = textViewUAttemptedTag;
    this.textViewUMarkedCount = textViewUMarkedCount;
    this.textViewUMarkedTag = textViewUMarkedTag;
    this.textViewUNotAttemptedCount = textViewUNotAttemptedCount;
    this.textViewUNotAttemptedTag = textViewUNotAttemptedTag;
  }

  /**
   * Override narrows the ViewBinding return type from View to LinearLayout, so callers need no
   * cast; it returns the same object on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent; with a null parent the inflater has no container to
   * build layout parameters from, so layout_ attributes on the root element are not applied until
   * a caller adds the view somewhere.
   */
  @NonNull
  public static LayoutQuizReviewFilterOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing false is required here: the three-argument overload adds the view to its parent when
    // asked, and with a null parent that would throw.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root gets layout parameters matching that container, then
   * optionally adds it; parent may be null only when attachToParent is false.
   */
  @NonNull
  public static LayoutQuizReviewFilterOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attachment it would return the
    // parent instead of the inflated root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.layout_quiz_review_filter_option, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException after
    // inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required child is missing, bind throws here even when the root was just added to parent
    // above, leaving that view attached without a binding.
    return bind(root);
  }

  /**
   * Accepts any view whose descendants include all 52 IDs; ViewBindings.findChildViewById searches
   * below rootView, so an ID on rootView itself does not count as found.
   */
  @NonNull
  public static LayoutQuizReviewFilterOptionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Labelled block: on success the return inside it ends the method, and each break jumps past
    // it to the error path with id still holding the ID that failed.
    missingId: {
      // id is assigned before each lookup so the error path can name it; if image_p_marked is
      // found but image_s_marked is not, the break leaves id as R.id.image_s_marked and the
      // message names that view.
      id = R.id.image_p_marked;
      // findChildViewById is generic, so the result is cast to the declared type on assignment; a
      // view of the wrong class under this ID throws ClassCastException rather than the
      // missing-view error.
      ImageView imagePMarked = ViewBindings.findChildViewById(rootView, id);
      if (imagePMarked == null) {
        break missingId;
      }

      id = R.id.image_s_marked;
      ImageView imageSMarked = ViewBindings.findChildViewById(rootView, id);
      if (imageSMarked == null) {
        break missingId;
      }

      id = R.id.image_u_marked;
      ImageView imageUMarked = ViewBindings.findChildViewById(rootView, id);
      if (imageUMarked == null) {
        break missingId;
      }

      // Lookups run in a fixed order: ImageViews, then LinearLayouts, the ConstraintLayout, then
      // TextViews. When several IDs are missing, only the first in that order is reported.
      id = R.id.linear_clearFilter;
      LinearLayout linearClearFilter = ViewBindings.findChildViewById(rootView, id);
      if (linearClearFilter == null) {
        break missingId;
      }

      id = R.id.linear_p_all;
      LinearLayout linearPAll = ViewBindings.findChildViewById(rootView, id);
      if (linearPAll == null) {
        break missingId;
      }

      id = R.id.linear_p_correct;
      LinearLayout linearPCorrect = ViewBindings.findChildViewById(rootView, id);
      if (linearPCorrect == null) {
        break missingId;
      }

      id = R.id.linear_p_incorrect;
      LinearLayout linearPIncorrect = ViewBindings.findChildViewById(rootView, id);
      if (linearPIncorrect == null) {
        break missingId;
      }

      id = R.id.linear_p_marked;
      LinearLayout linearPMarked = ViewBindings.findChildViewById(rootView, id);
      if (linearPMarked == null) {
        break missingId;
      }

      id = R.id.linear_p_unsolved;
      LinearLayout linearPUnsolved = ViewBindings.findChildViewById(rootView, id);
      if (linearPUnsolved == null) {
        break missingId;
      }

      // linear_practice comes after the P entries only by spelling; the order affects nothing but
      // which missing ID is reported first.
      id = R.id.linear_practice;
      LinearLayout linearPractice = ViewBindings.findChildViewById(rootView, id);
      if (linearPractice == null) {
        break missingId;
      }

      id = R.id.linear_s_all;
      LinearLayout linearSAll = ViewBindings.findChildViewById(rootView, id);
      if (linearSAll == null) {
        break missingId;
      }

      id = R.id.linear_s_correct;
      LinearLayout linearSCorrect = ViewBindings.findChildViewById(rootView, id);
      if (linearSCorrect == null) {
        break missingId;
      }

      id = R.id.linear_s_incorrect;
      LinearLayout linearSIncorrect = ViewBindings.findChildViewById(rootView, id);
      if (linearSIncorrect == null) {
        break missingId;
      }

      id = R.id.linear_s_marked;
      LinearLayout linearSMarked = ViewBindings.findChildViewById(rootView, id);
      if (linearSMarked == null) {
        break missingId;
      }

      id = R.id.linear_s_notAttempted;
      LinearLayout linearSNotAttempted = ViewBindings.findChildViewById(rootView, id);
      if (linearSNotAttempted == null) {
        break missingId;
      }

      // Mixed-case IDs such as linear_submittedAssessment must match the layout exactly, since
      // each R.id constant comes from the resource name as written.
      id = R.id.linear_submittedAssessment;
      LinearLayout linearSubmittedAssessment = ViewBindings.findChildViewById(rootView, id);
      if (linearSubmittedAssessment == null) {
        break missingId;
      }

      id = R.id.linear_u_all;
      LinearLayout linearUAll = ViewBindings.findChildViewById(rootView, id);
      if (linearUAll == null) {
        break missingId;
      }

      id = R.id.linear_u_attempted;
      LinearLayout linearUAttempted = ViewBindings.findChildViewById(rootView, id);
      if (linearUAttempted == null) {
        break missingId;
      }

      id = R.id.linear_u_marked;
      LinearLayout linearUMarked = ViewBindings.findChildViewById(rootView, id);
      if (linearUMarked == null) {
        break missingId;
      }

      id = R.id.linear_u_notAttempted;
      LinearLayout linearUNotAttempted = ViewBindings.findChildViewById(rootView, id);
      if (linearUNotAttempted == null) {
        break missingId;
      }

      id = R.id.linear_unsubmittedAssessment;
      LinearLayout linearUnsubmittedAssessment = ViewBindings.findChildViewById(rootView, id);
      if (linearUnsubmittedAssessment == null) {
        break missingId;
      }

      // The only lookup typed as ConstraintLayout; it finishes the container views before the
      // TextViews.
      id = R.id.relative_removeFilterHolder;
      ConstraintLayout relativeRemoveFilterHolder = ViewBindings.findChildViewById(rootView, id);
      if (relativeRemoveFilterHolder == null) {
        break missingId;
      }

      // Start of the 30 TextView lookups, the two ungrouped ones first and then the count and tag
      // pairs, P before S before U.
      id = R.id.textView_card_title;
      TextView textViewCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCardTitle == null) {
        break missingId;
      }

      id = R.id.textView_filter;
      TextView textViewFilter = ViewBindings.findChildViewById(rootView, id);
      if (textViewFilter == null) {
        break missingId;
      }

      // Within each pair the count view is looked up before the tag view, so if both are missing
      // the count ID is the one reported.
      id = R.id.textView_p_all_count;
      TextView textViewPAllCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewPAllCount == null) {
        break missingId;
      }

      id = R.id.textView_p_all_tag;
      TextView textViewPAllTag = ViewBindings.findChildViewById(rootView, id);
      if (textViewPAllTag == null) {
        break missingId;
      }

      id = R.id.textView_p_correct_count;
      TextView textViewPCorrectCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewPCorrectCount == null) {
        break missingId;
      }

      id = R.id.textView_p_correct_tag;
      TextView textViewPCorrectTag = ViewBindings.findChildViewById(rootView, id);
      if (textViewPCorrectTag == null) {
        break missingId;
      }

      id = R.id.textView_p_incorrect_count;
      TextView textViewPIncorrectCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewPIncorrectCount == null) {
        break missingId;
      }

      id = R.id.textView_p_incorrect_tag;
      TextView textViewPIncorrectTag = ViewBindings.findChildViewById(rootView, id);
      if (textViewPIncorrectTag == null) {
        break missingId;
      }

      id = R.id.textView_p_marked_count;
      TextView textViewPMarkedCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewPMarkedCount == null) {
        break missingId;
      }

      id = R.id.textView_p_marked_tag;
      TextView textViewPMarkedTag = ViewBindings.findChildViewById(rootView, id);
      if (textViewPMarkedTag == null) {
        break missingId;
      }

      id = R.id.textView_p_unsolved_count;
      TextView textViewPUnsolvedCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewPUnsolvedCount == null) {
        break missingId;
      }

      id = R.id.textView_p_unsolved_tag;
      TextView textViewPUnsolvedTag = ViewBindings.findChildViewById(rootView, id);
      if (textViewPUnsolvedTag == null) {
        break missingId;
      }

      // S pairs follow the same count-then-tag pattern as P, in the order All, Correct, Incorrect,
      // Marked, NotAttempted.
      id = R.id.textView_s_all_count;
      TextView textViewSAllCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewSAllCount == null) {
        break missingId;
      }

      id = R.id.textView_s_all_tag;
      TextView textViewSAllTag = ViewBindings.findChildViewById(rootView, id);
      if (textViewSAllTag == null) {
        break missingId;
      }

      id = R.id.textView_s_correct_count;
      TextView textViewSCorrectCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewSCorrectCount == null) {
        break missingId;
      }

      id = R.id.textView_s_correct_tag;
      TextView textViewSCorrectTag = ViewBindings.findChildViewById(rootView, id);
      if (textViewSCorrectTag == null) {
        break missingId;
      }

      id = R.id.textView_s_incorrect_count;
      TextView textViewSIncorrectCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewSIncorrectCount == null) {
        break missingId;
      }

      id = R.id.textView_s_incorrect_tag;
      TextView textViewSIncorrectTag = ViewBindings.findChildViewById(rootView, id);
      if (textViewSIncorrectTag == null) {
        break missingId;
      }

      id = R.id.textView_s_marked_count;
      TextView textViewSMarkedCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewSMarkedCount == null) {
        break missingId;
      }

      id = R.id.textView_s_marked_tag;
      TextView textViewSMarkedTag = ViewBindings.findChildViewById(rootView, id);
      if (textViewSMarkedTag == null) {
        break missingId;
      }

      id = R.id.textView_s_notAttempted_count;
      TextView textViewSNotAttemptedCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewSNotAttemptedCount == null) {
        break missingId;
      }

      id = R.id.textView_s_notAttempted_tag;
      TextView textViewSNotAttemptedTag = ViewBindings.findChildViewById(rootView, id);
      if (textViewSNotAttemptedTag == null) {
        break missingId;
      }

      // U pairs cover only All, Attempted, Marked and NotAttempted, matching the four U
      // containers.
      id = R.id.textView_u_all_count;
      TextView textViewUAllCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewUAllCount == null) {
        break missingId;
      }

      id = R.id.textView_u_all_tag;
      TextView textViewUAllTag = ViewBindings.findChildViewById(rootView, id);
      if (textViewUAllTag == null) {
        break missingId;
      }

      id = R.id.textView_u_attempted_count;
      TextView textViewUAttemptedCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewUAttemptedCount == null) {
        break missingId;
      }

      id = R.id.textView_u_attempted_tag;
      TextView textViewUAttemptedTag = ViewBindings.findChildViewById(rootView, id);
      if (textViewUAttemptedTag == null) {
        break missingId;
      }

      id = R.id.textView_u_marked_count;
      TextView textViewUMarkedCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewUMarkedCount == null) {
        break missingId;
      }

      id = R.id.textView_u_marked_tag;
      TextView textViewUMarkedTag = ViewBindings.findChildViewById(rootView, id);
      if (textViewUMarkedTag == null) {
        break missingId;
      }

      id = R.id.textView_u_notAttempted_count;
      TextView textViewUNotAttemptedCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewUNotAttemptedCount == null) {
        break missingId;
      }

      // Last required lookup; reaching the return below means all 52 children were found and none
      // is null.
      id = R.id.textView_u_notAttempted_tag;
      TextView textViewUNotAttemptedTag = ViewBindings.findChildViewById(rootView, id);
      if (textViewUNotAttemptedTag == null) {
        break missingId;
      }

      // rootView is cast only after every lookup succeeds, so a root that is not a LinearLayout is
      // reported as ClassCastException here, never as a missing view.
      return new LayoutQuizReviewFilterOptionBinding((LinearLayout) rootView, imagePMarked,
          imageSMarked, imageUMarked, linearClearFilter, linearPAll, linearPCorrect,
          linearPIncorrect, linearPMarked, linearPUnsolved, linearPractice, linearSAll,
          linearSCorrect, linearSIncorrect, linearSMarked, linearSNotAttempted,
          linearSubmittedAssessment, linearUAll, linearUAttempted, linearUMarked,
          linearUNotAttempted, linearUnsubmittedAssessment, relativeRemoveFilterHolder,
          textViewCardTitle, textViewFilter, textViewPAllCount, textViewPAllTag,
          textViewPCorrectCount, textViewPCorrectTag, textViewPIncorrectCount, textViewPIncorrectTag,
          textViewPMarkedCount, textViewPMarkedTag, textViewPUnsolvedCount, textViewPUnsolvedTag,
          textViewSAllCount, textViewSAllTag, textViewSCorrectCount, textViewSCorrectTag,
          textViewSIncorrectCount, textViewSIncorrectTag, textViewSMarkedCount, textViewSMarkedTag,
          textViewSNotAttemptedCount, textViewSNotAttemptedTag, textViewUAllCount, textViewUAllTag,
          textViewUAttemptedCount, textViewUAttemptedTag, textViewUMarkedCount, textViewUMarkedTag,
          textViewUNotAttemptedCount, textViewUNotAttemptedTag);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/entry name so the message shows the layout ID instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported by throwing rather than returning null, which is why every field
    // can be marked NonNull; callers of either inflate overload receive the same exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
