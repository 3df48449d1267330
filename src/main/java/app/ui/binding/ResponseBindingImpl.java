/*
 * Concrete data binding for the responses layout. Construction maps five ID views plus the root
 * into an array, passes the typed views to ResponseBinding, tags the root and schedules a rebind.
 * The rebind pass binds no values and only resets the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvetor.tmvaas.R;

public class ResponseBindingImpl extends ResponseBinding {

    /**
     * It starts at -1, and the constructor's call to invalidateAll sets it to 1 before any pass
     * runs.
     */
    public long mDirtyFlags = -1;

    /**
     * Slots 1 to 5 belong to the listed IDs, and slot 0 holds the root ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.students_not_answered_count, 1);
        sViewsWithIds.put(R.id.student_list_rv, 2);
        sViewsWithIds.put(R.id.everybody_responded_layout, 3);
        sViewsWithIds.put(R.id.imageView73, 4);
        sViewsWithIds.put(R.id.textView152, 5);
    }

    public ResponseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 6 equals the five ID slots plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    public ResponseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's order: everybodyRespondedLayout reads index 3,
        // while studentsNotAnsweredCount reads index 1, the slot of
        // R.id.students_not_answered_count.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[3]
            , (ImageView) bindings[4]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Requests the first pass after setRootTag, so the binding can be found from its root
        // before it runs.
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
        // Stores nothing and returns true for every variableId and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Resets the flag under the lock, so hasPendingBindings then returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
