/*
 * Binds a report header layout with a RelativeLayout root to its card title and status text views.
 * inflate builds the tree from R.layout.layout_report_header_item and passes it to bind, which
 * resolves both views by id and throws if either is absent.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class LayoutReportHeaderItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textViewCardTitle;

  @NonNull
  public final TextView textViewStatus;

  private LayoutReportHeaderItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textViewCardTitle, @NonNull TextView textViewStatus) {
    this.rootView = rootView;
    this.textViewCardTitle = textViewCardTitle;
    this.textViewStatus = textViewStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReportHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReportHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false here, so the parent only supplies layout params; when the caller
    // asks to attach, the view is added explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_report_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReportHeaderItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The title is checked first, so when both views are absent the exception names
      // textView_card_title.
      id = R.id.textView_card_title;
      TextView textViewCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCardTitle == null) {
        break missingId;
      }

      id = R.id.textView_status;
      TextView textViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatus == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root that is not a RelativeLayout but
      // has both children raises ClassCastException here.
      return new LayoutReportHeaderItemBinding((RelativeLayout) rootView, textViewCardTitle,
          textViewStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
