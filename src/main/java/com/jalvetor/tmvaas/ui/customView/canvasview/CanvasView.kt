/*
 * Renders a drawing surface on Android: an optional background bitmap fitted into the view, then a
 * list of path and text items, all under a pan and zoom transform, with a circular overlay in crop
 * mode. Touches are mapped from screen to canvas coordinates with the inverse of the
 * scale-then-translate transform used in onDraw, then handled by mode: pen strokes and shapes,
 * erasing, placing text, moving a cursor bitmap, or panning and moving a crop window. Items live
 * in drawableList with a per-item count in drawableMap; onDraw shows an item only while its count
 * is 1, the eraser hides an item by raising the count and appending it again, and undo and redo
 * pop and push list entries while adjusting the same counts. Pinch gestures reach ScaleListener
 * only in NONE and CROP modes, and changes are reported through LiveData flags.
 */
package com.jalvetor.tmvaas.ui.customView.canvasview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathEffect
import android.graphics.PathMeasure
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.graphics.Typeface
import android.os.Handler
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import annotation.DrawableItem
import annotation.PathItem
import annotation.TextItem
import com.jalvetor.tmvaas.R
import java.io.ByteArrayOutputStream
import java.util.ArrayList
import java.util.HashMap
import java.util.Stack
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

class CanvasView : View {

    /**
     * Background image set by setBackgroundBitmap and dropped by clearAll; while it is null only
     * baseColor is painted behind the items.
     */
    private var bitmap: Bitmap? = null


    /**
     * None of the constructors does its own setup; because the class has no primary constructor,
     * the init block near the end runs after whichever one is used, so the paints and
     * scaleDetector are always ready.
     */
    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
    }

    //<editor-fold desc="Instance Fields">

    var pathList: MutableList<Path> = mutableListOf()
        private set
    var paintList: MutableList<Paint> = mutableListOf()
        private set
    var textPositionLists: MutableList<PointF> = mutableListOf()
    /**
     * The setter invalidates only when the whole list is replaced; adding to or clearing the
     * existing list does not redraw.
     */
    var textStrings: MutableList<String> = mutableListOf()
        set(value) {
            field = value
            invalidate()
        }
    var textSizeList: MutableList<Float> = mutableListOf()
    private var currentPath = Path()
    private var handler = Handler()
    /**
     * In ERASER mode these hold the last two mapped touch points, forming the eraser's most recent
     * segment that is tested against line and rectangle items.
     */
    var previousPoint = PointF()
    var currentPoint = PointF()


    /**
     * Added to historyPointer to find where historyPointerTypeList is cut when a new stroke
     * overwrites entries past historyPointer.
     */
    var textHistoryPointer = 0
    var historyPointerTypeList: MutableList<String> = mutableListOf()

    /**
     * Draw order for onDraw; an item can appear more than once because each eraser hit appends it
     * again, and drawableMap holds how many times it is present. undoStack receives entries
     * removed by undo and is emptied whenever a new item is added.
     */
    var drawableList: MutableList<DrawableItem> = mutableListOf()
    var undoStack = Stack<DrawableItem>()
    var drawableMap: ConcurrentHashMap<DrawableItem, Int> = ConcurrentHashMap()

    /**
     * Source rectangle in background-bitmap pixels, filled from the crop edges each CROP frame.
     */
    private var drawingArea = Rect()

    var baseColor: Int = Color.WHITE


    private var onTouchX = 0f
    private var onTouchY = 0f

    private val bitmapPaint = Paint()
    /**
     * The eraser's own path in canvas coordinates, restarted on ACTION_DOWN; its last 200 units
     * are hit-tested against items and its last 100 units are drawn as the visible trail.
     */
    private var strokePath = Path()
    var historyPointer = 0
    /**
     * mode picks which branch of onTouchEvent and onDraw runs; drawer picks the shape built in
     * DRAW mode.
     */
    var mode = Mode.NONE
    var drawer = Drawer.PEN
    // Read by the canvas capturer, which sends frames while a stroke is drawn
    @JvmField
    var isDrawing = false


    //paint properties
    var paintStyle = Paint.Style.STROKE
    /**
     * These paint properties are read by createPaint when an item is created, and each item keeps
     * its own Paint, so a change affects only items started afterwards.
     */
    var paintStrokeColor = Color.BLACK
    var paintFillColor = Color.BLACK
    var paintStrokeWidth = 3f
        set(value) {
            // Negative widths fall back to 3f; for example -2f is stored as 3f, while 0f is
            // accepted.
            field = if (value >= 0) value else 3f
        }
    var opacity = 0xFF
        set(value) {
            // Values outside 0 to 255 fall back to fully opaque; 300 is stored as 0xFF.
            field = if (value in 0..255) value else 0xFF
        }
    var blur = 0f
        set(value) {
            field = if (value >= 0) value else 0f
        }
    var lineCap = Paint.Cap.ROUND
    var drawPathEffect: PathEffect? = null
    var text: String = ""
        private set

    //Text Properties
    var fontFamily: Typeface = Typeface.DEFAULT
    var fontSize: Float = 60f
        set(value) {
            // A negative size falls back to 32f, which differs from the starting value of 60f.
            field = if (value >= 0) value else 32f
        }
    /**
     * Fixed left alignment, so drawTextItem can treat the item's x as the left edge when it
     * computes text bounds.
     */
    private val textAlign: Paint.Align = Paint.Align.LEFT
    private val textPaint = Paint()

    /**
     * Canvas coordinates where the current gesture began; LINE, RECTANGLE, ELLIPSE and CIRCLE
     * rebuild their shape from this anchor on every move. createPath writes them, and ACTION_UP
     * zeroes them after a drawing gesture.
     */
    var startX: Float = 0f
    var startY: Float = 0f

    /**
     * Zoom level, kept within 1 to 3 by scaleView; viewScaleLiveData is set from it on each
     * onScale call.
     */
    var viewScaleFactor = 1.0f
    val viewScaleLiveData = MutableLiveData(1f)
    /**
     * viewFocusfactors is the pivot passed to canvas.scale and viewTranslateFactors the shift
     * applied after scaling; together they decide the screen-to-canvas mapping used by every touch
     * handler.
     */
    var viewFocusfactors = PointF(0f, 0f)
    /**
     * Focus at the start of a drag; drag offsets are added to this saved value, not to the live
     * focus, so the pan does not accumulate across move events.
     */
    private val savedFocus = PointF(0f, 0f)
    var viewTranslateFactors = PointF(0f, 0f)
    /**
     * dragDownPoint holds raw screen coordinates where a drag began; dragMovePoint holds where a
     * crop drag first passed the pan bounds, so the crop window moves relative to that point.
     */
    private val dragDownPoint = PointF(0f, 0f)
    private val dragMovePoint = PointF(0f, 0f)
    /**
     * Range of drag offsets allowed to move the focus, computed by updatePanBounds; both stay at
     * zero when the view is not zoomed, which stops single-finger panning at scale 1.
     */
    private val panMin = PointF(0f, 0f)
    private val panMax = PointF(0f, 0f)

    //store info about the scaled image when
    //fitted to a screen. use these to prevent
    //image from going off screen.
    private var offsetX = 0f
    private var offsetY = 0f
    private var drawnWidth = 0f
    private var drawnHeight = 0f

    //Gesture Listener
    lateinit var scaleDetector: ScaleGestureDetector


    /**
     * Used only for the eraser trail; its settings are taken once in initPaints.
     */
    private val outlinePaint = Paint()

    // Mark that the next move event starts a new drag / move gesture
    var needsDragStart = true
    var needsMoveStart = true

    /**
     * True while more than one pointer is down, so the single-finger pan and crop code in
     * ACTION_MOVE is skipped during a pinch.
     */
    private var isMultiTouch = false
    /**
     * Set on ACTION_DOWN in TEXT, CROP and NONE modes; the next scale step then moves the pivot to
     * the pinch focus and consumes the flag.
     */
    private var focusResetPending = false

    private var cursorBitmap: Bitmap? = null
    /**
     * Top-left position of the cursor bitmap in canvas coordinates, updated on down and move in
     * CURSOR mode.
     */
    private var cursorX = 0f
    private var cursorY = 0f
    //</editor-fold>

    fun setPathLists(pathList: MutableList<Path>) {
        // Replaces the list reference, so touch handling afterwards adds to and truncates the
        // caller's list; historyPointer must not exceed its size.
        this.pathList = pathList
    }

    fun setPaintLists(paintList: MutableList<Paint>) {
        this.paintList = paintList
    }

    /**
     * Turning the drawing cache off and on again discards any earlier cache, so drawingCache is
     * rendered from what the view shows now before a bitmap is made from it.
     */
    fun getBitmap(): Bitmap {
        isDrawingCacheEnabled = false
        isDrawingCacheEnabled = true
        return Bitmap.createBitmap(drawingCache)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The save and restore pair limits the zoom and pan to the background, items and eraser
        // trail; the crop overlay is drawn after restore in plain screen coordinates.
        canvas.save()

        Log.d("CanvasView", "onDraw: ${viewTranslateFactors.x} - ${viewTranslateFactors.y}")
        // Scaling about the focus and then translating maps a canvas point c to the screen point
        // focus + scale * (c + translate - focus); the touch handlers invert exactly this.
        canvas.scale(viewScaleFactor, viewScaleFactor, viewFocusfactors.x, viewFocusfactors.y)

        // Move canvas
        canvas.translate(viewTranslateFactors.x, viewTranslateFactors.y)

        //BackGround
        canvas.drawColor(baseColor)


        // The image is fitted inside the view keeping its aspect ratio and centred. Example: a
        // 1080x1920 view and a 2000x1000 image (ratio 2) give 1080x540, offsetY (1920 - 540) / 2 =
        // 690. A 1920x1080 view and a 1000x2000 image (ratio 0.5) give 540x1080, offsetX 690.
        if (bitmap != null && mode != Mode.CROP) {
            val bitmapRatio = bitmap!!.width.toFloat() / bitmap!!.height

            val drawableWidth: Float
            val drawableHeight: Float
            // Adjust and center the scaled image
            if (width < height) {
                drawableWidth = width.toFloat()
                drawableHeight = drawableWidth / bitmapRatio

                if (drawableHeight <= height) {
                    // Width is limiting factor, center vertically
                    drawnWidth = drawableWidth
                    drawnHeight = drawableWidth / bitmapRatio
                    offsetX = 0f
                    offsetY = (height - drawnHeight) / 2f
                } else {
                    // Height is limiting factor, center horizontally
                    drawnHeight = height.toFloat()
                    drawnWidth = height.toFloat() * bitmapRatio
                    offsetX = (width - drawnWidth) / 2f
                    offsetY = 0f
                }
            } else {
                drawableHeight = height.toFloat()
                drawableWidth = drawableHeight * bitmapRatio

                if (drawableWidth <= width) {
                    // Height is limiting factor, center horizontally
                    drawnHeight = height.toFloat()
                    drawnWidth = height.toFloat() * bitmapRatio
                    offsetX = (width - drawnWidth) / 2f
                    offsetY = 0f
                } else {
                    // Width is limiting factor, center vertically
                    drawnWidth = width.toFloat()
                    drawnHeight = width.toFloat() / bitmapRatio
                    offsetY = (height - drawnHeight) / 2f
                    offsetX = 0f
                }
            }

            canvas.drawBitmap(bitmap!!, null, RectF(offsetX, offsetY, offsetX + drawnWidth, offsetY + drawnHeight), bitmapPaint)
        } else if (bitmap != null && mode == Mode.CROP) {
            // In CROP mode only the crop rectangle of the image is shown, stretched over the whole
            // view; offsets are zeroed and the drawn size set to the view, so pan bounds cover the
            // full view.
            drawingArea.set(cropLeft, cropTop, cropRight, cropBottom)
            offsetX = 0f
            offsetY = 0f
            drawnHeight = height.toFloat()
            drawnWidth = width.toFloat()
            canvas.drawBitmap(bitmap!!, drawingArea, RectF(offsetX, offsetY, offsetX + drawnWidth, offsetY + drawnHeight), bitmapPaint)


        }

        if (mode == Mode.CURSOR) {
            // CURSOR mode needs setCursorDrawable called with a non-null bitmap first, or this !!
            // throws.
            canvas.drawBitmap(this.cursorBitmap!!, cursorX, cursorY, bitmapPaint)
        }


        synchronized(this) {
            synchronized(CanvasView::class.java) {

                // Only entries whose count is 1 are drawn. The eraser raises a count above 1 to
                // hide an item, and undo lowers it again. The list is copied so drawing works on a
                // snapshot, and items are drawn in drawableList order, each once. The capture
                // thread draws too, so the copy is taken in one step while the list may change.
                for (key in ArrayList(drawableList).filterNotNull().distinct()) {
                    val value = drawableMap[key]
                    if (value == 1) {
                        if (key.type == ItemType.PATH) {
                            val pathItem = key as PathItem
                            canvas.drawPath(pathItem.drawablePath, pathItem.paint)
                        } else if (key.type == ItemType.TEXT) {
                            val textItem = key as TextItem
                            drawTextItem(canvas, textItem)
                        }
                    }
                }
            }
        }

        // PathMeasure clamps a negative start distance to 0, so a trail shorter than 100 units is
        // drawn whole.
        if (mode == Mode.ERASER && isDrawing) {
            val pathMeasure = PathMeasure()
            pathMeasure.setPath(strokePath, false)
            val segment = Path()
            pathMeasure.getSegment(pathMeasure.length - 100, pathMeasure.length, segment, true)
            canvas.drawPath(segment, outlinePaint)
        }


        canvas.restore()

        // Any cropShape other than "rect" gets the circular overlay, drawn unscaled over the
        // finished frame.
        if (mode == Mode.CROP && cropShape != "rect") {
            setFocusCircularView(canvas)
        }
    }


    /**
     * Builds a fresh full-view overlay each frame: a grey fill, a white disc of radius width/2,
     * then a CLEAR disc 10 pixels smaller that makes the centre transparent. The result is a
     * 10-pixel white ring around a see-through circle; with width 1080 the ring spans radii 530 to
     * 540 around the view centre.
     */
    private fun setFocusCircularView(canvas: Canvas) {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val overlayCanvas = Canvas(bitmap)

        val backgroundPaint = Paint()
        backgroundPaint.setColor(
            ContextCompat.getColor(
                context,
                R.color.black
            )
        )

        // Fill the background outside the circle
        backgroundPaint.setColor(Color.parseColor("#70798C"))
        backgroundPaint.setAntiAlias(true)
        overlayCanvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), backgroundPaint)


        // Calculate the center and radius of the circular area
        val centerX = width / 2f
        val centerY = height / 2f
        val radius = width / 2f

        // Draw a circular area by filling it with a different color (e.g., white)
        val circlePaint = Paint()
        circlePaint.setColor(Color.WHITE) // Circle color
        circlePaint.setAntiAlias(true)
        overlayCanvas.drawCircle(centerX, centerY, radius, circlePaint)


        // Apply the CLEAR xfermode to "punch a hole" in the canvas
        val xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        val holePaint = Paint()
        holePaint.setColor(Color.TRANSPARENT) // Set to transparent for the area inside the circle
        holePaint.setXfermode(xfermode)

        // Draw a circle where the hole should be (at the center)
        overlayCanvas.drawCircle(centerX, centerY, radius - 10f, holePaint)


        canvas.drawBitmap(bitmap, 0f, 0f, null)
    }

    /**
     * Draws each line of the text at the same x, moving the baseline down by textSize + 10 per
     * line, and stores an approximate box in textItem.bounds for the eraser. Example: position
     * (100, 200), textSize 60 and three lines give baselines 200, 270 and 340; the box runs from
     * top 140 to bottom 340, its left is 100 and its right comes from the last line's width.
     * Trailing empty lines are dropped first, so text ending in a newline adds no extra line.
     */
    private fun drawTextItem(canvas: Canvas, textItem: TextItem) {
        val textList = textItem.textString.split("\n").dropLastWhile { it.isEmpty() }
        val position = textItem.textPosition
        val paint = textItem.paint
        val xPositionOfItem = position.x
        var yPositionOfItem = position.y

        val dummyRect = RectF()
        for (item in textList.indices) {

            val lastWidth = paint.measureText(textList[item])
            if (item == 0) {
                dummyRect.left = xPositionOfItem
                dummyRect.top = yPositionOfItem - paint.textSize
            }

            if (item == textList.size - 1) {
                dummyRect.right = xPositionOfItem + lastWidth
                dummyRect.bottom = yPositionOfItem
            }
            textItem.bounds = dummyRect
            canvas.drawText(textList[item], xPositionOfItem, yPositionOfItem, paint)
            yPositionOfItem += paint.textSize + 10
        }
    }


    private fun getCurrentPath(): Path {
        // Requires historyPointer to be at least 1; at 0 the index is -1 and the list access
        // throws.
        return pathList[historyPointer - 1]
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false lets an untouchable canvas pass events on without raising any of its
        // LiveData flags.
        if (!isTouchable) {
            return false
        }
        canvasTouched.value = true

        isMultiTouch = event.pointerCount > 1

        when (event.actionMasked) {
            // When a pinch ends and one finger stays, the drag anchors are re-armed so the
            // remaining finger starts a new drag instead of jumping by the distance covered during
            // the pinch.
            MotionEvent.ACTION_POINTER_UP -> if (event.pointerCount <= 2) {
                needsDragStart = true
                needsMoveStart = true
            }
            MotionEvent.ACTION_DOWN -> {
                // Inverse of onDraw's transform: canvas = focus * (1 - 1/scale) - translate +
                // screen / scale. Example: scale 2, focus (100, 100), translate (0, 0): screen x
                // 300 gives 100 * 0.5 + 300 / 2 = 200, and onDraw maps 200 back to 100 + 2 * (200
                // - 100) = 300.
                val offsetFactor = 1.0f - 1.0f / viewScaleFactor
                val offsetX = viewFocusfactors.x * offsetFactor - viewTranslateFactors.x
                val offsetY = viewFocusfactors.y * offsetFactor - viewTranslateFactors.y

                val x = offsetX + event.x / viewScaleFactor
                val y = offsetY + event.y / viewScaleFactor

                when (mode) {
                    Mode.DRAW -> {

                        // pick the path type for the new item
                        val pathTypeTypeForPathItem = if (drawer == Drawer.LINE)
                            PathType.LINEAR
                        else if (drawer == Drawer.RECTANGLE)
                            PathType.RECTANGLE
                        else
                            PathType.NON_LINEAR

                        // createPath also stores this touch as startX and startY, which become the
                        // anchor for shape drawers. startPoint begins at (0, 0) and is overwritten
                        // by later moves for most drawers.
                        val pathItem = PathItem(
                            createPath(event = event),
                            createPaint(),
                            pathTypeTypeForPathItem
                        )
                        pathItem.startPoint = PointF(0f, 0f)
                        drawableList.add(pathItem)
                        drawableMap!!.put(pathItem, 1)
                        //clearing undo stack
                        undoStack.clear()
                        when (drawer) {
                            Drawer.TRIANGLE -> {
                                isDrawing = true
                                canvasChanged.value = true
                            }

                            Drawer.QUADRATIC_BEZIER, Drawer.QUBIC_BEZIER -> {
                                if (startX == 0f && startY == 0f) {
                                    isDrawing = true
                                    canvasChanged.value = true
                                } else {
                                    event.x
                                    event.y
                                    isDrawing = true
                                    canvasChanged.value = true
                                }
                            }

                            else -> {
                                // Keeps the parallel path and paint lists: at the end a new pair
                                // is appended, otherwise the entry at historyPointer is replaced
                                // and everything after it is removed. Example: size 5 with
                                // historyPointer 3 replaces index 3, drops index 4 and leaves
                                // historyPointer at 4.
                                val currentPath = createPath(event = event)
                                if (historyPointer == pathList.size) {
                                    pathList.add(currentPath)
                                    paintList.add(createPaint())
                                } else {
                                    pathList[historyPointer] = currentPath
                                    paintList[historyPointer] = createPaint()
                                    pathList
                                        .subList(historyPointer + 1, pathList.size)
                                        .clear()
                                    paintList
                                        .subList(historyPointer + 1, paintList.size)
                                        .clear()
                                    historyPointerTypeList
                                        .subList(historyPointer + textHistoryPointer, historyPointerTypeList.size)
                                        .clear()
                                }
                                historyPointer++
                                historyPointerTypeList.add("Draw")
                                isDrawing = true
                                canvasChanged.value = true
                            }
                        }
                    }

                    Mode.TEXT -> {
                        // TEXT, CROP and NONE only record the mapped touch point and request that
                        // the next pinch re-centres on its focus.
                        startX = (offsetX + event.x / viewScaleFactor)
                        startY = (offsetY + event.y / viewScaleFactor)
                        focusResetPending = true
                    }

                    Mode.CROP -> {
                        startX = (offsetX + event.x / viewScaleFactor)
                        startY = (offsetY + event.y / viewScaleFactor)
                        focusResetPending = true
                    }

                    Mode.CURSOR -> {
                        // The cursor bitmap's top-left follows the mapped touch point.
                        cursorX = x
                        cursorY = y
                        isDrawing = true
                        canvasChanged.value = true
                    }

                    Mode.ERASER -> {
                        // Both points start at the touch, so the first eraser segment has zero
                        // length until the finger moves.
                        strokePath = createPath(event = event)
                        currentPoint = PointF(x, y)
                        previousPoint = PointF(x, y)
                        isDrawing = true
                        canvasChanged.value = true
                    }

                    Mode.NONE -> {
                        startX = (offsetX + event.x / viewScaleFactor)
                        startY = (offsetY + event.y / viewScaleFactor)
                        focusResetPending = true
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
                // Zeroing the anchor only after a drawing gesture leaves the anchor of other modes
                // untouched.
                if (isDrawing) {
                    startX = 0f
                    startY = 0f
                    isDrawing = false
                    canvasChanged.value = false
                }
                // Re-arming only in NONE and CROP means the next drag in those modes re-reads its
                // start point instead of continuing from the old gesture.
                if (mode == Mode.NONE || mode == Mode.CROP) {
                    needsDragStart = true
                    needsMoveStart = true
                }
            }

            MotionEvent.ACTION_MOVE -> {
                val offsetFactor = 1.0f - 1.0f / viewScaleFactor
                val offsetX = viewFocusfactors.x * offsetFactor - viewTranslateFactors.x
                val offsetY = viewFocusfactors.y * offsetFactor - viewTranslateFactors.y

                val x = offsetX + event.x / viewScaleFactor
                val y = offsetY + event.y / viewScaleFactor
                when (mode) {
                    Mode.DRAW -> when (drawer) {
                        Drawer.QUADRATIC_BEZIER, Drawer.QUBIC_BEZIER -> {}
                        else -> if (isDrawing) {
                            // The last entry of drawableList is taken to be the PathItem added on
                            // ACTION_DOWN; the isDrawing guard limits this to an active drawing
                            // gesture.
                            val currentPathItem = drawableList[drawableList.size - 1] as PathItem
                            val currentPath = currentPathItem.drawablePath
                            when (drawer) {
                                Drawer.PEN -> {
                                    // Pen strokes grow point by point, and startPoint follows the
                                    // newest point, which the eraser later uses to extend open
                                    // paths.
                                    currentPath.lineTo(x, y)
                                    currentPathItem.startPoint = PointF(x, y)
                                }

                                Drawer.LINE -> {
                                    // Line, rectangle, ellipse, triangle and circle are rebuilt
                                    // from the anchor on every move, so the shape follows the
                                    // finger rather than accumulating.
                                    currentPath.reset()
                                    currentPath.moveTo(startX, startY)
                                    currentPath.lineTo(x, y)
                                    currentPathItem.startPoint = PointF(x, y)
                                    // The line's ends are stored so the eraser can test its own
                                    // latest segment against exactly this segment.
                                    currentPathItem.endPoint = PointF(startX, startY)
                                }

                                Drawer.RECTANGLE -> {
                                    currentPath.reset()

                                    // The corners are normalised so dragging in any direction
                                    // works. Example: anchor (300, 100) and finger (100, 400) give
                                    // left 100, right 300, top 100 and bottom 400, stored as
                                    // startPoint (300, 400) and endPoint (100, 100).
                                    val left = min(startX, x)
                                    val right = max(startX, x)
                                    val top = min(startY, y)
                                    val bottom = max(startY, y)
                                    currentPath.addRect(left, top, right, bottom, Path.Direction.CCW)
                                    currentPathItem.startPoint = PointF(right, bottom)
                                    currentPathItem.endPoint = PointF(left, top)
                                }

                                Drawer.ELLIPSE -> {
                                    val ovalBound = RectF(startX, startY, x, y)
                                    currentPath.reset()
                                    currentPath.addOval(ovalBound, Path.Direction.CCW)
                                    currentPathItem.startPoint = PointF(x, y)

                                }

                                Drawer.TRIANGLE -> {
                                    // The side length equals the finger's distance from the
                                    // anchor, and the triangle is centred on the finger. Example:
                                    // anchor (0, 0) and finger (30, 40) give distance 50 and half
                                    // 25, so the apex is (30, 15) and the base runs from (5, 65)
                                    // to (55, 65).
                                    val dx = abs(startX - x).toDouble()
                                    val dy = abs(startY - y).toDouble()
                                    val halfSide = sqrt(dx.pow(2.0) + dy.pow(2.0)) / 2.0
                                    currentPath.reset()
                                    val topY = (y - halfSide).toFloat()
                                    currentPath.moveTo(x, topY)
                                    val bottomY = (y + halfSide).toFloat()
                                    currentPath.lineTo((x - halfSide).toFloat(), bottomY)
                                    currentPath.lineTo((x + halfSide).toFloat(), bottomY)
                                    currentPath.lineTo(x, topY)
                                    currentPath.close()
                                }

                                Drawer.CIRCLE -> {
                                    // The circle is centred on the anchor with the finger's
                                    // distance as radius; anchor (0, 0) and finger (30, 40) give
                                    // radius 50.
                                    val dx = abs(startX - x).toDouble()
                                    val dy = abs(startY - y).toDouble()
                                    val radiusOfCircle = sqrt(dx.pow(2.0) + dy.pow(2.0))
                                    currentPath.reset()
                                    currentPath.addCircle(
                                        startX,
                                        startY, radiusOfCircle.toFloat(),
                                        Path.Direction.CCW
                                    )
                                    currentPathItem.startPoint = PointF(x, y)
                                }

                                else -> {}
                            }
                        }
                    }

                    Mode.TEXT -> {
                        startX = x
                        startY = y
                    }

                    Mode.CURSOR -> {
                        cursorX = x
                        cursorY = y
                    }

                    Mode.CROP -> {
                        // Inside the pan bounds the drag moves the focus of the zoomed view; once
                        // it passes them the crop window itself slides over the image. The crop
                        // edges move by the finger's screen travel since dragMovePoint, and a move
                        // is applied only if the window stays inside the image: horizontally left
                        // must stay above 0 and right below the width, vertically 0 and the height
                        // themselves are allowed.
                        if (!isMultiTouch) {
                            // The following mainly handles the situation where you don't scale,
                            // but drag immediately
                            if (needsDragStart) {
                                dragDownPoint.apply {
                                    this.x = event.x
                                    this.y = event.y
                                }
                                // Update where the bounds are now
                                updatePanBounds()
                                // Focus and crop edges are snapshotted at drag start so every
                                // later move is measured from the same state.
                                savedFocus.set(viewFocusfactors)
                                needsDragStart = false
                                savedBottom = cropBottom
                                savedLeft = cropLeft
                                savedTop = cropTop
                                savedRight = cropRight
                            }

                            // Offsets are start minus current, so moving the finger left gives a
                            // positive x offset and pushes the focus and crop window right.
                            val effectiveDiffX = dragDownPoint.x - event.x
                            val effectiveDiffY = dragDownPoint.y - event.y

                            if (effectiveDiffX < panMin.x || effectiveDiffX > panMax.x) {
                                if (needsMoveStart) {
                                    dragMovePoint.x = event.x
                                    dragMovePoint.y = event.y
                                    needsMoveStart = false
                                }
                                val effectiveDiffX = dragMovePoint.x - event.x

                                // Example: saved left 0 and right 800 on a 1000-pixel-wide image;
                                // a 150-pixel leftward travel gives left 150 and right 950, while
                                // 250 would put right at 1050, so the window stays where it was.
                                if (savedLeft + effectiveDiffX > 0 && savedRight + effectiveDiffX < bitmap!!.width) {
                                    cropRight = (savedRight + effectiveDiffX).toInt()
                                    cropLeft = (savedLeft + effectiveDiffX).toInt()
                                }
                            }

                            if (effectiveDiffY < panMin.y || effectiveDiffY > panMax.y) {
                                if (needsMoveStart) {
                                    dragMovePoint.x = event.x
                                    dragMovePoint.y = event.y
                                    needsMoveStart = false
                                }
                                val effectiveDiffY = dragMovePoint.y - event.y

                                if (savedTop + effectiveDiffY >= 0 && savedBottom + effectiveDiffY <= bitmap!!.height) {
                                    cropBottom = (savedBottom + effectiveDiffY).toInt()
                                    cropTop = (savedTop + effectiveDiffY).toInt()
                                }
                            }

                            // The focus follows the drag only up to the pan bounds; beyond them
                            // only the crop window moves.
                            val effectiveDiffXClamped =
                                min(
                                    panMax.x,
                                    max(panMin.x, effectiveDiffX)
                                )
                            val effectiveDiffYClamped =
                                min(
                                    panMax.y,
                                    max(panMin.y, effectiveDiffY)
                                )

                            // Adjust the focus point
                            viewFocusfactors.set(
                                savedFocus.x + effectiveDiffXClamped,
                                savedFocus.y + effectiveDiffYClamped
                            )
                        }
                    }

                    Mode.ERASER -> {
                        // On each move the eraser extends its stroke, takes its last 200 units as
                        // the tail, and tests every item that is still shown once (count 1 or
                        // less). Each hit item gets its count raised and is appended again, which
                        // hides it in onDraw and lets undo bring it back.
                        previousPoint = currentPoint
                        currentPoint = PointF(x, y)
                        strokePath.lineTo(x, y)
                        val freshErasings = ArrayList<DrawableItem>()
                        // Regions are built by clipping paths to the view's size, so the tests
                        // below compare areas within that rectangle.
                        val region = Region(0, 0, width, height)

                        // Create a segment at the end of the path for calculating the intersections
                        val pathMeasure = PathMeasure()
                        pathMeasure.setPath(strokePath, false)
                        val remainingPath = Path()
                        pathMeasure.getSegment(
                            pathMeasure.length - 200, pathMeasure.length,
                            remainingPath, true
                        )

                        // Hits are gathered in freshErasings and appended after the loop, so
                        // drawableList is not changed while it is being indexed.
                        for (item in 0 until drawableList.size) {

                            // Items whose count is already above 1 are skipped, so a single item
                            // is hidden at most once until undo lowers its count again.
                            if (drawableList[item].type == ItemType.PATH && drawableMap.get(drawableList[item])!! <= 1) {

                                val intersectRegion = Region()
                                intersectRegion.setPath(remainingPath, region)

                                val pathReg = Path()
                                pathReg.addPath((drawableList[item] as PathItem).drawablePath)

                                val startPoint = (drawableList[item] as PathItem).startPoint
                                val endPoint = (drawableList[item] as PathItem).endPoint
                                val pathType = (drawableList[item] as PathItem).pathType
                                Region().setPath(pathReg, region)

                                // The tests run cheapest first: a segment test for lines, an edge
                                // test for rectangles, and finally region sampling along the
                                // item's path, each returning early on a hit.
                                val isIntersect = run {
                                    if (pathType == PathType.LINEAR && doIntersect(
                                            startPoint,
                                            endPoint,
                                            currentPoint,
                                            previousPoint
                                        )
                                    ) {
                                        return@run true
                                    }

                                    if (pathType == PathType.RECTANGLE) {
                                        // With startPoint at bottom-right and endPoint at
                                        // top-left, point1 is top-left, point2 top-right, point3
                                        // bottom-left and point4 bottom-right, so the four pairs
                                        // below are the top, left, right and bottom edges.
                                        val point1 = endPoint
                                        val point2 = PointF(startPoint.x, endPoint.y)
                                        val point3 = PointF(endPoint.x, startPoint.y)
                                        val point4 = startPoint

                                        val rectangleIntersectionResult =
                                            doIntersect(
                                                point1,
                                                point2,
                                                currentPoint,
                                                previousPoint
                                            ) || doIntersect(
                                                point1,
                                                point3,
                                                currentPoint,
                                                previousPoint
                                            ) || doIntersect(
                                                point2,
                                                point4,
                                                currentPoint,
                                                previousPoint
                                            ) || doIntersect(
                                                point3,
                                                point4,
                                                currentPoint,
                                                previousPoint
                                            )
                                        if (rectangleIntersectionResult) {
                                            return@run true
                                        }
                                    }

                                    // do segment wise comparison of the eraser tail with the drawable path
                                    val newPathMeasure = PathMeasure()
                                    newPathMeasure.setPath(strokePath, false)
                                    val path = Path()
                                    newPathMeasure.getSegment(
                                        newPathMeasure.length - 200, newPathMeasure.length,
                                        path, true
                                    )
                                    val pathMeasure = PathMeasure()
                                    pathMeasure.setPath(pathReg, false)


                                    // An open path, such as a pen tap that has no length of its
                                    // own, gets two short 2-unit segments at startPoint so it has
                                    // length to sample.
                                    if (!pathMeasure.isClosed) {
                                        pathReg.lineTo(startPoint.x, startPoint.y + 2)
                                        pathReg.lineTo(startPoint.x + 2, startPoint.y + 2)
                                        pathMeasure.setPath(pathReg, false)

                                    }

                                    // The item path is cut into 200-unit pieces and each is
                                    // intersected with the eraser tail. Example: a length of 450
                                    // gives pieces 0 to 200, 200 to 400 and 400 to 450, and the
                                    // loop ends when off reaches 600.
                                    var off = 200f
                                    var isIntersectedWithPath = false
                                    while (off < pathMeasure.length + 200f) {
                                        // Region.op replaces the region it is called on with the
                                        // result and returns whether that result is non-empty, so
                                        // the tail region is rebuilt for every piece.
                                        val myRegion = Region()
                                        myRegion.setPath(path, region)
                                        val segmentEndPoint = min(off, pathMeasure.length)
                                        val segmentPathPart = Path()
                                        pathMeasure.getSegment(
                                            max(
                                                0f,
                                                segmentEndPoint - 200f
                                            ), segmentEndPoint, segmentPathPart, true
                                        );
                                        val drawablePathPart = Region()
                                        drawablePathPart.setPath(segmentPathPart, region)
                                        if (myRegion.op(drawablePathPart, Region.Op.INTERSECT)) {
                                            isIntersectedWithPath = true
                                            break
                                        }
                                        off += 200f;
                                    }

                                    isIntersectedWithPath
                                }

                                if (isIntersect) {
                                    // Raising the count above 1 hides the item; appending it again
                                    // gives undo an entry to remove.
                                    drawableMap!!.put(drawableList[item], drawableMap.get(drawableList[item])!! + 1)
                                    freshErasings.add(drawableList[item])
                                }
                            } else if (drawableList[item].type == ItemType.TEXT && drawableMap.get(
                                    drawableList[item]
                                )!! <= 1
                            ) {
                                val intersectRegion =
                                    Region()
                                intersectRegion.setPath(remainingPath, region)
                                intersectRegion.getBounds(Rect())

                                // Text is tested through the box stored by drawTextItem when the
                                // item was last drawn.
                                val pathRect: RectF = (drawableList[item] as TextItem).bounds

                                val pathReg = Path()
                                pathReg.addRect(
                                    pathRect.left,
                                    pathRect.top,
                                    pathRect.right,
                                    pathRect.bottom,
                                    Path.Direction.CCW
                                )

                                val pathRegion =
                                    Region()
                                pathRegion.setPath(pathReg, region)
                                // quickReject is a fast test that the two regions cannot touch;
                                // only when it fails is the exact intersection computed.
                                if (!intersectRegion.quickReject(pathRegion)) {
                                    if (intersectRegion.op(
                                            pathRegion,
                                            Region.Op.INTERSECT
                                        ) && (drawableMap.get(
                                            drawableList[item]
                                        ))!! <= 1
                                    ) {
                                        freshErasings.add(drawableList[item])
                                        drawableMap.get(drawableList[item])
                                            ?.let { drawableMap.put(drawableList[item], it + 1) };
                                    }
                                }
                            }
                        }
                        drawableList!!.addAll(freshErasings)
                        invalidate()
                    }

                    Mode.NONE -> {
                        // At scale 1 the pan bounds are zero, so the focus stays fixed; when
                        // zoomed the focus moves with the drag, clamped so the fitted image stays
                        // in reach.
                        if (!isMultiTouch) {
                            if (needsDragStart) {
                                dragDownPoint.apply {
                                    this.x = event.x
                                    this.y = event.y
                                }
                                // Update where the bounds are now
                                updatePanBounds()
                                savedFocus.set(viewFocusfactors)
                                needsDragStart = false
                            }

                            val effectiveDiffX = dragDownPoint.x - event.x
                            val effectiveDiffY = dragDownPoint.y - event.y

                            // Constrain these to pan bounds
                            val effectiveDiffXClamped =
                                min(panMax.x, max(panMin.x, effectiveDiffX))
                            val effectiveDiffYClamped =
                                min(panMax.y, max(panMin.y, effectiveDiffY))

                            // Adjust the focus point
                            viewFocusfactors.set(
                                savedFocus.x + effectiveDiffXClamped,
                                savedFocus.y + effectiveDiffYClamped
                            )
                        }
                    }
                }
            }
        }


        // Only NONE and CROP pass events to the scale detector, so pinch zoom works only in those
        // modes; movementDetected is raised for every handled event.
        if (mode == Mode.NONE) {
            canvasChanged.postValue(true)
            scaleDetector.onTouchEvent(event)
        } else if (mode == Mode.CROP) {
            scaleDetector.onTouchEvent(event)
        }
        movementDetected.postValue(true)
        invalidate()
        return true
    }

    /**
     * Besides returning a path starting at the mapped touch point, this stores that point in
     * startX and startY, so each call also resets the shape anchor.
     */
    fun createPath(event: MotionEvent): Path {
        val path = Path()


        val viewFactor = 1.0f - 1.0f / viewScaleFactor
        val viewOffsetX = viewFocusfactors.x * viewFactor - viewTranslateFactors.x
        val viewOffsetY = viewFocusfactors.y * viewFactor - viewTranslateFactors.y

        startX = viewOffsetX + event.x / viewScaleFactor
        startY = viewOffsetY + event.y / viewScaleFactor

        path.moveTo(startX, startY)
        return path
    }

    /**
     * Removes all items, text lists and history, but keeps the background image and the current
     * zoom and pan.
     */
    fun clearDrawings() {
        historyPointer = 0
        textHistoryPointer = 0
        textStrings.clear()
        textSizeList.clear()
        textPositionLists.clear()
        historyPointerTypeList.clear()
        text = ""
        canvasChanged.value = true
        drawableList.clear()
        drawableMap.clear()
        undoStack.clear()
        invalidate()
    }

    /**
     * CURSOR mode draws this bitmap with a non-null assertion, so it must be set before that mode
     * is chosen.
     */
    fun setCursorDrawable(image: Bitmap?) {
        cursorBitmap = image
    }

    /**
     * Tests only whether q lies within the bounding box of p and r; it says q is on segment pr
     * only when the three points are already known to be collinear, which doIntersect checks
     * first.
     */
    private fun isOnSegment(p: PointF, q: PointF, r: PointF): Boolean {
        return (q.x <= max(p.x, r.x) && q.x >= min(p.x, r.x) &&
                q.y <= max(p.y, r.y) && q.y >= min(p.y, r.y))
    }


    /**
     * Two segments cross when each one's ends lie on opposite sides of the other. Example: (0,
     * 0)-(10, 10) against (0, 10)-(10, 0) gives o1 = 2, o2 = 1, o3 = 1, o4 = 2, so both pairs
     * differ and the result is true. The special cases catch collinear touching ends.
     */
    private fun doIntersect(p1: PointF, q1: PointF, p2: PointF, q2: PointF): Boolean {
        val o1 = orientation(p1, q1, p2)
        val o2 = orientation(p1, q1, q2)
        val o3 = orientation(p2, q2, p1)
        val o4 = orientation(p2, q2, q1)
        // General case
        if (o1 != o2 && o3 != o4) return true
        // Special cases
        if (o1 == 0 && isOnSegment(p1, p2, q1)) return true
        if (o2 == 0 && isOnSegment(p1, q2, q1)) return true
        if (o3 == 0 && isOnSegment(p2, p1, q2)) return true
        return o4 == 0 && isOnSegment(p2, q1, q2)
    }

    /**
     * Sign of the cross product of pq and qr: 0 when the three points are exactly collinear,
     * otherwise 1 or 2 for the two turning directions. The float comparison is exact, so only a
     * product of exactly 0 counts as collinear.
     */
    private fun orientation(p: PointF, q: PointF, r: PointF): Int {
        val `val` = (q.y - p.y) * (r.x - q.x) - (q.x - p.x) * (r.y - q.y)
        if (`val` == 0f) return 0
        return if (`val` > 0) 1 else 2
    }


    var isTouchable = true
    var cropShape: String = ""

    /**
     * Everything clearDrawings removes plus the background image and the zoom and pan transform.
     */
    fun clearAll() {
        historyPointer = 0
        bitmap = null
        textHistoryPointer = 0
        textStrings.clear()
        textSizeList.clear()
        textPositionLists.clear()
        historyPointerTypeList.clear()
        drawableList.clear()
        drawableMap.clear()
        undoStack.clear()
        text = ""
        resetTransform()
        canvasChanged.value = true
        invalidate()
    }


    /**
     * Create new paint object based on class level properties
     */
    private fun createPaint(): Paint {
        val paint = Paint()
        paint.isAntiAlias = true
        paint.style = paintStyle
        paint.strokeWidth = paintStrokeWidth
        paint.strokeCap = lineCap
        paint.strokeJoin = Paint.Join.MITER
        // Text properties
        if (mode === Mode.TEXT) {
            paint.color = paintStrokeColor
            paint.typeface = fontFamily
            paint.textSize = fontSize
            paint.style = Paint.Style.FILL
            paint.textAlign = textAlign
            paint.strokeWidth = paintStrokeWidth
        }
        // An eraser paint clears pixels to transparent.
        if (mode === Mode.ERASER) {
            // if eraser then draw with transparent paint
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

            paint.setARGB(0, 0, 0, 0)
        } else {
            paint.color = paintStrokeColor
            // A shadow radius of 0 removes the shadow layer. Alpha is set after the colour, so
            // opacity overrides any alpha in paintStrokeColor.
            paint.setShadowLayer(blur, 0f, 0f, paintStrokeColor)
            paint.alpha = opacity
            paint.pathEffect = drawPathEffect
        }
        return paint
    }

    /**
     * PNG is lossless, so the quality value has no effect on the output.
     */
    fun getBitmapAsByteArray(): ByteArray {
        val compressFormat = Bitmap.CompressFormat.PNG
        val quality = 100
        val outputStream = ByteArrayOutputStream()
        getBitmap().compress(compressFormat, quality, outputStream)

        return outputStream.toByteArray()
    }

    /**
     * Copies the current property values once, at construction; later changes to colour, width or
     * font do not reach textPaint or outlinePaint.
     */
    private fun initPaints() {
        textPaint.apply {
            setARGB(0x00, 0xff, 0xff, 0xff)
            color = paintStrokeColor
            typeface = fontFamily
            textSize = fontSize / viewScaleFactor
            style = Paint.Style.FILL
            textAlign = this@CanvasView.textAlign
            strokeWidth = paintStrokeWidth
            setShadowLayer(blur, 0f, 0f, paintStrokeColor)
            alpha = opacity
            pathEffect = drawPathEffect
        }

        outlinePaint.apply {
            isAntiAlias = true
            style = paintStyle
            strokeWidth = paintStrokeWidth
            strokeCap = lineCap
            color = ContextCompat.getColor(context, R.color.tmvaas_sdk_primary_color)
        }

        scaleDetector = ScaleGestureDetector(context, ScaleListener())
    }

    /**
     * Resets the view transform state
     */
    fun resetTransform() {
        // Afterwards the touch mapping is the identity: canvas coordinates equal screen
        // coordinates.
        viewScaleFactor = 1f
        viewFocusfactors.set(0f, 0f)
        viewTranslateFactors.set(0f, 0f)
    }

    /**
     * canvasChanged and canvasTouched are set with value, which LiveData allows only on the main
     * thread; the touch and edit methods here run there.
     */
    var canvasChanged: MutableLiveData<Boolean> = MutableLiveData(false)
    var canvasTouched: MutableLiveData<Boolean> = MutableLiveData(false)

    /** Raised whenever what the canvas shows changes; the canvas capturer lowers it after a frame. */
    @JvmField
    val movementDetected: MutableLiveData<Boolean> = MutableLiveData(false)

    /** True while a background (an image or a PDF page) is shown under the drawings. */
    val backgroundVisible: MutableLiveData<Boolean> = MutableLiveData(false)

    /** Shows [image] under the drawings, fitted to the view; null removes it. */
    fun setBackgroundBitmap(image: Bitmap?) {
        // The crop window is reset to cover the whole new image, or to an empty rectangle when the
        // image is removed.
        bitmap = image
        cropLeft = 0
        cropTop = 0
        cropRight = image?.width ?: 0
        cropBottom = image?.height ?: 0
        backgroundVisible.postValue(image != null)
        movementDetected.postValue(true)
        invalidate()
    }

    fun getScale(): Float = viewScaleFactor

    /**
     * Places [text] at the view position ([x], [y]), mapped through the current zoom and pan like
     * a touch, with the current text paint.
     */
    fun addText(text: String, x: Float, y: Float) {
        // Blank text is ignored. The mode is switched to TEXT only while createPaint runs, so the
        // item gets a filled text paint without changing what touch handling does.
        if (text.isBlank()) return
        val factor = 1.0f - 1.0f / viewScaleFactor
        val canvasX = viewFocusfactors.x * factor - viewTranslateFactors.x + x / viewScaleFactor
        val canvasY = viewFocusfactors.y * factor - viewTranslateFactors.y + y / viewScaleFactor
        val previousMode = mode
        mode = Mode.TEXT
        val item = TextItem(text, PointF(canvasX, canvasY), createPaint())
        mode = previousMode
        // Takes the same lock as onDraw so the item and its count of 1 are added together.
        synchronized(this) {
            drawableList.add(item)
            drawableMap[item] = 1
            undoStack.clear()
        }
        canvasChanged.value = true
        movementDetected.postValue(true)
        invalidate()
    }

    /** Ends the stroke or shape being drawn, as lifting the finger does, and keeps it. */
    fun finishDrawing() {
        // Only gesture state is reset; the item already in drawableList stays as it was last
        // drawn.
        isDrawing = false
        startX = 0f
        startY = 0f
        needsDragStart = true
        needsMoveStart = true
        canvasChanged.value = true
        movementDetected.postValue(true)
        invalidate()
    }

    /** Drops a shape still being dragged out, for example when the view is rotated. */
    fun clearShapeSelection() {
        // A non-pen shape being dragged out in DRAW mode is ended as drawn so far; in any other
        // state only the drag anchors are re-armed.
        if (isDrawing && mode == Mode.DRAW && drawer != Drawer.PEN) {
            finishDrawing()
        } else {
            needsDragStart = true
            needsMoveStart = true
        }
    }


    /**
     * Calculates the current bounds a user can pan the content to
     */
    private fun updatePanBounds() {

        //Factor by which the half size of the screen will shrink or expand by to account
        //for the scale. Used to calculate the total offset from focus.
        val viewFactor = 1.0f - 1.0f / viewScaleFactor

        // Calculate by how much the view is shifted, relative to the original view
        val viewOffsetX = viewFocusfactors.x * viewFactor - viewTranslateFactors.x
        val viewOffsetY = viewFocusfactors.y * viewFactor - viewTranslateFactors.y

        if (viewScaleFactor > 1) {
            // Calculate the bounds for panning
            panMin.x = offsetX - viewOffsetX / viewFactor
            panMax.x = offsetX + drawnWidth - viewOffsetX / viewFactor
            panMin.y = offsetY - viewOffsetY / viewFactor
            panMax.y = offsetY + drawnHeight - viewOffsetY / viewFactor
        } else {
            panMin.set(0f, 0f)
            panMax.set(0f, 0f)
        }
    }

    /**
     * Undo the previous action
     */
    fun undo(): Boolean {
        // Removes the last entry and lowers its count. Example: an item drawn and then erased sits
        // twice in the list with count 2 and is hidden; one undo removes the duplicate and drops
        // the count to 1, so it shows again. A further undo removes it from the map and it is no
        // longer drawn.
        if (drawableList.size > 0) {
            val popItem = drawableList.removeAt(drawableList.size - 1)
            val count = drawableMap.get(popItem)
            if (count == 1) {
                drawableMap.remove(popItem)
            } else {
                drawableMap.put(popItem, count!! - 1)
            }
            undoStack.push(popItem)
            canvasChanged.value = true
            invalidate()
            return true
        }
        return false
    }

    /**
     * Redo the previous action
     *
     * @return True if an item was restored from the undo stack
     */
    fun redo(): Boolean {
        // The restored entry raises the count of an item still in the map, so redoing an erase
        // makes the count 2 again and hides the item.
        if (!undoStack.empty()) {
            val needToAdd = undoStack.pop()
            drawableList.add(needToAdd)
            if (drawableMap.containsKey(needToAdd)) {
                val count = drawableMap.get(needToAdd)!!
                drawableMap[needToAdd] = count + 1
            } else {
                drawableMap.put(needToAdd, 1)
            }
            canvasChanged.value = true
            invalidate()
            return true
        }
        return false
    }


    inner class ScaleListener :
        ScaleGestureDetector.SimpleOnScaleGestureListener() {

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // The detector's factor is applied to the current zoom, and viewScaleLiveData takes
            // the product before scaleView limits it to 1 to 3.
            viewScaleFactor *= detector.scaleFactor
            viewScaleLiveData.value = viewScaleFactor
            scaleView(detector.focusX, detector.focusY)


            return true
        }


        /**
         * Handle scaling of the image.
         */
        private fun scaleView(focusX: Float, focusY: Float) {
            Log.d("CanvasView", "scaleView: $focusX -- $focusY")

            // don't let the object get too small or too large.
            viewScaleFactor = max(1f, min(viewScaleFactor, 3f))

            val scaleFactor = viewScaleFactor

            if (focusResetPending) {
                focusResetPending = false

                // Get old offset
                val inverseScale = 1.0f - 1.0f / scaleFactor
                val oldFocusOffsetX =
                    viewFocusfactors.x * inverseScale - viewTranslateFactors.x
                val oldFocusOffsetY =
                    viewFocusfactors.y * inverseScale - viewTranslateFactors.y
                // Update focus
                viewFocusfactors.set(focusX, focusY)
                // Update translation
                viewTranslateFactors.set(
                    viewFocusfactors.x * (1.0f - 1.0f / viewScaleFactor) - oldFocusOffsetX,
                    viewFocusfactors.y * (1.0f - 1.0f / viewScaleFactor) - oldFocusOffsetY
                )
            }

            // Limit translation bounds
            val viewFactor = 1.0f - 1.0f / scaleFactor
            val viewOffsetX = viewFocusfactors.x * viewFactor - viewTranslateFactors.x
            val viewOffsetY = viewFocusfactors.y * viewFactor - viewTranslateFactors.y
            if (viewOffsetX < 0) {
                viewTranslateFactors.x += viewOffsetX
            } else if (viewOffsetX > (offsetX + drawnWidth) * viewFactor) {
                viewTranslateFactors.x -=
                    (offsetX + drawnWidth) * viewFactor - viewOffsetX
            }
            if (viewOffsetY < 0) {
                viewTranslateFactors.y += viewOffsetY
            } else if (viewOffsetY > (offsetY + drawnHeight) * viewFactor) {
                viewTranslateFactors.y -=
                    (offsetY + drawnHeight) * viewFactor - viewOffsetY
            }
            invalidate()
        }
    }


    /**
     * Crop edges are in background-bitmap pixels; the saved edges are snapshots taken at the start
     * of a crop drag.
     */
    private var savedTop = 0
    private var savedRight = 0
    private var savedBottom = 0
    private var savedLeft = 0
    private var cropLeft = 0
    private var cropRight = 0
    private var cropBottom = 0
    private var cropTop = 0

    //<editor-fold desc="Construction">
    init {
        initPaints()
    }
    //</editor-fold>

    override fun getMatrix(): Matrix {
        return super.getMatrix()
    }

    /**
     * NONE pans and zooms, CROP pans the crop window and zooms, and the others edit content or
     * move the cursor.
     */
    enum class Mode {
        DRAW, TEXT, ERASER, CROP, NONE, CURSOR
    }

    enum class Drawer {
        PEN, LINE, RECTANGLE, CIRCLE, ELLIPSE, QUADRATIC_BEZIER, QUBIC_BEZIER, TRIANGLE
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }


}
