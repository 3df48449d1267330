/*
 * Exposes the views of layout_notification_dialog: a ScrollView holding four option rows (delete,
 * open profile, read, visit item), a read icon and two labels. inflate loads the layout and passes
 * the root to bind. bind locates seven children in a fixed order and throws a NullPointerException
 * naming the first absent id; otherwise it returns a holder whose fields are all set. The holder
 * only stores references and has no other state.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class LayoutNotificationDialogBinding implements ViewBinding {
  /**
   * The ScrollView given to bind. getRoot returns it, so this is the view to place in a parent.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView imageViewIconRead;

  @NonNull
  public final LinearLayout linearOptionDelete;

  @NonNull
  public final LinearLayout linearOptionOpenProfile;

  @NonNull
  public final LinearLayout linearOptionRead;

  @NonNull
  public final LinearLayout linearOptionVisitItem;

  @NonNull
  public final TextView textViewOpenProfile;

  @NonNull
  public final TextView textViewRead;

  private LayoutNotificationDialogBinding(@NonNull ScrollView rootView,
      @NonNull ImageView imageViewIconRead, @NonNull LinearLayout linearOptionDelete,
      @NonNull LinearLayout linearOptionOpenProfile, @NonNull LinearLayout linearOptionRead,
      @NonNull LinearLayout linearOptionVisitItem, @NonNull TextView textViewOpenProfile,
      @NonNull TextView textViewRead) {
    this.rootView = rootView;
    this.imageViewIconRead = imageViewIconRead;
    this.linearOptionDelete = linearOptionDelete;
    this.linearOptionOpenProfile = linearOptionOpenProfile;
    this.linearOptionRead = linearOptionRead;
    this.linearOptionVisitItem = linearOptionVisitItem;
    this.textViewOpenProfile = textViewOpenProfile;
    this.textViewRead = textViewRead;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so the return value is the ScrollView itself. The flag below decides whether
    // it is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.layout_notification_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups search through the ScrollView's descendants, so option rows nested inside its child
    // are found. The first null result breaks to the error path.
    missingId: {
      id = R.id.imageView_iconRead;
      ImageView imageViewIconRead = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIconRead == null) {
        break missingId;
      }

      id = R.id.linear_optionDelete;
      LinearLayout linearOptionDelete = ViewBindings.findChildViewById(rootView, id);
      if (linearOptionDelete == null) {
        break missingId;
      }

      id = R.id.linear_optionOpenProfile;
      LinearLayout linearOptionOpenProfile = ViewBindings.findChildViewById(rootView, id);
      if (linearOptionOpenProfile == null) {
        break missingId;
      }

      id = R.id.linear_optionRead;
      LinearLayout linearOptionRead = ViewBindings.findChildViewById(rootView, id);
      if (linearOptionRead == null) {
        break missingId;
      }

      id = R.id.linear_optionVisitItem;
      LinearLayout linearOptionVisitItem = ViewBindings.findChildViewById(rootView, id);
      if (linearOptionVisitItem == null) {
        break missingId;
      }

      id = R.id.textView_openProfile;
      TextView textViewOpenProfile = ViewBindings.findChildViewById(rootView, id);
      if (textViewOpenProfile == null) {
        break missingId;
      }

      id = R.id.textView_read;
      TextView textViewRead = ViewBindings.findChildViewById(rootView, id);
      if (textViewRead == null) {
        break missingId;
      }

      // A bound view that is not a ScrollView fails this cast with ClassCastException.
      return new LayoutNotificationDialogBinding((ScrollView) rootView, imageViewIconRead,
          linearOptionDelete, linearOptionOpenProfile, linearOptionRead, linearOptionVisitItem,
          textViewOpenProfile, textViewRead);
    }
    // id is the last one assigned. If linear_optionRead is absent, the first three lookups have
    // passed and the message names linear_optionRead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
