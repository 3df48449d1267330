/*
 * Inflates and binds a settings panel with a single Switch, a back Button and an ImageView hide
 * control under a ConstraintLayout root. inflate builds the bs_room_settings layout and passes it
 * to bind, which finds seven children by ID in a fixed order and throws on the first missing one.
 * The dropped views are still required by bind, so each must exist in the layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvetor.tmvaas.R;

/**
 * Only four views are kept; settingsPanel, soundContainer, subtitle and title are accepted but dropped.
 */
public final class SwitchPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView hideButton;

    @NonNull
    public final Button backButton;

    @NonNull
    public final Switch toggle;

    public SwitchPanelBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView hideButton, @NonNull ConstraintLayout settingsPanel,
            @NonNull Button backButton, @NonNull LinearLayout soundContainer,
            @NonNull Switch toggle, @NonNull TextView subtitle,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.hideButton = hideButton;
        this.backButton = backButton;
        this.toggle = toggle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * A null parent is allowed only when attachToParent is false, since the attach step calls
     * parent.addView.
     */
    @NonNull
    public static SwitchPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated with attachToParent false even when attaching, so parent only
        // supplies layout parameters here; the explicit addView below does the attach, and bind
        // then runs on the same root either way.
        View root = inflater.inflate(R.layout.bs_room_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing ID; the ConstraintLayout cast happens
     * only after all seven lookups succeed.
     */
    @NonNull
    public static SwitchPanelBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds the ID that was not found.
        int id;
        missingId: {
            id = R.id.hide_button;
            ImageView hideButton = ViewBindings.findChildViewById(rootView, id);
            if (hideButton == null) {
                break missingId;
            }
            // settings_panel is required here although the constructor does not keep it, so
            // removing it from the layout makes bind throw.
            id = R.id.settings_panel;
            ConstraintLayout settingsPanel = ViewBindings.findChildViewById(rootView, id);
            if (settingsPanel == null) {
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
            id = R.id.toggle;
            Switch toggle = ViewBindings.findChildViewById(rootView, id);
            if (toggle == null) {
                break missingId;
            }
            id = R.id.settings_subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.settings_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            return new SwitchPanelBinding((ConstraintLayout) rootView, hideButton, settingsPanel, backButton, soundContainer, toggle, subtitle, title);
        }
        // For example, if settings_subtitle and settings_title are both missing, the subtitle
        // lookup breaks first, so only settings_subtitle is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
