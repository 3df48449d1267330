/*
 * Wraps an inflated view tree whose root is a RelativeLayout, holding a final, typed field for
 * each of twenty-one views found below that root. There are two ways to get one. The inflate
 * methods create the tree and pass it to bind, or a caller passes an existing tree straight to
 * bind. bind looks up every id in a fixed order and constructs the object only when all of them
 * are found, so a returned instance never holds a null field. The first id that cannot be found
 * ends the lookups and becomes an exception. Fields are assigned once in the constructor and never
 * change.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

/**
 * Instances come only from bind, because the constructor is private. A caller therefore cannot
 * build a binding with some views left out.
 */
public final class LayoutViewAllRepliesBinding implements ViewBinding {
  /**
   * The exact object passed to bind, cast to RelativeLayout. getRoot hands it back as the view
   * this binding covers.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The fields imageViewGtColorBgGthumbN, imageviewGtInitialsGthumbN and relativePicGthumbN each
   * come in parallel sets numbered 1 to 5. Each field is resolved from its own id, so editing one
   * set means keeping the id, the field, the constructor parameter and the lookup in bind in step.
   */
  @NonNull
  public final ImageView imageViewGtColorBgGthumb1;

  @NonNull
  public final ImageView imageViewGtColorBgGthumb2;

  @NonNull
  public final ImageView imageViewGtColorBgGthumb3;

  @NonNull
  public final ImageView imageViewGtColorBgGthumb4;

  @NonNull
  public final ImageView imageViewGtColorBgGthumb5;

  @NonNull
  public final ImageView imageViewUpvoteIcon;

  @NonNull
  public final ImageView imageviewGtInitialsGthumb1;

  @NonNull
  public final ImageView imageviewGtInitialsGthumb2;

  @NonNull
  public final ImageView imageviewGtInitialsGthumb3;

  @NonNull
  public final ImageView imageviewGtInitialsGthumb4;

  @NonNull
  public final ImageView imageviewGtInitialsGthumb5;

  @NonNull
  public final LinearLayout linearUpvote;

  /**
   * Go by the declared type: relativeHolder and relativePic are LinearLayouts, and bind assigns
   * them from lookups typed the same way. They are not RelativeLayouts.
   */
  @NonNull
  public final LinearLayout relativeHolder;

  @NonNull
  public final LinearLayout relativePic;

  @NonNull
  public final RelativeLayout relativePicGthumb1;

  @NonNull
  public final RelativeLayout relativePicGthumb2;

  @NonNull
  public final RelativeLayout relativePicGthumb3;

  @NonNull
  public final RelativeLayout relativePicGthumb4;

  @NonNull
  public final RelativeLayout relativePicGthumb5;

  @NonNull
  public final TextView textViewUpvoteCount;

  @NonNull
  public final LinearLayout thumbHolder;

  /**
   * Only bind calls this, and only after every lookup has returned non-null. The parameter order
   * must match the call in bind exactly. Two arguments of the same type placed in the wrong order
   * would still compile, but the fields would silently point at the wrong views.
   */
  private LayoutViewAllRepliesBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewGtColorBgGthumb1, @NonNull ImageView imageViewGtColorBgGthumb2,
      @NonNull ImageView imageViewGtColorBgGthumb3, @NonNull ImageView imageViewGtColorBgGthumb4,
      @NonNull ImageView imageViewGtColorBgGthumb5, @NonNull ImageView imageViewUpvoteIcon,
      @NonNull ImageView imageviewGtInitialsGthumb1,
      @NonNull ImageView imageviewGtInitialsGthumb2,
      @NonNull ImageView imageviewGtInitialsGthumb3,
      @NonNull ImageView imageviewGtInitialsGthumb4,
      @NonNull ImageView imageviewGtInitialsGthumb5, @NonNull LinearLayout linearUpvote,
      @NonNull LinearLayout relativeHolder, @NonNull LinearLayout relativePic,
      @NonNull RelativeLayout relativePicGthumb1, @NonNull RelativeLayout relativePicGthumb2,
      @NonNull RelativeLayout relativePicGthumb3, @NonNull RelativeLayout relativePicGthumb4,
      @NonNull RelativeLayout relativePicGthumb5, @NonNull TextView textViewUpvoteCount,
      @NonNull LinearLayout thumbHolder) {
    this.rootView = rootView;
    this.imageViewGtColorBgGthumb1 = imageViewGtColorBgGthumb1;
    this.imageViewGtColorBgGthumb2 = imageViewGtColorBgGthumb2;
    this.imageViewGtColorBgGthumb3 = imageViewGtColorBgGthumb3;
    this.imageViewGtColorBgGthumb4 = imageViewGtColorBgGthumb4;
    this.imageViewGtColorBgGthumb5 = imageViewGtColorBgGthumb5;
    this.imageViewUpvoteIcon = imageViewUpvoteIcon;
    this.imageviewGtInitialsGthumb1 = imageviewGtInitialsGthumb1;
    this.imageviewGtInitialsGthumb2 = imageviewGtInitialsGthumb2;
    this.imageviewGtInitialsGthumb3 = imageviewGtInitialsGthumb3;
    this.imageviewGtInitialsGthumb4 = imageviewGtInitialsGthumb4;
    this.imageviewGtInitialsGthumb5 = imageviewGtInitialsGthumb5;
    this.linearUpvote = linearUpvote;
    this.relativeHolder = relativeHolder;
    this.relativePic = relativePic;
    this.relativePicGthumb1 = relativePicGthumb1;
    this.relativePicGthumb2 = relativePicGthumb2;
    this.relativePicGthumb3 = relativePicGthumb3;
    this.relativePicGthumb4 = relativePicGthumb4;
    this.relativePicGthumb5 = relativePicGthumb5;
    this.textViewUpvoteCount = textViewUpvoteCount;
    this.thumbHolder = thumbHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same instance that bind received, so changes made to it show up in the inflated
    // tree.
    return rootView;
  }

  @NonNull
  public static LayoutViewAllRepliesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's layout parameters
    // against, and the new view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewAllRepliesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the new root rather than the parent.
    // The parent is used only to build layout parameters. Attaching happens separately below so
    // that bind still receives the layout's own root.
    View root = inflater.inflate(R.layout.layout_view_all_replies, parent, false);
    // Passing true requires a non-null parent; with a null parent, the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a RelativeLayout and whose descendants carry all twenty-one ids
   * with the expected view types. The root's type is checked only by the cast at the end, after
   * every lookup has succeeded.
   */
  @NonNull
  public static LayoutViewAllRepliesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first; any missing view breaks out to the error below.
    int id;
    // The block can only be left by the return at its end or by a break. Reaching the code after
    // it therefore always means one view was not found, and id holds that view's id.
    missingId: {
      id = R.id.imageView_gt_color_bg_gthumb1;
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself. It returns null when no match exists.
      ImageView imageViewGtColorBgGthumb1 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGtColorBgGthumb1 == null) {
        break missingId;
      }

      id = R.id.imageView_gt_color_bg_gthumb2;
      ImageView imageViewGtColorBgGthumb2 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGtColorBgGthumb2 == null) {
        break missingId;
      }

      id = R.id.imageView_gt_color_bg_gthumb3;
      ImageView imageViewGtColorBgGthumb3 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGtColorBgGthumb3 == null) {
        break missingId;
      }

      id = R.id.imageView_gt_color_bg_gthumb4;
      ImageView imageViewGtColorBgGthumb4 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGtColorBgGthumb4 == null) {
        break missingId;
      }

      id = R.id.imageView_gt_color_bg_gthumb5;
      ImageView imageViewGtColorBgGthumb5 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGtColorBgGthumb5 == null) {
        break missingId;
      }

      id = R.id.imageView_upvoteIcon;
      ImageView imageViewUpvoteIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewUpvoteIcon == null) {
        break missingId;
      }

      id = R.id.imageview_gt_initials_gthumb1;
      ImageView imageviewGtInitialsGthumb1 = ViewBindings.findChildViewById(rootView, id);
      if (imageviewGtInitialsGthumb1 == null) {
        break missingId;
      }

      id = R.id.imageview_gt_initials_gthumb2;
      ImageView imageviewGtInitialsGthumb2 = ViewBindings.findChildViewById(rootView, id);
      if (imageviewGtInitialsGthumb2 == null) {
        break missingId;
      }

      id = R.id.imageview_gt_initials_gthumb3;
      ImageView imageviewGtInitialsGthumb3 = ViewBindings.findChildViewById(rootView, id);
      if (imageviewGtInitialsGthumb3 == null) {
        break missingId;
      }

      id = R.id.imageview_gt_initials_gthumb4;
      ImageView imageviewGtInitialsGthumb4 = ViewBindings.findChildViewById(rootView, id);
      if (imageviewGtInitialsGthumb4 == null) {
        break missingId;
      }

      id = R.id.imageview_gt_initials_gthumb5;
      ImageView imageviewGtInitialsGthumb5 = ViewBindings.findChildViewById(rootView, id);
      if (imageviewGtInitialsGthumb5 == null) {
        break missingId;
      }

      id = R.id.linear_upvote;
      LinearLayout linearUpvote = ViewBindings.findChildViewById(rootView, id);
      if (linearUpvote == null) {
        break missingId;
      }

      id = R.id.relativeHolder;
      LinearLayout relativeHolder = ViewBindings.findChildViewById(rootView, id);
      if (relativeHolder == null) {
        break missingId;
      }

      id = R.id.relative_pic;
      LinearLayout relativePic = ViewBindings.findChildViewById(rootView, id);
      if (relativePic == null) {
        break missingId;
      }

      id = R.id.relative_pic_gthumb1;
      RelativeLayout relativePicGthumb1 = ViewBindings.findChildViewById(rootView, id);
      if (relativePicGthumb1 == null) {
        break missingId;
      }

      id = R.id.relative_pic_gthumb2;
      RelativeLayout relativePicGthumb2 = ViewBindings.findChildViewById(rootView, id);
      if (relativePicGthumb2 == null) {
        break missingId;
      }

      id = R.id.relative_pic_gthumb3;
      RelativeLayout relativePicGthumb3 = ViewBindings.findChildViewById(rootView, id);
      if (relativePicGthumb3 == null) {
        break missingId;
      }

      id = R.id.relative_pic_gthumb4;
      RelativeLayout relativePicGthumb4 = ViewBindings.findChildViewById(rootView, id);
      if (relativePicGthumb4 == null) {
        break missingId;
      }

      id = R.id.relative_pic_gthumb5;
      RelativeLayout relativePicGthumb5 = ViewBindings.findChildViewById(rootView, id);
      if (relativePicGthumb5 == null) {
        break missingId;
      }

      id = R.id.textView_upvoteCount;
      TextView textViewUpvoteCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewUpvoteCount == null) {
        break missingId;
      }

      id = R.id.thumbHolder;
      LinearLayout thumbHolder = ViewBindings.findChildViewById(rootView, id);
      if (thumbHolder == null) {
        break missingId;
      }

      // This is reached only when all twenty-one lookups succeeded. A root that is not a
      // RelativeLayout fails here with a ClassCastException instead of the missing-view error.
      return new LayoutViewAllRepliesBinding((RelativeLayout) rootView, imageViewGtColorBgGthumb1,
          imageViewGtColorBgGthumb2, imageViewGtColorBgGthumb3, imageViewGtColorBgGthumb4,
          imageViewGtColorBgGthumb5, imageViewUpvoteIcon, imageviewGtInitialsGthumb1,
          imageviewGtInitialsGthumb2, imageviewGtInitialsGthumb3, imageviewGtInitialsGthumb4,
          imageviewGtInitialsGthumb5, linearUpvote, relativeHolder, relativePic,
          relativePicGthumb1, relativePicGthumb2, relativePicGthumb3, relativePicGthumb4,
          relativePicGthumb5, textViewUpvoteCount, thumbHolder);
    }
    // For example, if the first thirteen ids are found but R.id.relative_pic is not, id still
    // holds R.id.relative_pic when the break runs. The message names that id. The later ids are
    // never checked, so only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to recover from a layout lacking one of these views must catch
    // NullPointerException; no other exception type is thrown here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
