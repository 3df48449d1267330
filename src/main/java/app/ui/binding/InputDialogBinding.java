/*
 * Holds an input dialog's ConstraintLayout root, its create button and its text input layout as
 * final fields, so callers can reach them directly; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

public final class InputDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Button btnCreate;

    /**
     * The entered text is read through the EditText of this layout, which is not stored
     * separately.
     */
    @NonNull
    public final TextInputLayout etTextLayout;

    public InputDialogBinding(@NonNull ConstraintLayout rootLayout, @NonNull Button btnCreate,
            @NonNull TextInputLayout etTextLayout, @NonNull ConstraintLayout parent,
            @NonNull TextView tvTitle) {
        this.rootLayout = rootLayout;
        this.btnCreate = btnCreate;
        this.etTextLayout = etTextLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
