/*
 * Holds typed references to the views of the vh_my_post_user layout so callers skip repeated
 * lookups. Both inflate overloads build the tree and pass its root to bind. bind checks each
 * required child by id and creates the holder only when all of them are found; otherwise it
 * throws, naming the missing id. The root also serves as cardSection, so both fields refer to the
 * same CardView.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class VhMyPostUserBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final CardView cardSection;

    @NonNull
    public final ImageView gthumb;

    @NonNull
    public final RelativeLayout relativeProfile;

    @NonNull
    public final TextView textViewName;

    private VhMyPostUserBinding(@NonNull CardView rootView, @NonNull CardView cardSection,
            @NonNull ImageView gthumb, @NonNull RelativeLayout relativeProfile,
            @NonNull TextView textViewName) {
        this.rootView = rootView;
        this.cardSection = cardSection;
        this.gthumb = gthumb;
        this.relativeProfile = relativeProfile;
        this.textViewName = textViewName;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static VhMyPostUserBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the root gets no layout params from a container and
        // is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VhMyPostUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed here, so parent only supplies layout params; the addView below
        // attaches only on request and needs a non-null parent then.
        View root = inflater.inflate(R.layout.vh_my_post_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VhMyPostUserBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root itself becomes cardSection, and a root that is not a CardView fails here
            // with ClassCastException before any child lookup.
            CardView cardSection = (CardView) rootView;

            id = R.id.gthumb;
            ImageView gthumb = ViewBindings.findChildViewById(rootView, id);
            if (gthumb == null) {
                break missingId;
            }

            id = R.id.relative_profile;
            RelativeLayout relativeProfile = ViewBindings.findChildViewById(rootView, id);
            if (relativeProfile == null) {
                break missingId;
            }

            id = R.id.textView_name;
            TextView textViewName = ViewBindings.findChildViewById(rootView, id);
            if (textViewName == null) {
                break missingId;
            }

            return new VhMyPostUserBinding((CardView) rootView, cardSection, gthumb,
                    relativeProfile, textViewName);
        }
        // id still holds the last id tried, so if gthumb is found but relative_profile is not,
        // that id is named and textView_name is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
