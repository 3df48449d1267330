/*
 * Holds a root ConstraintLayout and two text views, a name and a value, and exposes the root
 * through both getRoot and a typed getter.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LabelPairBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    public final TextView nameText;

    public final TextView valueText;

    public LabelPairBinding(ConstraintLayout rootView, TextView nameText, TextView valueText) {
        this.rootLayout = rootView;
        this.nameText = nameText;
        this.valueText = valueText;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }

    /**
     * Returns the same instance as getRoot, typed so callers need no cast.
     */
    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }
}
