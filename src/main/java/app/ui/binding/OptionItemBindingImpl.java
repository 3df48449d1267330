/*
 * Concrete data binding for an option row, built on OptionNameBinding. It maps the option name and
 * responded-count texts from the view tree, tags the root and requests one rebind pass, which only
 * clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.jalvetor.tmvaas.R;

public class OptionItemBindingImpl extends OptionNameBinding {

    public long mDirtyFlags = -1;

    /**
     * option_name takes slot 1 and student_responded slot 2; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.option_name, 1);
        sViewsWithIds.put(R.id.student_responded, 2);
    }

    public OptionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 3 is the two ID slots plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    public OptionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] becomes optionName and bindings[2] becomes studentResponded, matching the
        // slots in sViewsWithIds.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 1 and schedules executeBindings, so hasPendingBindings reports
        // true until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, since the base constructor got a count of 0, so there
        // is never a change to report.
        return false;
    }

    @Override
    public void executeBindings() {
        // The lock guards the flag against concurrent calls to invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
