/*
 * Binds the PDF download dialog layout, whose ConstraintLayout root holds nine required views: two
 * buttons, three ConstraintLayout holders, a progress bar and three text views. inflate builds the
 * tree from R.layout.course_player_pdf_download_dialog and hands it to bind. bind resolves every
 * id in a fixed order and then either returns a binding whose public final fields point at those
 * views, or throws an exception naming the first id it could not find.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class CoursePlayerPdfDownloadDialogBinding implements ViewBinding {
  /**
   * Exposed through getRoot with the narrower ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancelButton;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ConstraintLayout clDownloadFailedHolder;

  @NonNull
  public final ConstraintLayout clDownloadInProgressHolder;

  @NonNull
  public final ConstraintLayout clMainHolder;

  @NonNull
  public final ProgressBar pbDownloadProgress;

  @NonNull
  public final TextView tvDownloadFailedMessage;

  @NonNull
  public final TextView tvPercentCompleted;

  @NonNull
  public final TextView tvSizeProgress;

  /**
   * Private; bind is the only caller, and it passes views it has already checked for null.
   */
  private CoursePlayerPdfDownloadDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancelButton, @NonNull Button btnRetry,
      @NonNull ConstraintLayout clDownloadFailedHolder,
      @NonNull ConstraintLayout clDownloadInProgressHolder,
      @NonNull ConstraintLayout clMainHolder, @NonNull ProgressBar pbDownloadProgress,
      @NonNull TextView tvDownloadFailedMessage, @NonNull TextView tvPercentCompleted,
      @NonNull TextView tvSizeProgress) {
    this.rootView = rootView;
    this.btnCancelButton = btnCancelButton;
    this.btnRetry = btnRetry;
    this.clDownloadFailedHolder = clDownloadFailedHolder;
    this.clDownloadInProgressHolder = clDownloadInProgressHolder;
    this.clMainHolder = clMainHolder;
    this.pbDownloadProgress = pbDownloadProgress;
    this.tvDownloadFailedMessage = tvDownloadFailedMessage;
    this.tvPercentCompleted = tvPercentCompleted;
    this.tvSizeProgress = tvSizeProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoursePlayerPdfDownloadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). Without a parent the root gets no LayoutParams until
    // the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoursePlayerPdfDownloadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to build matching LayoutParams. It is attached below only when
    // attachToParent is true, and in that case it must not be null.
    View root = inflater.inflate(R.layout.course_player_pdf_download_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoursePlayerPdfDownloadDialogBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // id is set before each lookup, so after a break it holds the failing id. For example, if
    // btnCancelButton and btnRetry are present but clDownloadFailedHolder is absent, the message
    // ends in id/clDownloadFailedHolder.
    missingId: {
      id = R.id.btnCancelButton;
      Button btnCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelButton == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.clDownloadFailedHolder;
      // Fetched as ConstraintLayout. If the layout gives this id to another view class, the
      // assignment throws ClassCastException instead of breaking out.
      ConstraintLayout clDownloadFailedHolder = ViewBindings.findChildViewById(rootView, id);
      if (clDownloadFailedHolder == null) {
        break missingId;
      }

      id = R.id.clDownloadInProgressHolder;
      ConstraintLayout clDownloadInProgressHolder = ViewBindings.findChildViewById(rootView, id);
      if (clDownloadInProgressHolder == null) {
        break missingId;
      }

      id = R.id.clMainHolder;
      ConstraintLayout clMainHolder = ViewBindings.findChildViewById(rootView, id);
      if (clMainHolder == null) {
        break missingId;
      }

      id = R.id.pbDownloadProgress;
      ProgressBar pbDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbDownloadProgress == null) {
        break missingId;
      }

      id = R.id.tvDownloadFailedMessage;
      TextView tvDownloadFailedMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadFailedMessage == null) {
        break missingId;
      }

      id = R.id.tvPercentCompleted;
      TextView tvPercentCompleted = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentCompleted == null) {
        break missingId;
      }

      id = R.id.tvSizeProgress;
      TextView tvSizeProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeProgress == null) {
        break missingId;
      }

      // Reached only with all nine views found, and the root itself must be a ConstraintLayout for
      // this cast to succeed.
      return new CoursePlayerPdfDownloadDialogBinding((ConstraintLayout) rootView, btnCancelButton,
          btnRetry, clDownloadFailedHolder, clDownloadInProgressHolder, clMainHolder,
          pbDownloadProgress, tvDownloadFailedMessage, tvPercentCompleted, tvSizeProgress);
    }
    // Resolves the failing id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
