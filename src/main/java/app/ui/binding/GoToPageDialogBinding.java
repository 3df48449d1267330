/*
 * Declares the views of a go-to-page dialog for data binding: a page entry field, a page range
 * hint, an invalid-page alert, and cancel and done texts. The static inflate builds the layout
 * through ViewDataBinding using the default binding component, and a subclass supplies the rebind
 * logic.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.jalvetor.tmvaas.R;

public abstract class GoToPageDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView alertInvalidPage;

    @NonNull
    public final TextView cancelGoToPage;

    @NonNull
    public final TextView doneGoToPage;

    @NonNull
    public final TextInputLayout enterPageText;

    @NonNull
    public final TextView pageRangeInfo;

    /**
     * The three leading arguments go straight to ViewDataBinding, and the view arguments are
     * stored as given; the goToPageText argument is not kept as a field.
     */
    public GoToPageDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView alertInvalidPage, TextView cancelGoToPage, TextView doneGoToPage,
            TextInputLayout enterPageText, TextView goToPageText, TextView pageRangeInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alertInvalidPage = alertInvalidPage;
        this.cancelGoToPage = cancelGoToPage;
        this.doneGoToPage = doneGoToPage;
        this.enterPageText = enterPageText;
        this.pageRangeInfo = pageRangeInfo;
    }

    @NonNull
    public static GoToPageDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // Inflating, optional attaching and picking the binding instance all happen inside
        // inflateInternal; the result is only cast to this abstract type.
        return (GoToPageDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_go_to_page,
                parent, attachToParent, defaultComponent);
    }

}
