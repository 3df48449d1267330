/*
 * Wraps one inflated score-card layout. inflate builds the view tree and hands its root to bind.
 * bind looks up the card and its two text views under that root. It either returns a binding that
 * holds them or throws, naming the first view it could not find. The private constructor sets the
 * fields once, so every binding a caller receives has all three views present.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

/**
 * A view binding class for the view hierarchy defined in
 * layout_quiz_review_score.xml. This class contains references
 * to relevant views, with null-checking handled upon construction.
 */
public final class LayoutQuizReviewScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardViewOption;

  @NonNull
  public final TextView textViewCardTitle;

  @NonNull
  public final TextView textViewScoreNumber;

  private LayoutQuizReviewScoreBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardViewOption, @NonNull TextView textViewCardTitle,
      @NonNull TextView textViewScoreNumber) {
    this.rootView = rootView;
    this.cardViewOption = cardViewOption;
    this.textViewCardTitle = textViewCardTitle;
    this.textViewScoreNumber = textViewScoreNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuizReviewScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuizReviewScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for it, but attaching is
    // left false here and done by addView below. Calling with attachToParent true and a null
    // parent therefore fails at addView.
    View root = inflater.inflate(R.layout.layout_quiz_review_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuizReviewScoreBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // A break from any lookup skips the return and lands on the throw below, with id still holding
    // the ID that failed.
    missingId: {
      id = R.id.cardView_option;
      CardView cardViewOption = ViewBindings.findChildViewById(rootView, id);
      if (cardViewOption == null) {
        break missingId;
      }

      id = R.id.textView_card_title;
      TextView textViewCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCardTitle == null) {
        break missingId;
      }

      id = R.id.textView_scoreNumber;
      TextView textViewScoreNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewScoreNumber == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a LinearLayout throws
      // ClassCastException here, after all three lookups have succeeded.
      return new LayoutQuizReviewScoreBinding((LinearLayout) rootView, cardViewOption,
          textViewCardTitle, textViewScoreNumber);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
