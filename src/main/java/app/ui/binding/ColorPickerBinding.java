/*
 * Binds a drawing color picker made of five circle views and a line width seek bar, all under a
 * ConstraintLayout root. bind finds every child by ID in a fixed order and builds the binding only
 * when all seven lookups succeed. Otherwise it throws an exception naming the first ID that came
 * back null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvetor.tmvaas.R;

public final class ColorPickerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The circles are held as plain Views, so only View methods such as click listeners or
     * background changes work on them without a cast.
     */
    @NonNull
    public final View blackCircle;

    @NonNull
    public final View blueCircle;

    @NonNull
    public final View greenCircle;

    @NonNull
    public final View redCircle;

    @NonNull
    public final View yellowCircle;

    /**
     * The range and start value of the seek bar come from the layout; nothing here sets them.
     */
    @NonNull
    public final AppCompatSeekBar lineWidthSeekBar;

    public ColorPickerBinding(@NonNull ConstraintLayout rootLayout, @NonNull View blackCircle,
            @NonNull View blueCircle, @NonNull View greenCircle, @NonNull View redCircle,
            @NonNull View yellowCircle, @NonNull LinearLayout lineWidthLayout,
            @NonNull AppCompatSeekBar lineWidthSeekBar) {
        this.rootLayout = rootLayout;
        this.blackCircle = blackCircle;
        this.blueCircle = blueCircle;
        this.greenCircle = greenCircle;
        this.redCircle = redCircle;
        this.yellowCircle = yellowCircle;
        this.lineWidthSeekBar = lineWidthSeekBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ColorPickerBinding bind(@NonNull View rootView) {
        // id is set before every lookup, so after a failed check it still names the view that came
        // back null.
        int id;
        missingId:
        {
            // Each view that is found opens the next if, and the first null falls through all the
            // nested blocks to the break below. For example, if circle_green is missing, id stays
            // R.id.circle_green and no later lookup runs.
            id = R.id.circle_black;
            View blackCircle = ViewBindings.findChildViewById(rootView, id);
            if (blackCircle != null) {
                id = R.id.circle_blue;
                View blueCircle = ViewBindings.findChildViewById(rootView, id);
                if (blueCircle != null) {
                    id = R.id.circle_green;
                    View greenCircle = ViewBindings.findChildViewById(rootView, id);
                    if (greenCircle != null) {
                        id = R.id.circle_red;
                        View redCircle = ViewBindings.findChildViewById(rootView, id);
                        if (redCircle != null) {
                            id = R.id.circle_yellow;
                            View yellowCircle = ViewBindings.findChildViewById(rootView, id);
                            if (yellowCircle != null) {
                                id = R.id.line_width_layout;
                                LinearLayout lineWidthLayout = ViewBindings.findChildViewById(rootView, id);
                                if (lineWidthLayout != null) {
                                    id = R.id.line_width_seekbar;
                                    AppCompatSeekBar lineWidthSeekBar = ViewBindings.findChildViewById(rootView, id);
                                    if (lineWidthSeekBar != null) {
                                        // This line runs only when every lookup is non-null, and
                                        // the cast needs the root to be a ConstraintLayout, or it
                                        // throws ClassCastException.
                                        return new ColorPickerBinding((ConstraintLayout) rootView, blackCircle, blueCircle, greenCircle, redCircle, yellowCircle, lineWidthLayout, lineWidthSeekBar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the int ID into its package:type/entry name, so the message names
        // a view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
