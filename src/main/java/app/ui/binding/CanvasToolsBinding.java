/*
 * Holds typed references to the views of a canvas tools layout, so callers can reach them without
 * repeated lookups. The static bind method takes a root view that is already inflated. It looks up
 * each required child by resource id in a fixed order and passes the results to the constructor;
 * getRoot then returns the root for the ViewBinding contract. The lookup stops at the first id
 * that yields no view and throws a NullPointerException naming it, so a binding from bind only
 * exists when every required child was found. The root must be a ConstraintLayout, because bind
 * casts it twice.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvetor.tmvaas.R;

public final class CanvasToolsBinding implements ViewBinding {
    /**
     * The root view given to the constructor and the value getRoot returns; when built by bind it
     * is the same object as toolsLayout.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Button cancelButtonClearCanvas;

    /**
     * Not looked up by id: bind fills it with the root view itself, so it points to the same view
     * as rootLayout rather than to a separate child.
     */
    @NonNull
    public final ConstraintLayout toolsLayout;

    /**
     * circleGreen through circleYellow are nine ConstraintLayout children, each found through the
     * circle_* id with the same stem, for example circle_light_blue for circleLightBlue; bind
     * rejects the layout if any one of them is absent.
     */
    @NonNull
    public final ConstraintLayout circleGreen;

    @NonNull
    public final ConstraintLayout circleLightBlue;

    @NonNull
    public final ConstraintLayout circleOrange;

    @NonNull
    public final ConstraintLayout circlePink;

    @NonNull
    public final ConstraintLayout circlePurple;

    @NonNull
    public final ConstraintLayout circleRed;

    @NonNull
    public final ConstraintLayout circleVcBlue;

    @NonNull
    public final ConstraintLayout circleWhite;

    @NonNull
    public final ConstraintLayout circleYellow;

    /**
     * Button found by clear_all_button_clear_canvas; this button, cancelButtonClearCanvas and
     * clearCanvasLayout are the three views whose ids end in clear_canvas.
     */
    @NonNull
    public final Button clearAllButtonClearCanvas;

    @NonNull
    public final ConstraintLayout clearCanvasLayout;

    /**
     * clearEditCanvas, colorsEditCanvas and lineWidthEditCanvas put the stem first, so their ids
     * read clear_edit_canvas, colors_edit_canvas and line_width_edit_canvas rather than starting
     * with edit_canvas.
     */
    @NonNull
    public final ImageView clearEditCanvas;

    @NonNull
    public final ImageView colorsEditCanvas;

    /**
     * editCanvasColorsLayout, editCanvasShapesLayout, clearCanvasLayout and lineWidthSeekbarLayout
     * are the ConstraintLayout containers the binding exposes besides the root and the circle and
     * shape entries.
     */
    @NonNull
    public final ConstraintLayout editCanvasColorsLayout;

    /**
     * editCanvasCursor, editCanvasEraser, editCanvasHighlight, editCanvasShapes and editCanvasText
     * are ImageView children, each found by the edit_canvas_* id with the same stem.
     */
    @NonNull
    public final ImageView editCanvasCursor;

    @NonNull
    public final ImageView editCanvasEraser;

    @NonNull
    public final ImageView editCanvasHighlight;

    @NonNull
    public final ImageView editCanvasShapes;

    @NonNull
    public final ConstraintLayout editCanvasShapesLayout;

    @NonNull
    public final ImageView editCanvasText;

    @NonNull
    public final ImageView lineWidthEditCanvas;

    /**
     * Typed as the AppCompat seek bar. The generic lookup in bind casts to this type at the
     * assignment, so a view of another class under line_width_seekbar fails with
     * ClassCastException instead of the missing-id error.
     */
    @NonNull
    public final AppCompatSeekBar lineWidthSeekbar;

    @NonNull
    public final ConstraintLayout lineWidthSeekbarLayout;

    @NonNull
    public final Button saveEditCanvas;

    /**
     * shapeCircle through shapeTriangle are five ConstraintLayout children found through the
     * shape_* ids; like the circle fields, each one is required by bind.
     */
    @NonNull
    public final ConstraintLayout shapeCircle;

    @NonNull
    public final ConstraintLayout shapeEllipse;

    @NonNull
    public final ConstraintLayout shapeLine;

    @NonNull
    public final ConstraintLayout shapeRectangle;

    @NonNull
    public final ConstraintLayout shapeTriangle;

    public CanvasToolsBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button cancelButtonClearCanvas, @NonNull ConstraintLayout toolsLayout,
            @NonNull ConstraintLayout circleGreen, @NonNull ConstraintLayout circleLightBlue,
            @NonNull ConstraintLayout circleOrange, @NonNull ConstraintLayout circlePink,
            @NonNull ConstraintLayout circlePurple, @NonNull ConstraintLayout circleRed,
            @NonNull ConstraintLayout circleVcBlue, @NonNull ConstraintLayout circleWhite,
            @NonNull ConstraintLayout circleYellow, @NonNull Button clearAllButtonClearCanvas,
            @NonNull ConstraintLayout clearCanvasLayout, @NonNull ImageView clearEditCanvas,
            @NonNull ImageView colorsEditCanvas, @NonNull ConstraintLayout editCanvasColorsLayout,
            @NonNull ImageView editCanvasCursor, @NonNull ImageView editCanvasEraser,
            @NonNull ImageView editCanvasHighlight, @NonNull ImageView editCanvasShapes,
            @NonNull ConstraintLayout editCanvasShapesLayout, @NonNull ImageView editCanvasText,
            @NonNull ImageView imageView6, @NonNull ImageView imageView76,
            @NonNull ImageView imageView77, @NonNull ImageView imageView78,
            @NonNull ImageView imageView81, @NonNull ImageView lineWidthEditCanvas,
            @NonNull AppCompatSeekBar lineWidthSeekbar,
            @NonNull ConstraintLayout lineWidthSeekbarLayout, @NonNull Button saveEditCanvas,
            @NonNull ConstraintLayout shapeCircle, @NonNull ConstraintLayout shapeEllipse,
            @NonNull ConstraintLayout shapeLine, @NonNull ConstraintLayout shapeRectangle,
            @NonNull ConstraintLayout shapeTriangle, @NonNull TextView textView155) {
        // The parameter named rootView is stored in rootLayout, the field getRoot returns.
        this.rootLayout = rootView;
        this.cancelButtonClearCanvas = cancelButtonClearCanvas;
        this.toolsLayout = toolsLayout;
        this.circleGreen = circleGreen;
        this.circleLightBlue = circleLightBlue;
        this.circleOrange = circleOrange;
        this.circlePink = circlePink;
        this.circlePurple = circlePurple;
        this.circleRed = circleRed;
        this.circleVcBlue = circleVcBlue;
        this.circleWhite = circleWhite;
        this.circleYellow = circleYellow;
        this.clearAllButtonClearCanvas = clearAllButtonClearCanvas;
        this.clearCanvasLayout = clearCanvasLayout;
        this.clearEditCanvas = clearEditCanvas;
        this.colorsEditCanvas = colorsEditCanvas;
        this.editCanvasColorsLayout = editCanvasColorsLayout;
        this.editCanvasCursor = editCanvasCursor;
        this.editCanvasEraser = editCanvasEraser;
        this.editCanvasHighlight = editCanvasHighlight;
        this.editCanvasShapes = editCanvasShapes;
        this.editCanvasShapesLayout = editCanvasShapesLayout;
        this.editCanvasText = editCanvasText;
        this.lineWidthEditCanvas = lineWidthEditCanvas;
        this.lineWidthSeekbar = lineWidthSeekbar;
        this.lineWidthSeekbarLayout = lineWidthSeekbarLayout;
        this.saveEditCanvas = saveEditCanvas;
        this.shapeCircle = shapeCircle;
        this.shapeEllipse = shapeEllipse;
        this.shapeLine = shapeLine;
        this.shapeRectangle = shapeRectangle;
        this.shapeTriangle = shapeTriangle;
    }

    /**
     * Satisfies ViewBinding by returning the root stored at construction; no lookup happens here.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Lookups run top to bottom, and each one sets id before searching. When a search returns
     * null, the break leaves id holding that view's resource id, which the code after the block
     * turns into the error message. If both circle_pink and shape_line were absent, only
     * circle_pink would be reported. The method never returns null: it either returns a fully
     * populated binding or throws.
     */
    @NonNull
    public static CanvasToolsBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that its last value survives the break and can be
        // read on the error path.
        int id;
        // Labeled block used as a forward jump: every break missingId skips the return and lands
        // on the error path below.
        missingId:
        {
            // ViewBindings.findChildViewById searches beneath the root for the id and returns null
            // when nothing matches; the result is cast to the declared type on assignment.
            id = R.id.cancel_button_clear_canvas;
            Button cancelButtonClearCanvas = ViewBindings.findChildViewById(rootView, id);
            if (cancelButtonClearCanvas == null) {
                break missingId;
            }

            // Casts the root itself instead of searching for it. A root that is not a
            // ConstraintLayout throws ClassCastException here, after the cancel button lookup has
            // already succeeded.
            ConstraintLayout toolsLayout = (ConstraintLayout) rootView;

            id = R.id.circle_green;
            ConstraintLayout circleGreen = ViewBindings.findChildViewById(rootView, id);
            if (circleGreen == null) {
                break missingId;
            }

            id = R.id.circle_light_blue;
            ConstraintLayout circleLightBlue = ViewBindings.findChildViewById(rootView, id);
            if (circleLightBlue == null) {
                break missingId;
            }

            id = R.id.circle_orange;
            ConstraintLayout circleOrange = ViewBindings.findChildViewById(rootView, id);
            if (circleOrange == null) {
                break missingId;
            }

            id = R.id.circle_pink;
            ConstraintLayout circlePink = ViewBindings.findChildViewById(rootView, id);
            if (circlePink == null) {
                break missingId;
            }

            id = R.id.circle_purple;
            ConstraintLayout circlePurple = ViewBindings.findChildViewById(rootView, id);
            if (circlePurple == null) {
                break missingId;
            }

            id = R.id.circle_red;
            ConstraintLayout circleRed = ViewBindings.findChildViewById(rootView, id);
            if (circleRed == null) {
                break missingId;
            }

            id = R.id.circle_vc_blue;
            ConstraintLayout circleVcBlue = ViewBindings.findChildViewById(rootView, id);
            if (circleVcBlue == null) {
                break missingId;
            }

            id = R.id.circle_white;
            ConstraintLayout circleWhite = ViewBindings.findChildViewById(rootView, id);
            if (circleWhite == null) {
                break missingId;
            }

            id = R.id.circle_yellow;
            ConstraintLayout circleYellow = ViewBindings.findChildViewById(rootView, id);
            if (circleYellow == null) {
                break missingId;
            }

            id = R.id.clear_all_button_clear_canvas;
            Button clearAllButtonClearCanvas = ViewBindings.findChildViewById(rootView, id);
            if (clearAllButtonClearCanvas == null) {
                break missingId;
            }

            id = R.id.clear_canvas_layout;
            ConstraintLayout clearCanvasLayout = ViewBindings.findChildViewById(rootView, id);
            if (clearCanvasLayout == null) {
                break missingId;
            }

            id = R.id.clear_edit_canvas;
            ImageView clearEditCanvas = ViewBindings.findChildViewById(rootView, id);
            if (clearEditCanvas == null) {
                break missingId;
            }

            id = R.id.colors_edit_canvas;
            ImageView colorsEditCanvas = ViewBindings.findChildViewById(rootView, id);
            if (colorsEditCanvas == null) {
                break missingId;
            }

            id = R.id.edit_canvas_colors_layout;
            ConstraintLayout editCanvasColorsLayout = ViewBindings.findChildViewById(rootView, id);
            if (editCanvasColorsLayout == null) {
                break missingId;
            }

            id = R.id.edit_canvas_cursor;
            ImageView editCanvasCursor = ViewBindings.findChildViewById(rootView, id);
            if (editCanvasCursor == null) {
                break missingId;
            }

            id = R.id.edit_canvas_eraser;
            ImageView editCanvasEraser = ViewBindings.findChildViewById(rootView, id);
            if (editCanvasEraser == null) {
                break missingId;
            }

            id = R.id.edit_canvas_highlight;
            ImageView editCanvasHighlight = ViewBindings.findChildViewById(rootView, id);
            if (editCanvasHighlight == null) {
                break missingId;
            }

            id = R.id.edit_canvas_shapes;
            ImageView editCanvasShapes = ViewBindings.findChildViewById(rootView, id);
            if (editCanvasShapes == null) {
                break missingId;
            }

            id = R.id.edit_canvas_shapes_layout;
            ConstraintLayout editCanvasShapesLayout = ViewBindings.findChildViewById(rootView, id);
            if (editCanvasShapesLayout == null) {
                break missingId;
            }

            id = R.id.edit_canvas_text;
            ImageView editCanvasText = ViewBindings.findChildViewById(rootView, id);
            if (editCanvasText == null) {
                break missingId;
            }

            // The imageView6 to imageView81 lookups, and textView155 further down, follow the same
            // rule as every other id: each is required, so a layout lacking any of them makes bind
            // throw.
            id = R.id.imageView6;
            ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
            if (imageView6 == null) {
                break missingId;
            }

            id = R.id.imageView76;
            ImageView imageView76 = ViewBindings.findChildViewById(rootView, id);
            if (imageView76 == null) {
                break missingId;
            }

            id = R.id.imageView77;
            ImageView imageView77 = ViewBindings.findChildViewById(rootView, id);
            if (imageView77 == null) {
                break missingId;
            }

            id = R.id.imageView78;
            ImageView imageView78 = ViewBindings.findChildViewById(rootView, id);
            if (imageView78 == null) {
                break missingId;
            }

            id = R.id.imageView81;
            ImageView imageView81 = ViewBindings.findChildViewById(rootView, id);
            if (imageView81 == null) {
                break missingId;
            }

            id = R.id.line_width_edit_canvas;
            ImageView lineWidthEditCanvas = ViewBindings.findChildViewById(rootView, id);
            if (lineWidthEditCanvas == null) {
                break missingId;
            }

            id = R.id.line_width_seekbar;
            AppCompatSeekBar lineWidthSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (lineWidthSeekbar == null) {
                break missingId;
            }

            id = R.id.line_width_seekbar_layout;
            ConstraintLayout lineWidthSeekbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (lineWidthSeekbarLayout == null) {
                break missingId;
            }

            id = R.id.save_edit_canvas;
            Button saveEditCanvas = ViewBindings.findChildViewById(rootView, id);
            if (saveEditCanvas == null) {
                break missingId;
            }

            id = R.id.shape_circle;
            ConstraintLayout shapeCircle = ViewBindings.findChildViewById(rootView, id);
            if (shapeCircle == null) {
                break missingId;
            }

            id = R.id.shape_ellipse;
            ConstraintLayout shapeEllipse = ViewBindings.findChildViewById(rootView, id);
            if (shapeEllipse == null) {
                break missingId;
            }

            id = R.id.shape_line;
            ConstraintLayout shapeLine = ViewBindings.findChildViewById(rootView, id);
            if (shapeLine == null) {
                break missingId;
            }

            id = R.id.shape_rectangle;
            ConstraintLayout shapeRectangle = ViewBindings.findChildViewById(rootView, id);
            if (shapeRectangle == null) {
                break missingId;
            }

            id = R.id.shape_triangle;
            ConstraintLayout shapeTriangle = ViewBindings.findChildViewById(rootView, id);
            if (shapeTriangle == null) {
                break missingId;
            }

            id = R.id.textView155;
            TextView textView155 = ViewBindings.findChildViewById(rootView, id);
            if (textView155 == null) {
                break missingId;
            }

            // Reached only after every lookup succeeded. The root is cast again for the first
            // argument and is also passed as toolsLayout, so both fields refer to the same view.
            return new CanvasToolsBinding((ConstraintLayout) rootView, cancelButtonClearCanvas,
                    toolsLayout, circleGreen, circleLightBlue, circleOrange, circlePink,
                    circlePurple, circleRed, circleVcBlue, circleWhite, circleYellow, clearAllButtonClearCanvas,
                    clearCanvasLayout, clearEditCanvas, colorsEditCanvas, editCanvasColorsLayout,
                    editCanvasCursor, editCanvasEraser, editCanvasHighlight, editCanvasShapes,
                    editCanvasShapesLayout, editCanvasText, imageView6, imageView76, imageView77,
                    imageView78, imageView81, lineWidthEditCanvas, lineWidthSeekbar,
                    lineWidthSeekbarLayout, saveEditCanvas, shapeCircle, shapeEllipse, shapeLine,
                    shapeRectangle, shapeTriangle, textView155);
        }
        // Runs only after a break. getResourceName turns the numeric id into the full resource
        // name; for example, it ends in id/circle_pink when that child is the first one absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown with the resource name appended, so the caller learns which view was missing at
        // bind time instead of meeting a null later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
