/*
 * Holds the views of a raised-hands list: a count label, hide and lower-all buttons, an
 * empty-state label and the RecyclerView of raised hands, under a ConstraintLayout root. There is
 * no bind method, so the caller must find each view and pass it in constructor order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView handCount;

    @NonNull
    public final Button hideButton;

    @NonNull
    public final Button lowerAllHandsButton;

    @NonNull
    public final TextView noHandRaised;

    @NonNull
    public final RecyclerView raisedHandRv;

    /**
     * The constraintLayout20 layout is accepted but not stored; two Buttons and two TextViews are
     * easy to swap by position.
     */
    public ListBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout constraintLayout20,
            @NonNull TextView handCount, @NonNull Button hideButton,
            @NonNull Button lowerAllHandsButton, @NonNull TextView noHandRaised,
            @NonNull RecyclerView raisedHandRv) {
        // Each stored field is assigned from the parameter of the same name, so argument order
        // alone decides which Button becomes hideButton and which becomes lowerAllHandsButton.
        this.rootView = rootView;
        this.handCount = handCount;
        this.hideButton = hideButton;
        this.lowerAllHandsButton = lowerAllHandsButton;
        this.noHandRaised = noHandRaised;
        this.raisedHandRv = raisedHandRv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
