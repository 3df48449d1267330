/*
 * Gives typed access to the views of the course_player_report_screen layout. inflate builds the
 * tree and passes its root to bind, which looks up ten required children by id in a fixed order,
 * then wraps them and the root in a new binding. If any lookup finds nothing, bind throws with the
 * name of that id, so a returned binding never holds a null view.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class CoursePlayerReportScreenBinding implements ViewBinding {
  /**
   * bind casts the root to CoordinatorLayout, so a root of another type fails with
   * ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView imageViewButtonUp;

  @NonNull
  public final ImageView imageViewUp;

  @NonNull
  public final ImageView imageviewRetry;

  @NonNull
  public final ProgressBar progressbarLoading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relativeCommonRecyclerHolder;

  /**
   * Declared as a LinearLayout, so the view with R.id.relative_header must be a LinearLayout or
   * bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout relativeHeader;

  /**
   * Also a LinearLayout, bound from R.id.rl_home_text.
   */
  @NonNull
  public final LinearLayout rlHomeText;

  @NonNull
  public final RelativeLayout rlIconHolder;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Private, so only bind calls it, after every lookup has succeeded. The three ImageViews are
   * adjacent parameters, so swapping their arguments would still compile.
   */
  private CoursePlayerReportScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView imageViewButtonUp, @NonNull ImageView imageViewUp,
      @NonNull ImageView imageviewRetry, @NonNull ProgressBar progressbarLoading,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout relativeCommonRecyclerHolder,
      @NonNull LinearLayout relativeHeader, @NonNull LinearLayout rlHomeText,
      @NonNull RelativeLayout rlIconHolder, @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.imageViewButtonUp = imageViewButtonUp;
    this.imageViewUp = imageViewUp;
    this.imageviewRetry = imageviewRetry;
    this.progressbarLoading = progressbarLoading;
    this.recyclerView = recyclerView;
    this.relativeCommonRecyclerHolder = relativeCommonRecyclerHolder;
    this.relativeHeader = relativeHeader;
    this.rlHomeText = rlHomeText;
    this.rlIconHolder = rlIconHolder;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoursePlayerReportScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoursePlayerReportScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root, which bind needs;
    // parent only contributes layout params.
    View root = inflater.inflate(R.layout.course_player_report_screen, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoursePlayerReportScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block; success returns inside it, so the lines after the
    // block run only when a view is missing.
    missingId: {
      // Lookups stop at the first missing id, so when several views are absent only the earliest
      // in this order is reported.
      id = R.id.imageView_buttonUp;
      ImageView imageViewButtonUp = ViewBindings.findChildViewById(rootView, id);
      if (imageViewButtonUp == null) {
        break missingId;
      }

      id = R.id.imageView_up;
      ImageView imageViewUp = ViewBindings.findChildViewById(rootView, id);
      if (imageViewUp == null) {
        break missingId;
      }

      id = R.id.imageview_retry;
      ImageView imageviewRetry = ViewBindings.findChildViewById(rootView, id);
      if (imageviewRetry == null) {
        break missingId;
      }

      id = R.id.progressbar_loading;
      ProgressBar progressbarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressbarLoading == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This id name, like imageview_retry, progressbar_loading and recyclerView, also appears in
      // the quiz review fragment binding; each search stays under its own root.
      id = R.id.relative_common_recycler_holder;
      RelativeLayout relativeCommonRecyclerHolder = ViewBindings.findChildViewById(rootView, id);
      if (relativeCommonRecyclerHolder == null) {
        break missingId;
      }

      id = R.id.relative_header;
      LinearLayout relativeHeader = ViewBindings.findChildViewById(rootView, id);
      if (relativeHeader == null) {
        break missingId;
      }

      id = R.id.rl_home_text;
      LinearLayout rlHomeText = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeText == null) {
        break missingId;
      }

      id = R.id.rl_icon_holder;
      RelativeLayout rlIconHolder = ViewBindings.findChildViewById(rootView, id);
      if (rlIconHolder == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      return new CoursePlayerReportScreenBinding((CoordinatorLayout) rootView, imageViewButtonUp,
          imageViewUp, imageviewRetry, progressbarLoading, recyclerView,
          relativeCommonRecyclerHolder, relativeHeader, rlHomeText, rlIconHolder, tvSubTitle);
    }
    // id keeps the value of the failed lookup, and getResourceName converts it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
