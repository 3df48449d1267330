/*
 * Holds typed references to the views of one image item in the item_main_tabs_post_tab_post_image
 * layout, whose root is a CardView. Both inflate overloads end in bind, which exposes the root
 * twice, through getRoot and as cardViewItem. bind then looks up sixteen required descendants in a
 * fixed order. The holder is built only after every lookup succeeds; the first missing id aborts
 * with a NullPointerException naming it. The layout and lookups match
 * ItemMainTabsPostTabPostVideoBinding except that this one adds imgRetry and uses
 * relativeThumbOverlay instead of relativeVideoThumbOverlay.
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

public final class ItemMainTabsPostTabPostImageBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; it is the same object as cardViewItem.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Not found by id: bind assigns the root itself here, so this field can never be the cause of a
   * missing-view error.
   */
  @NonNull
  public final CardView cardViewItem;

  @NonNull
  public final ImageView imageViewImageThumb;

  /**
   * Looked up only in this image binding; the video binding has no such field.
   */
  @NonNull
  public final ImageView imgRetry;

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
   * The image counterpart of relativeVideoThumbOverlay in the video binding, found under the id
   * relative_thumb_overlay.
   */
  @NonNull
  public final RelativeLayout relativeThumbOverlay;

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
   * Typed as plain View, so the lookup accepts whatever widget class carries the viewShadow id.
   */
  @NonNull
  public final View viewShadow;

  /**
   * Private, so only bind can create an instance, and only after all lookups pass; the first two
   * arguments receive the same CardView.
   */
  private ItemMainTabsPostTabPostImageBinding(@NonNull CardView rootView,
      @NonNull CardView cardViewItem, @NonNull ImageView imageViewImageThumb,
      @NonNull ImageView imgRetry, @NonNull LinearLayout llFooterComment,
      @NonNull LinearLayout llFooterLike, @NonNull LinearLayout llMainContentHolder,
      @NonNull LinearLayout llTopHolder, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout relativeDetails, @NonNull RelativeLayout relativeItemHeaderHolder,
      @NonNull RelativeLayout relativeThumbOverlay, @NonNull TextView textViewItemDesc,
      @NonNull TextView textViewItemTime, @NonNull TextView textViewItemTitle,
      @NonNull TextView tvPostComment, @NonNull TextView tvPostLike, @NonNull View viewShadow) {
    this.rootView = rootView;
    this.cardViewItem = cardViewItem;
    this.imageViewImageThumb = imageViewImageThumb;
    this.imgRetry = imgRetry;
    this.llFooterComment = llFooterComment;
    this.llFooterLike = llFooterLike;
    this.llMainContentHolder = llMainContentHolder;
    this.llTopHolder = llTopHolder;
    this.progressBar = progressBar;
    this.relativeDetails = relativeDetails;
    this.relativeItemHeaderHolder = relativeItemHeaderHolder;
    this.relativeThumbOverlay = relativeThumbOverlay;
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
  public static ItemMainTabsPostTabPostImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainTabsPostTabPostImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToRoot is false, so the CardView root is
    // what gets returned and bound.
    View root = inflater.inflate(R.layout.item_main_tabs_post_tab_post_image, parent, false);
    // A true attachToParent requires a non-null parent. Attaching happens before bind, so the view
    // stays added to parent even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainTabsPostTabPostImageBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last, reported if that view is missing.
    int id;
    missingId: {
      // Casting first means a root that is not a CardView throws ClassCastException before any id
      // is checked, so no missing-id message is produced in that case.
      CardView cardViewItem = (CardView) rootView;

      // From here on, each id is set before its lookup, so at a break id names the view that was
      // not found. For example, if img_retry is absent, the message ends in id/img_retry.
      id = R.id.imageView_image_thumb;
      ImageView imageViewImageThumb = ViewBindings.findChildViewById(rootView, id);
      if (imageViewImageThumb == null) {
        break missingId;
      }

      id = R.id.img_retry;
      ImageView imgRetry = ViewBindings.findChildViewById(rootView, id);
      if (imgRetry == null) {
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

      id = R.id.relative_thumb_overlay;
      RelativeLayout relativeThumbOverlay = ViewBindings.findChildViewById(rootView, id);
      if (relativeThumbOverlay == null) {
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

      // This is the last lookup. If only viewShadow is missing, fifteen lookups succeed and the
      // message ends with id/viewShadow.
      id = R.id.viewShadow;
      View viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      // rootView is cast again here; it yields the same object already held in cardViewItem.
      return new ItemMainTabsPostTabPostImageBinding((CardView) rootView, cardViewItem,
          imageViewImageThumb, imgRetry, llFooterComment, llFooterLike, llMainContentHolder,
          llTopHolder, progressBar, relativeDetails, relativeItemHeaderHolder, relativeThumbOverlay,
          textViewItemDesc, textViewItemTime, textViewItemTitle, tvPostComment, tvPostLike,
          viewShadow);
    }
    // getResourceName turns the int id into package:type/entry form, such as
    // in.nortafen.android:id/tv_post_like.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
