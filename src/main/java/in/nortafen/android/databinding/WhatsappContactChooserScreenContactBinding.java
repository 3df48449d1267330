/*
 * Binds the views of a contact-row layout to typed fields. inflate creates the layout and
 * delegates to bind. bind looks up the divider, the image and the two text views by id and builds
 * the binding only when all four exist; otherwise it throws, naming the first missing id.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class WhatsappContactChooserScreenContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageWhatsappContact;

  @NonNull
  public final TextView textSubtitleWhatsappContact;

  @NonNull
  public final TextView textTitleWhatsappContact;

  /**
   * Private: instances come only from bind, after every view was found.
   */
  private WhatsappContactChooserScreenContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull ImageView imageWhatsappContact,
      @NonNull TextView textSubtitleWhatsappContact, @NonNull TextView textTitleWhatsappContact) {
    this.rootView = rootView;
    this.divider = divider;
    this.imageWhatsappContact = imageWhatsappContact;
    this.textSubtitleWhatsappContact = textSubtitleWhatsappContact;
    this.textTitleWhatsappContact = textTitleWhatsappContact;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhatsappContactChooserScreenContactBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container from which to build the root's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhatsappContactChooserScreenContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned root is the layout itself, not the parent. It is
    // then added by hand, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.whatsapp_contact_chooser_screen_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatsappContactChooserScreenContactBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so on break it holds the first view not found, checked in
    // field order.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.image_whatsapp_contact;
      ImageView imageWhatsappContact = ViewBindings.findChildViewById(rootView, id);
      if (imageWhatsappContact == null) {
        break missingId;
      }

      id = R.id.text_subtitle_whatsapp_contact;
      TextView textSubtitleWhatsappContact = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitleWhatsappContact == null) {
        break missingId;
      }

      id = R.id.text_title_whatsapp_contact;
      TextView textTitleWhatsappContact = ViewBindings.findChildViewById(rootView, id);
      if (textTitleWhatsappContact == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new WhatsappContactChooserScreenContactBinding((ConstraintLayout) rootView, divider,
          imageWhatsappContact, textSubtitleWhatsappContact, textTitleWhatsappContact);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into its resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
