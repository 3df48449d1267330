/*
 * Holds typed references to the fifteen child views of the question-screen layout and to its
 * CoordinatorLayout root, so callers reach them as fields instead of repeated id lookups. Either
 * inflate overload builds the view tree from R.layout.course_player_pager_question_screen_fragment
 * and passes it to bind. bind looks up each required id under that root and calls the private
 * constructor only when every lookup succeeds. The fields are final and assigned once, so one
 * binding always describes one inflated tree, and inflating again yields a new binding.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class CoursePlayerPagerQuestionScreenFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows the ViewBinding contract
   * from View to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardView cardFooter;

  @NonNull
  public final ImageView imageDoneNext;

  @NonNull
  public final ImageView imageViewDoneStatusIcon;

  @NonNull
  public final LinearLayout linearCheckAnswer;

  @NonNull
  public final LinearLayout linearDoneNext;

  @NonNull
  public final LinearLayout linearOptionCount;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relativeDone;

  @NonNull
  public final RelativeLayout relativeFooter;

  @NonNull
  public final RelativeLayout relativeNext;

  @NonNull
  public final RelativeLayout relativePrevious;

  @NonNull
  public final RelativeLayout relativeStatus;

  @NonNull
  public final TextView textViewDoneNext;

  @NonNull
  public final TextView textViewDoneStatus;

  @NonNull
  public final TextView textViewOptionCount;

  /**
   * Private, so instances come only from bind, which reaches this call only after checking every
   * argument for null.
   */
  private CoursePlayerPagerQuestionScreenFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView cardFooter, @NonNull ImageView imageDoneNext,
      @NonNull ImageView imageViewDoneStatusIcon, @NonNull LinearLayout linearCheckAnswer,
      @NonNull LinearLayout linearDoneNext, @NonNull LinearLayout linearOptionCount,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout relativeDone,
      @NonNull RelativeLayout relativeFooter, @NonNull RelativeLayout relativeNext,
      @NonNull RelativeLayout relativePrevious, @NonNull RelativeLayout relativeStatus,
      @NonNull TextView textViewDoneNext, @NonNull TextView textViewDoneStatus,
      @NonNull TextView textViewOptionCount) {
    this.rootView = rootView;
    this.cardFooter = cardFooter;
    this.imageDoneNext = imageDoneNext;
    this.imageViewDoneStatusIcon = imageViewDoneStatusIcon;
    this.linearCheckAnswer = linearCheckAnswer;
    this.linearDoneNext = linearDoneNext;
    this.linearOptionCount = linearOptionCount;
    this.recyclerView = recyclerView;
    this.relativeDone = relativeDone;
    this.relativeFooter = relativeFooter;
    this.relativeNext = relativeNext;
    this.relativePrevious = relativePrevious;
    this.relativeStatus = relativeStatus;
    this.textViewDoneNext = textViewDoneNext;
    this.textViewDoneStatus = textViewDoneStatus;
    this.textViewOptionCount = textViewOptionCount;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoursePlayerPagerQuestionScreenFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater ignores the layout_ attributes on the root element, so the
    // caller must supply LayoutParams when it later adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoursePlayerPagerQuestionScreenFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build LayoutParams of the
    // parent's type but leaves the view detached. Attaching then happens in the next step only
    // when asked. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.course_player_pager_question_screen_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on both paths, so a layout lacking a required id fails at inflation time rather
    // than when the field is first used.
    return bind(root);
  }

  @NonNull
  public static CoursePlayerPagerQuestionScreenFragmentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // id is reassigned before each lookup, so after a break it still names the view that was not
    // found, and the lookups after it never run. For example, if card_footer is found but
    // imageDoneNext is not, id equals R.id.imageDoneNext at the throw.
    missingId: {
      id = R.id.card_footer;
      // findChildViewById searches below rootView. Its generic result is cast to the declared type
      // at this assignment, so a view with this id but a different class throws ClassCastException
      // instead of taking the missing-view path.
      CardView cardFooter = ViewBindings.findChildViewById(rootView, id);
      if (cardFooter == null) {
        break missingId;
      }

      id = R.id.imageDoneNext;
      ImageView imageDoneNext = ViewBindings.findChildViewById(rootView, id);
      if (imageDoneNext == null) {
        break missingId;
      }

      id = R.id.imageViewDoneStatusIcon;
      ImageView imageViewDoneStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDoneStatusIcon == null) {
        break missingId;
      }

      id = R.id.linearCheckAnswer;
      LinearLayout linearCheckAnswer = ViewBindings.findChildViewById(rootView, id);
      if (linearCheckAnswer == null) {
        break missingId;
      }

      id = R.id.linearDoneNext;
      LinearLayout linearDoneNext = ViewBindings.findChildViewById(rootView, id);
      if (linearDoneNext == null) {
        break missingId;
      }

      id = R.id.linearOptionCount;
      LinearLayout linearOptionCount = ViewBindings.findChildViewById(rootView, id);
      if (linearOptionCount == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.relativeDone;
      RelativeLayout relativeDone = ViewBindings.findChildViewById(rootView, id);
      if (relativeDone == null) {
        break missingId;
      }

      id = R.id.relative_footer;
      RelativeLayout relativeFooter = ViewBindings.findChildViewById(rootView, id);
      if (relativeFooter == null) {
        break missingId;
      }

      id = R.id.relative_next;
      RelativeLayout relativeNext = ViewBindings.findChildViewById(rootView, id);
      if (relativeNext == null) {
        break missingId;
      }

      id = R.id.relative_previous;
      RelativeLayout relativePrevious = ViewBindings.findChildViewById(rootView, id);
      if (relativePrevious == null) {
        break missingId;
      }

      id = R.id.relativeStatus;
      RelativeLayout relativeStatus = ViewBindings.findChildViewById(rootView, id);
      if (relativeStatus == null) {
        break missingId;
      }

      id = R.id.textViewDoneNext;
      TextView textViewDoneNext = ViewBindings.findChildViewById(rootView, id);
      if (textViewDoneNext == null) {
        break missingId;
      }

      id = R.id.textViewDoneStatus;
      TextView textViewDoneStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewDoneStatus == null) {
        break missingId;
      }

      id = R.id.textViewOptionCount;
      TextView textViewOptionCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewOptionCount == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The cast requires the inflated root to be a
      // CoordinatorLayout; any other root class throws ClassCastException here.
      return new CoursePlayerPagerQuestionScreenFragmentBinding((CoordinatorLayout) rootView,
          cardFooter, imageDoneNext, imageViewDoneStatusIcon, linearCheckAnswer, linearDoneNext,
          linearOptionCount, recyclerView, relativeDone, relativeFooter, relativeNext,
          relativePrevious, relativeStatus, textViewDoneNext, textViewDoneStatus,
          textViewOptionCount);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message ends
    // in, for example, id/imageDoneNext rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
