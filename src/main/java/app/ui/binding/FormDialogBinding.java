package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of the form dialog. The root is a ScrollView, so getRoot returns that rather
 * than a ConstraintLayout.
 */
public final class FormDialogBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootScrollView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final Button cancelForm;

    @NonNull
    public final Button sendForm;

    @NonNull
    public final TextInputLayout til1;

    @NonNull
    public final TextView tvTitleForm;

    @NonNull
    public final TextView tvWarningMessageForm;

    /**
     * cons, submittedTextForm and textView67 are taken but not stored, so callers cannot reach
     * them through this binding.
     */
    public FormDialogBinding(@NonNull ScrollView rootScrollView, @NonNull ImageView imageView,
            @NonNull ConstraintLayout cons, @NonNull Button cancelForm, @NonNull Button sendForm,
            @NonNull TextView submittedTextForm, @NonNull TextView textView67, @NonNull TextInputLayout til1,
            @NonNull TextView tvTitleForm, @NonNull TextView tvWarningMessageForm) {
        this.rootScrollView = rootScrollView;
        this.imageView = imageView;
        this.cancelForm = cancelForm;
        this.sendForm = sendForm;
        this.til1 = til1;
        this.tvTitleForm = tvTitleForm;
        this.tvWarningMessageForm = tvWarningMessageForm;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootScrollView;
    }
}
