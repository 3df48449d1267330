/*
 * Binds a layout whose root ConstraintLayout holds one fragment container. mapBindings fills a
 * two-slot array, with slot 1 found by the sdkNavigator id. The constructor passes that container
 * to FragmentHostBinding, clears the root's tag and requests one rebind, which only clears
 * dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.jalvetor.tmvaas.R;

public class SdkNavigatorBinding extends FragmentHostBinding {

    // Maps view ids to their index in the bindings array.
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = 0xffffffffffffffffL;

    static {
        viewIdMap.put(R.id.sdkNavigator, 1);
    }

    public SdkNavigatorBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 for the root and 1 for the container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIdMap));
    }

    public SdkNavigatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If the container id is absent, slot 1 is null and null is passed on without error.
        super(bindingComponent, root, 0, (androidx.fragment.app.FragmentContainerView) bindings[1]);
        // initialize components
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole binding pass; there is nothing to write to the
            // views.
            this.dirtyFlags = 0;
        }
    }
}
