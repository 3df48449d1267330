/*
 * Concrete binding for the video room layout, with no bound variables. The first constructor asks
 * mapBindings to gather 30 slots from the inflated tree, using sViewsWithIds for slots 3 to 29.
 * The second constructor casts each slot and passes it to VideoRoomBinding in that class's
 * parameter order. Slots holding included layouts become nested bindings through their own bind
 * methods. The dirty-flag methods only mark and clear one bit, because executeBindings writes
 * nothing.
 */
package app.ui.binding;

import android.view.View;

import com.jalvetor.tmvaas.R;

public class VrLayoutBindingImpl extends VideoRoomBinding  {

    /**
     * Slots 0 to 2 are not in this map. Slot 0 is the root, and slots 1 and 2 are filled by
     * mapBindings from the views' binding tags, which is why those tags are cleared after super
     * returns.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vr_top_bar, 3);
        sViewsWithIds.put(R.id.canvas_view, 4);
        sViewsWithIds.put(R.id.share_screen_helper, 5);
        sViewsWithIds.put(R.id.polls, 6);
        sViewsWithIds.put(R.id.wb_helper, 7);
        sViewsWithIds.put(R.id.chat_layout, 8);
        sViewsWithIds.put(R.id.vr_bottom_bar, 9);
        sViewsWithIds.put(R.id.outer_layout, 10);
        sViewsWithIds.put(R.id.surface, 11);
        sViewsWithIds.put(R.id.zoom_touch_view, 12);
        sViewsWithIds.put(R.id.user_name, 13);
        sViewsWithIds.put(R.id.pin_unpin_btn, 14);
        sViewsWithIds.put(R.id.hand_btn, 15);
        sViewsWithIds.put(R.id.hand_counter, 16);
        sViewsWithIds.put(R.id.timer_poll, 17);
        sViewsWithIds.put(R.id.active_speaker_info, 18);
        sViewsWithIds.put(R.id.icon_speaker, 19);
        sViewsWithIds.put(R.id.active_speaker_name, 20);
        sViewsWithIds.put(R.id.info_bar_layout, 21);
        sViewsWithIds.put(R.id.messageIcon, 22);
        sViewsWithIds.put(R.id.message, 23);
        sViewsWithIds.put(R.id.button, 24);
        sViewsWithIds.put(R.id.vc_chat, 25);
        sViewsWithIds.put(R.id.chat_button, 26);
        sViewsWithIds.put(R.id.unread_message_counter, 27);
        sViewsWithIds.put(R.id.online_participants_count, 28);
        sViewsWithIds.put(R.id.room_participants_rv, 29);
    }

    public VrLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 30 is one more than the highest slot in sViewsWithIds, so slot 29 fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, null, sViewsWithIds));
    }
    /**
     * bindings comes from mapBindings. An empty slot casts to null without failing, so a plain
     * view absent from the layout leaves its field null.
     */
    public VrLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the real view type or construction throws ClassCastException; for
        // example, slot 24, R.id.button, is cast to Button and fills the button parameter. Slots 3
        // to 9 go through the matching bind method only when non-null. Slot 6 goes to
        // PollLeaderboardBinding.bind, which throws if any required poll view is missing.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.Button) bindings[24]
            , bindings[4] != null ? TextEditCanvasBinding.bind((android.view.View) bindings[4]) : null
            , (android.widget.LinearLayout) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[26]
            , bindings[8] != null ? ChatBinding.bind((android.view.View) bindings[8]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[28]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , bindings[6] != null ? PollLeaderboardBinding.bind((android.view.View) bindings[6]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , bindings[5] != null ? ScreenShareBinding.bind((android.view.View) bindings[5]) : null
            , (com.jalvetor.tmvaas.ui.customView.VideoView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , bindings[9] != null ? LinearRootBinding.bind((android.view.View) bindings[9]) : null
            , bindings[3] != null ? CameraControlsBinding.bind((android.view.View) bindings[3]) : null
            , bindings[7] != null ? ScreenSharingBinding.bind((android.view.View) bindings[7]) : null
            , (android.view.View) bindings[12]
        );
        // Clears the tags that located slots 1 and 2, and then the root's, before setRootTag tags
        // the root for this binding.
        this.cardView.setTag(null);
        this.mainLayout.setTag(null);
        ((androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and schedules a rebind.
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
            // Only the flags are cleared and no view is updated, so hasPendingBindings returns
            // false until invalidateAll sets the bit again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
