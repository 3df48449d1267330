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

public final class SettingsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final Button disconnectButton;

    @NonNull
    public final Switch soundSwitch;

    @NonNull
    public final Switch micSwitch;

    @NonNull
    public final Switch videoSwitch;

    /**
     * Names do not match the types stored: the ImageView called name becomes avatar, and the
     * Button called avatar becomes disconnectButton.
     */
    public SettingsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView disconnectButton,
            @NonNull ImageView name, @NonNull TextView peer,
            @NonNull ConstraintLayout panel, @NonNull Button avatar,
            @NonNull LinearLayout soundContainer, @NonNull LinearLayout micContainer,
            @NonNull Switch soundSwitch, @NonNull LinearLayout micSwitch,
            @NonNull Switch micSwitch2, @NonNull LinearLayout videoContainer,
            @NonNull Switch videoSwitch, @NonNull TextView micContainer2,
            @NonNull TextView videoContainer2) {
        this.rootView = rootView;
        this.avatar = name;
        this.disconnectButton = avatar;
        this.soundSwitch = soundSwitch;
        // micSwitch is a LinearLayout here, so the Switch comes from micSwitch2.
        this.micSwitch = micSwitch2;
        this.videoSwitch = videoSwitch;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
