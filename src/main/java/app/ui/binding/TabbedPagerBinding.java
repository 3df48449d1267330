/*
 * Holds final references to a tabbed layout's views, among them a card, a tab strip, a view pager,
 * title and footer text, an icon and two buttons. The constructor takes sixteen views and stores
 * eleven, and getRoot returns the root ConstraintLayout. Nothing here finds, inflates or changes a
 * view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

public final class TabbedPagerBinding implements ViewBinding {

    /**
     * Set from the rootView argument and returned as-is by getRoot.
     */
    public final ConstraintLayout rootLayout;

    public final MaterialCardView cardView;

    public final ConstraintLayout contentLayout;

    public final TextView titleText;

    public final MaterialButton primaryButton;

    public final ConstraintLayout bottomLayout;

    public final Button secondaryButton;

    public final TabLayout tabLayout;

    public final ViewPager viewPager;

    public final TextView footerText;

    public final ImageView iconImage;

    // Some views are passed in but not kept as fields.
    public TabbedPagerBinding(ConstraintLayout rootView, ConstraintLayout containerLayout, MaterialCardView cardView,
            ViewPager viewPager, ConstraintLayout contentLayout, ConstraintLayout bottomLayout,
            MaterialButton primaryButton, Button secondaryButton, TextView titleText, TabLayout tabLayout,
            ImageView iconImage, TextView labelText, TextView captionText, TextView counterText, TextView extraText,
            TextView footerText) {
        // Argument order differs from field order, so a caller passing views by position must
        // follow the parameter list; no argument is checked for null.
        this.rootLayout = rootView;
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.primaryButton = primaryButton;
        this.bottomLayout = bottomLayout;
        this.secondaryButton = secondaryButton;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.footerText = footerText;
        this.iconImage = iconImage;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
