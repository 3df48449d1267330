/*
 * Concrete binding for the poll option row, with no bound variables. The first constructor asks
 * mapBindings for four slots: slot 0 is the root and slots 1 to 3 are the views in sViewsWithIds.
 * The second constructor passes those slots to PollOptionBinding in its parameter order. The
 * dirty-flag methods only mark and clear one bit, since executeBindings writes nothing to the
 * views.
 */
package app.ui.binding;

import android.view.View;

import com.jalvetor.tmvaas.R;

public class PollOptionBindingImpl extends PollOptionBinding  {

    /**
     * Maps each view id to its slot in the bindings array; for example, option_text goes to slot
     * 3, which becomes optionText.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.option_number, 1);
        sViewsWithIds.put(R.id.materialCardView3, 2);
        sViewsWithIds.put(R.id.option_text, 3);
    }

    public PollOptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    public PollOptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
        );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and schedules a rebind once construction is complete.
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
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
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
            // Clearing the flags is all executeBindings does, so hasPendingBindings returns false
            // until invalidateAll sets the bit again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
