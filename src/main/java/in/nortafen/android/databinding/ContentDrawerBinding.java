/*
 * Binds the content_drawer layout, a RelativeLayout root holding one required ViewPager. inflate
 * builds the tree and passes it to bind, which looks up viewpager_parent and fails with a
 * NullPointerException naming that id when it is absent, so a constructed instance never holds a
 * null pager.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import in.nortafen.android.R;

public final class ContentDrawerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager viewpagerParent;

  private ContentDrawerBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager viewpagerParent) {
    this.rootView = rootView;
    this.viewpagerParent = viewpagerParent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here, and addView runs only on request; attachToParent
    // true with a null parent throws there.
    View root = inflater.inflate(R.layout.content_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDrawerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Assigning id inside the argument records which lookup is running, so the code after the
      // block can name it in the message.
      ViewPager viewpagerParent = ViewBindings.findChildViewById(rootView, id = R.id.viewpager_parent);
      if (viewpagerParent == null) {
        break missingId;
      }

      return new ContentDrawerBinding((RelativeLayout) rootView, viewpagerParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
