/*
 * Inflates an image gallery layout and resolves nine required child views by id, holding them as
 * final public fields next to the RelativeLayout root. Both inflate overloads funnel into bind.
 * bind looks each view up in a fixed order and either builds the binding with all nine or throws
 * an exception naming the first id it could not find. After a successful bind, callers read the
 * fields directly and there is no other state.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;
import in.nortafen.android.views.HackyViewPager;

public final class CoursePlayerImageGalleryPlayerScreenFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewButtonUp;

  @NonNull
  public final RecyclerView recyclerMinimap;

  @NonNull
  public final RelativeLayout relativeHeader;

  @NonNull
  public final RelativeLayout relativeMinimap;

  @NonNull
  public final RelativeLayout relativeOverlay;

  @NonNull
  public final TextView textViewSubTitle;

  @NonNull
  public final TextView textViewTitle;

  /**
   * The field type is HackyViewPager, so a view carrying this id that is not a HackyViewPager
   * fails during bind rather than here.
   */
  @NonNull
  public final HackyViewPager viewPager;

  /**
   * Typed as plain View, so any view with this id is accepted.
   */
  @NonNull
  public final View whiteBackground;

  private CoursePlayerImageGalleryPlayerScreenFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewButtonUp, @NonNull RecyclerView recyclerMinimap,
      @NonNull RelativeLayout relativeHeader, @NonNull RelativeLayout relativeMinimap,
      @NonNull RelativeLayout relativeOverlay, @NonNull TextView textViewSubTitle,
      @NonNull TextView textViewTitle, @NonNull HackyViewPager viewPager,
      @NonNull View whiteBackground) {
    this.rootView = rootView;
    this.imageViewButtonUp = imageViewButtonUp;
    this.recyclerMinimap = recyclerMinimap;
    this.relativeHeader = relativeHeader;
    this.relativeMinimap = relativeMinimap;
    this.relativeOverlay = relativeOverlay;
    this.textViewSubTitle = textViewSubTitle;
    this.textViewTitle = textViewTitle;
    this.viewPager = viewPager;
    this.whiteBackground = whiteBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoursePlayerImageGalleryPlayerScreenFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoursePlayerImageGalleryPlayerScreenFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately below, and a null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.course_player_image_gallery_player_screen_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoursePlayerImageGalleryPlayerScreenFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block gives bind a single failure exit: any failed lookup breaks out with id
    // still set to the view that was missing, and the code after the block can only be reached
    // that way.
    missingId: {
      id = R.id.imageView_button_up;
      // The lookup result is cast to the variable's type when it is assigned, so a view with the
      // right id but the wrong class throws a ClassCastException instead of breaking out.
      ImageView imageViewButtonUp = ViewBindings.findChildViewById(rootView, id);
      if (imageViewButtonUp == null) {
        break missingId;
      }

      id = R.id.recyclerMinimap;
      RecyclerView recyclerMinimap = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMinimap == null) {
        break missingId;
      }

      id = R.id.relative_header;
      RelativeLayout relativeHeader = ViewBindings.findChildViewById(rootView, id);
      if (relativeHeader == null) {
        break missingId;
      }

      id = R.id.relative_minimap;
      RelativeLayout relativeMinimap = ViewBindings.findChildViewById(rootView, id);
      if (relativeMinimap == null) {
        break missingId;
      }

      id = R.id.relative_overlay;
      RelativeLayout relativeOverlay = ViewBindings.findChildViewById(rootView, id);
      if (relativeOverlay == null) {
        break missingId;
      }

      id = R.id.textView_subTitle;
      TextView textViewSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubTitle == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      HackyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.whiteBackground;
      View whiteBackground = ViewBindings.findChildViewById(rootView, id);
      if (whiteBackground == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null, which is what backs the @NonNull on
      // every field.
      return new CoursePlayerImageGalleryPlayerScreenFragmentBinding((RelativeLayout) rootView,
          imageViewButtonUp, recyclerMinimap, relativeHeader, relativeMinimap, relativeOverlay,
          textViewSubTitle, textViewTitle, viewPager, whiteBackground);
    }
    // getResourceName gives the full "package:type/entry" form of the id; for example, if
    // relative_minimap is absent, the first three lookups succeed, id is left at
    // R.id.relative_minimap, and the message ends in "id/relative_minimap".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown, not returned as null, so callers never receive a partly filled
    // binding, and when several views are missing only the first one in lookup order is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
