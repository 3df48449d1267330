/*
 * Holds the root ConstraintLayout and three child views of one layout, which the caller must find
 * and pass in because there is no bind method. getRoot and getRootLayout return the same root
 * object, one typed as View for the ViewBinding contract and one as ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.ivbaranov.mli.MaterialLetterIcon;

public final class AvatarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final MaterialLetterIcon avatarView;

    @NonNull
    public final TextView peerView;

    public AvatarBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView nameView, @NonNull MaterialLetterIcon avatarView,
            @NonNull TextView peerView) {
        this.rootView = rootView;
        this.nameView = nameView;
        this.avatarView = avatarView;
        this.peerView = peerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }
}
