/*
 * Holds final references to the views of one layout so callers can reach them without lookups. The
 * constructor takes twenty-nine views and stores eighteen of them. It keeps the chip group but
 * none of the four individual chips, and getRoot exposes the top ConstraintLayout. Nothing here
 * finds, inflates or changes a view: the caller supplies every view already resolved, and no field
 * changes after construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public final class ChipFilterBinding implements ViewBinding {

    /**
     * Top-level container of the layout; getRoot returns this same instance rather than a copy or
     * a fresh lookup.
     */
    public final ConstraintLayout rootLayout;

    public final ConstraintLayout headerLayout;

    public final MaterialButton actionButton;

    public final RecyclerView itemList;

    public final ConstraintLayout footerLayout;

    public final ConstraintLayout contentLayout;

    public final FlexboxLayout tagLayout;

    public final ImageView closeIcon;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView priceText;

    public final ConstraintLayout detailLayout;

    public final TextView descriptionText;

    public final ConstraintLayout previewLayout;

    public final LinearLayout infoLayout;

    public final ImageView thumbnailImage;

    public final MaterialCardView previewCard;

    public final ChipGroup chipGroup;

    // Some views are passed in but not kept as fields.
    public ChipFilterBinding(ConstraintLayout rootLayout, ImageView closeIcon, ConstraintLayout headerLayout,
            LinearLayout infoLayout, ImageView firstImage, ImageView secondImage, MaterialCardView previewCard,
            RecyclerView itemList, ImageView thumbnailImage, Chip firstChip, Chip secondChip, Chip thirdChip,
            Chip fourthChip, ChipGroup chipGroup, FlexboxLayout tagLayout, ConstraintLayout footerLayout,
            ConstraintLayout contentLayout, MaterialButton actionButton, TextView firstText, TextView titleText,
            ConstraintLayout detailLayout, TextView subtitleText, TextView priceText, ConstraintLayout previewLayout,
            TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText,
            TextView descriptionText) {
        // Each field is assigned straight from its argument with no null check, so a null argument
        // leaves that field null. Argument order differs from field order, so a caller passing
        // views by position must follow the parameter list exactly.
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.actionButton = actionButton;
        this.itemList = itemList;
        this.footerLayout = footerLayout;
        this.contentLayout = contentLayout;
        this.tagLayout = tagLayout;
        this.closeIcon = closeIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.detailLayout = detailLayout;
        this.descriptionText = descriptionText;
        this.previewLayout = previewLayout;
        this.infoLayout = infoLayout;
        this.thumbnailImage = thumbnailImage;
        this.previewCard = previewCard;
        this.chipGroup = chipGroup;
    }

    /**
     * Satisfies ViewBinding by returning rootLayout, the first constructor argument.
     */
    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
