/*
 * Holds an info panel's ConstraintLayout root and its text view, passed in by the caller since
 * there is no bind method.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TextPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView infoPanelText;

    /**
     * The root argument is not stored; getRoot and getRootLayout both return rootView.
     */
    public TextPanelBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView infoPanelText, @NonNull ConstraintLayout root) {
        this.rootView = rootView;
        this.infoPanelText = infoPanelText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }
}
