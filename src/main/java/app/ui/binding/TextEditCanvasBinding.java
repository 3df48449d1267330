/*
 * Binds an inflated canvas editing layout to typed fields, including a custom CanvasView and a
 * nested CanvasToolsBinding for the tools panel. bind looks up each required child by id in a
 * fixed order and hands the more_options_layout subtree to CanvasToolsBinding.bind. It then passes
 * everything to the constructor, and any missing id ends in a NullPointerException naming it. The
 * root must be a ConstraintLayout and is stored twice, as rootView and as root. bind is the path
 * that checks views; the constructor only assigns fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.jalvetor.tmvaas.R;
import com.jalvetor.tmvaas.ui.customView.canvasview.CanvasView;

public final class TextEditCanvasBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind passes the same cast root here and to root, so the two fields hold
     * one object.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextInputLayout addTextEditLayout;

    /**
     * The field name differs from its id: bind fills cancelEditButton from cancel_edit_text, and
     * doneEditButton from done_edit_text.
     */
    @NonNull
    public final Button cancelEditButton;

    /**
     * The project's CanvasView, found by the canvas id. If the view under that id is of another
     * class, the assignment in bind throws ClassCastException rather than the missing-id error.
     */
    @NonNull
    public final CanvasView canvas;

    @NonNull
    public final ImageView canvasOptionsButton;

    @NonNull
    public final TextView canvasTextView;

    @NonNull
    public final TextView currentPageNumber;

    @NonNull
    public final Button doneEditButton;

    @NonNull
    public final ImageView editCanvasDraw;

    /**
     * Undo and redo are typed as ImageButton, unlike the ImageView icons, so the views under those
     * ids must be an ImageButton or a subclass for the typed lookup to succeed.
     */
    @NonNull
    public final ImageButton editCanvasRedo;

    @NonNull
    public final ImageButton editCanvasUndo;

    @NonNull
    public final ConstraintLayout editTextDoneLayout;

    @NonNull
    public final ImageView editTextSet;

    @NonNull
    public final ConstraintLayout handBtn;

    @NonNull
    public final TextView handCounter;

    @NonNull
    public final ImageView leftNavigatePage;

    @NonNull
    public final ImageView lockUnlockCanvas;

    /**
     * A nested binding, not a view: its fields reach into the included panel, and its getRoot
     * returns the view found under more_options_layout.
     */
    @NonNull
    public final CanvasToolsBinding moreOptionsLayout;

    @NonNull
    public final ImageView rightNavigatePage;

    /**
     * Refers to the same view as rootView; bind fills it by casting the root rather than by an id
     * lookup.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView timerPoll;

    @NonNull
    public final LinearLayout topOptionBar;

    /**
     * The cancelEditText and doneEditText parameters are stored under the Button-suffixed field
     * names; like the other bindings, the constructor does no lookup and no null check.
     */
    public TextEditCanvasBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextInputLayout addTextEditLayout, @NonNull Button cancelEditText,
            @NonNull CanvasView canvas, @NonNull ImageView canvasOptionsButton,
            @NonNull TextView canvasTextView, @NonNull TextView currentPageNumber,
            @NonNull Button doneEditText, @NonNull ImageView editCanvasDraw,
            @NonNull ImageButton editCanvasRedo, @NonNull ImageButton editCanvasUndo,
            @NonNull ConstraintLayout editTextDoneLayout, @NonNull ImageView editTextSet,
            @NonNull ConstraintLayout handBtn, @NonNull TextView handCounter,
            @NonNull ImageView leftNavigatePage, @NonNull ImageView lockUnlockCanvas,
            @NonNull CanvasToolsBinding moreOptionsLayout, @NonNull ImageView rightNavigatePage,
            @NonNull ConstraintLayout root, @NonNull TextView timerPoll,
            @NonNull LinearLayout topOptionBar) {
        this.rootView = rootView;
        this.addTextEditLayout = addTextEditLayout;
        this.cancelEditButton = cancelEditText;
        this.canvas = canvas;
        this.canvasOptionsButton = canvasOptionsButton;
        this.canvasTextView = canvasTextView;
        this.currentPageNumber = currentPageNumber;
        this.doneEditButton = doneEditText;
        this.editCanvasDraw = editCanvasDraw;
        this.editCanvasRedo = editCanvasRedo;
        this.editCanvasUndo = editCanvasUndo;
        this.editTextDoneLayout = editTextDoneLayout;
        this.editTextSet = editTextSet;
        this.handBtn = handBtn;
        this.handCounter = handCounter;
        this.leftNavigatePage = leftNavigatePage;
        this.lockUnlockCanvas = lockUnlockCanvas;
        this.moreOptionsLayout = moreOptionsLayout;
        this.rightNavigatePage = rightNavigatePage;
        this.root = root;
        this.timerPoll = timerPoll;
        this.topOptionBar = topOptionBar;
    }

    /**
     * Returns the root given first to the constructor, the same object as root.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Follows the pattern of CanvasToolsBinding.bind: id is updated before each search so the
     * error path can name the first missing child. The method either returns a complete binding or
     * throws; it never returns null.
     */
    @NonNull
    public static TextEditCanvasBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so that the error path can read the id of the lookup that
        // failed.
        int id;
        missingId:
        {
            id = R.id.add_text_edit_layout;
            TextInputLayout addTextEditLayout = ViewBindings.findChildViewById(rootView, id);
            if (addTextEditLayout == null) {
                break missingId;
            }

            id = R.id.cancel_edit_text;
            Button cancelEditText = ViewBindings.findChildViewById(rootView, id);
            if (cancelEditText == null) {
                break missingId;
            }

            id = R.id.canvas;
            CanvasView canvas = ViewBindings.findChildViewById(rootView, id);
            if (canvas == null) {
                break missingId;
            }

            id = R.id.canvas_options_button;
            ImageView canvasOptionsButton = ViewBindings.findChildViewById(rootView, id);
            if (canvasOptionsButton == null) {
                break missingId;
            }

            id = R.id.canvas_text_view;
            TextView canvasTextView = ViewBindings.findChildViewById(rootView, id);
            if (canvasTextView == null) {
                break missingId;
            }

            id = R.id.current_page_number;
            TextView currentPageNumber = ViewBindings.findChildViewById(rootView, id);
            if (currentPageNumber == null) {
                break missingId;
            }

            id = R.id.done_edit_text;
            Button doneEditText = ViewBindings.findChildViewById(rootView, id);
            if (doneEditText == null) {
                break missingId;
            }

            id = R.id.edit_canvas_draw;
            ImageView editCanvasDraw = ViewBindings.findChildViewById(rootView, id);
            if (editCanvasDraw == null) {
                break missingId;
            }

            id = R.id.edit_canvas_redo;
            ImageButton editCanvasRedo = ViewBindings.findChildViewById(rootView, id);
            if (editCanvasRedo == null) {
                break missingId;
            }

            id = R.id.edit_canvas_undo;
            ImageButton editCanvasUndo = ViewBindings.findChildViewById(rootView, id);
            if (editCanvasUndo == null) {
                break missingId;
            }

            id = R.id.edit_text_done_layout;
            ConstraintLayout editTextDoneLayout = ViewBindings.findChildViewById(rootView, id);
            if (editTextDoneLayout == null) {
                break missingId;
            }

            id = R.id.edit_text_set;
            ImageView editTextSet = ViewBindings.findChildViewById(rootView, id);
            if (editTextSet == null) {
                break missingId;
            }

            id = R.id.hand_btn;
            ConstraintLayout handBtn = ViewBindings.findChildViewById(rootView, id);
            if (handBtn == null) {
                break missingId;
            }

            id = R.id.hand_counter;
            TextView handCounter = ViewBindings.findChildViewById(rootView, id);
            if (handCounter == null) {
                break missingId;
            }

            id = R.id.left_navigate_page;
            ImageView leftNavigatePage = ViewBindings.findChildViewById(rootView, id);
            if (leftNavigatePage == null) {
                break missingId;
            }

            id = R.id.lock_unlock_canvas;
            ImageView lockUnlockCanvas = ViewBindings.findChildViewById(rootView, id);
            if (lockUnlockCanvas == null) {
                break missingId;
            }

            id = R.id.more_options_layout;
            // Looked up as a plain View because it only serves as the root for the nested bind,
            // which casts it to ConstraintLayout itself.
            View moreOptionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (moreOptionsLayout == null) {
                break missingId;
            }
            // Missing views inside the included layout are reported by the nested binding
            CanvasToolsBinding moreOptionsCanvasTools = CanvasToolsBinding.bind(moreOptionsLayout);

            // Reached only when the nested bind returned, so ids after this point, such as
            // right_navigate_page and timer_poll, are never tested if the tools panel is
            // incomplete.
            id = R.id.right_navigate_page;
            ImageView rightNavigatePage = ViewBindings.findChildViewById(rootView, id);
            if (rightNavigatePage == null) {
                break missingId;
            }

            // Casts the root instead of searching for it. A root that is not a ConstraintLayout
            // throws ClassCastException here, after the earlier lookups have already succeeded;
            // the same cast is repeated for the first constructor argument.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.timer_poll;
            TextView timerPoll = ViewBindings.findChildViewById(rootView, id);
            if (timerPoll == null) {
                break missingId;
            }

            id = R.id.top_option_bar;
            LinearLayout topOptionBar = ViewBindings.findChildViewById(rootView, id);
            if (topOptionBar == null) {
                break missingId;
            }

            // The nested binding object, not the raw more_options_layout view, fills the
            // moreOptionsLayout position.
            return new TextEditCanvasBinding((ConstraintLayout) rootView, addTextEditLayout,
                    cancelEditText, canvas, canvasOptionsButton, canvasTextView, currentPageNumber,
                    doneEditText, editCanvasDraw, editCanvasRedo, editCanvasUndo, editTextDoneLayout,
                    editTextSet, handBtn, handCounter, leftNavigatePage, lockUnlockCanvas,
                    moreOptionsCanvasTools, rightNavigatePage, root, timerPoll, topOptionBar);
        }
        // Reached only through a break, and names only an outer id; for example, the name ends in
        // id/timer_poll if that was the first child absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the missing view by name at bind time, so no field of a returned binding is ever
        // null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
