/*
 * Wraps a card layout whose root is a ConstraintLayout; getRoot hands that root back to whatever
 * hosts the card.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class CardButtonsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The views are passed in and only the root is kept, so any other child has to be found again
     * through the root.
     */
    public CardButtonsBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageButton removeParticipant,
            @NonNull MaterialButton fullscreen, @NonNull MaterialButton mute,
            @NonNull MaterialCardView cardVideo, @NonNull TextView studentName,
            @NonNull TextView isSilent, @NonNull View title) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same reference stored at construction; no lookup happens here.
        return rootLayout;
    }
}
