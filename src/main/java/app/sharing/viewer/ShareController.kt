/*
 * Runs content sharing for a video room: share-menu choices, presenter-access checks, the drawing
 * canvas, and starting and stopping capture. A menu click in onShareOptionClicked becomes an
 * action that confirmPresenterAccess runs at once, holds behind a dialog, or drops. startShare
 * takes a file URI, or none for a whiteboard. It sets shareMode, rebuilds the canvas controller
 * through reloadShare when needed, lays out the toolbars and starts capture through
 * startScreenShare. stopShare reverses this and moves shareMode into previousShareMode, which the
 * next reloadShare compares against. These methods share the mode fields, sharingHelper,
 * screenCapture and videoWasOn.
 */
package app.sharing.viewer

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.analytics.MediaStateTracker
import app.analytics.MeetingEvent
import app.audio.ScreenShareManager
import app.listeners.ShareOptionListener
import app.menu.BottomBarItem
import app.menu.StreamAction
import app.room.PresenterDialogs
import app.room.dpToPx
import app.room.fadeOut
import app.room.hide
import app.room.isHostRole
import app.room.makePresenter
import app.room.show
import app.room.stringFor
import app.sharing.ShareUtils
import app.ui.PanelState
import com.jalvetor.tmvaas.R
import com.jalvetor.tmvaas.SDKActivity
import com.jalvetor.tmvaas.builder.TMVaaSBuilder
import com.jalvetor.tmvaas.data.CanvasViewMode
import com.jalvetor.tmvaas.data.ShareMode
import com.jalvetor.tmvaas.menu.ellaTix.PresenterAccessBottomSheet
import com.jalvetor.tmvaas.service.screenShare.SDKScreenShareService
import com.jalvetor.tmvaas.sharing.ShareDialog
import com.jalvetor.tmvaas.sharing.ShareFilesDialog
import com.jalvetor.tmvaas.ui.VideoRoom

/**
 * One instance serves as the share dialog listener, the edit-exit listener used through
 * onEditExit, and the share-option listener for the bottom menu, so those components all call back
 * into the same state.
 */
class ShareController(
    val videoRoom: VideoRoom
) : ShareDialog.ShareDialogListener,
    EditCanvasController.EditExitListener,
    ShareOptionListener {

    // --- Sharing state ---
    var shareMode = ShareMode.NONE
    /**
     * Holds the mode that was active before the last stopShare. reloadShare compares it with
     * shareMode to decide whether the canvas controller must be rebuilt.
     */
    var previousShareMode = ShareMode.NONE
    /**
     * URI of the file last passed to startShare, or null for a whiteboard. A different non-null
     * URI makes reloadShare rebuild the controller.
     */
    var sharedUri: Uri? = null
    /**
     * Canvas controller. startShare creates it lazily and reloadShare replaces it, so a reference
     * taken before a reload still points at the old instance.
     */
    var sharingHelper: EditCanvasController? = null
    /**
     * Capture manager built on the first startScreenShare and reused afterwards. stopShare clears
     * its capturers but keeps the manager itself.
     */
    var screenCapture: ScreenShareManager? = null
    /**
     * True only when startScreenShare switched the camera off. stopShare turns the camera back on
     * only in that case, so a camera the user had off already stays off.
     */
    var videoWasOn = false
    /** Set while a screen capture permission request is pending. */
    var screenShareRequested = false

    /**
     * Re-creates the canvas controller if share mode changed, file URI changed, or `force` is true.
     */
    fun reloadShare(force: Boolean, uri: Uri?) {
        // Example: after a PDF share is stopped, previousShareMode is PDF. Starting a whiteboard
        // then gives destMode WHITEBOARD, so the controller is rebuilt even without force.
        val srcMode = previousShareMode
        val destMode = shareMode
        // A null uri never triggers a rebuild by itself. Reopening the whiteboard in the same mode
        // keeps the existing controller unless force is set.
        if (force || srcMode != destMode || (uri != null && uri != sharedUri)) {
            // The old instance is replaced outright, so nothing from it carries over. startShare
            // assigns mCallback again after this.
            sharingHelper = EditCanvasController(
                videoRoom.requireContext(),
                videoRoom.videoRoomContext,
                videoRoom.binding.canvasView,
                videoRoom
            )
            sharingHelper?.sharingController?.showParticipants()
        }
    }
    /**
     * Applies a change of presenter access: updates the SHARE menu entry (enabled for hosts
     * or when access is granted, showing the START action only while access is revoked)
     * and stores the new access in the class state.
     */
    fun onPresenterAccessChanged(access: Boolean) {
        val ctx = videoRoom.videoRoomContext
        // Only the menu update is posted to the main thread. The class state change and status
        // send below run right away on the caller's thread, so the status can go out before the
        // menu changes.
        ctx.videoRoom.mainHandler.post {
            val isHost = isHostRole(ctx.videoRoom.user.userType.uType)
            // Example: a viewer losing access gets the START action and a disabled entry (false ||
            // false). A host keeps the entry enabled whatever the access value.
            ctx.videoRoom.roomControls?.setMenuState(
                BottomBarItem.SHARE.name,
                if (access) null else StreamAction.START,
                isHost || access
            )
        }
        // Stored before sending, so the status sent next carries the new access value.
        ctx.classState.presenterAccess = access
        ctx.sendStatusNow()
    }

    /**
     * Reports through cb, synchronously and exactly once, whether screen sharing may continue.
     * When classState.screen is false the answer is simply false. When it is true, a host in a
     * shareable mode gets true. A non-host in a shareable mode has edit mode exited and gets
     * false. A mode that is not shareable is stopped through stopShare and gets false.
     */
    fun checkScreenShareAllowed(delay: Long, cb: (Boolean) -> Unit) {
        if (videoRoom.videoRoomContext.classState.screen) {
            if (ShareUtils.isShareable(shareMode)) {
                if (isHostRole(videoRoom.user.userType.uType)) {
                    cb.invoke(true)
                    return
                } else {
                    sharingHelper?.exitEditMode(false, delay)
                } // disable editing
            } else {
                stopShare(delay) // force stop
            }
        }
        cb.invoke(false) // not allowed
    }
    /**
     * Starts a screen share rather than a whiteboard capture. The overlay check only chooses the
     * showScreenShareOnly flag passed on to the capture permission request. Below Android M
     * overlays need no runtime grant, so the flag is true there, and the version test
     * short-circuits before Settings.canDrawOverlays, which exists only from M. With no
     * SDKActivity instance the flag is false.
     */
    override fun openShareWithOverlayCheck() {
        val clientActivity = SDKActivity.instance
        val hasOverlayPermission = clientActivity?.let {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                    || Settings.canDrawOverlays(TMVaaSBuilder.clientActivity)
        } ?: false
        startScreenShare(whiteboard = false, showScreenShareOnly = hasOverlayPermission)
    }

    /**
     * Triggered when the edit canvas exits back to view mode.
     * Restores the SurfaceView (video tiles), the participants count, and moves the
     * chat panel back to its bottom-left position in the canvas container.
     */
    override fun onEditExit(showToast: Boolean, delay: Long) {
        // Stops capture and resets the share menu first, so the views below are restored only
        // after the sharing state has been cleared.
        stopShare(delay)
        val binding = videoRoom.binding
        binding.canvasView.root.hide()
        // The participants list and the top and bottom bars come back only when the chat panel is
        // hidden. Otherwise they are left as they are.
        if (videoRoom.chatPanelState == PanelState.HIDDEN) {
            binding.roomParticipantsRv.show()
            binding.roomParticipantsRv.alpha = 1f
            videoRoom.showTopBottomBars()
        }
        // Runs only when a canvas controller exists. The helper is kept, so the next startShare
        // reuses it instead of building a new one.
        sharingHelper?.resetToolIcons()
        binding.surface.show()
        val onlineParticipantsCount = binding.onlineParticipantsCount
        onlineParticipantsCount.show()

        // Remove vcChat from the row layout and re-add it to the main canvas container
        binding.vcChat.parent.let {
            (it as RelativeLayout).removeView(binding.vcChat)
            // The cast above requires vcChat's current parent to be a RelativeLayout. The view
            // must be removed before addView because a view can have only one parent.
            binding.mainLayout.addView(binding.vcChat)
        }
        // The cast expects the params kept after addView to be RelativeLayout params. The rules
        // are added to them and then reassigned, so the view is laid out again with the new
        // alignment.
        val layoutParams = binding.vcChat.layoutParams as RelativeLayout.LayoutParams
        layoutParams.apply {
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            // Margins are 16dp on the left and 8dp at the bottom, converted to pixels for the
            // current display density.
            setMargins(dpToPx(videoRoom.requireContext(), 16), 0, 0, dpToPx(videoRoom.requireContext(), 8))
        }
        binding.vcChat.layoutParams = layoutParams
        // Clears the close icon and the tap handling that applyOrientationLayout installs on the
        // counter during sharing.
        onlineParticipantsCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        onlineParticipantsCount.isClickable = false
        // The completion here is empty, so none of the close-icon setup from
        // applyOrientationLayout is repeated after this fade.
        onlineParticipantsCount.fadeOut { /* No-op  */ }
    }

    /**
     * Wraps a lambda in a named function class. confirmPresenterAccess passes it as onConfirm to
     * the take-access dialog, and invoking it just runs the wrapped action.
     */
    private class InvokeFunctionAction(private val invoke: () -> Unit) :  () -> Unit {
        override fun invoke() {
            // Calls the constructor property named invoke, not this method, so there is no
            // recursion.
            invoke.invoke()
        }
    }

    /**
     * Sets up the canvas controller and hooks it to the UI.
     * For PDF/Image: loads the file when `resume` is true.
     * For Whiteboard: enables draw mode.
     * In all cases: starts capturing the canvas.
     *
     * @param resume if true the canvas controller is recreated and the file is loaded into it.
     */
    fun startShare(uri: Uri?, fileType: Int, resume: Boolean) {

        // Created only when missing, so repeated shares reuse the same controller unless
        // reloadShare replaces it below.
        if (sharingHelper == null) {
            sharingHelper = EditCanvasController(
                videoRoom.requireContext(),
                videoRoom.videoRoomContext,
                videoRoom.binding.canvasView,
                videoRoom
            )
        }

        if (uri != null) {
            when (fileType) {
                // 201 and 202 are the same codes onShareOptionClicked gives the share dialog for
                // PDF and IMAGE. Any other code with a non-null uri sets no mode, loads nothing
                // and skips reloadShare, yet the canvas below is still shown.
                201 -> {
                    shareMode = ShareMode.PDF
                    // shareMode is set before reloadShare, so the mode comparison there sees the
                    // new value.
                    reloadShare(resume, uri)
                    // The file loads only on resume, which is also when reloadShare is forced to
                    // build a new controller, so the file lands in a fresh instance.
                    if (resume) sharingHelper?.pageNavigator?.loadFile(uri, "pdf")
                    videoRoom.liveClassEventManager.apply {
                        // Starts the media timer under the same name stopShare later checks when
                        // it logs the matching END event.
                        mediaTracker.setMediaState("Share_pdf", true)
                        eventLog.addEventData(MeetingEvent.SHARE_PDF_START)
                    }
                }

                202 -> {
                    shareMode = ShareMode.IMAGE
                    reloadShare(resume, uri)
                    if (resume) sharingHelper?.pageNavigator?.loadFile(uri, "image")
                    videoRoom.liveClassEventManager.apply {
                        mediaTracker.setMediaState("Share_photo", true)
                        eventLog.addEventData(MeetingEvent.SHARE_PHOTO_START)
                    }
                }
            }
        } else { // No file uri
            // The whiteboard is chosen whenever uri is null, whatever fileType holds.
            shareMode = ShareMode.WHITEBOARD
            // With a null uri, the rebuild depends only on resume or on a mode change from the
            // previous share.
            reloadShare(resume, uri)
            sharingHelper?.apply {
                // Make changes on canvas
                editCanvasView.currentPageNumber.visibility = View.VISIBLE
                // Switches the navigator and canvas to a white drawing surface. The left page
                // arrow is shown only past the first page, while the right arrow is always shown.
                pageNavigator.viewMode = CanvasViewMode.WHITEBOARD
                canvasView.baseColor = Color.WHITE
                enableDrawMode()
                editCanvasView.rightNavigatePage.visibility = View.VISIBLE
                if (pageNavigator.pageIndex > 0) editCanvasView.leftNavigatePage.visibility =
                    View.VISIBLE
            }
            videoRoom.liveClassEventManager.apply {
                mediaTracker.setMediaState("Share_whiteboard", true)
                eventLog.addEventData(MeetingEvent.SHARE_WHITEBOARD_START)
            }
        }
        // Recorded after reloadShare, so that call still compared against the previous URI.
        sharedUri = uri

        // The callback is set after any rebuild, so the controller in use reports edit exits to
        // onEditExit.
        sharingHelper?.mCallback = this
        val binding = videoRoom.binding
        binding.canvasView.root.show()
        binding.canvasView.topOptionBar.show()
        // The live video surface stays hidden while the canvas covers the room, until onEditExit
        // shows it again.
        binding.surface.hide()
        videoRoom.scheduleBarHide(videoRoom.topBottomBarRunnable)
        binding.roomParticipantsRv.show()
        binding.roomParticipantsRv.alpha = 1f
        videoRoom.mainHandler.removeCallbacks(videoRoom.topBottomBarRunnable)

        binding.onlineParticipantsCount.apply {
            show()
            isClickable = false
        }
        // Uses the orientation as it is at this moment. Nothing in this method repeats the layout
        // when the device rotates later.
        applyOrientationLayout(videoRoom.resources.configuration)

        // The fallbacks of page 0 of 1 in whiteboard mode apply only when the controller or its
        // navigator is missing.
        sharingHelper?.sharingController?.updatePageNavigation(
            sharingHelper?.pageNavigator?.pageIndex ?: 0,
            sharingHelper?.pageNavigator?.pageCount ?: 1,
            sharingHelper?.pageNavigator?.viewMode ?: CanvasViewMode.WHITEBOARD
        )
        // Every share started here, PDF and image included, goes out as whiteboard capture of the
        // canvas, not as screen capture.
        startScreenShare(whiteboard = true, showScreenShareOnly = false)
    }

    /**
     * Reflows the canvas option bars for the given orientation.
     * In landscape the option bar is vertical along the start edge and the
     * participants arrow is rotated 270°; in portrait the bar is horizontal
     * along the top and the arrow is rotated 0°. Uses ConstraintSet for the
     * layout changes.
     */
    fun applyOrientationLayout(config: Configuration) {
        val binding = videoRoom.binding
        // Each branch clears the edges the other branch connects (END in landscape, BOTTOM in
        // portrait) before connecting its own. Switching back and forth therefore never leaves a
        // stale constraint on the bar.
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.canvasView.apply {
                val constrainSet = ConstraintSet()
                // clone copies the current constraints of rootView's children, so only the edges
                // cleared and connected here change when applyTo runs.
                constrainSet.clone(rootView)
                constrainSet.clear(topOptionBar.id, ConstraintSet.END)
                constrainSet.clear(topOptionBar.id, ConstraintSet.TOP)
                constrainSet.clear(topOptionBar.id, ConstraintSet.START)

                topOptionBar.orientation = LinearLayout.VERTICAL
                constrainSet.connect(topOptionBar.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP,0)
                constrainSet.connect(topOptionBar.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START,0)
                constrainSet.connect(topOptionBar.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
                topOptionBar.setBackgroundResource(R.drawable.sdk_bg_right_side_cornered)
                // In the vertical bar the reversed order puts draw first and undo last.
                arrangeEditButtons(reverse = true)

                constrainSet.connect(moreOptionsLayout.root.id,ConstraintSet.TOP,ConstraintSet.PARENT_ID,ConstraintSet.TOP,10)
                // The more-options panel opens to the right of canvasOptionsButton, 16 past its
                // end and 10 from the top. ConstraintSet margins are raw pixels, not dp.
                constrainSet.connect(moreOptionsLayout.root.id,ConstraintSet.START,canvasOptionsButton.id,ConstraintSet.END,16)
                constrainSet.applyTo(rootView)


                // The arrow is turned to 270° here and to 0° in portrait, following the bar's
                // orientation.
                sharingHelper?.sharingController?.rotateParticipantsArrow(270f)
                // After the fade, the counter shows a close icon above its text and exits edit
                // mode when tapped. onEditExit removes both again.
                binding.onlineParticipantsCount.fadeOut { view ->
                    view.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        R.drawable.sdk_ic_close_grey_24,
                        0,
                        0
                    )
                    view.setOnClickListener {

                        sharingHelper?.exitEditMode()
                    }
                }
                moreOptionsLayout.apply {
                    // Below is view when on landscape mode
                    val ctx = videoRoom.requireContext()
                    val cs = ConstraintSet()
                    cs.clone(toolsLayout)
                    // Landscape puts the tools in one row. Each sits 5dp below the top; the eraser
                    // is 10dp from the start and every later tool is 10dp past the end of the one
                    // before it.
                    cs.clear(editCanvasEraser.id, ConstraintSet.TOP);cs.clear(editCanvasEraser.id, ConstraintSet.START)
                    cs.connect(editCanvasEraser.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP,dpToPx(ctx, 5))
                    cs.connect(editCanvasEraser.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START,dpToPx(ctx, 10))
                    cs.clear(editCanvasHighlight.id, ConstraintSet.TOP); cs.clear(editCanvasHighlight.id, ConstraintSet.START)
                    cs.connect(editCanvasHighlight.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP,dpToPx(ctx, 5))
                    cs.connect(editCanvasHighlight.id, ConstraintSet.START,editCanvasEraser.id,ConstraintSet.END, dpToPx(ctx, 10))
                    cs.clear(colorsEditCanvas.id, ConstraintSet.TOP);cs.clear(colorsEditCanvas.id,ConstraintSet.START)
                    cs.connect(colorsEditCanvas.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP,dpToPx(ctx, 5))
                    cs.connect(colorsEditCanvas.id, ConstraintSet.START,editCanvasHighlight.id,ConstraintSet.END,dpToPx(ctx, 10))
                    cs.clear(editCanvasText.id, ConstraintSet.TOP);cs.clear(editCanvasText.id,ConstraintSet.START)
                    cs.connect(editCanvasText.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP,dpToPx(ctx, 5))
                    cs.connect(editCanvasText.id, ConstraintSet.START,colorsEditCanvas.id,ConstraintSet.END, dpToPx(ctx, 10))
                    cs.clear(editCanvasCursor.id, ConstraintSet.TOP);cs.clear(editCanvasCursor.id,ConstraintSet.START)
                    cs.connect(editCanvasCursor.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP,dpToPx(ctx, 5))
                    cs.connect(editCanvasCursor.id, ConstraintSet.START,editCanvasText.id,ConstraintSet.END, dpToPx(ctx, 10))
                    cs.clear(editCanvasShapes.id, ConstraintSet.TOP);cs.clear(editCanvasShapes.id,ConstraintSet.START)
                    cs.connect(editCanvasShapes.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP,dpToPx(ctx, 5))
                    cs.connect(editCanvasShapes.id, ConstraintSet.START,editCanvasCursor.id,ConstraintSet.END, dpToPx(ctx, 10))
                    cs.clear(lineWidthEditCanvas.id, ConstraintSet.TOP);cs.clear(lineWidthEditCanvas.id,ConstraintSet.START)
                    cs.connect(lineWidthEditCanvas.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP,dpToPx(ctx, 5))
                    cs.connect(lineWidthEditCanvas.id,ConstraintSet.START,editCanvasShapes.id,ConstraintSet.END,dpToPx(ctx, 10))
                    cs.clear(clearEditCanvas.id, ConstraintSet.TOP);cs.clear(clearEditCanvas.id, ConstraintSet.START)
                    cs.connect(clearEditCanvas.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP,dpToPx(ctx, 5))
                    cs.connect(clearEditCanvas.id,ConstraintSet.START,lineWidthEditCanvas.id,ConstraintSet.END,dpToPx(ctx, 10))
                    cs.clear(saveEditCanvas.id, ConstraintSet.TOP)
                    cs.clear(saveEditCanvas.id, ConstraintSet.START)
                    cs.clear(saveEditCanvas.id, ConstraintSet.BOTTOM)
                    // The save button is aligned top and bottom with the clear button and sits
                    // 10dp after it, ending the row.
                    cs.connect(saveEditCanvas.id, ConstraintSet.TOP, clearEditCanvas.id, ConstraintSet.TOP,0)
                    cs.connect(saveEditCanvas.id,ConstraintSet.BOTTOM,clearEditCanvas.id,ConstraintSet.BOTTOM,0)
                    cs.connect(saveEditCanvas.id,ConstraintSet.START,clearEditCanvas.id,ConstraintSet.END,dpToPx(ctx, 10))
                    cs.clear(editCanvasColorsLayout.id, ConstraintSet.TOP);cs.clear(editCanvasColorsLayout.id, ConstraintSet.START); cs.clear(editCanvasColorsLayout.id, ConstraintSet.END)
                    // Each option popup sits directly below its button and is centred under it,
                    // because both its start and its end are pinned to the button's.
                    cs.connect(editCanvasColorsLayout.id, ConstraintSet.TOP, colorsEditCanvas.id, ConstraintSet.BOTTOM,0)
                    cs.connect(editCanvasColorsLayout.id, ConstraintSet.START,colorsEditCanvas.id,ConstraintSet.START,0)
                    cs.connect(editCanvasColorsLayout.id, ConstraintSet.END,colorsEditCanvas.id,ConstraintSet.END,0)
                    cs.clear(lineWidthSeekbarLayout.id, ConstraintSet.TOP);cs.clear(lineWidthSeekbarLayout.id, ConstraintSet.START);cs.clear(lineWidthSeekbarLayout.id, ConstraintSet.BOTTOM);cs.clear(lineWidthSeekbarLayout.id, ConstraintSet.END)
                    cs.connect(lineWidthSeekbarLayout.id, ConstraintSet.TOP, lineWidthEditCanvas.id, ConstraintSet.BOTTOM,0)
                    cs.connect(lineWidthSeekbarLayout.id, ConstraintSet.START,lineWidthEditCanvas.id,ConstraintSet.START,0)
                    cs.connect(lineWidthSeekbarLayout.id, ConstraintSet.END,lineWidthEditCanvas.id,ConstraintSet.END,0)
                    cs.clear(clearCanvasLayout.id,ConstraintSet.TOP);cs.clear(clearCanvasLayout.id,ConstraintSet.START);cs.clear(clearCanvasLayout.id,ConstraintSet.END)
                    cs.connect(clearCanvasLayout.id,ConstraintSet.TOP,clearEditCanvas.id,ConstraintSet.BOTTOM,0)
                    cs.connect(clearCanvasLayout.id,ConstraintSet.START,clearEditCanvas.id,ConstraintSet.START,0)
                    cs.connect(clearCanvasLayout.id,ConstraintSet.END,clearEditCanvas.id,ConstraintSet.END,0)
                    cs.clear(editCanvasShapesLayout.id,ConstraintSet.TOP);cs.clear(editCanvasShapesLayout.id,ConstraintSet.START);cs.clear(editCanvasShapesLayout.id,ConstraintSet.END)
                    cs.connect(editCanvasShapesLayout.id, ConstraintSet.TOP, editCanvasShapes.id, ConstraintSet.BOTTOM,0)
                    cs.connect(editCanvasShapesLayout.id, ConstraintSet.START,editCanvasShapes.id,ConstraintSet.START,0)
                    cs.connect(editCanvasShapesLayout.id, ConstraintSet.END,editCanvasShapes.id,ConstraintSet.END,0)


                    // Applied to toolsLayout, the layout whose constraints were cloned, so only
                    // its direct children named above are moved.
                    cs.applyTo(toolsLayout)
                    //landscape mode


                    binding.canvasView.moreOptionsLayout.apply {
                        editCanvasColorsLayout.setBackgroundResource(R.drawable.sdk_bg_wb_color_options_land)
                        // setPadding takes pixels, so these paddings are raw pixel values, unlike
                        // the dp-converted margins above.
                        editCanvasColorsLayout.setPadding(0, 8, 0, 0)
                        lineWidthSeekbarLayout.setBackgroundResource(R.drawable.sdk_bg_wb_linewidth_options_land)
                        lineWidthSeekbarLayout.setPadding(0, 8, 0, 0)
                        clearCanvasLayout.setBackgroundResource(R.drawable.sdk_bg_wb_shape_options_land)
                        // The clear-canvas popup gets 16 pixels of top padding, twice that of the
                        // other popups.
                        clearCanvasLayout.setPadding(0, 16, 0, 0)
                        editCanvasShapesLayout.setBackgroundResource(R.drawable.sdk_bg_wb_shape_options_land)
                        editCanvasShapesLayout.setPadding(0, 8, 0, 0)
                    }
                }
            }
        } else { // Portrait Mode
            binding.canvasView.apply {
                val constrainSet = ConstraintSet()
                constrainSet.clone(rootView)
                // Clears BOTTOM, which only the landscape branch connects, so the horizontal bar
                // hangs from the top alone.
                constrainSet.clear(topOptionBar.id, ConstraintSet.BOTTOM)
                constrainSet.clear(topOptionBar.id, ConstraintSet.TOP)
                constrainSet.clear(topOptionBar.id, ConstraintSet.START)

                topOptionBar.orientation = LinearLayout.HORIZONTAL
                constrainSet.connect(topOptionBar.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP,0)
                constrainSet.connect(topOptionBar.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
                constrainSet.connect(topOptionBar.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END,0)
                topOptionBar.setBackgroundResource(R.drawable.sdk_bg_inverted_bottom_popup)
                // Normal order in the horizontal bar puts undo first and draw last.
                arrangeEditButtons(reverse = false)

                // The panel opens 5 pixels below canvasOptionsButton and 10 pixels from the parent
                // start.
                constrainSet.connect(moreOptionsLayout.root.id,ConstraintSet.TOP,canvasOptionsButton.id,ConstraintSet.BOTTOM ,5)
                constrainSet.connect(moreOptionsLayout.root.id,ConstraintSet.START,ConstraintSet.PARENT_ID,ConstraintSet.START,10)
                constrainSet.applyTo(rootView)

                sharingHelper?.sharingController?.rotateParticipantsArrow(0f)

                // Same close-icon setup as in landscape, so the counter exits edit mode on tap in
                // either orientation.
                binding.onlineParticipantsCount.fadeOut { view ->
                    view.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        R.drawable.sdk_ic_close_grey_24,
                        0,
                        0
                    )
                    view.setOnClickListener {
                        sharingHelper?.exitEditMode()
                    }
                }
                moreOptionsLayout.apply {
                    // Below is view when on portrait mode
                    val ctx = videoRoom.requireContext()
                    val cs = ConstraintSet()
                    cs.clone(toolsLayout)
                    // Portrait stacks the tools in a column. Each sits 5dp from the start; the
                    // eraser is 10dp from the top and every later tool is 10dp below the one above
                    // it.
                    cs.clear(editCanvasEraser.id, ConstraintSet.TOP);cs.clear(editCanvasEraser.id, ConstraintSet.START)
                    cs.connect(editCanvasEraser.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP,dpToPx(ctx, 10))
                    cs.connect(editCanvasEraser.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START,dpToPx(ctx, 5))
                    cs.clear(editCanvasHighlight.id, ConstraintSet.TOP); cs.clear(editCanvasHighlight.id, ConstraintSet.START)
                    cs.connect(editCanvasHighlight.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START,dpToPx(ctx, 5))
                    cs.connect(editCanvasHighlight.id, ConstraintSet.TOP,editCanvasEraser.id,ConstraintSet.BOTTOM, dpToPx(ctx, 10))
                    cs.clear(colorsEditCanvas.id, ConstraintSet.TOP);cs.clear(colorsEditCanvas.id,ConstraintSet.START)
                    cs.connect(colorsEditCanvas.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START,dpToPx(ctx, 5))
                    cs.connect(colorsEditCanvas.id, ConstraintSet.TOP,editCanvasHighlight.id,ConstraintSet.BOTTOM,dpToPx(ctx, 10))
                    cs.clear(editCanvasText.id, ConstraintSet.TOP);cs.clear(editCanvasText.id,ConstraintSet.START)
                    cs.connect(editCanvasText.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START,dpToPx(ctx, 5))
                    cs.connect(editCanvasText.id, ConstraintSet.TOP,colorsEditCanvas.id,ConstraintSet.BOTTOM, dpToPx(ctx, 10))
                    cs.clear(editCanvasCursor.id, ConstraintSet.TOP);cs.clear(editCanvasCursor.id,ConstraintSet.START)
                    cs.connect(editCanvasCursor.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START,dpToPx(ctx, 5))
                    cs.connect(editCanvasCursor.id, ConstraintSet.TOP,editCanvasText.id,ConstraintSet.BOTTOM, dpToPx(ctx, 10))
                    cs.clear(editCanvasShapes.id, ConstraintSet.TOP);cs.clear(editCanvasShapes.id,ConstraintSet.START)
                    cs.connect(editCanvasShapes.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START,dpToPx(ctx, 5))
                    cs.connect(editCanvasShapes.id, ConstraintSet.TOP,editCanvasCursor.id,ConstraintSet.BOTTOM, dpToPx(ctx, 10))
                    cs.clear(lineWidthEditCanvas.id, ConstraintSet.TOP);cs.clear(lineWidthEditCanvas.id,ConstraintSet.START)
                    cs.connect(lineWidthEditCanvas.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START,dpToPx(ctx, 5))
                    cs.connect(lineWidthEditCanvas.id,ConstraintSet.TOP,editCanvasShapes.id,ConstraintSet.BOTTOM,dpToPx(ctx, 10))
                    cs.clear(clearEditCanvas.id, ConstraintSet.TOP);cs.clear(clearEditCanvas.id, ConstraintSet.START)
                    cs.connect(clearEditCanvas.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START,dpToPx(ctx, 5))
                    cs.connect(clearEditCanvas.id,ConstraintSet.TOP,lineWidthEditCanvas.id,ConstraintSet.BOTTOM,dpToPx(ctx, 10))
                    cs.clear(saveEditCanvas.id, ConstraintSet.TOP)
                    cs.clear(saveEditCanvas.id, ConstraintSet.START)
                    cs.clear(saveEditCanvas.id, ConstraintSet.BOTTOM)
                    cs.connect(saveEditCanvas.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START,dpToPx(ctx, 5))
                    // Save continues the column directly below clear instead of sitting beside it
                    // as in landscape.
                    cs.connect(saveEditCanvas.id,ConstraintSet.TOP,clearEditCanvas.id,ConstraintSet.BOTTOM,dpToPx(ctx, 10))
                    cs.clear(editCanvasColorsLayout.id, ConstraintSet.TOP);cs.clear(editCanvasColorsLayout.id, ConstraintSet.START); cs.clear(editCanvasColorsLayout.id, ConstraintSet.END)
                    // Popups open to the right of their button, top-aligned with it. Only the
                    // line-width popup is also bottom-aligned, and none of them pins an end.
                    cs.connect(editCanvasColorsLayout.id, ConstraintSet.TOP, colorsEditCanvas.id, ConstraintSet.TOP,0)
                    cs.connect(editCanvasColorsLayout.id, ConstraintSet.START,colorsEditCanvas.id,ConstraintSet.END,0)
                    cs.clear(lineWidthSeekbarLayout.id, ConstraintSet.TOP);cs.clear(lineWidthSeekbarLayout.id, ConstraintSet.START);cs.clear(lineWidthSeekbarLayout.id, ConstraintSet.BOTTOM);cs.clear(lineWidthSeekbarLayout.id, ConstraintSet.END)
                    cs.connect(lineWidthSeekbarLayout.id, ConstraintSet.TOP, lineWidthEditCanvas.id, ConstraintSet.TOP,0)
                    cs.connect(lineWidthSeekbarLayout.id, ConstraintSet.START,lineWidthEditCanvas.id,ConstraintSet.END,0)
                    cs.connect(lineWidthSeekbarLayout.id, ConstraintSet.BOTTOM,lineWidthEditCanvas.id,ConstraintSet.BOTTOM,0)
                    cs.clear(clearCanvasLayout.id,ConstraintSet.TOP);cs.clear(clearCanvasLayout.id,ConstraintSet.START);cs.clear(clearCanvasLayout.id,ConstraintSet.END)
                    cs.connect(clearCanvasLayout.id,ConstraintSet.TOP,clearEditCanvas.id,ConstraintSet.TOP,0)
                    cs.connect(clearCanvasLayout.id,ConstraintSet.START,clearEditCanvas.id,ConstraintSet.END,0)
                    cs.clear(editCanvasShapesLayout.id,ConstraintSet.TOP);cs.clear(editCanvasShapesLayout.id,ConstraintSet.START);cs.clear(editCanvasShapesLayout.id,ConstraintSet.END)
                    cs.connect(editCanvasShapesLayout.id, ConstraintSet.TOP, editCanvasShapes.id, ConstraintSet.TOP,0)
                    cs.connect(editCanvasShapesLayout.id, ConstraintSet.START,editCanvasShapes.id,ConstraintSet.END,0)
                    cs.applyTo(toolsLayout)
                    //portrait mode


                    binding.canvasView.moreOptionsLayout.apply {
                        editCanvasColorsLayout.setBackgroundResource(R.drawable.sdk_bg_wb_color_options)
                        // The 8-pixel padding moves to the start side here, matching popups placed
                        // beside their buttons rather than below.
                        editCanvasColorsLayout.setPadding(8, 0, 0, 0)
                        lineWidthSeekbarLayout.setBackgroundResource(R.drawable.sdk_bg_wb_linewidth_options)
                        lineWidthSeekbarLayout.setPadding(8, 0, 0, 0)
                        clearCanvasLayout.setBackgroundResource(R.drawable.sdk_bg_wb_clear_canvas)
                        clearCanvasLayout.setPadding(8, 0, 0, 0)
                        editCanvasShapesLayout.setBackgroundResource(R.drawable.sdk_bg_wb_shape_options)
                        editCanvasShapesLayout.setPadding(8, 0, 0, 0)
                    }

                }
            }
        }
    }


    /**
     * Turns a share-menu click into a deferred action and runs it through confirmPresenterAccess,
     * so the chosen dialog opens only when the user may present. The access button is handled on
     * its own and never goes through that check. An unknown id returns without doing anything.
     */
    override fun onShareOptionClicked(id: Int) { // clicks for share menu
        val clb: () -> Unit = when (id) {
            R.id.btn_share_photo -> {
                {
                    // 202 is the code startShare treats as an image. The launcher object receives
                    // this controller.
                    PresenterDialogs.showOpenShareDialog(
                        videoRoom.requireContext(),
                        videoRoom.parentFragmentManager,
                        videoRoom,
                        ShareMode.IMAGE,
                        202,
                        ImagePickerLauncher(this)
                    )
                }
            }

            R.id.btn_share_pdf -> {
                {
                    // 201 is the code startShare treats as a PDF.
                    PresenterDialogs.showOpenShareDialog(
                        videoRoom.requireContext(),
                        videoRoom.parentFragmentManager,
                        videoRoom,
                        ShareMode.PDF,
                        201,
                        ActionType(this)
                    )
                }
            }

            R.id.btn_share_screen -> {
                {
                    // Overlay permission handling is handed to the activity with this controller
                    // as listener. openShareWithOverlayCheck is the override here that starts the
                    // screen share.
                    SDKActivity.instance?.requestOverlayPermission(this)
                }
            }

            R.id.btn_share_whiteboard -> {
                {
                    // Code 0 comes with no file. startShare falls into its whiteboard branch
                    // whenever uri is null.
                    PresenterDialogs.showOpenShareDialog(
                        videoRoom.requireContext(),
                        videoRoom.parentFragmentManager,
                        videoRoom,
                        ShareMode.WHITEBOARD,
                        0,
                        DefaultPageLoader(this)
                    )
                }
            }

            R.id.btn_share_file -> {
                {
                    // Shown under the "ShareFilesDialog" tag with this controller as its listener.
                    ShareFilesDialog(this).apply {
                        show(
                            videoRoom.parentFragmentManager,
                            "ShareFilesDialog"
                        )
                    }
                }
            }

            R.id.btn_share_access -> {
                // to manage stop and start presenter access
                val showAccessSheet = {
                    PresenterAccessBottomSheet(videoRoom.videoRoomContext)
                        .show(videoRoom.parentFragmentManager, "EllaTix")
                }
                // A host facing a non-host presenter who is someone else gets the stop-access
                // dialog. Any other non-host presenter makes the button do nothing. With no
                // presenter or a host presenter, the access sheet opens; for example, a viewer
                // tapping while nobody presents sees the sheet.
                val presenter = videoRoom.videoRoomContext.currentPresenter
                if (isHostRole(videoRoom.user.userType.uType)
                    && presenter != null && presenter.uid != videoRoom.user.uid
                    && !isHostRole(presenter.userType.uType)
                ) {
                    // another user presents: ask the host to stop their access
                    PresenterDialogs.stopPresenterAccess(
                        context = videoRoom.requireContext(),
                        fragmentManager = videoRoom.parentFragmentManager,
                        videoRoom = videoRoom
                    )
                    // Returns from onShareOptionClicked itself, so confirmPresenterAccess is
                    // skipped for this button.
                    return
                } else {
                    if (presenter != null && !isHostRole(presenter.userType.uType)) {
                        return
                    }
                }
                showAccessSheet()
                return
            }

            else -> {
                return
            }
        }
        // Depending on presenter state, the action runs now, waits for a dialog, or is dropped.
        confirmPresenterAccess(clb)
    }

    // --- Screen ---

    fun startScreenShare(whiteboard: Boolean, showScreenShareOnly: Boolean) {
        // The bar's share entry now offers to stop; stopShare sets it back to START.
        videoRoom.roomControls?.setMenuState(BottomBarItem.SHARE.name, StreamAction.STOP)
        // The camera is switched off only if it was on. videoWasOn records this so stopShare
        // restores exactly that case.
        if (videoRoom.videoRoomContext.classState.video.value == true) {
            videoRoom.videoRoomContext.classState.video.value = false
            videoWasOn = true
        }
        // Reuses the existing manager. A new one is built only on the first call and is then kept
        // on this controller.
        val manager = this.screenCapture ?: ScreenShareManager(
            videoRoom.videoRoomContext,
            videoRoom.binding.canvasView.canvas,
            videoRoom
        ).also {
            this.screenCapture = it
            // The capture service reads the manager from here.
            ScreenShareManager.instance = it
        }
        // Whiteboard capture needs no permission request and leaves shareMode as startShare set
        // it. Only the screen path sets SCREEN and logs a screen start.
        if (whiteboard) {
            manager.let {
                it.startWhiteboardCapture()
            }
        } else {
            shareMode = ShareMode.SCREEN
            videoRoom.liveClassEventManager.apply {
                mediaTracker.setMediaState("Share_screen", true)
                eventLog.addEventData(MeetingEvent.SHARE_SCREEN_START)
            }
            manager.let {
                // Only the permission is requested here. No screen capturer is started in this
                // method.
                it.requestScreenCapturePermission(showScreenShareOnly)
            }
        }
    }

    /**
     * Ends any share. It restores the camera if startScreenShare turned it off, resets the menu to
     * START and stops capturers and the screen-share service. It then shows a mode-specific
     * message after delay milliseconds and closes every running share timer with its END event.
     * With the default delay of 0, the message is posted for the next pass of the main loop.
     */
    fun stopShare(delay: Long = 0) {
        if (videoWasOn) {
            videoRoom.videoRoomContext.classState.video.value = true
            videoWasOn = false
        }
        videoRoom.roomControls?.setMenuState(BottomBarItem.SHARE.name, StreamAction.START)
        // Capturers are nulled after stopping, so a second stopShare finds nothing to stop. The
        // manager itself stays for reuse.
        screenCapture?.apply {
            // clear references
            whiteboardCapturer?.stopCapture()
            whiteboardCapturer = null
            screenCapturer?.apply { // SCREEN SHARE
                stopCapture()
                screenCapturer = null // clear reference
                // The service is stopped only when a screen capturer existed, which is after a
                // screen share.
                val intent = Intent(TMVaaSBuilder.clientActivity, SDKScreenShareService::class.java)
                TMVaaSBuilder.clientActivity?.stopService(intent)
            }
        }
        // Called on every stop, whatever the mode.
        videoRoom.videoRoomContext.stopScreenShare()
        // Chosen before shareMode is reset below. NONE and SCREEN both fall to the screen message,
        // so a second call in a row also reports that screen sharing stopped.
        val stringId = when (shareMode) {
            ShareMode.WHITEBOARD -> R.string.whiteboard_closed
            ShareMode.IMAGE -> R.string.image_sharing_stopped
            ShareMode.PDF -> R.string.pdf_sharing_stopped
            else -> R.string.screen_sharing_stopped
        }
        // Resolved now and posted later, so the text is fixed at call time.
        val infoMessage = stringFor(stringId)
        videoRoom.mainHandler.postDelayed({
            videoRoom.showInfoBar(infoMessage)
        }, delay)

        // Saving the old mode lets the next reloadShare see a change and rebuild. After a second
        // stop in a row, both fields are NONE.
        previousShareMode = shareMode
        shareMode = ShareMode.NONE

        val reporter = videoRoom.liveClassEventManager
        // Every media name must be a key in eventIndices, since !! throws otherwise. Only timers
        // still running get an END event and are stopped, so each start is closed once.
        listOf("Share_screen", "Share_photo", "Share_pdf", "Share_whiteboard").forEach { media ->
            val idx = MediaStateTracker.eventIndices[media]!!
            val duration = reporter.mediaTracker.durations[idx]
            if (duration.running) {
                when (media) {
                    "Share_screen" -> reporter.eventLog.addEventData(
                        MeetingEvent.SHARE_SCREEN_END
                    )

                    "Share_photo" -> reporter.eventLog.addEventData(
                        MeetingEvent.SHARE_PHOTO_END
                    )

                    "Share_pdf" -> reporter.eventLog.addEventData(
                        MeetingEvent.SHARE_PDF_END
                    )

                    "Share_whiteboard" ->
                        reporter.eventLog.addEventData(MeetingEvent.SHARE_WHITEBOARD_END)
                }
                duration.stop()
            }
        }
    }

    /**
     * Re-adds the undo / redo / draw buttons to the canvas option bar,
     * in reverse order when `reverse` is true.
     */
    fun arrangeEditButtons(reverse: Boolean) {
        val binding = videoRoom.binding
        binding.canvasView.apply {
            val buttons = listOf(
                editCanvasUndo,
                editCanvasRedo,
                editCanvasDraw,
            )
            // Reverses a mutable copy and leaves the source list untouched. With reverse true, the
            // order is draw, redo, undo.
            val views = buttons.toMutableList().run {
                if (reverse) reverse()
                this
            }
            // Clearing the bar first lets its own buttons be added back. Adding a view that still
            // has a parent throws.
            topOptionBar.removeAllViews()
            views.forEach {
                topOptionBar.addView(it)
            }
        }
    }

    /**
     * Decides whether action runs now, after a confirmation dialog, or not at all. A host runs it
     * at once when nobody presents (after becoming presenter) or when they already present. A host
     * facing another presenter gets the take-access dialog, which holds the action as onConfirm. A
     * viewer runs it only while they are the current presenter.
     */
    fun confirmPresenterAccess(action: () -> Unit) {
        val presenter = videoRoom.videoRoomContext.currentPresenter
        // A host with no current presenter makes their own user presenter first, through makePresenter, and
        // then runs the action.
        if (isHostRole(videoRoom.user.userType.uType)) {
            if (presenter == null) {
                // self turning on
                videoRoom.videoRoomContext.makePresenter(videoRoom.user)
                action.invoke()
                return
            }
            if (presenter.uid != videoRoom.user.uid) {
                val ctx = videoRoom.requireContext()
                PresenterDialogs.takePresenterAccess(
                    context = ctx,
                    fragmentManager = videoRoom.parentFragmentManager,
                    videoRoom = videoRoom,
                    onConfirm = InvokeFunctionAction(action),
                )
                return // the dialog asks the host before taking the presenter role
            }

        } else { // viewers
            if (presenter?.uid != videoRoom.user.uid) {
                return // not presenter
            }
        }
        action.invoke()
    }


}
