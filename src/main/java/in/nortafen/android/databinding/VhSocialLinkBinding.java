/*
 * Wraps the vh_social_link layout, a ConstraintLayout root with one required ImageView child.
 * Inflation always ends in bind, which looks that child up by id. It either returns a holder with
 * both references or throws, naming the missing id.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class VhSocialLinkBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView socialLink;

    private VhSocialLinkBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView socialLink) {
        this.rootView = rootView;
        this.socialLink = socialLink;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VhSocialLinkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VhSocialLinkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only supplies layout params; the root is added below, and only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.vh_social_link, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VhSocialLinkBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.social_link;
            ImageView socialLink = ViewBindings.findChildViewById(rootView, id);
            if (socialLink == null) {
                break missingId;
            }

            // The root cast runs after the lookup, so a missing child is reported before a wrong
            // root type could raise ClassCastException.
            return new VhSocialLinkBinding((ConstraintLayout) rootView, socialLink);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
