/*
 * Holds a ConstraintLayout root plus the end-call Button and the participant LinearLayout, built
 * by a caller that has already found the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ButtonListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button endCallButton;

    @NonNull
    public final LinearLayout participantList;

    /**
     * peerList, meetingHeading and panel are accepted but not stored, so they cannot be reached
     * from the binding later, yet each must still be non-null.
     */
    public ButtonListBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView peerList, @NonNull TextView meetingHeading,
            @NonNull ConstraintLayout panel, @NonNull Button endCallButton,
            @NonNull LinearLayout participantList) {
        this.rootView = rootView;
        this.endCallButton = endCallButton;
        this.participantList = participantList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
