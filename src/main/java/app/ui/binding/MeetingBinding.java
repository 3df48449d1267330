/*
 * Holds a meeting card layout: avatar, panel, divider, action button, badge, footer, and title and
 * subtitle text under a ConstraintLayout root. There is no bind method; the caller supplies every
 * view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class MeetingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final ConstraintLayout panel;

    @NonNull
    public final View divider;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final LinearLayout footer;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    /**
     * Of the 17 arguments only 9 are stored; avatar2, part2 to part5 and the three action icons
     * are dropped, yet all must be non-null and given in this order, since several adjacent
     * parameters share a type and a swapped call still compiles.
     */
    public MeetingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
            @NonNull ImageView avatar2, @NonNull ConstraintLayout panel,
            @NonNull ConstraintLayout part2, @NonNull ConstraintLayout part3,
            @NonNull ConstraintLayout part4, @NonNull ConstraintLayout part5,
            @NonNull View divider, @NonNull Button actionButton,
            @NonNull ImageView badge, @NonNull ImageView actionIcon,
            @NonNull ImageView actionTwoIcon, @NonNull ImageView actionThreeIcon,
            @NonNull LinearLayout footer, @NonNull TextView title,
            @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.panel = panel;
        this.divider = divider;
        this.actionButton = actionButton;
        this.badge = badge;
        this.footer = footer;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
