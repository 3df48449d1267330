/*
 * Ties a ConstraintLayout root to its button and name text, either from views handed to the
 * constructor or through bind, which finds both children under a given root. bind fails with an
 * exception that names the ID it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import com.jalvetor.tmvaas.R;

/**
 * Binding for a card label with a make-presenter button and a name.
 */
public final class CardLabelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialButton makePresenterBt;

    @NonNull
    public final TextView nameTv;

    public CardLabelBinding(@NonNull ConstraintLayout rootLayout, @NonNull MaterialButton makePresenterBt,
            @NonNull TextView nameTv) {
        this.rootLayout = rootLayout;
        this.makePresenterBt = makePresenterBt;
        this.nameTv = nameTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    // Root view with its layout type
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Looks the children up in a fixed order, make_presenter_bt and then name_tv, and casts
     * rootView to ConstraintLayout, so a root of any other type raises ClassCastException.
     */
    @NonNull
    public static CardLabelBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds the ID that was not found.
        int id;
        // A failed lookup jumps out of the labeled block to the shared error path, while reaching
        // the return skips that path.
        missingId: {
            id = R.id.make_presenter_bt;
            MaterialButton makePresenterBt = ViewBindings.findChildViewById(rootView, id);
            if (makePresenterBt == null) {
                break missingId;
            }
            id = R.id.name_tv;
            TextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }
            return new CardLabelBinding((ConstraintLayout) rootView, makePresenterBt, nameTv);
        }
        // If the button is found but the name text is not, id here is R.id.name_tv, and
        // getResourceName gives it in package:type/entry form at the end of the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
