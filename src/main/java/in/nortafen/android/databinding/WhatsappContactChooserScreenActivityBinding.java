/*
 * Binds the whatsapp_contact_chooser_screen_activity layout: a ConstraintLayout root with an up
 * image, a RecyclerView for contacts and a LinearLayout header. bind resolves the three children
 * in that order. The holder exists only when all of them are present; otherwise the first absent
 * id is named in the thrown exception. The RecyclerView is exposed as found, and no adapter or
 * layout manager is set on it here.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class WhatsappContactChooserScreenActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageViewButtonUp;

    /**
     * The view under this id must be a RecyclerView or a subclass of it, or the assignment in bind
     * fails with ClassCastException.
     */
    @NonNull
    public final RecyclerView recyclerWhatsappContacts;

    @NonNull
    public final LinearLayout relativeHeader;

    private WhatsappContactChooserScreenActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageViewButtonUp, @NonNull RecyclerView recyclerWhatsappContacts,
            @NonNull LinearLayout relativeHeader) {
        this.rootView = rootView;
        this.imageViewButtonUp = imageViewButtonUp;
        this.recyclerWhatsappContacts = recyclerWhatsappContacts;
        this.relativeHeader = relativeHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WhatsappContactChooserScreenActivityBinding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent and no attach; the root has no container layout params until the caller places
        // it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WhatsappContactChooserScreenActivityBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false at inflation, so the addView below is the only place the root
        // joins parent.
        View root = inflater.inflate(R.layout.whatsapp_contact_chooser_screen_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WhatsappContactChooserScreenActivityBinding bind(@NonNull View rootView) {
        // Holds the id being searched, so after a break it names the view that was not found.
        int id;
        missingId: {
            id = R.id.imageView_buttonUp;
            ImageView imageViewButtonUp = ViewBindings.findChildViewById(rootView, id);
            if (imageViewButtonUp == null) {
                break missingId;
            }

            id = R.id.recycler_whatsapp_contacts;
            RecyclerView recyclerWhatsappContacts = ViewBindings.findChildViewById(rootView, id);
            if (recyclerWhatsappContacts == null) {
                break missingId;
            }

            // If only this header is absent, the message names relative_header because id was
            // updated just before the lookup.
            id = R.id.relative_header;
            LinearLayout relativeHeader = ViewBindings.findChildViewById(rootView, id);
            if (relativeHeader == null) {
                break missingId;
            }

            // The root is cast after the lookups, so a wrong root type appears as
            // ClassCastException only once all three children exist.
            return new WhatsappContactChooserScreenActivityBinding((ConstraintLayout) rootView,
                    imageViewButtonUp, recyclerWhatsappContacts, relativeHeader);
        }
        // The full resource name of the missing id, rather than its number, goes into the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
