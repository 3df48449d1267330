/*
 * Holds the views of layout_notification_common, a RelativeLayout row with a thumbnail area,
 * content and time texts, an options holder, a progress bar and a divider. inflate loads the
 * layout and calls bind. bind looks up nine children by id and stops at the first absent one with
 * a NullPointerException naming it; otherwise it builds the holder. The root is exposed twice,
 * through getRoot and through relativeNotification, and both return the same object.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class LayoutNotificationCommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewGtColorBg;

  @NonNull
  public final LinearLayout linearOptionHolder;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relativeCoreHolder;

  /**
   * Refers to the same RelativeLayout as rootView; bind passes one reference for both constructor
   * arguments.
   */
  @NonNull
  public final RelativeLayout relativeNotification;

  @NonNull
  public final RelativeLayout relativeThumb;

  @NonNull
  public final TextView textViewContent;

  @NonNull
  public final ImageView textViewGtInitials;

  @NonNull
  public final TextView textViewTime;

  @NonNull
  public final View viewDivider;

  private LayoutNotificationCommonBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewGtColorBg, @NonNull LinearLayout linearOptionHolder,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout relativeCoreHolder,
      @NonNull RelativeLayout relativeNotification, @NonNull RelativeLayout relativeThumb,
      @NonNull TextView textViewContent, @NonNull ImageView textViewGtInitials,
      @NonNull TextView textViewTime, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.imageViewGtColorBg = imageViewGtColorBg;
    this.linearOptionHolder = linearOptionHolder;
    this.progressBar = progressBar;
    this.relativeCoreHolder = relativeCoreHolder;
    this.relativeNotification = relativeNotification;
    this.relativeThumb = relativeThumb;
    this.textViewContent = textViewContent;
    this.textViewGtInitials = textViewGtInitials;
    this.textViewTime = textViewTime;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the row's own root. Attaching, when asked for,
    // happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_notification_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationCommonBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every null lookup below breaks out here. The labeled block returns only when all nine
    // children were found.
    missingId: {
      id = R.id.imageView_gt_color_bg;
      ImageView imageViewGtColorBg = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGtColorBg == null) {
        break missingId;
      }

      id = R.id.linear_optionHolder;
      LinearLayout linearOptionHolder = ViewBindings.findChildViewById(rootView, id);
      if (linearOptionHolder == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.relative_coreHolder;
      RelativeLayout relativeCoreHolder = ViewBindings.findChildViewById(rootView, id);
      if (relativeCoreHolder == null) {
        break missingId;
      }

      // The root is taken by cast instead of a lookup, since findChildViewById only searches below
      // rootView. id is not updated here, so a root that is not a RelativeLayout gives a
      // ClassCastException before any name is reported.
      RelativeLayout relativeNotification = (RelativeLayout) rootView;

      id = R.id.relative_thumb;
      RelativeLayout relativeThumb = ViewBindings.findChildViewById(rootView, id);
      if (relativeThumb == null) {
        break missingId;
      }

      id = R.id.textView_content;
      TextView textViewContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewContent == null) {
        break missingId;
      }

      id = R.id.textView_gt_initials;
      ImageView textViewGtInitials = ViewBindings.findChildViewById(rootView, id);
      if (textViewGtInitials == null) {
        break missingId;
      }

      id = R.id.textView_time;
      TextView textViewTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewTime == null) {
        break missingId;
      }

      // Typed as plain View, so whatever view carries view_divider passes this check.
      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new LayoutNotificationCommonBinding(relativeNotification, imageViewGtColorBg,
          linearOptionHolder, progressBar, relativeCoreHolder, relativeNotification, relativeThumb,
          textViewContent, textViewGtInitials, textViewTime, viewDivider);
    }
    // id names the lookup that failed. For example, a layout lacking relative_thumb gets past the
    // first four checks and the cast, then reports the resource name of R.id.relative_thumb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
