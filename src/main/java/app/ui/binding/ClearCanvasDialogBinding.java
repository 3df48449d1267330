/*
 * Holds typed references to a dialog layout with two buttons, a title, three icons and two labels,
 * and exposes its RelativeLayout root through getRoot. The constructor only copies its arguments
 * into fields; it searches for nothing and checks nothing, so whoever builds it must already have
 * every view in hand.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ClearCanvasDialogBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final MaterialButton firstButton;

    @NonNull
    public final MaterialButton secondButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final AppCompatImageView leftIcon;

    @NonNull
    public final AppCompatImageView centerIcon;

    @NonNull
    public final AppCompatImageView rightIcon;

    @NonNull
    public final AppCompatTextView primaryLabel;

    @NonNull
    public final AppCompatTextView secondaryLabel;

    public ClearCanvasDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull Barrier barrier, @NonNull MaterialButton firstButton,
            @NonNull MaterialButton secondButton, @NonNull TextView titleText,
            @NonNull AppCompatImageView leftIcon, @NonNull AppCompatImageView centerIcon,
            @NonNull AppCompatImageView rightIcon, @NonNull AppCompatTextView primaryLabel,
            @NonNull AppCompatTextView secondaryLabel) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.titleText = titleText;
        this.leftIcon = leftIcon;
        this.centerIcon = centerIcon;
        this.rightIcon = rightIcon;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
    }

    /**
     * Returns the RelativeLayout passed as the first constructor argument.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
