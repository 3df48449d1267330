/*
 * Binds the course_player_all_replies_screen_activity layout: a CoordinatorLayout root and
 * nineteen descendants, among them a comment entry field and send icon, a RecyclerView with two
 * progress bars, and a toolbar. inflate builds the tree and passes it to bind, and bind can also
 * wrap a view inflated elsewhere. bind looks each descendant up in a fixed order and throws a
 * NullPointerException naming the first absent id, so a constructed binding never holds a null
 * field.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class CoursePlayerAllRepliesScreenActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Every public field is final and set once by the private constructor, so the references stay
   * tied to the tree that was bound; re-inflating needs a new binding.
   */
  @NonNull
  public final CardView cardViewNewComment;

  /**
   * Found as a descendant, not taken from the root as in ContentAllRepliesBinding; several ids
   * bound here, such as textView_comment and relative_footer, are the same ones that class looks
   * up.
   */
  @NonNull
  public final RelativeLayout contentAllReplies;

  @NonNull
  public final EditText editTextComment;

  @NonNull
  public final ImageView imageViewGtColorBg;

  @NonNull
  public final ImageView imageViewSend;

  @NonNull
  public final ImageView imageviewRetry;

  @NonNull
  public final ImageView imageviewUp;

  @NonNull
  public final LinearLayout linearCommentpreview;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressbarLoading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relativeCommonRecyclerHolder;

  @NonNull
  public final RelativeLayout relativeFooter;

  @NonNull
  public final RelativeLayout relativeHolder;

  @NonNull
  public final RelativeLayout relativePic;

  @NonNull
  public final TextView textViewComment;

  /**
   * Typed as ImageView here, matching how ContentAllRepliesBinding types the same id.
   */
  @NonNull
  public final ImageView textViewGtInitials;

  @NonNull
  public final TextView textViewName;

  /**
   * The toolbar id is bound as a LinearLayout, so only LinearLayout methods are available through
   * this field.
   */
  @NonNull
  public final LinearLayout toolbar;

  /**
   * Parameters follow the field order, and bind passes them in that same order, so adding a view
   * means changing the fields, this constructor and the bind call together.
   */
  private CoursePlayerAllRepliesScreenActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView cardViewNewComment, @NonNull RelativeLayout contentAllReplies,
      @NonNull EditText editTextComment, @NonNull ImageView imageViewGtColorBg,
      @NonNull ImageView imageViewSend, @NonNull ImageView imageviewRetry,
      @NonNull ImageView imageviewUp, @NonNull LinearLayout linearCommentpreview,
      @NonNull ProgressBar progressBar, @NonNull ProgressBar progressbarLoading,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout relativeCommonRecyclerHolder,
      @NonNull RelativeLayout relativeFooter, @NonNull RelativeLayout relativeHolder,
      @NonNull RelativeLayout relativePic, @NonNull TextView textViewComment,
      @NonNull ImageView textViewGtInitials, @NonNull TextView textViewName,
      @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.cardViewNewComment = cardViewNewComment;
    this.contentAllReplies = contentAllReplies;
    this.editTextComment = editTextComment;
    this.imageViewGtColorBg = imageViewGtColorBg;
    this.imageViewSend = imageViewSend;
    this.imageviewRetry = imageviewRetry;
    this.imageviewUp = imageviewUp;
    this.linearCommentpreview = linearCommentpreview;
    this.progressBar = progressBar;
    this.progressbarLoading = progressbarLoading;
    this.recyclerView = recyclerView;
    this.relativeCommonRecyclerHolder = relativeCommonRecyclerHolder;
    this.relativeFooter = relativeFooter;
    this.relativeHolder = relativeHolder;
    this.relativePic = relativePic;
    this.textViewComment = textViewComment;
    this.textViewGtInitials = textViewGtInitials;
    this.textViewName = textViewName;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoursePlayerAllRepliesScreenActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no parent layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoursePlayerAllRepliesScreenActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; attaching happens in the next step, and
    // attachToParent true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.course_player_all_replies_screen_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoursePlayerAllRepliesScreenActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in field order from cardView_new_comment to toolbar; when several ids are
      // absent only the earliest is reported, so fixing one may expose the next on the following
      // run.
      CardView cardViewNewComment = ViewBindings.findChildViewById(rootView, id = R.id.cardView_new_comment);
      if (cardViewNewComment == null) {
        break missingId;
      }

      // The same lookup-then-break pattern repeats for all nineteen views; each null check guards
      // a @NonNull constructor parameter.
      RelativeLayout contentAllReplies = ViewBindings.findChildViewById(rootView, id = R.id.content_all_replies);
      if (contentAllReplies == null) {
        break missingId;
      }

      EditText editTextComment = ViewBindings.findChildViewById(rootView, id = R.id.editText_comment);
      if (editTextComment == null) {
        break missingId;
      }

      ImageView imageViewGtColorBg = ViewBindings.findChildViewById(rootView, id = R.id.imageView_gt_color_bg);
      if (imageViewGtColorBg == null) {
        break missingId;
      }

      ImageView imageViewSend = ViewBindings.findChildViewById(rootView, id = R.id.imageView_send);
      if (imageViewSend == null) {
        break missingId;
      }

      ImageView imageviewRetry = ViewBindings.findChildViewById(rootView, id = R.id.imageview_retry);
      if (imageviewRetry == null) {
        break missingId;
      }

      ImageView imageviewUp = ViewBindings.findChildViewById(rootView, id = R.id.imageview_up);
      if (imageviewUp == null) {
        break missingId;
      }

      LinearLayout linearCommentpreview = ViewBindings.findChildViewById(rootView, id = R.id.linear_commentpreview);
      if (linearCommentpreview == null) {
        break missingId;
      }

      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id = R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      // progressBar and progressbarLoading are separate ids and both are required, so the layout
      // must hold both.
      ProgressBar progressbarLoading = ViewBindings.findChildViewById(rootView, id = R.id.progressbar_loading);
      if (progressbarLoading == null) {
        break missingId;
      }

      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id = R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      RelativeLayout relativeCommonRecyclerHolder = ViewBindings.findChildViewById(rootView, id = R.id.relative_common_recycler_holder);
      if (relativeCommonRecyclerHolder == null) {
        break missingId;
      }

      RelativeLayout relativeFooter = ViewBindings.findChildViewById(rootView, id = R.id.relative_footer);
      if (relativeFooter == null) {
        break missingId;
      }

      RelativeLayout relativeHolder = ViewBindings.findChildViewById(rootView, id = R.id.relativeHolder);
      if (relativeHolder == null) {
        break missingId;
      }

      RelativeLayout relativePic = ViewBindings.findChildViewById(rootView, id = R.id.relative_pic);
      if (relativePic == null) {
        break missingId;
      }

      TextView textViewComment = ViewBindings.findChildViewById(rootView, id = R.id.textView_comment);
      if (textViewComment == null) {
        break missingId;
      }

      ImageView textViewGtInitials = ViewBindings.findChildViewById(rootView, id = R.id.textView_gt_initials);
      if (textViewGtInitials == null) {
        break missingId;
      }

      TextView textViewName = ViewBindings.findChildViewById(rootView, id = R.id.textView_name);
      if (textViewName == null) {
        break missingId;
      }

      // toolbar is the last lookup, so its message appears only when all eighteen earlier ids were
      // found.
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id = R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only here, after every lookup succeeded; a root of
      // another type fails with ClassCastException even when all ids are present.
      return new CoursePlayerAllRepliesScreenActivityBinding((CoordinatorLayout) rootView,
          cardViewNewComment, contentAllReplies, editTextComment, imageViewGtColorBg, imageViewSend,
          imageviewRetry, imageviewUp, linearCommentpreview, progressBar, progressbarLoading,
          recyclerView, relativeCommonRecyclerHolder, relativeFooter, relativeHolder, relativePic,
          textViewComment, textViewGtInitials, textViewName, toolbar);
    }
    // Reached only through a break, when id still holds the value from the failing lookup; for
    // example, a missing imageview_up leaves id at R.id.imageview_up and the message carries its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
