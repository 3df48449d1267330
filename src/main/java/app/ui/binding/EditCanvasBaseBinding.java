package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract data-binding base for the drawing tools toolbar shown over other apps while sharing:
 * pen, highlighter, annotation, shapes, colours, line width, undo, redo and stop. Fields are named
 * after their view ids; the included colour layout is exposed as its own binding, and may be null
 * when the layout leaves it out.
 */
public abstract class EditCanvasBaseBinding extends ViewDataBinding {
  public final ConstraintLayout annotateLayout;

  public final TextView annotateText;

  public final LinearLayout clearEditCanvas;

  public final LinearLayout colorsEditCanvas;

  public final ConstraintLayout drawLayout;

  public final ColorPickerBinding editCanvasColorsLayout;

  public final ImageView iconDraw;

  public final ImageView iconShapes;

  public final LinearLayout lineWidthEditCanvas;

  public final ConstraintLayout moreOptionsLayout;

  public final LinearLayout overAppAnnotate;

  public final LinearLayout overAppDraw;

  public final ConstraintLayout overAppEditLayout;

  public final LinearLayout overAppHighlight;

  public final LinearLayout overAppMoreOptions;

  public final LinearLayout overAppPen;

  public final LinearLayout overAppRedo;

  public final LinearLayout overAppStopShare;

  public final LinearLayout overAppUndo;

  public final LinearLayout shapeCircle;

  public final LinearLayout shapeEditCanvas;

  public final LinearLayout shapeEllipse;

  public final ConstraintLayout shapeLayout;

  public final LinearLayout shapeLine;

  public final LinearLayout shapeRectangle;

  public final TextView textDraw;

  public final TextView textShapes;

  /**
   * Parameter order must match the argument order used by the implementing constructor.
   */
  protected EditCanvasBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout annotateLayout, TextView annotateText, LinearLayout clearEditCanvas,
      LinearLayout colorsEditCanvas, ConstraintLayout drawLayout,
      ColorPickerBinding editCanvasColorsLayout, ImageView iconDraw, ImageView iconShapes,
      LinearLayout lineWidthEditCanvas, ConstraintLayout moreOptionsLayout,
      LinearLayout overAppAnnotate, LinearLayout overAppDraw, ConstraintLayout overAppEditLayout,
      LinearLayout overAppHighlight, LinearLayout overAppMoreOptions, LinearLayout overAppPen,
      LinearLayout overAppRedo, LinearLayout overAppStopShare, LinearLayout overAppUndo,
      LinearLayout shapeCircle, LinearLayout shapeEditCanvas, LinearLayout shapeEllipse,
      ConstraintLayout shapeLayout, LinearLayout shapeLine, LinearLayout shapeRectangle,
      TextView textDraw, TextView textShapes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.annotateLayout = annotateLayout;
    this.annotateText = annotateText;
    this.clearEditCanvas = clearEditCanvas;
    this.colorsEditCanvas = colorsEditCanvas;
    this.drawLayout = drawLayout;
    this.editCanvasColorsLayout = editCanvasColorsLayout;
    this.iconDraw = iconDraw;
    this.iconShapes = iconShapes;
    this.lineWidthEditCanvas = lineWidthEditCanvas;
    this.moreOptionsLayout = moreOptionsLayout;
    this.overAppAnnotate = overAppAnnotate;
    this.overAppDraw = overAppDraw;
    this.overAppEditLayout = overAppEditLayout;
    this.overAppHighlight = overAppHighlight;
    this.overAppMoreOptions = overAppMoreOptions;
    this.overAppPen = overAppPen;
    this.overAppRedo = overAppRedo;
    this.overAppStopShare = overAppStopShare;
    this.overAppUndo = overAppUndo;
    this.shapeCircle = shapeCircle;
    this.shapeEditCanvas = shapeEditCanvas;
    this.shapeEllipse = shapeEllipse;
    this.shapeLayout = shapeLayout;
    this.shapeLine = shapeLine;
    this.shapeRectangle = shapeRectangle;
    this.textDraw = textDraw;
    this.textShapes = textShapes;
  }
}
