/*
 * Holds typed references to the views of one video item in the item_main_tabs_post_tab_post_video
 * layout, whose root is a CardView. Both inflate overloads end in bind, which stores the root both
 * as the private root and as cardViewItem. bind then looks up fifteen required descendants in a
 * fixed order. The holder is built only when all are found; otherwise the first missing id is
 * reported in a NullPointerException. Compared with ItemMainTabsPostTabPostImageBinding there is
 * no imgRetry, and the overlay is relativeVideoThumbOverlay.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class ItemMainTabsPostTabPostVideoBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; bind stores the same object in cardViewItem.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Assigned from the root itself rather than found by id, so this field can never trigger the
   * missing-view error.
   */
  @NonNull
  public final CardView cardViewItem;

  @NonNull
  public final ImageView imageViewImageThumb;

  @NonNull
  public final LinearLayout llFooterComment;

  @NonNull
  public final LinearLayout llFooterLike;

  @NonNull
  public final LinearLayout llMainContentHolder;

  @NonNull
  public final LinearLayout llTopHolder;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relativeDetails;

  @NonNull
  public final RelativeLayout relativeItemHeaderHolder;

  /**
   * Found under relative_video_thumb_overlay; the image binding looks up relative_thumb_overlay at
   * the same point in its sequence.
   */
  @NonNull
  public final RelativeLayout relativeVideoThumbOverlay;

  @NonNull
  public final TextView textViewItemDesc;

  @NonNull
  public final TextView textViewItemTime;

  @NonNull
  public final TextView textViewItemTitle;

  @NonNull
  public final TextView tvPostComment;

  @NonNull
  public final TextView tvPostLike;

  /**
   * Declared as plain View, so any widget class carrying the viewShadow id satisfies the lookup.
   */
  @NonNull
  public final View viewShadow;

  /**
   * Private, so only bind can create an instance, and only once every view is found; it passes the
   * root for both CardView parameters.
   */
  private ItemMainTabsPostTabPostVideoBinding(@NonNull CardView rootView,
      @NonNull CardView cardViewItem, @NonNull ImageView imageViewImageThumb,
      @NonNull LinearLayout llFooterComment, @NonNull LinearLayout llFooterLike,
      @NonNull LinearLayout llMainContentHolder, @NonNull LinearLayout llTopHolder,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout relativeDetails,
      @NonNull RelativeLayout relativeItemHeaderHolder,
      @NonNull RelativeLayout relativeVideoThumbOverlay, @NonNull TextView textViewItemDesc,
      @NonNull TextView textViewItemTime, @NonNull TextView textViewItemTitle,
      @NonNull TextView tvPostComment, @NonNull TextView tvPostLike, @NonNull View viewShadow) {
    this.rootView = rootView;
    this.cardViewItem = cardViewItem;
    this.imageViewImageThumb = imageViewImageThumb;
    this.llFooterComment = llFooterComment;
    this.llFooterLike = llFooterLike;
    this.llMainContentHolder = llMainContentHolder;
    this.llTopHolder = llTopHolder;
    this.progressBar = progressBar;
    this.relativeDetails = relativeDetails;
    this.relativeItemHeaderHolder = relativeItemHeaderHolder;
    this.relativeVideoThumbOverlay = relativeVideoThumbOverlay;
    this.textViewItemDesc = textViewItemDesc;
    this.textViewItemTime = textViewItemTime;
    this.textViewItemTitle = textViewItemTitle;
    this.tvPostComment = tvPostComment;
    this.tvPostLike = tvPostLike;
    this.viewShadow = viewShadow;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainTabsPostTabPostVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainTabsPostTabPostVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the CardView root even when a parent is
    // given; the parent only shapes the layout params.
    View root = inflater.inflate(R.layout.item_main_tabs_post_tab_post_video, parent, false);
    // A true attachToParent needs a non-null parent. The attach precedes bind, so a later
    // missing-id exception leaves the view already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainTabsPostTabPostVideoBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last, reported if that view is missing.
    int id;
    missingId: {
      // A root that is not a CardView fails this cast with ClassCastException before any id
      // lookup, so no missing-id message is produced.
      CardView cardViewItem = (CardView) rootView;

      // Each id is assigned before its lookup, so a break leaves id naming the absent view. With
      // two ids missing, say ll_footer_like and tv_post_like, only ll_footer_like is reported,
      // because it is looked up first.
      id = R.id.imageView_image_thumb;
      ImageView imageViewImageThumb = ViewBindings.findChildViewById(rootView, id);
      if (imageViewImageThumb == null) {
        break missingId;
      }

      id = R.id.ll_footer_comment;
      LinearLayout llFooterComment = ViewBindings.findChildViewById(rootView, id);
      if (llFooterComment == null) {
        break missingId;
      }

      id = R.id.ll_footer_like;
      LinearLayout llFooterLike = ViewBindings.findChildViewById(rootView, id);
      if (llFooterLike == null) {
        break missingId;
      }

      id = R.id.ll_main_content_holder;
      LinearLayout llMainContentHolder = ViewBindings.findChildViewById(rootView, id);
      if (llMainContentHolder == null) {
        break missingId;
      }

      id = R.id.ll_top_holder;
      LinearLayout llTopHolder = ViewBindings.findChildViewById(rootView, id);
      if (llTopHolder == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.relative_details;
      RelativeLayout relativeDetails = ViewBindings.findChildViewById(rootView, id);
      if (relativeDetails == null) {
        break missingId;
      }

      id = R.id.relativeItemHeaderHolder;
      RelativeLayout relativeItemHeaderHolder = ViewBindings.findChildViewById(rootView, id);
      if (relativeItemHeaderHolder == null) {
        break missingId;
      }

      id = R.id.relative_video_thumb_overlay;
      RelativeLayout relativeVideoThumbOverlay = ViewBindings.findChildViewById(rootView, id);
      if (relativeVideoThumbOverlay == null) {
        break missingId;
      }

      id = R.id.textView_itemDesc;
      TextView textViewItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemDesc == null) {
        break missingId;
      }

      id = R.id.textView_itemTime;
      TextView textViewItemTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemTime == null) {
        break missingId;
      }

      id = R.id.textView_itemTitle;
      TextView textViewItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_post_comment;
      TextView tvPostComment = ViewBindings.findChildViewById(rootView, id);
      if (tvPostComment == null) {
        break missingId;
      }

      id = R.id.tv_post_like;
      TextView tvPostLike = ViewBindings.findChildViewById(rootView, id);
      if (tvPostLike == null) {
        break missingId;
      }

      // This is the final lookup. Reaching the return below means all fifteen descendants were
      // found.
      id = R.id.viewShadow;
      View viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      // The second cast of rootView gives the same CardView already stored in cardViewItem.
      return new ItemMainTabsPostTabPostVideoBinding((CardView) rootView, cardViewItem,
          imageViewImageThumb, llFooterComment, llFooterLike, llMainContentHolder, llTopHolder,
          progressBar, relativeDetails, relativeItemHeaderHolder, relativeVideoThumbOverlay,
          textViewItemDesc, textViewItemTime, textViewItemTitle, tvPostComment, tvPostLike,
          viewShadow);
    }
    // getResourceName renders the int id as package:type/entry, for example
    // in.nortafen.android:id/relative_video_thumb_overlay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
