/*
 * Wraps an inflated layout_item_dialog tree, whose root is a ScrollView, in an object that holds
 * typed references to fifteen descendant views: five ImageViews, four LinearLayouts and six
 * TextViews. Both inflate methods funnel into bind, which resolves the ids one after another in a
 * fixed order and stops at the first that is absent. Only when all fifteen resolve does bind call
 * the private constructor, so a returned binding has no null field and keeps the same views for
 * its lifetime.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

/**
 * Every field is final and filled by the sole constructor, and only bind calls that constructor,
 * so bind is the one way to get an instance.
 */
public final class LayoutItemDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView icStatus;

  @NonNull
  public final ImageView imageViewIconComment;

  @NonNull
  public final ImageView imageViewIconCompleted;

  @NonNull
  public final ImageView imageViewIconReportIssue;

  @NonNull
  public final ImageView imageViewIconShare;

  @NonNull
  public final LinearLayout linearOptionComment;

  @NonNull
  public final LinearLayout linearOptionCompleted;

  @NonNull
  public final LinearLayout linearOptionIssueReport;

  @NonNull
  public final LinearLayout linearOptionShare;

  @NonNull
  public final TextView textViewCompleted;

  @NonNull
  public final TextView textViewOpenItem;

  @NonNull
  public final TextView textViewOpenShare;

  @NonNull
  public final TextView textViewReportIssue;

  @NonNull
  public final TextView textViewStatusSubtitle;

  @NonNull
  public final TextView textViewStatusTitle;

  private LayoutItemDialogBinding(@NonNull ScrollView rootView, @NonNull ImageView icStatus,
      @NonNull ImageView imageViewIconComment, @NonNull ImageView imageViewIconCompleted,
      @NonNull ImageView imageViewIconReportIssue, @NonNull ImageView imageViewIconShare,
      @NonNull LinearLayout linearOptionComment, @NonNull LinearLayout linearOptionCompleted,
      @NonNull LinearLayout linearOptionIssueReport, @NonNull LinearLayout linearOptionShare,
      @NonNull TextView textViewCompleted, @NonNull TextView textViewOpenItem,
      @NonNull TextView textViewOpenShare, @NonNull TextView textViewReportIssue,
      @NonNull TextView textViewStatusSubtitle, @NonNull TextView textViewStatusTitle) {
    // The constructor stores the references as given and checks nothing; it relies on bind to pass
    // only views that were found.
    this.rootView = rootView;
    this.icStatus = icStatus;
    this.imageViewIconComment = imageViewIconComment;
    this.imageViewIconCompleted = imageViewIconCompleted;
    this.imageViewIconReportIssue = imageViewIconReportIssue;
    this.imageViewIconShare = imageViewIconShare;
    this.linearOptionComment = linearOptionComment;
    this.linearOptionCompleted = linearOptionCompleted;
    this.linearOptionIssueReport = linearOptionIssueReport;
    this.linearOptionShare = linearOptionShare;
    this.textViewCompleted = textViewCompleted;
    this.textViewOpenItem = textViewOpenItem;
    this.textViewOpenShare = textViewOpenShare;
    this.textViewReportIssue = textViewReportIssue;
    this.textViewStatusSubtitle = textViewStatusSubtitle;
    this.textViewStatusTitle = textViewStatusTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the root typed as ScrollView, the same object that bind was given.
    return rootView;
  }

  @NonNull
  public static LayoutItemDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the root is a free-standing tree without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params. Inflating with attach true
    // would return the parent instead of the root, so attaching is done separately and bind always
    // gets the root. With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_item_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemDialogBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its id.
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the resource it
    // tried, and the code after the block reports that id.
    missingId: {
      id = R.id.ic_status;
      // The lookup's result is cast to the declared type on assignment, so a view with this id
      // that is not an ImageView throws ClassCastException here.
      ImageView icStatus = ViewBindings.findChildViewById(rootView, id);
      if (icStatus == null) {
        break missingId;
      }

      id = R.id.imageView_iconComment;
      ImageView imageViewIconComment = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIconComment == null) {
        break missingId;
      }

      id = R.id.imageView_iconCompleted;
      ImageView imageViewIconCompleted = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIconCompleted == null) {
        break missingId;
      }

      id = R.id.imageView_iconReportIssue;
      ImageView imageViewIconReportIssue = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIconReportIssue == null) {
        break missingId;
      }

      id = R.id.imageView_iconShare;
      ImageView imageViewIconShare = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIconShare == null) {
        break missingId;
      }

      // The order of these checks decides which id is reported: if both linear_optionComment and
      // textView_statusTitle are missing, only linear_optionComment is named.
      id = R.id.linear_optionComment;
      LinearLayout linearOptionComment = ViewBindings.findChildViewById(rootView, id);
      if (linearOptionComment == null) {
        break missingId;
      }

      id = R.id.linear_optionCompleted;
      LinearLayout linearOptionCompleted = ViewBindings.findChildViewById(rootView, id);
      if (linearOptionCompleted == null) {
        break missingId;
      }

      id = R.id.linear_optionIssueReport;
      LinearLayout linearOptionIssueReport = ViewBindings.findChildViewById(rootView, id);
      if (linearOptionIssueReport == null) {
        break missingId;
      }

      id = R.id.linear_optionShare;
      LinearLayout linearOptionShare = ViewBindings.findChildViewById(rootView, id);
      if (linearOptionShare == null) {
        break missingId;
      }

      id = R.id.textView_completed;
      TextView textViewCompleted = ViewBindings.findChildViewById(rootView, id);
      if (textViewCompleted == null) {
        break missingId;
      }

      id = R.id.textView_openItem;
      TextView textViewOpenItem = ViewBindings.findChildViewById(rootView, id);
      if (textViewOpenItem == null) {
        break missingId;
      }

      id = R.id.textView_openShare;
      TextView textViewOpenShare = ViewBindings.findChildViewById(rootView, id);
      if (textViewOpenShare == null) {
        break missingId;
      }

      id = R.id.textView_reportIssue;
      TextView textViewReportIssue = ViewBindings.findChildViewById(rootView, id);
      if (textViewReportIssue == null) {
        break missingId;
      }

      id = R.id.textView_statusSubtitle;
      TextView textViewStatusSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatusSubtitle == null) {
        break missingId;
      }

      id = R.id.textView_statusTitle;
      TextView textViewStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatusTitle == null) {
        break missingId;
      }

      // The ScrollView cast happens only after all fifteen lookups succeed, so a wrong root type
      // shows up as ClassCastException only when every child id was found.
      return new LayoutItemDialogBinding((ScrollView) rootView, icStatus, imageViewIconComment,
          imageViewIconCompleted, imageViewIconReportIssue, imageViewIconShare,
          linearOptionComment, linearOptionCompleted, linearOptionIssueReport, linearOptionShare,
          textViewCompleted, textViewOpenItem, textViewOpenShare, textViewReportIssue,
          textViewStatusSubtitle, textViewStatusTitle);
    }
    // getResourceName maps the saved int back to its package:type/entry name, so the message shows
    // the missing entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
