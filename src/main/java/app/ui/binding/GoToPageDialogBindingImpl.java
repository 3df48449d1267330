/*
 * Concrete data binding for the go-to-page dialog. Construction maps the layout's views into an
 * array by ID, passes them to the base class, tags the root with this binding and marks it dirty.
 * executeBindings then only clears the flag, since setVariable stores nothing and onFieldChange
 * reports no change.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputLayout;
import com.jalvetor.tmvaas.R;

public class GoToPageDialogBindingImpl extends GoToPageDialogBinding {

    /**
     * A nonzero value means a rebind is pending. It starts at -1, invalidateAll sets it to 1 and
     * executeBindings sets it to 0, each time under the instance lock.
     */
    public long mDirtyFlags = -1;

    /**
     * Maps each child view ID to its slot in the bindings array; no entry uses slot 0.
     */
    public static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.go_to_page_text, 1);
        sViewsWithIds.put(R.id.enter_page_text, 2);
        sViewsWithIds.put(R.id.page_range_info, 3);
        sViewsWithIds.put(R.id.alert_invalid_page, 4);
        sViewsWithIds.put(R.id.cancel_go_to_page, 5);
        sViewsWithIds.put(R.id.done_go_to_page, 6);
    }

    public GoToPageDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 7 is one more than the six ID entries, which leaves index 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    public GoToPageDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order, not index order: alertInvalidPage
        // comes first and reads index 4, the slot that sViewsWithIds gives
        // R.id.alert_invalid_page.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextInputLayout) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, so executeBindings runs once after
        // construction.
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
            // Pending work is judged only from this instance's flag, read under the same lock that
            // writers use.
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
