/*
 * Declares the two text views of an option row, an option name and a responded count, as final
 * fields for data binding; a subclass maps them from the layout and runs the binding pass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class OptionNameBinding extends ViewDataBinding {
    @NonNull
    public final TextView optionName;

    @NonNull
    public final TextView studentResponded;

    public OptionNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView optionName, TextView studentResponded) {
        super(_bindingComponent, _root, _localFieldCount);
        this.optionName = optionName;
        this.studentResponded = studentResponded;
    }
}
