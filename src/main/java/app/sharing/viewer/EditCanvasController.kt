/*
 * Drives the whiteboard edit overlay of a shared screen. The canvas buttons and the tool panel
 * feed one onClick dispatcher, which switches the CanvasView between pen, highlighter, eraser,
 * shape, cursor and text input by setting its mode, drawer, opacity and stroke width. Pen and
 * highlighter both use the PEN drawer and are told apart only by opacity, 255 versus 85, and the
 * toggles and the seek bar handler rely on that. Text goes through three steps: typing in an edit
 * box, dragging a floating preview, then committing it to the canvas. Page moves go through
 * CanvasPdfExporter, saving sends a signaling message and then exports on a background coroutine,
 * and leaving edit mode reports to an EditExitListener that must be set first.
 */
package app.sharing.viewer

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import annotation.DrawableLoader
import app.listeners.ValueCallback
import app.menu.BottomBarItem
import app.menu.StreamAction
import app.room.hide
import app.room.hideKeyboard
import app.room.isHostOrCoHost
import app.room.isVisible
import app.room.setOnSafeClick
import app.room.sharedPreferences
import app.room.show
import app.room.showKeyboard
import app.sharing.ShareUtils
import app.ui.binding.CanvasToolsBinding
import app.ui.binding.TextEditCanvasBinding
import com.jalvetor.tmvaas.R
import com.jalvetor.tmvaas.data.CanvasViewMode
import com.jalvetor.tmvaas.sharing.CanvasNavigationHelper
import com.jalvetor.tmvaas.sharing.CanvasPdfExporter
import com.jalvetor.tmvaas.ui.GoToPage
import com.jalvetor.tmvaas.ui.customView.canvasview.CanvasView
import com.jalvetor.tmvaas.utils.LiveClassContext
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Acts as the single listener for clicks, seek-bar changes, touches on the floating text and
 * values from the page dialog. The active tool is read back from CanvasView's mode, drawer and
 * opacity rather than kept in its own fields; only the line-width progress is stored here.
 */
class EditCanvasController(
    private val context: Context,
    videoRoomContext: LiveClassContext,
    val editCanvasView: TextEditCanvasBinding,
    private val parentFragment: Fragment
) : View.OnClickListener, SeekBar.OnSeekBarChangeListener, View.OnTouchListener, ValueCallback {

    /**
     * Told when edit mode ends; exitEditMode always passes false for canEdit, together with the
     * delay its caller gave.
     */
    interface EditExitListener {
        fun onEditExit(canEdit: Boolean, delayTime: Long)
    }

    /**
     * Must be assigned before exitEditMode runs, because that call reads it and an unset lateinit
     * property throws.
     */
    lateinit var mCallback: EditExitListener
    /**
     * Raw seek-bar progress. Every width formula adds progress / 100 * 60 to the base width, so
     * progress 50 adds 30; exitEditMode resets it to 0.
     */
    private var lineWidthProgress = 0
    private val roomContext = videoRoomContext
    private val optionLayoutBinding: CanvasToolsBinding = editCanvasView.moreOptionsLayout
    /**
     * Holds the page index and page count used for navigation, and does the page capture and
     * export when saving.
     */
    val pageNavigator = CanvasPdfExporter(videoRoomContext)
    /**
     * Gives access to the video room and its binding, used to show or hide the room bars, chat and
     * participants around the editor.
     */
    val sharingController = CanvasNavigationHelper(videoRoomContext.videoRoom)
    /**
     * Raw screen touch point plus the start positions of the text preview and its set button,
     * captured on ACTION_DOWN so that ACTION_MOVE can shift both views by the same delta.
     */
    private var touchDownX = 0f
    private var touchDownY = 0f
    private var textStartX = 0f
    private var textStartY = 0f
    private var setButtonStartX = 0f
    private var setButtonStartY = 0f
    /**
     * Base stroke widths, divided by canvas.getScale() in each width formula: at scale 2 the pen
     * base of 5 becomes 2.5 and the highlighter base of 60 becomes 30.
     */
    private var penStrokeWidth = 5f
    private var highlightStrokeWidth = 60f
    /**
     * These opacities also mark the tool: the draw and highlight toggles and onStopTrackingTouch
     * decide which tool is active by comparing canvasView.opacity to them.
     */
    private val highlightOpacity = 85
    private val drawOpacity = 255
    /**
     * Main-thread handler, used to defer the save and the page jump until the current click or
     * callback has returned.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Checked by onEditStateChanged before it closes the tool panel.
     */
    private var canEdit = true
    val canvasView = editCanvasView.canvas

    /**
     * Only hosts and co-hosts get a visible save button with a click handler; for everyone else it
     * is hidden and gets no listener.
     */
    init {
        if (videoRoomContext.videoRoom.user.isHostOrCoHost()) {
            optionLayoutBinding.saveEditCanvas.run {
                show()
                optionLayoutBinding.saveEditCanvas.setOnClickListener(this@EditCanvasController)
            }
        } else {
            optionLayoutBinding.saveEditCanvas.hide()
        }
        editCanvasView.canvasOptionsButton.setOnClickListener(this)
        editCanvasView.lockUnlockCanvas.setOnClickListener(this)
        editCanvasView.currentPageNumber.setOnClickListener(this)
        editCanvasView.leftNavigatePage.setOnClickListener(this)
        editCanvasView.rightNavigatePage.setOnClickListener(this)
        editCanvasView.editCanvasUndo.setOnClickListener(this)
        editCanvasView.editCanvasRedo.setOnClickListener(this)
        editCanvasView.editCanvasDraw.setOnClickListener(this)
        optionLayoutBinding.editCanvasEraser.setOnClickListener(this)
        optionLayoutBinding.editCanvasHighlight.setOnClickListener(this)
        optionLayoutBinding.colorsEditCanvas.setOnClickListener(this)
        optionLayoutBinding.editCanvasText.setOnClickListener(this)
        optionLayoutBinding.editCanvasShapes.setOnClickListener(this)
        optionLayoutBinding.lineWidthEditCanvas.setOnClickListener(this)
        optionLayoutBinding.clearEditCanvas.setOnClickListener(this)
        optionLayoutBinding.editCanvasCursor.setOnClickListener(this)
        optionLayoutBinding.colorsEditCanvas.setOnClickListener(this)

        optionLayoutBinding.circleVcBlue.setOnClickListener(this)
        optionLayoutBinding.circleOrange.setOnClickListener(this)
        optionLayoutBinding.circleYellow.setOnClickListener(this)
        optionLayoutBinding.circleRed.setOnClickListener(this)
        optionLayoutBinding.circleLightBlue.setOnClickListener(this)
        optionLayoutBinding.circlePurple.setOnClickListener(this)
        optionLayoutBinding.circleGreen.setOnClickListener(this)
        optionLayoutBinding.circleWhite.setOnClickListener(this)
        optionLayoutBinding.circlePink.setOnClickListener(this)

        optionLayoutBinding.shapeCircle.setOnClickListener(this)
        optionLayoutBinding.shapeEllipse.setOnClickListener(this)
        optionLayoutBinding.shapeLine.setOnClickListener(this)
        optionLayoutBinding.shapeRectangle.setOnClickListener(this)
        optionLayoutBinding.shapeTriangle.setOnClickListener(this)
        optionLayoutBinding.lineWidthSeekbar.setOnSeekBarChangeListener(this)
        editCanvasView.doneEditButton.setOnClickListener(this)
        editCanvasView.cancelEditButton.setOnClickListener(this)
        editCanvasView.editTextSet.setOnClickListener(this)

        optionLayoutBinding.lineWidthSeekbar.max
        editCanvasView.canvasTextView.setOnTouchListener(this)
        editCanvasView.currentPageNumber.setOnClickListener(this)

        // Sets the initial navigation state to index 0 of 1 page in whiteboard mode.
        sharingController.updatePageNavigation(0, 1, CanvasViewMode.WHITEBOARD)
        // Tied to the fragment's view lifecycle, so the observer stops with the view. The
        // controller therefore has to be built after the fragment's view exists, since
        // viewLifecycleOwner throws otherwise.
        canvasView.canvasTouched.observe(parentFragment.viewLifecycleOwner) { onEditStateChanged(it) }
        // Bitmap the canvas draws for its cursor mode.
        canvasView.setCursorDrawable(DrawableLoader.loadBitmap(context, R.drawable.sdk_ic_cursor))
    }

    /** Hides the text editor UI elements and restores navigation controls */
    private fun hideTextEditor() {
        // Shared by cancel, by the options button and by done_edit_text, so a pending text edit is
        // closed the same way from each of them.
        sharingController.hideParticipantsPanel()
        editCanvasView.editTextDoneLayout.hide()
        editCanvasView.addTextEditLayout.editText?.let { context.hideKeyboard(it) }
        editCanvasView.addTextEditLayout.hide()
        editCanvasView.currentPageNumber.show()
        editCanvasView.rightNavigatePage.show()
        editCanvasView.leftNavigatePage.show()
        editCanvasView.topOptionBar.show()
    }

    /**
     * Hides all four sub-panels and sets their icons back to unselected, so each branch that opens
     * a panel calls this first and then shows only its own panel. The panel root itself is left as
     * it is.
     */
    private fun resetOptionPanel() {
        optionLayoutBinding.editCanvasColorsLayout.hide()
        optionLayoutBinding.lineWidthSeekbarLayout.hide()
        optionLayoutBinding.clearCanvasLayout.hide()
        optionLayoutBinding.editCanvasShapesLayout.hide()

        setClearIcon(false)
        setLineWidthIcon(false)
        setColorsIcon(false)
        setShapesIcon(false)

        optionLayoutBinding.editCanvasText.setImageResource(R.drawable.sdk_ic_edit_text)
    }

    /**
     * Hides the whole tool panel, restores the options button icon and clears the sub-panels, so
     * the next open starts with none shown.
     */
    private fun closeOptions() {
        optionLayoutBinding.root.hide()
        editCanvasView.canvasOptionsButton.setImageResource(R.drawable.sdk_ic_wb_options)
        resetOptionPanel()
    }

    /**
     * Dispatches on the view id; an unmatched id or a null view matches no branch and does
     * nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            // Posted rather than run inline, so the save starts after this click has returned;
            // disableSaveButton switches the button off before it saves.
            R.id.save_edit_canvas -> handler.post { disableSaveButton() }
            // Uses the bottom bar's visibility as the current state: if it is visible both bars
            // are hidden, otherwise both are shown.
            R.id.lock_unlock_canvas -> {
                with(sharingController) {
                    if (videoRoomBinding.vrBottomBar.root.visibility == View.VISIBLE) {
                        videoRoom.hideTopBottomBars()
                    } else {
                        videoRoom.showTopBottomBars()
                    }
                }
            }

            // Moves the typed text from the edit box into the draggable preview and shows its set
            // button, then empties the edit box so the next text starts fresh.
            R.id.done_edit_text -> {
                hideTextEditor()
                editCanvasView.canvasTextView.show()
                editCanvasView.editTextSet.show()
                // Divides 60 by the density factor: at 480 dpi the factor is 3, so setTextSize
                // gets 20 in its default scaled-pixel unit.
                editCanvasView.canvasTextView.setTextSize(60f / (context.resources.displayMetrics.densityDpi / 160f))
                editCanvasView.canvasTextView.typeface = Typeface.DEFAULT
                editCanvasView.canvasTextView.setTextColor(Color.BLACK)
                // Copies only when the edit box has text content, and trims it, so leading and
                // trailing spaces never reach the canvas.
                if (editCanvasView.addTextEditLayout.editText?.text != null) {
                    editCanvasView.canvasTextView.text =
                        editCanvasView.addTextEditLayout.editText?.text.toString().trim()
                    editCanvasView.addTextEditLayout.editText?.setText("")
                }
            }

            // Commits the preview to the canvas at its dragged position plus a fixed offset; at
            // 480 dpi the 12 and 34 dp offsets become 36 and 102 px. The preview is then emptied
            // and hidden, and the room bars come back.
            R.id.edit_text_set -> {
                val textView = editCanvasView.canvasTextView
                val canvasView = editCanvasView.canvas

                val offsetX = dpToPx(12f)
                val offsetY = dpToPx(34f)

                canvasView.addText(
                    text = textView.text.toString(),
                    x = textView.x + offsetX,
                    y = textView.y + offsetY
                )
                // Clear and hide the text elements
                editCanvasView.canvasTextView.text = ""
                editCanvasView.canvasTextView.setVisibility(View.GONE)
                editCanvasView.editTextSet.setVisibility(View.GONE)
                sharingController.videoRoom.showTopBottomBars()
            }

            // Throws away the typed text. postValue marks the canvas as changed and delivers that
            // value on the main thread later.
            R.id.cancel_edit_text -> {
                hideTextEditor()
                editCanvasView.addTextEditLayout.editText?.setText("")
                editCanvasView.canvas.canvasChanged.postValue(true)
            }

            // Toggles the tool panel and swaps the button icon between options and close. Opening
            // the panel also cancels a text edit in progress, using the same steps as
            // cancel_edit_text.
            R.id.canvas_options_button -> {
                if (optionLayoutBinding.root.isVisible()) {
                    editCanvasView.canvasOptionsButton.setImageResource(R.drawable.sdk_ic_wb_options)
                    optionLayoutBinding.root.hide()
                } else {
                    editCanvasView.canvasOptionsButton.setImageResource(R.drawable.sdk_ic_close)
                    resetOptionPanel()
                    optionLayoutBinding.root.show()
                    if (editCanvasView.editTextDoneLayout.isVisible()) {
                        hideTextEditor()
                        editCanvasView.addTextEditLayout.editText?.setText("")
                        editCanvasView.canvas.canvasChanged.postValue(true)
                    }
                }
            }

            R.id.edit_canvas_undo -> {
                canvasView.undo()
            }

            R.id.edit_canvas_redo -> {
                canvasView.redo()
            }

            // Works as a toggle. The plain pen counts as active only when the mode is a drawing
            // one, the drawer is PEN and the opacity is 255; then a tap turns drawing off and
            // restores the idle icon. Any other state, such as the highlighter at opacity 85, an
            // active shape or the cursor, switches to the pen.
            R.id.edit_canvas_draw -> {
                clearShapeSelection()
                resetEraserIcon()
                if (!(canvasView.mode == CanvasView.Mode.NONE || canvasView.mode == CanvasView.Mode.ERASER || canvasView.mode == CanvasView.Mode.CURSOR) && canvasView.drawer == CanvasView.Drawer.PEN && canvasView.opacity == drawOpacity) {
                    canvasView.mode = CanvasView.Mode.NONE
                    editCanvasView.editCanvasDraw.setIconStyle(R.color.wb_blue, R.drawable.sdk_bg_circle_30dp, "#FFFFFF")
                } else {
                    enableDrawMode()
                }
            }

            // Toggle keyed on the PEN drawer with opacity 85. Turning it on uses the wider base:
            // at scale 1 the width is 60 with progress 0 and 90 with progress 50.
            R.id.edit_canvas_highlight -> {
                clearShapeSelection()
                resetEraserIcon()
                resetOptionPanel()
                if (canvasView.mode != CanvasView.Mode.NONE && canvasView.mode != CanvasView.Mode.ERASER && canvasView.drawer == CanvasView.Drawer.PEN && canvasView.opacity == highlightOpacity) {
                    canvasView.mode = CanvasView.Mode.NONE
                } else {
                    canvasView.isTouchable = true
                    resetToolIcons()
                    optionLayoutBinding.editCanvasHighlight.setIconStyle(null, R.drawable.sdk_bg_circle_30dp, "#1DA1F2")
                    canvasView.mode = CanvasView.Mode.DRAW
                    canvasView.drawer = CanvasView.Drawer.PEN
                    canvasView.paintStrokeWidth = (highlightStrokeWidth / canvasView.getScale()) + ((lineWidthProgress.toFloat() / 100) * 60)
                    canvasView.opacity = highlightOpacity
                }
            }

            // Opens only the color sub-panel. The chosen color lives in paintStrokeColor, and no
            // tool branch changes it, so it stays when the tool changes.
            R.id.colors_edit_canvas -> {
                resetOptionPanel()
                optionLayoutBinding.editCanvasColorsLayout.show()
                setColorsIcon(true)
            }

            // Each swatch branch clears all swatch tints, marks its own swatch with the primary
            // color, then sets the stroke color from the matching color resource's hex string.
            // This way only one swatch shows as selected.
            R.id.circle_vc_blue -> {
                clearColorSelection()
                optionLayoutBinding.circleVcBlue.backgroundTintList = ColorStateList.valueOf(Color.parseColor("${ShareUtils.colorHexForResource(R.color.tmvaas_sdk_primary_color)}"))
                canvasView.paintStrokeColor = Color.parseColor(ShareUtils.colorHexForResource(R.color.wb_blue))
            }

            R.id.circle_orange -> {
                clearColorSelection()
                optionLayoutBinding.circleOrange.backgroundTintList = ColorStateList.valueOf(Color.parseColor("${ShareUtils.colorHexForResource(R.color.tmvaas_sdk_primary_color)}"))
                canvasView.paintStrokeColor = Color.parseColor(ShareUtils.colorHexForResource(R.color.wb_orange))
            }

            R.id.circle_yellow -> {
                clearColorSelection()
                optionLayoutBinding.circleYellow.backgroundTintList = ColorStateList.valueOf(Color.parseColor("${ShareUtils.colorHexForResource(R.color.tmvaas_sdk_primary_color)}"))
                canvasView.paintStrokeColor = Color.parseColor(ShareUtils.colorHexForResource(R.color.wb_yellow))
            }

            R.id.circle_red -> {
                clearColorSelection()
                optionLayoutBinding.circleRed.backgroundTintList = ColorStateList.valueOf(Color.parseColor("${ShareUtils.colorHexForResource(R.color.tmvaas_sdk_primary_color)}"))
                canvasView.paintStrokeColor = Color.parseColor(ShareUtils.colorHexForResource(R.color.wb_red))
            }

            R.id.circle_light_blue -> {
                clearColorSelection()
                optionLayoutBinding.circleLightBlue.backgroundTintList = ColorStateList.valueOf(Color.parseColor("${ShareUtils.colorHexForResource(R.color.tmvaas_sdk_primary_color)}"))
                canvasView.paintStrokeColor = Color.parseColor(ShareUtils.colorHexForResource(R.color.wb_light_blue))
            }

            R.id.circle_purple -> {
                clearColorSelection()
                optionLayoutBinding.circlePurple.backgroundTintList = ColorStateList.valueOf(Color.parseColor("${ShareUtils.colorHexForResource(R.color.tmvaas_sdk_primary_color)}"))
                canvasView.paintStrokeColor = Color.parseColor(ShareUtils.colorHexForResource(R.color.wb_purple))
            }

            R.id.circle_green -> {
                clearColorSelection()
                optionLayoutBinding.circleGreen.backgroundTintList = ColorStateList.valueOf(Color.parseColor("${ShareUtils.colorHexForResource(R.color.tmvaas_sdk_primary_color)}"))
                canvasView.paintStrokeColor = Color.parseColor(ShareUtils.colorHexForResource(R.color.wb_green))
            }

            R.id.circle_white -> {
                clearColorSelection()
                optionLayoutBinding.circleWhite.backgroundTintList = ColorStateList.valueOf(Color.parseColor("${ShareUtils.colorHexForResource(R.color.tmvaas_sdk_primary_color)}"))
                canvasView.paintStrokeColor = Color.parseColor(ShareUtils.colorHexForResource(R.color.white))
            }

            R.id.circle_pink -> {
                clearColorSelection()
                optionLayoutBinding.circlePink.backgroundTintList = ColorStateList.valueOf(Color.parseColor("${ShareUtils.colorHexForResource(R.color.tmvaas_sdk_primary_color)}"))
                canvasView.paintStrokeColor = Color.parseColor(ShareUtils.colorHexForResource(R.color.wb_pink))
            }

            // Toggle on Mode.ERASER. Turning it on uses the pen width formula, opacity 255 and the
            // PEN drawer, so the eraser size follows the same seek bar: scale 1 and progress 100
            // give 5 + 60 = 65.
            R.id.edit_canvas_eraser -> {
                resetEraserIcon()
                resetOptionPanel()
                if (canvasView.mode == CanvasView.Mode.ERASER) {
                    optionLayoutBinding.editCanvasEraser.setIconStyle(null, R.drawable.sdk_bg_circle_30dp, "#303A4C")
                    canvasView.mode = CanvasView.Mode.NONE
                } else  {
                    canvasView.isTouchable = true
                    optionLayoutBinding.editCanvasEraser.setIconStyle(null, R.drawable.sdk_bg_circle_30dp, ShareUtils.colorHexForResource(R.color.tmvaas_sdk_primary_color))
                    resetToolIcons()
                    canvasView.mode = CanvasView.Mode.ERASER
                    canvasView.drawer = CanvasView.Drawer.PEN
                    canvasView.opacity = drawOpacity
                    canvasView.paintStrokeWidth = (penStrokeWidth / canvasView.getScale()) + ((lineWidthProgress.toFloat() / 100) * 60)
                }
            }

            // Opens only the shapes sub-panel; the drawer changes only once a shape inside it is
            // picked.
            R.id.edit_canvas_shapes -> {
                resetOptionPanel()
                setShapesIcon(true)
                optionLayoutBinding.editCanvasShapesLayout.show()
            }

            // Every shape branch runs in the same order: clear the other icon states, mark this
            // shape, set mode DRAW with the pen-based width and full opacity, and finally pick the
            // drawer. Because the drawer is not PEN, the draw and highlight toggles treat an
            // active shape as neither pen nor highlighter.
            R.id.shape_circle -> {
                resetEraserIcon()
                clearShapeSelection()
                resetToolIcons()
                optionLayoutBinding.shapeCircle.backgroundTintList = ColorStateList.valueOf(Color.parseColor("${ShareUtils.colorHexForResource(R.color.tmvaas_sdk_primary_color)}"))
                canvasView.isTouchable = true
                canvasView.mode = CanvasView.Mode.DRAW
                canvasView.paintStrokeWidth = (penStrokeWidth / canvasView.getScale()) + ((lineWidthProgress.toFloat() / 100) * 60)
                canvasView.opacity = drawOpacity
                canvasView.drawer = CanvasView.Drawer.CIRCLE
            }

            R.id.shape_triangle -> {
                resetEraserIcon()
                clearShapeSelection()
                resetToolIcons()
                optionLayoutBinding.shapeTriangle.backgroundTintList = ColorStateList.valueOf(Color.parseColor("${ShareUtils.colorHexForResource(R.color.tmvaas_sdk_primary_color)}"))
                canvasView.isTouchable = true
                canvasView.mode = CanvasView.Mode.DRAW
                canvasView.paintStrokeWidth = (penStrokeWidth / canvasView.getScale()) + ((lineWidthProgress.toFloat() / 100) * 60)
                canvasView.opacity = drawOpacity
                canvasView.drawer = CanvasView.Drawer.TRIANGLE
            }

            R.id.shape_ellipse -> {
                resetEraserIcon()
                clearShapeSelection()
                resetToolIcons()
                optionLayoutBinding.shapeEllipse.backgroundTintList = ColorStateList.valueOf(Color.parseColor("${ShareUtils.colorHexForResource(R.color.tmvaas_sdk_primary_color)}"))
                canvasView.isTouchable = true
                canvasView.mode = CanvasView.Mode.DRAW
                canvasView.paintStrokeWidth = (penStrokeWidth / canvasView.getScale()) + ((lineWidthProgress.toFloat() / 100) * 60)
                canvasView.opacity = drawOpacity
                canvasView.drawer = CanvasView.Drawer.ELLIPSE
            }

            R.id.shape_line -> {
                resetEraserIcon()
                clearShapeSelection()
                resetToolIcons()
                optionLayoutBinding.shapeLine.backgroundTintList = ColorStateList.valueOf(Color.parseColor("${ShareUtils.colorHexForResource(R.color.tmvaas_sdk_primary_color)}"))
                canvasView.isTouchable = true
                canvasView.mode = CanvasView.Mode.DRAW
                canvasView.paintStrokeWidth = (penStrokeWidth / canvasView.getScale()) + ((lineWidthProgress.toFloat() / 100) * 60)
                canvasView.opacity = drawOpacity
                canvasView.drawer = CanvasView.Drawer.LINE
            }

            R.id.shape_rectangle -> {
                resetEraserIcon()
                clearShapeSelection()
                resetToolIcons()
                optionLayoutBinding.shapeRectangle.backgroundTintList = ColorStateList.valueOf(Color.parseColor("${ShareUtils.colorHexForResource(R.color.tmvaas_sdk_primary_color)}"))
                canvasView.isTouchable = true
                canvasView.mode = CanvasView.Mode.DRAW
                canvasView.paintStrokeWidth = (penStrokeWidth / canvasView.getScale()) + ((lineWidthProgress.toFloat() / 100) * 60)
                canvasView.opacity = drawOpacity
                canvasView.drawer = CanvasView.Drawer.RECTANGLE
            }

            // Shows a confirm panel. Its cancel and clear-all handlers are assigned each time the
            // panel opens, and only the clear-all handler calls canvasView.clearAll before closing
            // the panel.
            R.id.clear_edit_canvas -> {
                resetOptionPanel()
                setClearIcon(true)
                optionLayoutBinding.clearCanvasLayout.show()
                optionLayoutBinding.cancelButtonClearCanvas.setOnSafeClick {
                    resetOptionPanel()
                }
                optionLayoutBinding.clearAllButtonClearCanvas.setOnSafeClick {
                    canvasView.clearAll()
                    resetOptionPanel()
                }
            }

            // Selects cursor mode; resetToolIcons unmarks the cursor icon again whenever another
            // tool is turned on.
            R.id.edit_canvas_cursor -> {
                 canvasView.isTouchable = true
                resetEraserIcon()
                clearShapeSelection()
                resetToolIcons()
                setCursorIcon(true)

                canvasView.mode = CanvasView.Mode.CURSOR
            }

            // Both branches set Mode.NONE; the TEXT check only decides whether the editor is
            // closed or opened. Opening hides page navigation, the room bars, chat and the
            // participant count, shows participants, and in landscape also hides the top option
            // bar, which hideTextEditor shows again. The !! on editText throws if the layout has
            // no EditText.
            R.id.edit_canvas_text -> {
                clearShapeSelection()
                closeOptions()
                optionLayoutBinding.editCanvasText.setImageResource(R.drawable.sdk_ic_edit_text)
                if (canvasView.mode == CanvasView.Mode.TEXT) {
                    canvasView.mode = CanvasView.Mode.NONE
                    sharingController.hideParticipantsPanel()
                    context.hideKeyboard(editCanvasView.addTextEditLayout.editText!!)
                } else {
                    canvasView.mode = CanvasView.Mode.NONE
                    editCanvasView.addTextEditLayout.show()
                    editCanvasView.editTextDoneLayout.show()
                    resetToolIcons()
                    editCanvasView.currentPageNumber.hide()
                    editCanvasView.rightNavigatePage.hide()
                    editCanvasView.leftNavigatePage.hide()
                    editCanvasView.addTextEditLayout.editText?.requestFocus()
                    sharingController.videoRoom.hideTopBottomBars()
                    sharingController.showParticipants()
                    sharingController.videoRoomBinding.onlineParticipantsCount.hide()
                    sharingController.videoRoomBinding.vcChat.hide()
                    if (parentFragment.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        editCanvasView.topOptionBar.hide()
                    }
                    context.showKeyboard(editCanvasView.addTextEditLayout.editText!!)
                }
            }

            // Moves one page back or forward from the current zero-based pageIndex.
            R.id.left_navigate_page -> pageNavigator.goToPage(pageNavigator.pageIndex - 1)
            R.id.right_navigate_page -> pageNavigator.goToPage(pageNavigator.pageIndex + 1)
            // Opens a page picker sized to pageCount that the user cannot dismiss by cancelling;
            // the chosen page comes back through onValue.
            R.id.current_page_number -> {
                GoToPage.newInstance(pageNavigator.pageCount)
                    .apply {
                        setPageNumberSelectedListener(this@EditCanvasController)
                        show(this@EditCanvasController.parentFragment.parentFragmentManager, "GoToPageDialog")
                        isCancelable = false
                    }
            }

            // Shows the seek bar. Moving it only stores progress; the width changes on release in
            // onStopTrackingTouch.
            R.id.line_width_edit_canvas -> {
                resetOptionPanel()
                setLineWidthIcon(true)
                optionLayoutBinding.lineWidthSeekbarLayout.show()
            }
        }
    }

    /**
     * Stores the room session id under WhiteboardSaved in shared preferences and sends a
     * whiteboard_saved message through the signaling client; if that client is null only the
     * message is skipped. The current page bitmap is captured on the caller's thread before the
     * export and upload start on Dispatchers.Default, in a scope not tied to any lifecycle.
     */
    fun saveWhiteboard(exitEditMode: Boolean) {
        sharedPreferences()?.edit()?.putString("WhiteboardSaved", roomContext.videoRoom.roomSessionId)?.apply()
        val message = JsonObject()
        message.add("type", JsonPrimitive("whiteboard_saved"))
        roomContext.signalingClient?.apply {
            sendMessage(message, null)
        }
        pageNavigator.captureCurrentPageBitmap()
        CoroutineScope(Dispatchers.Default).launch {
            pageNavigator.exportAndUpload(exitEditMode)
        }

    }

    /** Leaves edit mode, resets the canvas tools and notifies the callback. */
    fun exitEditMode(draw: Boolean = false, delay: Long = 0L) {
        // Returns the SHARE bottom-bar item to the START action before the overlay controls are
        // hidden.
        roomContext.videoRoom.roomControls?.setMenuState(BottomBarItem.SHARE.name, StreamAction.START)
        editCanvasView.leftNavigatePage.visibility = View.GONE
        editCanvasView.rightNavigatePage.visibility = View.GONE
        editCanvasView.editTextDoneLayout.visibility = View.GONE
        context.hideKeyboard(editCanvasView.addTextEditLayout)
        // With draw true the canvas finishes its drawing. Otherwise canvasChanged is set directly,
        // which LiveData allows only on the main thread, so this branch has to be called there.
        if (draw) {
            canvasView.finishDrawing()
        } else {
            canvasView.canvasChanged.value = true
        }
        if (editCanvasView.addTextEditLayout.visibility == View.VISIBLE) {
            editCanvasView.addTextEditLayout.visibility = View.GONE
        }

        // The seek bar goes back to 0 with the stored progress, so the next session starts with
        // base widths only.
        canvasView.mode = CanvasView.Mode.NONE
        lineWidthProgress = 0
        optionLayoutBinding.lineWidthSeekbar.progress = lineWidthProgress

        // Always reports canEdit as false; throws if mCallback was never assigned.
        mCallback.onEditExit(false, delay)
    }


    /**
     * Uses densityDpi / 160 as the factor, the same factor the preview text size divides by: 12 dp
     * at 320 dpi gives 24 px.
     */
    private fun dpToPx(dp: Float): Float {
        val displayMetrics = context.resources.displayMetrics
        val scaleDensity = displayMetrics.densityDpi / 160f
        return dp * scaleDensity
    }

    /**
     * Returns the highlight and draw buttons to their idle look; each branch that turns a tool on
     * calls this, so an older tool's icon does not stay marked.
     */
    fun resetToolIcons() {
        optionLayoutBinding.editCanvasHighlight.setIconStyle(
            null,
            R.drawable.sdk_bg_circle_30dp,
            ShareUtils.colorHexForResource(R.color.tmvaas_sdk_option_background)
        )
        editCanvasView.editCanvasDraw.setIconStyle(R.color.wb_blue, R.drawable.sdk_bg_circle_30dp, ShareUtils.colorHexForResource(R.color.white))
        setCursorIcon(false) // Reset cursor icon every time any tool is selected
    }

    /**
     * Treats the value as a one-based page number and posts the jump 250 ms later on the main
     * handler.
     */
    override fun onValue(value: Int) {
        handler.postDelayed({
            onPageSelected(value)
        }, 250)
    }


    /**
     * When cR is given, sets a color filter from that color resource; when it is null the existing
     * filter stays. tintColor must be a hex string that Color.parseColor accepts, or it throws
     * IllegalArgumentException.
     */
    private fun ImageView.setIconStyle(cR: Int?, drawableResource: Int, tintColor: String) {
        if (cR != null) {
            this.setColorFilter(
                ContextCompat.getColor(
                    this@EditCanvasController.context,
                    cR
                )
            )
        }
        this.setBackgroundResource(drawableResource)
        this.backgroundTintList = ColorStateList.valueOf(Color.parseColor(tintColor))
    }

    /**
     * Swaps the colors button between its selected and plain drawables; the cursor, line-width,
     * shapes and clear helpers below do the same for their own buttons.
     */
    private fun setColorsIcon(selected: Boolean) {
        val icon = if (selected) {
            R.drawable.sdk_ic_colors_selected
        } else {
            R.drawable.sdk_ic_colors
        }

        optionLayoutBinding.colorsEditCanvas.setImageResource(icon)
    }

    private fun setCursorIcon(selected: Boolean) {
        val icon = if (selected) {
            R.drawable.sdk_ic_cursor_selected
        } else {
            R.drawable.sdk_ic_cursor_option
        }

        optionLayoutBinding.editCanvasCursor.setImageResource(icon)
    }

    /**
     * Resets every swatch's tint to the same value, so the swatch branch that runs next can mark
     * just one.
     */
    private fun clearColorSelection() {
        optionLayoutBinding.circleGreen.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#00000000"))
        optionLayoutBinding.circleVcBlue.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#00000000"))
        optionLayoutBinding.circleOrange.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#00000000"))
        optionLayoutBinding.circleYellow.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#00000000"))
        optionLayoutBinding.circleRed.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#00000000"))
        optionLayoutBinding.circleLightBlue.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#00000000"))
        optionLayoutBinding.circlePurple.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#00000000"))
        optionLayoutBinding.circleWhite.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#00000000"))
        optionLayoutBinding.circlePink.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#00000000"))
    }

    private fun setLineWidthIcon(selected: Boolean) {
        val icon = if (selected) {
            R.drawable.sdk_ic_line_width_selected
        } else {
            R.drawable.sdk_ic_line_width
        }

        optionLayoutBinding.lineWidthEditCanvas.setImageResource(icon)
    }

    /**
     * Same reset for the five shape buttons, so only the shape picked next shows as selected.
     */
    private fun clearShapeSelection() {
        optionLayoutBinding.shapeCircle.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#00000000"))
        optionLayoutBinding.shapeLine.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#00000000"))
        optionLayoutBinding.shapeRectangle.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#00000000"))
        optionLayoutBinding.shapeEllipse.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#00000000"))
        optionLayoutBinding.shapeTriangle.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#00000000"))
    }

    private fun setShapesIcon(selected: Boolean) {
        val icon = if (selected) {
            R.drawable.sdk_ic_shapes_selected
        } else {
            R.drawable.sdk_ic_shapes
        }

        optionLayoutBinding.editCanvasShapes.setImageResource(icon)
    }

    /**
     * Besides the eraser, also unmarks the line-width and clear icons. It does not change the
     * canvas mode, so an active eraser stays active until a branch sets another mode.
     */
    private fun resetEraserIcon() {
        optionLayoutBinding.editCanvasEraser.setIconStyle(null, R.drawable.sdk_bg_circle_30dp, "#303A4C")
        setLineWidthIcon(false)
        setClearIcon(false)
    }

    private fun setClearIcon(selected: Boolean) {
        val icon = if (selected) {
            R.drawable.sdk_ic_clear_wb_selected
        } else {
            R.drawable.sdk_ic_clear_wb
        }

        optionLayoutBinding.clearEditCanvas.setImageResource(icon)
    }

    /**
     * Sets the pen at full opacity with width 5 / scale + progress / 100 * 60; for example scale
     * 2.5 and progress 20 give 2 + 12 = 14.
     */
    fun enableDrawMode() {
        canvasView.isTouchable = true
        resetToolIcons()
        editCanvasView.editCanvasDraw.setIconStyle(
            R.color.white,
            R.drawable.sdk_bg_circle_30dp,
            ShareUtils.colorHexForResource(R.color.tmvaas_sdk_primary_color)
        )
        canvasView.mode = CanvasView.Mode.DRAW
        canvasView.drawer = CanvasView.Drawer.PEN
        canvasView.opacity = drawOpacity
        canvasView.paintStrokeWidth = (penStrokeWidth / canvasView.getScale()) + ((lineWidthProgress.toFloat() / 100) * 60)
    }

    /**
     * Stores every change, whether from the user or from code such as exitEditMode's reset to 0,
     * without touching the canvas.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        lineWidthProgress = progress
    }

    override fun onStartTrackingTouch(p0: SeekBar?) {
    }

    /**
     * Applies the width once the drag ends. The highlighter is matched first, by the PEN drawer
     * with opacity 85; every other mode except NONE, including eraser, cursor and shapes, gets the
     * pen formula. With mode NONE nothing changes here, and the next tool picked uses the stored
     * progress.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        if (!(canvasView.mode == CanvasView.Mode.NONE) && canvasView.drawer == CanvasView.Drawer.PEN && canvasView.opacity == highlightOpacity) {
            canvasView.paintStrokeWidth = (highlightStrokeWidth / canvasView.getScale()) + ((lineWidthProgress.toFloat() / 100) * 60)
        } else if (!(canvasView.mode == CanvasView.Mode.NONE)) {
            canvasView.paintStrokeWidth = (penStrokeWidth / canvasView.getScale()) + ((lineWidthProgress.toFloat() / 100) * 60)
        }

    }

    // Drags the floating text view together with its "set" button
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        val action = event?.actionMasked

        // Only the floating text view is moved, even if this listener is attached to other views.
        val isTextView = v != null && v.id == R.id.canvas_text_view

        when (action) {
            // Raw screen coordinates are used because the view moves under the finger, and
            // coordinates relative to it would shift as it moves.
            MotionEvent.ACTION_DOWN -> {
                if (isTextView && event != null) {
                    touchDownX = event.rawX
                    touchDownY = event.rawY
                    textStartX = editCanvasView.canvasTextView.x
                    textStartY = editCanvasView.canvasTextView.y
                    setButtonStartX = editCanvasView.editTextSet.x
                    setButtonStartY = editCanvasView.editTextSet.y
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (isTextView && event != null) {
                    editCanvasView.canvasTextView.x = textStartX + (event.rawX - touchDownX)
                    editCanvasView.canvasTextView.y = textStartY + (event.rawY - touchDownY)
                    editCanvasView.editTextSet.x = setButtonStartX + (event.rawX - touchDownX)
                    editCanvasView.editTextSet.y = setButtonStartY + (event.rawY - touchDownY)
                }
            }
        }
        // Always consumes the event, so the view keeps getting the MOVE events that follow DOWN;
        // other actions such as UP change nothing.
        return true
    }

    /**
     * Disables the save button and then saves without leaving edit mode.
     */
    private fun disableSaveButton() {
        optionLayoutBinding.saveEditCanvas.isEnabled = false
        saveWhiteboard(false)
    }

    /**
     * Closes the tool panel when the canvas reports a touch with true; false or null does nothing.
     */
    private fun onEditStateChanged(mode: Boolean?) {
        if (mode == true && canEdit) {
            closeOptions()
        }
    }

    /**
     * Marks the canvas as changed before navigating, then converts to a zero-based index: picking
     * page 3 calls goToPage(2).
     */
    private fun onPageSelected(value: Int) {
        editCanvasView.canvas.canvasChanged.postValue(true)
        pageNavigator.goToPage(value - 1)
    }
}
