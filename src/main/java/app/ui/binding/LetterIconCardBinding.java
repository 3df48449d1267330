package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.ivbaranov.mli.MaterialLetterIcon;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding for a card showing a student letter avatar with name, detail and pin texts.
 */
public final class LetterIconCardBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    /**
     * The field keeps its snake_case name, which differs from the camelCase of the other fields.
     */
    @NonNull
    public final ConstraintLayout student_card;

    @NonNull
    public final MaterialLetterIcon studentInAvatar;

    @NonNull
    public final TextView studentInDetail;

    @NonNull
    public final TextView studentInName;

    @NonNull
    public final TextView studentInPin;

    public LetterIconCardBinding(@NonNull MaterialCardView rootView, @NonNull ConstraintLayout student_card,
            @NonNull MaterialLetterIcon studentInAvatar, @NonNull TextView studentInDetail,
            @NonNull TextView studentInName, @NonNull TextView studentInPin) {
        this.rootView = rootView;
        this.student_card = student_card;
        this.studentInAvatar = studentInAvatar;
        this.studentInDetail = studentInDetail;
        this.studentInName = studentInName;
        this.studentInPin = studentInPin;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    // Root view with its card type
    @NonNull
    public MaterialCardView getRootView() {
        return rootView;
    }
}
