/*
 * Binds the category tile layout, whose RelativeLayout root is exposed both by getRoot and as
 * relativeCategoryCard. inflate creates the tree and passes it to bind. bind resolves the holder,
 * cover image and name views by id in that order and throws a NullPointerException naming the
 * first one it can't find.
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

public final class LayoutRecyclerCategoryTileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout categoryTileHolder;

  @NonNull
  public final ImageView imageviewCategoryCoverImage;

  /**
   * This is the same object as rootView, because bind fills it by casting the root.
   */
  @NonNull
  public final RelativeLayout relativeCategoryCard;

  @NonNull
  public final TextView tvCategoryName;

  private LayoutRecyclerCategoryTileBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout categoryTileHolder,
      @NonNull ImageView imageviewCategoryCoverImage,
      @NonNull RelativeLayout relativeCategoryCard, @NonNull TextView tvCategoryName) {
    this.rootView = rootView;
    this.categoryTileHolder = categoryTileHolder;
    this.imageviewCategoryCoverImage = imageviewCategoryCoverImage;
    this.relativeCategoryCard = relativeCategoryCard;
    this.tvCategoryName = tvCategoryName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecyclerCategoryTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecyclerCategoryTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching leaves addView as the only way to attach, so with attachToParent
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_recycler_category_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecyclerCategoryTileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // The labeled block lets any failed lookup jump straight to the shared error path, with id
    // still naming that view.
    missingId: {
      id = R.id.category_tile_holder;
      LinearLayout categoryTileHolder = ViewBindings.findChildViewById(rootView, id);
      if (categoryTileHolder == null) {
        break missingId;
      }

      id = R.id.imageview_category_cover_image;
      ImageView imageviewCategoryCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (imageviewCategoryCoverImage == null) {
        break missingId;
      }

      // The cast sits between lookups, so a missing holder or cover image is reported before a
      // root of the wrong type raises ClassCastException, while the name view is only checked
      // after the cast.
      RelativeLayout relativeCategoryCard = (RelativeLayout) rootView;

      id = R.id.tv_category_name;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      return new LayoutRecyclerCategoryTileBinding((RelativeLayout) rootView, categoryTileHolder,
          imageviewCategoryCoverImage, relativeCategoryCard, tvCategoryName);
    }
    // For example, with the name view absent, id holds R.id.tv_category_name and the message ends
    // with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
