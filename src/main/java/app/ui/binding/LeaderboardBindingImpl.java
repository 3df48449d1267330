/*
 * Concrete data binding for the leaderboard layout. The constructor fills an array from the view
 * tree through mapBindings, hands the typed entries to LeaderboardBinding, tags the root and
 * requests a first rebind. The rebind pass has no expressions to evaluate and only clears the
 * dirty flag.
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

import com.google.android.flexbox.FlexboxLayout;
import com.jalvetor.tmvaas.R;

public class LeaderboardBindingImpl extends LeaderboardBinding {

    /**
     * -1 means dirty before the constructor runs; after that it is 1 when a rebind is pending and
     * 0 once executeBindings has run.
     */
    public long mDirtyFlags = -1;

    /**
     * Each view ID has a slot from 1 to 7, and index 0 of the mapped array holds the root
     * ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.options_fl, 1);
        sViewsWithIds.put(R.id.student_list_rv, 2);
        sViewsWithIds.put(R.id.empty_leaderboard_layout, 3);
        sViewsWithIds.put(R.id.imageView72, 4);
        sViewsWithIds.put(R.id.textView149, 5);
        sViewsWithIds.put(R.id.empty_option_layout, 6);
        sViewsWithIds.put(R.id.empty_option_text, 7);
    }

    public LeaderboardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 8 covers the seven ID entries plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    public LeaderboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's order: emptyLeaderboardLayout comes first and
        // reads index 3, the slot given to R.id.empty_leaderboard_layout, while optionsFl reads
        // index 1.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[3]
            , (ConstraintLayout) bindings[6]
            , (TextView) bindings[7]
            , (ImageView) bindings[4]
            , (FlexboxLayout) bindings[1]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[5]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // invalidateAll runs after setRootTag, so the scheduled pass finds the binding already
        // attached to its root.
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
        // Clearing the flag under the lock makes hasPendingBindings return false until the next
        // invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
