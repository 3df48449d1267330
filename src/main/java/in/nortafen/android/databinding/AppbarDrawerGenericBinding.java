/*
 * Binds the appbar_drawer_generic layout, whose root is an AppBarLayout, to five descendant views:
 * a ConstraintLayout, an AppCompatImageView, two LinearLayouts and a TextView. inflate builds the
 * tree and defers to bind. bind looks the five up in a fixed order and either returns a complete
 * binding or throws NullPointerException for the first missing id.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import in.nortafen.android.R;

public final class AppbarDrawerGenericBinding implements ViewBinding {
  /**
   * Typed as AppBarLayout, which getRoot returns. bind casts to it only after every lookup
   * succeeds.
   */
  @NonNull
  private final AppBarLayout rootView;

  /**
   * Found by id as a descendant, so it is a separate view from the root; no field in this binding
   * refers to the root itself.
   */
  @NonNull
  public final ConstraintLayout constraintAppBarLogo;

  @NonNull
  public final AppCompatImageView imgHeader;

  @NonNull
  public final LinearLayout llIconHolder;

  @NonNull
  public final LinearLayout llShareIconHolder;

  @NonNull
  public final TextView tvHeader;

  private AppbarDrawerGenericBinding(@NonNull AppBarLayout rootView,
      @NonNull ConstraintLayout constraintAppBarLogo, @NonNull AppCompatImageView imgHeader,
      @NonNull LinearLayout llIconHolder, @NonNull LinearLayout llShareIconHolder,
      @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.constraintAppBarLogo = constraintAppBarLogo;
    this.imgHeader = imgHeader;
    this.llIconHolder = llIconHolder;
    this.llShareIconHolder = llShareIconHolder;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppbarDrawerGenericBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to build the root's layout parameters. Attaching happens afterwards
   * through addView, so attachToParent true with a null parent throws NullPointerException.
   */
  @NonNull
  public static AppbarDrawerGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.appbar_drawer_generic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppbarDrawerGenericBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in `id`, so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.constraint_app_bar_logo;
      ConstraintLayout constraintAppBarLogo = ViewBindings.findChildViewById(rootView, id);
      if (constraintAppBarLogo == null) {
        break missingId;
      }

      // Example: if img_header is absent, constraint_app_bar_logo is found first, id then becomes
      // R.id.img_header, and the break reports that name; ll_icon_holder and later ids are never
      // tried.
      id = R.id.img_header;
      AppCompatImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.ll_icon_holder;
      LinearLayout llIconHolder = ViewBindings.findChildViewById(rootView, id);
      if (llIconHolder == null) {
        break missingId;
      }

      id = R.id.ll_share_icon_holder;
      LinearLayout llShareIconHolder = ViewBindings.findChildViewById(rootView, id);
      if (llShareIconHolder == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // The AppBarLayout cast happens only here, so a root of another type passes every lookup and
      // then fails with ClassCastException.
      return new AppbarDrawerGenericBinding((AppBarLayout) rootView, constraintAppBarLogo, imgHeader,
          llIconHolder, llShareIconHolder, tvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
