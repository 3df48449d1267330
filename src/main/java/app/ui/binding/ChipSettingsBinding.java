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
 * the root, the image, the titles, the two buttons and the two chip groups are kept as fields.
 */
public final class ChipSettingsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView chipSettingsTitle;

    @NonNull
    public final TextView chipSettingsSubtitle;

    @NonNull
    public final Button hideButton;

    @NonNull
    public final Button launchPollButton;

    @NonNull
    public final ChipGroup settingOneYesToChips;

    @NonNull
    public final ChipGroup settingTwoYesToCount;

    /**
     * There is no bind method here, so the caller must find all of these views and pass them in
     * non-null. Most of them are dropped after the call.
     */
    public ChipSettingsBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView imageView,
            @NonNull ConstraintLayout chipSettings, @NonNull TextView chipSettingsTitle,
            @NonNull Chip chipSettingsYesAll, @NonNull Chip chipSettingsYes, @NonNull Chip chipSettingsNo,
            @NonNull TextView chipSettingsSubtitle, @NonNull Button numberSettingsBtn,
            @NonNull Button numberSettingsDoneBtn, @NonNull LinearLayout numberSettings,
            @NonNull TextView settingOne, @NonNull Chip settingOneYesOne,
            @NonNull Chip settingOneYesZero, @NonNull Chip settingOneNo,
            @NonNull Chip settingOneDontCare, @NonNull ChipGroup settingOneYesToChips,
            @NonNull ChipGroup settingTwoYesToCount, @NonNull TextView settings2HintError,
            @NonNull TextView settings2HintInitialValue, @NonNull TextView settings2HintSubsequentValue,
            @NonNull TextView settings2HintSign, @NonNull TextView textView116) {
        this.rootLayout = rootLayout;
        this.backButton = imageView;
        this.chipSettingsTitle = chipSettingsTitle;
        this.chipSettingsSubtitle = chipSettingsSubtitle;
        this.hideButton = numberSettingsBtn;
        this.launchPollButton = numberSettingsDoneBtn;
        this.settingOneYesToChips = settingOneYesToChips;
        this.settingTwoYesToCount = settingTwoYesToCount;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
