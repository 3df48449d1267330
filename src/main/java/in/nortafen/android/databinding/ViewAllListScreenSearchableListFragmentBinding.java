/*
 * Binds the view_all_list_screen_searchable_list_fragment layout, a RelativeLayout root with a
 * search header, an up image and an indicator container. Both inflate overloads end in bind, which
 * looks up the three required children in order. It returns a holder only if all three exist;
 * otherwise it throws, naming the first missing id.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class ViewAllListScreenSearchableListFragmentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout headerSearch;

    @NonNull
    public final ImageView imageviewUp;

    @NonNull
    public final RelativeLayout relativeIndicator;

    private ViewAllListScreenSearchableListFragmentBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout headerSearch, @NonNull ImageView imageviewUp,
            @NonNull RelativeLayout relativeIndicator) {
        this.rootView = rootView;
        this.headerSearch = headerSearch;
        this.imageviewUp = imageviewUp;
        this.relativeIndicator = relativeIndicator;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAllListScreenSearchableListFragmentBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the root has no container layout params until the
        // caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewAllListScreenSearchableListFragmentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false at inflation; the manual addView below runs only on request and
        // needs parent to be non-null then.
        View root = inflater.inflate(R.layout.view_all_list_screen_searchable_list_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewAllListScreenSearchableListFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.header_search;
            RelativeLayout headerSearch = ViewBindings.findChildViewById(rootView, id);
            if (headerSearch == null) {
                break missingId;
            }

            id = R.id.imageview_up;
            ImageView imageviewUp = ViewBindings.findChildViewById(rootView, id);
            if (imageviewUp == null) {
                break missingId;
            }

            // Reached only after header_search and imageview_up were found; if this view is
            // absent, id already equals R.id.relative_indicator when the throw reads it.
            id = R.id.relative_indicator;
            RelativeLayout relativeIndicator = ViewBindings.findChildViewById(rootView, id);
            if (relativeIndicator == null) {
                break missingId;
            }

            // The root is cast after every lookup, so a wrong root type surfaces as
            // ClassCastException only once all children exist.
            return new ViewAllListScreenSearchableListFragmentBinding((RelativeLayout) rootView, headerSearch,
                    imageviewUp, relativeIndicator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
