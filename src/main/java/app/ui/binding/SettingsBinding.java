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
import androidx.viewbinding.ViewBindings;

import com.jalvetor.tmvaas.R;

public final class SettingsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView hideButton;

    @NonNull
    public final Button backButton;

    @NonNull
    public final Switch soundSwitch;

    @NonNull
    public final Switch micSwitch;

    @NonNull
    public final Switch videoSwitch;

    /**
     * The ImageView called name is the hide button, and the Button called avatar is the back button.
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
        this.hideButton = name;
        this.backButton = avatar;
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

    /**
     * Throws NullPointerException naming the first missing ID, and ClassCastException if the root
     * is not a ConstraintLayout.
     */
    @NonNull
    public static SettingsBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds the ID that was not found.
        int id;
        missingId: {
            id = R.id.student_control_title;
            TextView disconnectButton = ViewBindings.findChildViewById(rootView, id);
            if (disconnectButton == null) {
                break missingId;
            }
            id = R.id.hide_button;
            ImageView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }
            id = R.id.student_control_subtitle;
            TextView peer = ViewBindings.findChildViewById(rootView, id);
            if (peer == null) {
                break missingId;
            }
            id = R.id.student_control_panel;
            ConstraintLayout panel = ViewBindings.findChildViewById(rootView, id);
            if (panel == null) {
                break missingId;
            }
            id = R.id.backButton;
            Button avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.sound_container;
            LinearLayout soundContainer = ViewBindings.findChildViewById(rootView, id);
            if (soundContainer == null) {
                break missingId;
            }
            id = R.id.chat_container;
            LinearLayout micContainer = ViewBindings.findChildViewById(rootView, id);
            if (micContainer == null) {
                break missingId;
            }
            id = R.id.sound_switch;
            Switch soundSwitch = ViewBindings.findChildViewById(rootView, id);
            if (soundSwitch == null) {
                break missingId;
            }
            id = R.id.chat_switch_layout;
            LinearLayout micSwitch = ViewBindings.findChildViewById(rootView, id);
            if (micSwitch == null) {
                break missingId;
            }
            id = R.id.mic_switch;
            Switch micSwitch2 = ViewBindings.findChildViewById(rootView, id);
            if (micSwitch2 == null) {
                break missingId;
            }
            id = R.id.video_container;
            LinearLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }
            id = R.id.video_switch;
            Switch videoSwitch = ViewBindings.findChildViewById(rootView, id);
            if (videoSwitch == null) {
                break missingId;
            }
            id = R.id.chat_label;
            TextView micContainer2 = ViewBindings.findChildViewById(rootView, id);
            if (micContainer2 == null) {
                break missingId;
            }
            id = R.id.video_label;
            TextView videoContainer2 = ViewBindings.findChildViewById(rootView, id);
            if (videoContainer2 == null) {
                break missingId;
            }
            return new SettingsBinding((ConstraintLayout) rootView, disconnectButton, name, peer, panel, avatar, soundContainer, micContainer, soundSwitch, micSwitch, micSwitch2, videoContainer, videoSwitch, micContainer2, videoContainer2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
