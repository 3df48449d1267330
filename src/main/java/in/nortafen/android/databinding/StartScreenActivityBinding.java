/*
 * Binds the start_screen_activity layout, whose root is a DrawerLayout holding a NavigationView, a
 * RecyclerView, two LinearLayouts and an ImageView, all required. inflate builds the tree and
 * hands it to bind. bind casts the root first, then finds the five child views in order, throwing
 * with the resource name of the first one missing. The root is exposed twice, through getRoot and
 * through the public drawerLayout field, and both refer to the same object.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import in.nortafen.android.R;

public final class StartScreenActivityBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Same object as rootView: bind fills it from the root cast rather than from a lookup, so it can
   * never be missing.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView ivPoweredByNortafen;

  @NonNull
  public final LinearLayout llMainSocialLinksHolder;

  @NonNull
  public final LinearLayout llNortafenBranding;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final RecyclerView rvSocialLinks;

  private StartScreenActivityBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull ImageView ivPoweredByNortafen,
      @NonNull LinearLayout llMainSocialLinksHolder, @NonNull LinearLayout llNortafenBranding,
      @NonNull NavigationView navView, @NonNull RecyclerView rvSocialLinks) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.ivPoweredByNortafen = ivPoweredByNortafen;
    this.llMainSocialLinksHolder = llMainSocialLinksHolder;
    this.llNortafenBranding = llNortafenBranding;
    this.navView = navView;
    this.rvSocialLinks = rvSocialLinks;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartScreenActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartScreenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does that when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.start_screen_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartScreenActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported by name if that view is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a DrawerLayout fails with a
      // ClassCastException even when every child view exists. No id is set yet, which is fine
      // because this line cannot break to the error path.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.iv_powered_by_nortafen;
      ImageView ivPoweredByNortafen = ViewBindings.findChildViewById(rootView, id);
      if (ivPoweredByNortafen == null) {
        break missingId;
      }

      id = R.id.ll_main_social_links_holder;
      LinearLayout llMainSocialLinksHolder = ViewBindings.findChildViewById(rootView, id);
      if (llMainSocialLinksHolder == null) {
        break missingId;
      }

      id = R.id.ll_nortafen_branding;
      LinearLayout llNortafenBranding = ViewBindings.findChildViewById(rootView, id);
      if (llNortafenBranding == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.rvSocialLinks;
      // rvSocialLinks is the last lookup, so its id appears in the error only when the four views
      // before it were found.
      RecyclerView rvSocialLinks = ViewBindings.findChildViewById(rootView, id);
      if (rvSocialLinks == null) {
        break missingId;
      }

      return new StartScreenActivityBinding((DrawerLayout) rootView, drawerLayout,
          ivPoweredByNortafen, llMainSocialLinksHolder, llNortafenBranding, navView,
          rvSocialLinks);
    }
    // Reached only through a break. getResourceName maps the failed id to a name in
    // package:type/entry form, which concat appends to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
