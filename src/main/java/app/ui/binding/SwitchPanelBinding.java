package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Only four views are kept; panel, soundContainer, subtitle and title are accepted but dropped.
 */
public final class SwitchPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final Button disconnectButton;

    @NonNull
    public final Switch soundSwitch;

    /**
     * Parameter order must match callers exactly, since several share the ConstraintLayout or
     * TextView types.
     */
    public SwitchPanelBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView avatar, @NonNull ConstraintLayout panel,
            @NonNull Button disconnectButton, @NonNull LinearLayout soundContainer,
            @NonNull Switch soundSwitch, @NonNull TextView subtitle,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.disconnectButton = disconnectButton;
        this.soundSwitch = soundSwitch;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
