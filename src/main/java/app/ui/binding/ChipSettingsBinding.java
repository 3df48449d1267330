/*
 * Collects the views of a poll settings screen under a ConstraintLayout root: a back button, a
 * chip group for answer options, a chip group for poll duration, two error texts, and hide and
 * launch buttons. Callers read the views through final fields. The constructor only stores the
 * references it is given and does no lookup, so any showing, hiding or selection logic lives with
 * the caller.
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

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/**
 * Holds the chip settings layout. The constructor takes every chip, group and hint view, but only
 * the root, the back button, the two error texts, the two buttons and the two chip groups are
 * kept as fields.
 */
public final class ChipSettingsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView backButton;

    /**
     * Error text tied to the correct-answer choice; nothing in this class changes its visibility.
     */
    @NonNull
    public final TextView correctAnswerNotSelectedError;

    /**
     * Error text tied to the duration choice; the caller decides when it is shown.
     */
    @NonNull
    public final TextView durationNotSelectedError;

    @NonNull
    public final Button hideButton;

    @NonNull
    public final Button launchPollButton;

    @NonNull
    public final ChipGroup optionsChipgroup;

    @NonNull
    public final ChipGroup pollDurationChipgraoup;

    public ChipSettingsBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView backButton,
            @NonNull ConstraintLayout constraintLayout20, @NonNull TextView correctAnswerNotSelectedError,
            @NonNull Chip duration30, @NonNull Chip duration60, @NonNull Chip duration90,
            @NonNull TextView durationNotSelectedError, @NonNull Button hideButton,
            @NonNull Button launchPollButton, @NonNull LinearLayout linearLayout28,
            @NonNull TextView livePollsText, @NonNull Chip optionA,
            @NonNull Chip optionB, @NonNull Chip optionC,
            @NonNull Chip optionD, @NonNull ChipGroup optionsChipgroup,
            @NonNull ChipGroup pollDurationChipgraoup, @NonNull TextView textView103,
            @NonNull TextView textView106, @NonNull TextView textView148,
            @NonNull TextView textView151, @NonNull TextView textView84) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.correctAnswerNotSelectedError = correctAnswerNotSelectedError;
        this.durationNotSelectedError = durationNotSelectedError;
        this.hideButton = hideButton;
        this.launchPollButton = launchPollButton;
        this.optionsChipgroup = optionsChipgroup;
        this.pollDurationChipgraoup = pollDurationChipgraoup;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the ConstraintLayout given as the first constructor argument.
        return rootLayout;
    }
}
