package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Binding for a card label with a close button and a title.
 */
public final class CardLabelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialButton buttonClose;

    @NonNull
    public final TextView cardTitle;

    public CardLabelBinding(@NonNull ConstraintLayout rootLayout, @NonNull MaterialButton buttonClose,
            @NonNull TextView cardTitle) {
        this.rootLayout = rootLayout;
        this.buttonClose = buttonClose;
        this.cardTitle = cardTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    // Root view with its layout type
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }
}
