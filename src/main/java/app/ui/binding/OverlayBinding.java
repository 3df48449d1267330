/*
 * Keeps a ConstraintLayout root and four child views for an overlay layout, supplied through the
 * constructor because there is no bind method.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class OverlayBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView avatarView;

    @NonNull
    public final TextView levelView;

    @NonNull
    public final ImageView meetingView;

    @NonNull
    public final TextView peerView;

    /**
     * The avatarView LinearLayout is not stored; the four stored fields take the last four
     * arguments in order, so those must be passed as ImageView, TextView, ImageView, TextView.
     */
    public OverlayBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout avatarView, @NonNull ImageView levelView,
            @NonNull TextView meetingView, @NonNull ImageView peerView,
            @NonNull TextView eyeView) {
        this.rootView = rootView;
        this.avatarView = levelView;
        this.levelView = meetingView;
        this.meetingView = peerView;
        this.peerView = eyeView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
