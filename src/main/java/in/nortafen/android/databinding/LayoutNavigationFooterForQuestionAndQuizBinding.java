/*
 * Binds the question-and-quiz variant of the navigation footer: back, action and next controls,
 * each with an image, a text and a LinearLayout, plus an inner holder layout. The root
 * RelativeLayout is also exposed as the navigation bar, so ten of the eleven public views come
 * from ID lookups in bind. Both inflate methods end in bind, which returns a complete binding or
 * throws on the first absent ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class LayoutNavigationFooterForQuestionAndQuizBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowBack;

  @NonNull
  public final ImageView imageArrowNext;

  @NonNull
  public final ImageView imageViewAction;

  @NonNull
  public final LinearLayout linearAction;

  @NonNull
  public final LinearLayout linearBack;

  @NonNull
  public final LinearLayout linearNext;

  /**
   * A real child found under its own ID, unlike relativeNavigationBar, so a layout without
   * relativeHolder fails binding.
   */
  @NonNull
  public final RelativeLayout relativeHolder;

  /**
   * The same object as getRoot(), taken from the root in bind.
   */
  @NonNull
  public final RelativeLayout relativeNavigationBar;

  @NonNull
  public final TextView textViewAction;

  @NonNull
  public final TextView textViewBack;

  @NonNull
  public final TextView textViewNext;

  /**
   * Called only by bind after all ten looked-up views are non-null, so no argument here is null.
   */
  private LayoutNavigationFooterForQuestionAndQuizBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowBack, @NonNull ImageView imageArrowNext,
      @NonNull ImageView imageViewAction, @NonNull LinearLayout linearAction,
      @NonNull LinearLayout linearBack, @NonNull LinearLayout linearNext,
      @NonNull RelativeLayout relativeHolder, @NonNull RelativeLayout relativeNavigationBar,
      @NonNull TextView textViewAction, @NonNull TextView textViewBack,
      @NonNull TextView textViewNext) {
    this.rootView = rootView;
    this.arrowBack = arrowBack;
    this.imageArrowNext = imageArrowNext;
    this.imageViewAction = imageViewAction;
    this.linearAction = linearAction;
    this.linearBack = linearBack;
    this.linearNext = linearNext;
    this.relativeHolder = relativeHolder;
    this.relativeNavigationBar = relativeNavigationBar;
    this.textViewAction = textViewAction;
    this.textViewBack = textViewBack;
    this.textViewNext = textViewNext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNavigationFooterForQuestionAndQuizBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached inflation with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNavigationFooterForQuestionAndQuizBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; the parent only provides layout params, and
    // the addView below attaches when asked. A true attachToParent needs a non-null parent, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_navigation_footer_for_question_and_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNavigationFooterForQuestionAndQuizBinding bind(@NonNull View rootView) {
    // Required child views are looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.arrowBack;
      ImageView arrowBack = ViewBindings.findChildViewById(rootView, id);
      if (arrowBack == null) {
        break missingId;
      }

      id = R.id.image_arrowNext;
      ImageView imageArrowNext = ViewBindings.findChildViewById(rootView, id);
      if (imageArrowNext == null) {
        break missingId;
      }

      id = R.id.imageView_action;
      ImageView imageViewAction = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAction == null) {
        break missingId;
      }

      id = R.id.linear_action;
      LinearLayout linearAction = ViewBindings.findChildViewById(rootView, id);
      if (linearAction == null) {
        break missingId;
      }

      id = R.id.linear_back;
      LinearLayout linearBack = ViewBindings.findChildViewById(rootView, id);
      if (linearBack == null) {
        break missingId;
      }

      id = R.id.linear_next;
      LinearLayout linearNext = ViewBindings.findChildViewById(rootView, id);
      if (linearNext == null) {
        break missingId;
      }

      // Checked like any other child. Its absence stops binding here, after six lookups have
      // succeeded.
      id = R.id.relativeHolder;
      RelativeLayout relativeHolder = ViewBindings.findChildViewById(rootView, id);
      if (relativeHolder == null) {
        break missingId;
      }

      // The root is reused as the navigation bar without an ID check, so this step can never break
      // out. A root that is not a RelativeLayout throws ClassCastException here instead.
      RelativeLayout relativeNavigationBar = (RelativeLayout) rootView;

      id = R.id.textView_action;
      TextView textViewAction = ViewBindings.findChildViewById(rootView, id);
      if (textViewAction == null) {
        break missingId;
      }

      id = R.id.textView_back;
      TextView textViewBack = ViewBindings.findChildViewById(rootView, id);
      if (textViewBack == null) {
        break missingId;
      }

      id = R.id.textView_next;
      TextView textViewNext = ViewBindings.findChildViewById(rootView, id);
      if (textViewNext == null) {
        break missingId;
      }

      // The root is passed both as rootView and as relativeNavigationBar.
      return new LayoutNavigationFooterForQuestionAndQuizBinding((RelativeLayout) rootView,
          arrowBack, imageArrowNext, imageViewAction, linearAction, linearBack, linearNext,
          relativeHolder, relativeNavigationBar, textViewAction, textViewBack, textViewNext);
    }
    // Reached only from one of the ten lookups. If imageView_action is absent, the two arrow
    // lookups pass first and the message names imageView_action.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
