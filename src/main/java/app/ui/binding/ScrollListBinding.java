/*
 * Binds a ScrollView layout holding a hide button, a RecyclerView list and a user options
 * ConstraintLayout. bind looks up three children by ID and checks user_options_layout first, so
 * that container must be found even though the constructor does not keep it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvetor.tmvaas.R;

public final class ScrollListBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final Button hideButton;

    @NonNull
    public final RecyclerView list;

    /**
     * The userOptionsLayout is accepted but not stored.
     */
    public ScrollListBinding(@NonNull ScrollView rootView, @NonNull ConstraintLayout userOptionsLayout,
            @NonNull Button hideButton, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.hideButton = hideButton;
        this.list = list;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Throws NullPointerException naming the first missing ID, and ClassCastException if the root
     * is not a ScrollView.
     */
    @NonNull
    public static ScrollListBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds the ID that was not found.
        int id;
        missingId: {
            // A missing container fails before hide_button or list is searched, so the reported ID
            // is user_options_layout even if all three are absent.
            id = R.id.user_options_layout;
            ConstraintLayout userOptionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (userOptionsLayout == null) {
                break missingId;
            }
            id = R.id.hide_button;
            Button hideButton = ViewBindings.findChildViewById(rootView, id);
            if (hideButton == null) {
                break missingId;
            }
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            // The ScrollView cast runs last, only after every lookup has succeeded.
            return new ScrollListBinding((ScrollView) rootView, userOptionsLayout, hideButton, list);
        }
        // getResourceName throws Resources.NotFoundException if id has no resource, which would
        // replace the missing-view message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
