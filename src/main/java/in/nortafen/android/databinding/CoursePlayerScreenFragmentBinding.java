/*
 * Holds typed references to the views of the course_player_screen_fragment layout. inflate builds
 * the tree and passes its root to bind, which looks up five required children by id in a fixed
 * order, then wraps them and the root in a new binding. The first missing child stops the lookups
 * and makes bind throw with that child's id name, so every field of a returned binding refers to a
 * view that was found.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.nortafen.android.R;

public final class CoursePlayerScreenFragmentBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so a root of another type fails with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final RecyclerView drawerRecyclerView;

  @NonNull
  public final RelativeLayout relativeRightDrawer;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final FloatingActionButton whatsappChatFloatingActionButton;

  /**
   * Private, so only bind creates instances, after all five lookups succeed.
   */
  private CoursePlayerScreenFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull RecyclerView drawerRecyclerView,
      @NonNull RelativeLayout relativeRightDrawer, @NonNull ViewPager2 viewPager,
      @NonNull FloatingActionButton whatsappChatFloatingActionButton) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.drawerRecyclerView = drawerRecyclerView;
    this.relativeRightDrawer = relativeRightDrawer;
    this.viewPager = viewPager;
    this.whatsappChatFloatingActionButton = whatsappChatFloatingActionButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoursePlayerScreenFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoursePlayerScreenFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's root rather than parent, which is
    // the view bind needs.
    View root = inflater.inflate(R.layout.course_player_screen_fragment, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoursePlayerScreenFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block; success returns from inside it, so the lines after
    // the block run only on failure.
    missingId: {
      // The checks run in this order, so if drawer_layout and viewPager are both absent, the check
      // for drawer_layout breaks first and only its name is reported.
      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.drawerRecyclerView;
      RecyclerView drawerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (drawerRecyclerView == null) {
        break missingId;
      }

      id = R.id.relative_rightDrawer;
      RelativeLayout relativeRightDrawer = ViewBindings.findChildViewById(rootView, id);
      if (relativeRightDrawer == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // findChildViewById returns its result with an unchecked generic type, so a view with this
      // id that is not a ViewPager2 makes this assignment throw ClassCastException.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.whatsappChatFloatingActionButton;
      // The last lookup; only when it succeeds does bind build a binding.
      FloatingActionButton whatsappChatFloatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (whatsappChatFloatingActionButton == null) {
        break missingId;
      }

      return new CoursePlayerScreenFragmentBinding((RelativeLayout) rootView, drawerLayout,
          drawerRecyclerView, relativeRightDrawer, viewPager, whatsappChatFloatingActionButton);
    }
    // id holds the lookup that failed, and getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
