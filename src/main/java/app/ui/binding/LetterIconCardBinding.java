/*
 * Binds a list item card whose root is a MaterialCardView holding a ConstraintLayout, a letter
 * icon and three text views. inflate builds the tree from R.layout.component_leaderboard_item and
 * passes it to bind, which finds the five children by ID and returns the binding or throws on the
 * first one missing. The field names differ from the IDs the views are found under, so the
 * constructor's assignments are the place to check which view each field holds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ivbaranov.mli.MaterialLetterIcon;
import com.google.android.material.card.MaterialCardView;

import com.jalvetor.tmvaas.R;

public final class LetterIconCardBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialLetterIcon letterIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView detailText;

    public LetterIconCardBinding(@NonNull MaterialCardView rootView, @NonNull ConstraintLayout student_card,
            @NonNull MaterialLetterIcon studentInAvatar, @NonNull TextView studentInDetail,
            @NonNull TextView studentInName, @NonNull TextView studentInPin) {
        // titleText holds the view found under student_in_detail, subtitleText the one under
        // student_in_name, and detailText the one under student_in_pin.
        this.cardView = rootView;
        this.rootLayout = student_card;
        this.letterIcon = studentInAvatar;
        this.titleText = studentInDetail;
        this.subtitleText = studentInName;
        this.detailText = studentInPin;
    }

    @Override
    @NonNull
    public View getRoot() {
        return cardView;
    }

    // Root view with its card type
    @NonNull
    public MaterialCardView getRootView() {
        // Returns the same object as getRoot, typed as MaterialCardView for card-specific calls
        // without a cast.
        return cardView;
    }

    @NonNull
    public static LetterIconCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false to inflate makes it return the card itself rather than the parent, so bind
        // searches the card; addView then attaches it by hand, and that call needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.component_leaderboard_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing ID, and ClassCastException if the root
     * is not a MaterialCardView.
     */
    @NonNull
    public static LetterIconCardBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds the ID that was not found.
        int id;
        // The lookups follow the constructor's argument order, and each null leaves the block with
        // id naming that view.
        missingId: {
            id = R.id.student_card;
            ConstraintLayout student_card = ViewBindings.findChildViewById(rootView, id);
            if (student_card == null) {
                break missingId;
            }
            id = R.id.student_in_avatar;
            MaterialLetterIcon studentInAvatar = ViewBindings.findChildViewById(rootView, id);
            if (studentInAvatar == null) {
                break missingId;
            }
            id = R.id.student_in_detail;
            TextView studentInDetail = ViewBindings.findChildViewById(rootView, id);
            if (studentInDetail == null) {
                break missingId;
            }
            id = R.id.student_in_name;
            TextView studentInName = ViewBindings.findChildViewById(rootView, id);
            if (studentInName == null) {
                break missingId;
            }
            id = R.id.student_in_pin;
            TextView studentInPin = ViewBindings.findChildViewById(rootView, id);
            if (studentInPin == null) {
                break missingId;
            }
            // The cast runs only after all five children are found, so a root that is not a
            // MaterialCardView fails here with ClassCastException.
            return new LetterIconCardBinding((MaterialCardView) rootView, student_card, studentInAvatar, studentInDetail, studentInName, studentInPin);
        }
        // For example, a card without student_in_pin passes four checks, and the message ends with
        // that ID's package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
