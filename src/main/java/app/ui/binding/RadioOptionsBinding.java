/*
 * Holds typed references to a dialog layout with two buttons, a title, an icon, a label and a
 * radio group with two options, and exposes its RelativeLayout root through getRoot. Fields are
 * set only by the constructor, which copies its arguments and performs no lookup or check.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class RadioOptionsBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final MaterialButton firstButton;

    @NonNull
    public final MaterialButton secondButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final AppCompatImageView icon;

    /**
     * optionOne and optionTwo are stored apart from optionGroup; nothing here links them to the
     * group, so the checked option must be read from the views themselves.
     */
    @NonNull
    public final RadioButton optionOne;

    @NonNull
    public final RadioButton optionTwo;

    @NonNull
    public final RadioGroup optionGroup;

    @NonNull
    public final AppCompatTextView label;

    public RadioOptionsBinding(@NonNull RelativeLayout rootView,
            @NonNull Barrier barrier, @NonNull MaterialButton firstButton,
            @NonNull MaterialButton secondButton, @NonNull TextView titleText,
            @NonNull AppCompatImageView icon, @NonNull RadioButton optionOne,
            @NonNull RadioButton optionTwo, @NonNull RadioGroup optionGroup,
            @NonNull AppCompatTextView label) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.titleText = titleText;
        this.icon = icon;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionGroup = optionGroup;
        this.label = label;
    }

    /**
     * Returns the root passed first to the constructor.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
