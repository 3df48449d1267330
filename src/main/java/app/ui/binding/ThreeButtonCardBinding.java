/*
 * Holds the views of a participant card whose root is a MaterialCardView: drop-hand, enable-mic
 * and mute buttons, a mute status image and a name text. The views are only stored; the caller
 * must pass views from the same card.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class ThreeButtonCardBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final Button dropHandButton;

    @NonNull
    public final Button enableMicButton;

    @NonNull
    public final Button muteButton;

    /**
     * An ImageView whose image the caller changes to show mute state; nothing here updates it.
     */
    @NonNull
    public final ImageView muteStatus;

    @NonNull
    public final TextView studentName;

    public ThreeButtonCardBinding(@NonNull MaterialCardView rootView,
            @NonNull Button dropHandButton, @NonNull Button enableMicButton,
            @NonNull Button muteButton, @NonNull ImageView muteStatus,
            @NonNull TextView studentName) {
        this.rootView = rootView;
        this.dropHandButton = dropHandButton;
        this.enableMicButton = enableMicButton;
        this.muteButton = muteButton;
        this.muteStatus = muteStatus;
        this.studentName = studentName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    // Root view with its card type
    @NonNull
    public MaterialCardView getRootView() {
        // The same object as getRoot, returned as MaterialCardView so card methods need no cast.
        return rootView;
    }
}
