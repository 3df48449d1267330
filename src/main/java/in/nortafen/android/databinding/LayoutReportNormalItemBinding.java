/*
 * Binds a report list item layout, rooted at a RelativeLayout, to its divider, completion image,
 * two nested RelativeLayouts and title text. inflate builds the tree from
 * R.layout.layout_report_normal_item, optionally adds it to a parent, and delegates to bind. bind
 * resolves the five children in declaration order. It returns a binding only when all of them
 * exist, otherwise it throws NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class LayoutReportNormalItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any widget carrying the divider id satisfies the lookup without a
   * narrower cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageViewCompletionBg;

  @NonNull
  public final RelativeLayout relativeCompletionHolder;

  /**
   * Found by id among the root's children rather than taken from the root, so it is a nested
   * container, not the object getRoot() returns.
   */
  @NonNull
  public final RelativeLayout relativeReportNormalItemHolder;

  @NonNull
  public final TextView textViewTitle;

  private LayoutReportNormalItemBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull ImageView imageViewCompletionBg,
      @NonNull RelativeLayout relativeCompletionHolder,
      @NonNull RelativeLayout relativeReportNormalItemHolder,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.imageViewCompletionBg = imageViewCompletionBg;
    this.relativeCompletionHolder = relativeCompletionHolder;
    this.relativeReportNormalItemHolder = relativeReportNormalItemHolder;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has no parent layout params to apply, so layout_ attributes on the
   * layout's root element are not used.
   */
  @NonNull
  public static LayoutReportNormalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReportNormalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_report_normal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReportNormalItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.divider;
      // findChildViewById returns null instead of throwing when the id is absent, which lets each
      // check fall through to the break.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imageView_completion_bg;
      ImageView imageViewCompletionBg = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCompletionBg == null) {
        break missingId;
      }

      id = R.id.relative_completionHolder;
      RelativeLayout relativeCompletionHolder = ViewBindings.findChildViewById(rootView, id);
      if (relativeCompletionHolder == null) {
        break missingId;
      }

      id = R.id.relative_reportNormalItemHolder;
      RelativeLayout relativeReportNormalItemHolder = ViewBindings.findChildViewById(rootView, id);
      if (relativeReportNormalItemHolder == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new LayoutReportNormalItemBinding((RelativeLayout) rootView, divider,
          imageViewCompletionBg, relativeCompletionHolder, relativeReportNormalItemHolder,
          textViewTitle);
    }
    // Example: if only relative_completionHolder is missing, id still holds
    // R.id.relative_completionHolder at the break, and the message ends with that entry's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
