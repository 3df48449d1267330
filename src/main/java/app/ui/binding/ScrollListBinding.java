package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvetor.tmvaas.R;

public final class ScrollListBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final Button hideButton;

    @NonNull
    public final RecyclerView list;

    /**
     * The meeting layout is accepted but not stored.
     */
    public ScrollListBinding(@NonNull ScrollView rootView, @NonNull ConstraintLayout meeting,
            @NonNull Button startMeeting, @NonNull RecyclerView meetingList) {
        this.rootView = rootView;
        this.hideButton = startMeeting;
        this.list = meetingList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Throws NullPointerException naming the first missing ID, and ClassCastException if the root
     * is not a ScrollView.
     */
    @NonNull
    public static ScrollListBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds the ID that was not found.
        int id;
        missingId: {
            id = R.id.user_options_layout;
            ConstraintLayout meeting = ViewBindings.findChildViewById(rootView, id);
            if (meeting == null) {
                break missingId;
            }
            id = R.id.hide_button;
            Button startMeeting = ViewBindings.findChildViewById(rootView, id);
            if (startMeeting == null) {
                break missingId;
            }
            id = R.id.list;
            RecyclerView meetingList = ViewBindings.findChildViewById(rootView, id);
            if (meetingList == null) {
                break missingId;
            }
            return new ScrollListBinding((ScrollView) rootView, meeting, startMeeting, meetingList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
