/*
 * Gives typed access to the layout_card_title view tree: a ConstraintLayout root, two ImageViews
 * and a title TextView. inflate hands the built tree to bind, which finds cardAction,
 * cardHeaderIcon and textViewCardTitle in that order and throws for the first one missing.
 * cardTitleHolder is not looked up but is the root itself, so rootView and cardTitleHolder hold
 * the same object.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class LayoutCardTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cardAction;

  @NonNull
  public final ImageView cardHeaderIcon;

  /**
   * Same instance as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final ConstraintLayout cardTitleHolder;

  @NonNull
  public final TextView textViewCardTitle;

  private LayoutCardTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cardAction,
      @NonNull ImageView cardHeaderIcon, @NonNull ConstraintLayout cardTitleHolder,
      @NonNull TextView textViewCardTitle) {
    this.rootView = rootView;
    this.cardAction = cardAction;
    this.cardHeaderIcon = cardHeaderIcon;
    this.cardTitleHolder = cardTitleHolder;
    this.textViewCardTitle = textViewCardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and attaching is left to the addView below.
    View root = inflater.inflate(R.layout.layout_card_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardTitleBinding bind(@NonNull View rootView) {
    // 'id' holds the view being looked up, so a failed lookup can report which one is missing.
    int id;
    // The block is exited either by return on success or by break, which skips to the throw with
    // id set to the view that failed.
    missingId: {
      id = R.id.cardAction;
      ImageView cardAction = ViewBindings.findChildViewById(rootView, id);
      if (cardAction == null) {
        break missingId;
      }

      id = R.id.cardHeaderIcon;
      ImageView cardHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardHeaderIcon == null) {
        break missingId;
      }

      // Taken from rootView rather than searched for, so no id is set and no null check is needed
      // here; the cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout cardTitleHolder = (ConstraintLayout) rootView;

      id = R.id.textViewCardTitle;
      TextView textViewCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCardTitle == null) {
        break missingId;
      }

      return new LayoutCardTitleBinding((ConstraintLayout) rootView, cardAction, cardHeaderIcon,
          cardTitleHolder, textViewCardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
