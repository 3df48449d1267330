package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding for a card with three buttons, an image and a label. The root is a MaterialCardView.
 */
public final class ThreeButtonCardBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final Button ansLoaderButton1;

    @NonNull
    public final Button ansLoaderButton2;

    @NonNull
    public final Button ansLoaderButton3;

    @NonNull
    public final ImageView ansLoaderImage;

    @NonNull
    public final TextView ansLoaderLabel;

    public ThreeButtonCardBinding(@NonNull MaterialCardView rootView,
            @NonNull Button ansLoaderButton1, @NonNull Button ansLoaderButton2,
            @NonNull Button ansLoaderButton3, @NonNull ImageView ansLoaderImage,
            @NonNull TextView ansLoaderLabel) {
        this.rootView = rootView;
        this.ansLoaderButton1 = ansLoaderButton1;
        this.ansLoaderButton2 = ansLoaderButton2;
        this.ansLoaderButton3 = ansLoaderButton3;
        this.ansLoaderImage = ansLoaderImage;
        this.ansLoaderLabel = ansLoaderLabel;
    }

    /**
     * Returns the same card as getRootView, widened to View to satisfy ViewBinding.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    // Root view with its card type
    @NonNull
    public MaterialCardView getRootView() {
        // Use this instead of getRoot when card methods are needed without a cast.
        return rootView;
    }
}
