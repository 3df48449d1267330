/*
 * Holds typed references to the views of the load-more layout. inflate inflates the resource and
 * passes the root to bind. bind finds six views among the root's children in order and takes the
 * root itself as relativeAttemptEntryHolder. It constructs the binding only if all six are
 * present; otherwise it throws a NullPointerException naming the first missing id. The root must
 * be a RelativeLayout.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class LayoutPreviousLoadMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same object as rootView, assigned by a cast in bind rather than looked up.
   */
  @NonNull
  public final RelativeLayout relativeAttemptEntryHolder;

  @NonNull
  public final ConstraintLayout relativeCoreHolder;

  @NonNull
  public final TextView textViewStatus;

  @NonNull
  public final View viewDividerBelow;

  @NonNull
  public final View viewLeftColumn;

  @NonNull
  public final View viewRightColumn;

  private LayoutPreviousLoadMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout relativeAttemptEntryHolder,
      @NonNull ConstraintLayout relativeCoreHolder, @NonNull TextView textViewStatus,
      @NonNull View viewDividerBelow, @NonNull View viewLeftColumn,
      @NonNull View viewRightColumn) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.relativeAttemptEntryHolder = relativeAttemptEntryHolder;
    this.relativeCoreHolder = relativeCoreHolder;
    this.textViewStatus = textViewStatus;
    this.viewDividerBelow = viewDividerBelow;
    this.viewLeftColumn = viewLeftColumn;
    this.viewRightColumn = viewRightColumn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPreviousLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPreviousLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params. addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_previous_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPreviousLoadMoreBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The first lookup that returns null breaks out with id still set to it. For example, a
    // missing textView_status ends the chain at the third lookup and is the name reported.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Taken from the root by a cast with no id check, so this step cannot trigger the
      // missing-view path.
      RelativeLayout relativeAttemptEntryHolder = (RelativeLayout) rootView;

      id = R.id.relative_core_holder;
      ConstraintLayout relativeCoreHolder = ViewBindings.findChildViewById(rootView, id);
      if (relativeCoreHolder == null) {
        break missingId;
      }

      id = R.id.textView_status;
      TextView textViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatus == null) {
        break missingId;
      }

      id = R.id.view_divider_below;
      View viewDividerBelow = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerBelow == null) {
        break missingId;
      }

      id = R.id.view_leftColumn;
      View viewLeftColumn = ViewBindings.findChildViewById(rootView, id);
      if (viewLeftColumn == null) {
        break missingId;
      }

      id = R.id.view_rightColumn;
      View viewRightColumn = ViewBindings.findChildViewById(rootView, id);
      if (viewRightColumn == null) {
        break missingId;
      }

      // Reached only once all six lookups succeeded.
      return new LayoutPreviousLoadMoreBinding((RelativeLayout) rootView, progressBar,
          relativeAttemptEntryHolder, relativeCoreHolder, textViewStatus, viewDividerBelow,
          viewLeftColumn, viewRightColumn);
    }
    // Resolves the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
