/*
 * Connects a drawing-tools layout to its views for EditCanvasBaseBinding. Twenty-seven view ids
 * fill slots 1 through 27 of a 28-slot array built by mapBindings, and slot 0 is the root
 * ConstraintLayout. The casting constructor passes each slot to the superclass in that class's
 * parameter order, with the colour area in slot 1 bound through ColorPickerBinding. The only
 * binding state is dirtyFlags, set by invalidateAll during construction and cleared by
 * executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.jalvetor.tmvaas.R;

public class DrawingToolsBinding extends EditCanvasBaseBinding {

    // Maps view ids to their index in the bindings array.
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * A nonzero value makes hasPendingBindings report true. For example, a freshly constructed
     * binding holds 0x1 until executeBindings sets it to 0.
     */
    public long dirtyFlags = 0xffffffffffffffffL;

    static {
        // Slot 1 is the included colour layout; the constructor checks it for null before wrapping
        // it.
        viewIdMap.put(R.id.edit_canvas_colors_layout, 1);
        viewIdMap.put(R.id.shape_layout, 2);
        viewIdMap.put(R.id.shape_line, 3);
        viewIdMap.put(R.id.shape_rectangle, 4);
        viewIdMap.put(R.id.shape_circle, 5);
        viewIdMap.put(R.id.shape_ellipse, 6);
        viewIdMap.put(R.id.more_options_layout, 7);
        viewIdMap.put(R.id.shape_edit_canvas, 8);
        viewIdMap.put(R.id.icon_shapes, 9);
        viewIdMap.put(R.id.text_shapes, 10);
        viewIdMap.put(R.id.line_width_edit_canvas, 11);
        viewIdMap.put(R.id.colors_edit_canvas, 12);
        viewIdMap.put(R.id.clear_edit_canvas, 13);
        viewIdMap.put(R.id.draw_layout, 14);
        viewIdMap.put(R.id.over_app_pen, 15);
        viewIdMap.put(R.id.over_app_highlight, 16);
        viewIdMap.put(R.id.annotate_layout, 17);
        viewIdMap.put(R.id.over_app_annotate, 18);
        viewIdMap.put(R.id.annotate_text, 19);
        viewIdMap.put(R.id.over_app_edit_layout, 20);
        viewIdMap.put(R.id.over_app_draw, 21);
        viewIdMap.put(R.id.icon_draw, 22);
        viewIdMap.put(R.id.text_draw, 23);
        viewIdMap.put(R.id.over_app_undo, 24);
        viewIdMap.put(R.id.over_app_redo, 25);
        viewIdMap.put(R.id.over_app_more_options, 26);
        viewIdMap.put(R.id.over_app_stop_share, 27);
    }

    public DrawingToolsBinding(DataBindingComponent bindingComponent, View root) {
        // The 28 slots cover index 0 for the root plus the 27 mapped ids; the count has to stay
        // one above the largest slot in viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, null, viewIdMap));
    }

    public DrawingToolsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is the superclass's: slot 17 first, then 19, 13, 12, 14, the optional colour
        // binding, and so on to slot 10. Reordering these casts hands views to the wrong
        // parameters, and a cast to the wrong widget type fails at runtime.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
                , (android.widget.TextView) bindings[19]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[12]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
                , bindings[1] != null ? ColorPickerBinding.bind((android.view.View) bindings[1]) : null
                , (android.widget.ImageView) bindings[22]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.LinearLayout) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.LinearLayout) bindings[21]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[26]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[25]
                , (android.widget.LinearLayout) bindings[27]
                , (android.widget.LinearLayout) bindings[24]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[10]
        );
        // initialize components
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Lets the binding be retrieved later from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only bit 0 is ever set here; the lock keeps this write consistent with the read in
        // hasPendingBindings and the reset in executeBindings.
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
        // Accepts any variable id without storing it, since this class holds no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given zero observed fields, so a field change never triggers a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
