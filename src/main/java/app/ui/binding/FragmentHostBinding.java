/*
 * Abstract ViewDataBinding base for a fragment-hosting layout; the constructor forwards component,
 * root and field count, storing nothing else.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentHostBinding extends ViewDataBinding {

    public FragmentHostBinding(Object bindingComponent, View root, int localFieldCount, FragmentContainerView fragment) {
        super(bindingComponent, root, localFieldCount);
    }
}
