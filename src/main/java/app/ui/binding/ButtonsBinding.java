package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Only the root is kept. The buttons, icon and texts passed in are dropped.
 */
public final class ButtonsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * All arguments must be non-null, although only the first one is stored.
     */
    public ButtonsBinding(@NonNull ConstraintLayout rootLayout, @NonNull Button close,
            @NonNull ImageView icon, @NonNull Button open, @NonNull TextView subtitle,
            @NonNull TextView title) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
