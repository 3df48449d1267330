/*
 * Holds the views of a layout whose root is a ConstraintLayout and that carries a cancel button
 * and a stop button. Callers reach these views through final fields instead of looking them up
 * again.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ButtonsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Button cancelPopupButton;

    @NonNull
    public final Button stopPollButton;

    /**
     * All arguments must be non-null.
     */
    public ButtonsBinding(@NonNull ConstraintLayout rootLayout, @NonNull Button cancelPopupButton,
            @NonNull ImageView icon, @NonNull Button stopPollButton, @NonNull TextView subtitle,
            @NonNull TextView title) {
        // The views are only stored here, with no lookup or check, so the caller must pass views
        // taken from one inflated tree.
        this.rootLayout = rootLayout;
        this.cancelPopupButton = cancelPopupButton;
        this.stopPollButton = stopPollButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the ConstraintLayout passed to the constructor, typed as the View that
        // ViewBinding requires.
        return rootLayout;
    }
}
