/*
 * Wraps the welcome_slide3 layout, holding just its ConstraintLayout root because no child views
 * are referenced. Binding cannot fail on a missing child, only on a null root or one of another
 * class.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import in.nortafen.android.R;

public final class WelcomeSlide3Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private WelcomeSlide3Binding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WelcomeSlide3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WelcomeSlide3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached, then adds the root manually when asked; attachToParent true with a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.welcome_slide3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WelcomeSlide3Binding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a ConstraintLayout fails here with ClassCastException.
        return new WelcomeSlide3Binding((ConstraintLayout) rootView);
    }
}
