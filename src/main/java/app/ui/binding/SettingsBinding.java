/*
 * Binds a student control settings screen with sound, mic and video switches, a back Button and an
 * ImageView hide control under a ConstraintLayout root. bind searches 14 child IDs in a fixed
 * order and passes all of them to the constructor, which keeps only six references, the root
 * included. Every looked-up view must therefore exist in the layout, even the titles, labels and
 * containers dropped afterwards; a missing one makes bind throw rather than return a partial
 * binding.
 */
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

    /**
     * No Switch for chat is looked up; chat_switch_layout is a LinearLayout and is dropped, so
     * soundSwitch, micSwitch and videoSwitch are the only toggles exposed.
     */
    @NonNull
    public final Switch micSwitch;

    @NonNull
    public final Switch videoSwitch;

    /**
     * The constructor takes 15 arguments in the same order bind looks them up; several
     * neighbouring parameters share the TextView or LinearLayout type, so a misordered call still
     * compiles and binds the wrong view.
     */
    public SettingsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView studentControlTitle,
            @NonNull ImageView hideButton, @NonNull TextView studentControlSubtitle,
            @NonNull ConstraintLayout studentControlPanel, @NonNull Button backButton,
            @NonNull LinearLayout soundContainer, @NonNull LinearLayout chatContainer,
            @NonNull Switch soundSwitch, @NonNull LinearLayout chatSwitchLayout,
            @NonNull Switch micSwitch, @NonNull LinearLayout videoContainer,
            @NonNull Switch videoSwitch, @NonNull TextView chatLabel,
            @NonNull TextView videoLabel) {
        this.rootView = rootView;
        this.hideButton = hideButton;
        this.backButton = backButton;
        this.soundSwitch = soundSwitch;
        this.micSwitch = micSwitch;
        this.videoSwitch = videoSwitch;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Throws NullPointerException with the resource name of the first missing ID; a wrong root
     * type is detected only by the cast after all 14 lookups.
     */
    @NonNull
    public static SettingsBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds the ID that was not found.
        int id;
        missingId: {
            // Lookups run in the order the constructor takes its views, from student_control_title
            // to video_label.
            id = R.id.student_control_title;
            TextView studentControlTitle = ViewBindings.findChildViewById(rootView, id);
            if (studentControlTitle == null) {
                break missingId;
            }
            id = R.id.hide_button;
            ImageView hideButton = ViewBindings.findChildViewById(rootView, id);
            if (hideButton == null) {
                break missingId;
            }
            id = R.id.student_control_subtitle;
            TextView studentControlSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (studentControlSubtitle == null) {
                break missingId;
            }
            id = R.id.student_control_panel;
            ConstraintLayout studentControlPanel = ViewBindings.findChildViewById(rootView, id);
            if (studentControlPanel == null) {
                break missingId;
            }
            id = R.id.backButton;
            Button backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.sound_container;
            LinearLayout soundContainer = ViewBindings.findChildViewById(rootView, id);
            if (soundContainer == null) {
                break missingId;
            }
            id = R.id.chat_container;
            LinearLayout chatContainer = ViewBindings.findChildViewById(rootView, id);
            if (chatContainer == null) {
                break missingId;
            }
            // sound_switch is searched after chat_container, so a layout lacking chat_container
            // reports that ID even when sound_switch is also missing.
            id = R.id.sound_switch;
            Switch soundSwitch = ViewBindings.findChildViewById(rootView, id);
            if (soundSwitch == null) {
                break missingId;
            }
            id = R.id.chat_switch_layout;
            LinearLayout chatSwitchLayout = ViewBindings.findChildViewById(rootView, id);
            if (chatSwitchLayout == null) {
                break missingId;
            }
            id = R.id.mic_switch;
            Switch micSwitch = ViewBindings.findChildViewById(rootView, id);
            if (micSwitch == null) {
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
            TextView chatLabel = ViewBindings.findChildViewById(rootView, id);
            if (chatLabel == null) {
                break missingId;
            }
            id = R.id.video_label;
            TextView videoLabel = ViewBindings.findChildViewById(rootView, id);
            if (videoLabel == null) {
                break missingId;
            }
            return new SettingsBinding((ConstraintLayout) rootView, studentControlTitle, hideButton, studentControlSubtitle, studentControlPanel, backButton, soundContainer, chatContainer, soundSwitch, chatSwitchLayout, micSwitch, videoContainer, videoSwitch, chatLabel, videoLabel);
        }
        // For example, if only video_label is absent, 13 lookups succeed, id ends as
        // R.id.video_label and the message ends with its package-qualified name, in the form
        // package:id/video_label.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
