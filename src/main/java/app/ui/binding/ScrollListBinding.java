package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ScrollListBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final Button startMeeting;

    @NonNull
    public final RecyclerView meetingList;

    /**
     * The meeting layout is accepted but not stored.
     */
    public ScrollListBinding(@NonNull ScrollView rootView, @NonNull ConstraintLayout meeting,
            @NonNull Button startMeeting, @NonNull RecyclerView meetingList) {
        this.rootView = rootView;
        this.startMeeting = startMeeting;
        this.meetingList = meetingList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
