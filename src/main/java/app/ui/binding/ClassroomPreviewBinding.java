/*
 * Binds a classroom preview layout to its views. The static table maps 25 view ids to array slots
 * 2 through 26, the two-argument constructor has mapBindings fill a 27-slot array, and the
 * three-argument constructor casts each slot and hands it to VideoTileBinding. With no variables
 * or observed fields, the only state is dirtyFlags: construction calls invalidateAll to set one
 * bit and request a rebind, and executeBindings just clears the bits.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.jalvetor.tmvaas.R;

public class ClassroomPreviewBinding extends VideoTileBinding {

    // Maps view ids to their index in the bindings array.
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Bits of pending binding work, read and written only under the lock on this. They start as
     * all ones, drop to 0x1 when the constructor calls invalidateAll, and return to zero in
     * executeBindings.
     */
    public long dirtyFlags = 0xffffffffffffffffL;

    static {
        // Slots 0 and 1 are not listed here; the constructor takes them as the CoordinatorLayout
        // and RelativeLayout containers, so id entries start at 2.
        viewIdMap.put(R.id.loader_layout, 2);
        viewIdMap.put(R.id.parent_inner_layout, 3);
        viewIdMap.put(R.id.back_btn, 4);
        viewIdMap.put(R.id.classroom_name, 5);
        viewIdMap.put(R.id.preview_camera_card, 6);
        viewIdMap.put(R.id.camera_preview, 7);
        viewIdMap.put(R.id.user_name, 8);
        viewIdMap.put(R.id.mic_layout, 9);
        viewIdMap.put(R.id.mic_icon, 10);
        viewIdMap.put(R.id.mic_status, 11);
        viewIdMap.put(R.id.video_layout, 12);
        viewIdMap.put(R.id.video_icon, 13);
        viewIdMap.put(R.id.video_status, 14);
        viewIdMap.put(R.id.recording_layout, 15);
        viewIdMap.put(R.id.recording_icon, 16);
        viewIdMap.put(R.id.recording_status, 17);
        viewIdMap.put(R.id.orientation_layout, 18);
        viewIdMap.put(R.id.landscape_btn, 19);
        viewIdMap.put(R.id.landscape_icon, 20);
        viewIdMap.put(R.id.landscape_text, 21);
        viewIdMap.put(R.id.portrait_btn, 22);
        viewIdMap.put(R.id.portrait_icon, 23);
        viewIdMap.put(R.id.portrait_text, 24);
        viewIdMap.put(R.id.recommended_view_banner, 25);
        viewIdMap.put(R.id.go_live_btn, 26);
    }

    public ClassroomPreviewBinding(DataBindingComponent bindingComponent, View root) {
        // 27 is the highest slot, 26 for go_live_btn, plus one; giving an id a higher slot means
        // raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, null, viewIdMap));
    }

    public ClassroomPreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow VideoTileBinding's parameter order, not slot order: slot 4 comes first
        // and slot 26 fourth. Zero means no observable local fields. Slot 2 is wrapped with
        // LoadingBinding.bind only when that view was found; otherwise null is passed.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[4]
                , (com.jalvetor.tmvaas.ui.customView.VideoView) bindings[7]
                , (android.widget.TextView) bindings[5]
                , (android.widget.Button) bindings[26]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.TextView) bindings[21]
                , bindings[2] != null ? LoadingBinding.bind((android.view.View) bindings[2]) : null
                , (android.widget.ImageView) bindings[10]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.TextView) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
                , (android.widget.ImageView) bindings[23]
                , (android.widget.TextView) bindings[24]
                , (com.google.android.material.card.MaterialCardView) bindings[6]
                , (android.widget.TextView) bindings[25]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[8]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.TextView) bindings[14]
        );
        // initialize components
        ((androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]).setTag(null);
        ((android.widget.RelativeLayout) bindings[1]).setTag(null);
        // Associates this binding with the root view so it can be fetched again from that view.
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

    /**
     * No binding variables are held, so any id is accepted, the value is ignored, and true is
     * returned on every call.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With nothing to push to the views, executing only marks the work done, so hasPendingBindings
     * returns false until the next invalidateAll.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
