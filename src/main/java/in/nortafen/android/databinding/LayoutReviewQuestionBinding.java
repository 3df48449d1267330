/*
 * Binds a review question layout with a RelativeLayout root to a CardView, two image views, two
 * RelativeLayout containers and three text views. Callers get an instance from inflate, which
 * builds R.layout.layout_review_question, or from bind on an existing tree. getRoot returns the
 * root for placing on screen. bind checks the eight children one at a time and keeps the current
 * id in a local, so a single exception path can name whichever one was missing. All references are
 * final and set once in the private constructor.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class LayoutReviewQuestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageViewIndicator;

  @NonNull
  public final ImageView imageViewStar;

  @NonNull
  public final RelativeLayout relativeHeader;

  @NonNull
  public final RelativeLayout relativeHolder;

  @NonNull
  public final TextView textViewInstruction;

  @NonNull
  public final TextView textViewQuestionContent;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees every argument
   * is non-null.
   */
  private LayoutReviewQuestionBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView imageViewIndicator, @NonNull ImageView imageViewStar,
      @NonNull RelativeLayout relativeHeader, @NonNull RelativeLayout relativeHolder,
      @NonNull TextView textViewInstruction, @NonNull TextView textViewQuestionContent,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageViewIndicator = imageViewIndicator;
    this.imageViewStar = imageViewStar;
    this.relativeHeader = relativeHeader;
    this.relativeHolder = relativeHolder;
    this.textViewInstruction = textViewInstruction;
    this.textViewQuestionContent = textViewQuestionContent;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReviewQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReviewQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to parent only when attachToParent is true, so
    // inflater.inflate never attaches it itself.
    View root = inflater.inflate(R.layout.layout_review_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReviewQuestionBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cardView;
      // findChildViewById is generic, so the result is cast to CardView on assignment; a view with
      // this id of another class throws ClassCastException instead of the missing-view error.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imageView_indicator;
      ImageView imageViewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIndicator == null) {
        break missingId;
      }

      id = R.id.imageView_star;
      ImageView imageViewStar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStar == null) {
        break missingId;
      }

      id = R.id.relative_header;
      RelativeLayout relativeHeader = ViewBindings.findChildViewById(rootView, id);
      if (relativeHeader == null) {
        break missingId;
      }

      id = R.id.relative_holder;
      RelativeLayout relativeHolder = ViewBindings.findChildViewById(rootView, id);
      if (relativeHolder == null) {
        break missingId;
      }

      id = R.id.textView_instruction;
      TextView textViewInstruction = ViewBindings.findChildViewById(rootView, id);
      if (textViewInstruction == null) {
        break missingId;
      }

      id = R.id.textView_question_content;
      TextView textViewQuestionContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuestionContent == null) {
        break missingId;
      }

      // textView_title is also an id in the report item layout; the lookup searches only inside
      // this rootView, so the other layout's view is never returned.
      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new LayoutReviewQuestionBinding((RelativeLayout) rootView, cardView,
          imageViewIndicator, imageViewStar, relativeHeader, relativeHolder, textViewInstruction,
          textViewQuestionContent, textViewTitle);
    }
    // Example: with cardView and imageView_indicator present but imageView_star absent, the break
    // leaves id at R.id.imageView_star, and the message is "Missing required view with ID: "
    // followed by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
