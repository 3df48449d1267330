/*
 * Wraps a layout whose root is a LinearLayout and that has no child views to track.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class LinearRootBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * The second argument is not stored; bind passes the root for both.
     */
    public LinearRootBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static LinearRootBinding bind(@NonNull View rootView) {
        // Fails fast with a NullPointerException whose message is rootView; a view that is not a
        // LinearLayout then fails at the cast with ClassCastException.
        Objects.requireNonNull(rootView, "rootView");
        LinearLayout root = (LinearLayout) rootView;
        return new LinearRootBinding(root, root);
    }
}
