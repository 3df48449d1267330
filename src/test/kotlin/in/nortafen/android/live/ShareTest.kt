/*
 * Drives the live-class room under Robolectric against a test server whose sockets the test holds
 * as peers. Each test puts the host or a student in the room, uses the bottom bar's share menu,
 * and then checks both the views and the JSON messages the other side receives. The helpers build
 * on each other: hostWithStudent joins the room and waits for the student's tile, share opens the
 * menu and picks an option from the newest dialog, press clicks only views that are visible on
 * screen, and stroke sends a down-move-up gesture. The main looper is paused, so every wait goes
 * through advance or idleUntil.
 */
package `in`.nortafen.android.live

import android.app.Activity
import android.content.ComponentName
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.service.ActivityHolder
import com.jalvetor.tmvaas.ui.customView.canvasview.ItemType
import com.jalvetor.tmvaas.ui.customView.canvasview.PathType
import com.google.gson.JsonParser
import com.jalvetor.tmvaas.R
import com.jalvetor.tmvaas.SDKActivity
import com.jalvetor.tmvaas.data.StatusFlag
import com.jalvetor.tmvaas.service.uploaderService.UploaderService
import com.jalvetor.tmvaas.service.uploaderService.UploaderServiceProvider
import com.jalvetor.tmvaas.ui.VideoRoom
import `in`.nortafen.android.catalogue.tap
import `in`.nortafen.android.catalogue.text
import `in`.nortafen.android.testing.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import sdk.upload.CancelUploadReceiver
import java.io.File
import java.time.Duration

/** Sharing a whiteboard, its pages and upload, the screen, and presenter access. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [ShadowPdfDocument::class], qualifiers = "w360dp-h640dp")
class ShareTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own LiveClass,
     * server and room, and nothing carries over between tests.
     */
    private val live = LiveClass()
    /**
     * Adds a third participant to the room when the test instance is built; only the
     * presenter-access test later connects a socket for it through live.peer.
     */
    private val third = with(live.server) { live.room.add("stud-3", "Zoya Khan", 2) }

    /**
     * Runs after every test, including failed ones, so the server and its sockets are always
     * stopped.
     */
    @After fun tearDown() = live.stop()

    /**
     * Runs the main-looper tasks that fall due within the next ms milliseconds and moves the clock
     * forward; the delayed UI work in the tests waits on this.
     */
    private fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    /**
     * A lambda rather than a value, so each use reads whichever dialog was shown most recently at
     * that moment; it throws if there is no dialog or the dialog has no window.
     */
    private val dialog = { ShadowDialog.getLatestDialog().window!!.decorView }

    /** The host in the room, with the student on the test's own socket. */
    private fun hostWithStudent(status: Long = StatusFlag.PRESENTER_ACCESS_SUPPORTED.status): Triple<Activity, VideoRoom, Peer> {
        // The host's activity is already in the room. The student then joins on a socket the test
        // holds, so the test can send as the student and read what the student receives.
        val sdk = live.hostInRoom()
        val student = live.peer(live.student)
        // Announces the student's status bits as raw JSON. By default only the
        // presenter-access-supported bit is set; callers can pass any other mask.
        student.send("""{"type":"status","status":$status}""")
        val room = live.videoRoom(sdk)
        // Every caller starts with the student's name showing among the host's participant tiles.
        sdk.text("Ravi Kumar") { room.binding.roomParticipantsRv }
        return Triple(sdk, room, student)
    }

    /** Picks [option] from the share menu of the room's bottom bar. */
    private fun share(sdk: Activity, room: VideoRoom, option: Int) {
        // Lets one second of queued main-looper work run before the share item in the bar is
        // tapped.
        advance(1000)
        sdk.tap(sdk.getString(R.string.bar_share)) { room.binding.vrBottomBar.root }
        // The option is taken from the newest dialog, which is the share menu opened by the tap
        // above.
        sdk.tap(sdk.getString(option), root = dialog)
    }

    /** Taps [view] as a finger does: only a view that shows on the screen, with room. */
    private fun press(view: View) {
        advance(20)
        // Fails and names the view's resource entry when the view is hidden or has no visible
        // area; performClick alone would still click a view that is off screen or has zero size.
        check(view.isShown && view.getGlobalVisibleRect(android.graphics.Rect())) { "${view.resources.getResourceEntryName(view.id)} does not show" }
        view.performClick()
    }

    /**
     * Sends down at (x, y), then move and up at (x + 40, y + 40), all with the same event time.
     * For example, stroke(canvas, 50f, 50f) draws from (50, 50) to (90, 90).
     */
    private fun stroke(canvas: View, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 40f, MotionEvent.ACTION_UP to 40f).forEach { (action, d) ->
            canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x + d, y + d, 0))
        }
    }

    /** The upload service, started and bound as the system would. */
    private fun startUploaderService() {
        val app = RuntimeEnvironment.getApplication()
        // Creates the service and delivers one start command, as a startService call would, and
        // keeps the instance.
        val service = Robolectric.buildService(UploaderService::class.java).create().startCommand(0, 1).get()
        // Maps the service's component to this instance's binder, so a later bindService from the
        // app connects to this same service.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, UploaderService::class.java), service.onBind(null))
    }

    // Text is measured as drawn, so a long text wraps as on a phone.
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test fun hostSharesAWhiteboardAndDrawsOnIt() {
        val (sdk, room, student) = hostWithStudent()
        share(sdk, room, R.string.share_whiteboard)
        val board = room.binding.canvasView
        // The board appears only after the share takes effect, so the test waits for it instead of
        // asserting at once.
        idleUntil { board.root.isShown }
        // The room_meta field holds a JSON string, so it is parsed a second time; the host must be
        // named as presenter.
        student.await("room_meta") { JsonParser.parseString(it["room_meta"].asString).asJsonObject["presenter_uid"].asString == "host-1" }
        // The host's status must reach the student with the SCREEN bit set. The mask ignores every
        // other bit.
        student.await("status") { it["from"].asString == "host-1" && it["status"].asLong and StatusFlag.SCREEN.status != 0L }
        // One stroke adds exactly one drawable; undo then removes it and redo brings it back.
        stroke(board.canvas, 50f, 50f)
        assertEquals(1, board.canvas.drawableList.size)
        press(board.editCanvasUndo)
        assertEquals(0, board.canvas.drawableList.size)
        press(board.editCanvasRedo)
        assertEquals(1, board.canvas.drawableList.size)
        val tools = board.moreOptionsLayout
        // Opens the tools, picks red from the colours and then the rectangle shape; the next
        // stroke uses both.
        press(board.canvasOptionsButton)
        press(tools.colorsEditCanvas)
        press(tools.circleRed)
        press(tools.editCanvasShapes)
        press(tools.shapeRectangle)
        // Drawing closes the tools; they open again.
        stroke(board.canvas, 100f, 150f)
        assertFalse(tools.root.isShown)
        // The newest drawable must be the rectangle just drawn, painted in the red colour
        // resource's value.
        val rectangle = board.canvas.drawableList.last() as annotation.PathItem
        assertEquals(listOf(PathType.RECTANGLE, sdk.getColor(R.color.wb_red)), listOf(rectangle.pathType, rectangle.paint.color))
        // Switching back to free drawing makes the next stroke non-linear.
        press(board.editCanvasDraw)
        stroke(board.canvas, 150f, 200f)
        assertEquals(PathType.NON_LINEAR, (board.canvas.drawableList.last() as annotation.PathItem).pathType)
        press(board.canvasOptionsButton)
        press(tools.editCanvasText)
        // The typed text is confirmed in the editor and then set on the board before it becomes a
        // TEXT drawable.
        board.addTextEditLayout.editText!!.setText("Fringe width = lambda D / d")
        press(board.doneEditButton)
        press(board.editTextSet)
        assertEquals(ItemType.TEXT, board.canvas.drawableList.last().type)
        press(board.canvasOptionsButton)
        press(tools.clearEditCanvas)
        // Clearing asks for confirmation. The advance lets that confirmation show, and press
        // requires it to be shown.
        advance(1000)
        press(tools.clearAllButtonClearCanvas)
        assertTrue(board.canvas.drawableList.isEmpty())
    }

    @Test fun whiteboardPagesKeepTheirDrawings() {
        val (sdk, room, _) = hostWithStudent()
        share(sdk, room, R.string.share_whiteboard)
        val board = room.binding.canvasView
        idleUntil { board.root.isShown }
        stroke(board.canvas, 50f, 50f)
        // Pressing right on the only page adds a second, empty page: the counter reads 2/2 and the
        // right arrow now shows the add icon.
        press(board.rightNavigatePage)
        assertEquals("2/2", board.currentPageNumber.text.toString())
        assertEquals(R.drawable.sdk_ic_add, shadowOf(board.rightNavigatePage.drawable).createdFromResId)
        assertTrue(board.canvas.drawableList.isEmpty())
        // Going back to page one brings back its stroke, so each page keeps its own drawables.
        press(board.leftNavigatePage)
        assertEquals("1/2", board.currentPageNumber.text.toString())
        assertEquals(1, board.canvas.drawableList.size)
        press(board.currentPageNumber)
        // Tapping the page counter opens the go-to-page dialog, which is found by its fragment
        // tag.
        idleUntil { room.parentFragmentManager.findFragmentByTag("GoToPageDialog") != null }
        val goTo = (room.parentFragmentManager.findFragmentByTag("GoToPageDialog") as DialogFragment).dialog!!.window!!.decorView
        // With two pages, 3 is out of range. Done then shows the invalid-page alert, and the width
        // check proves the alert was laid out and not only made visible.
        goTo.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.enter_page_text).editText!!.setText("3")
        press(goTo.findViewById(R.id.done_go_to_page))
        advance(20)
        assertTrue(goTo.findViewById<View>(R.id.alert_invalid_page).run { isShown && width > 0 })
        goTo.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.enter_page_text).editText!!.setText("2")
        press(goTo.findViewById(R.id.done_go_to_page))
        // With a valid page, 300 ms lets the dialog close and the board move before the counter is
        // read.
        advance(300)
        assertEquals("2/2", board.currentPageNumber.text.toString())
    }

    @Test fun savingTheWhiteboardUploadsItAsStudyMaterial() {
        val (sdk, room, student) = hostWithStudent()
        // The upload service is started and bound before the save, so the save can reach it.
        startUploaderService()
        // WorkManager starts from its manifest provider, which the system creates before the app.
        runCatching { Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, "in.nortafen.android.androidx-startup") }
        share(sdk, room, R.string.share_whiteboard)
        val board = room.binding.canvasView
        idleUntil { board.root.isShown }
        stroke(board.canvas, 50f, 50f)
        press(board.canvasOptionsButton)
        // Saving from the tools tells the student whiteboard_saved and then uploads the PDF.
        press(board.moreOptionsLayout.saveEditCanvas)
        student.await("whiteboard_saved")
        // The upload runs through background work, so this wait allows up to 20 seconds.
        idleUntil(20_000) { live.server.uploads.attachments.isNotEmpty() }
        val lecture = live.server.uploads.attachments.single()
        // Exactly one attachment is recorded, typed as study material and tied to the room's
        // session.
        assertEquals(listOf("StudyMaterial", live.room.sessionId), listOf(lecture.filetype, lecture.sessionId))
        // The server's stored bytes must equal the file kept in the app's files directory, byte
        // for byte, and begin with the header that ShadowPdfDocument writes.
        val stored = live.server.uploads.uploads.values.single { it.path == lecture.filepath }.data.toByteArray()
        assertTrue(stored.contentEquals(File(sdk.filesDir, lecture.filename).readBytes()))
        assertTrue(String(stored).startsWith("%PDF"))
    }

    @Test fun studentsSeeTheSavedBanner() {
        live.room.isLive = true
        // Here the host is only a test socket, and the student's activity is the one under test.
        val host = live.peer(live.host)
        val room = live.videoRoom(live.open(live.student))
        // Both sockets must be connected before the host sends, or the student could miss the
        // message.
        idleUntil { live.server.clients.size == 2 }
        host.message("""{"type":"whiteboard_saved"}""")
        idleUntil { room.binding.wbHelper.savedLayout.isShown }
        // The banner hides itself: after 2.1 seconds the whole helper view is gone.
        advance(2100)
        assertFalse(room.binding.wbHelper.root.isShown)
    }

    @Test fun stoppingTheShareRestoresTheRoom() {
        val (sdk, room, student) = hostWithStudent()
        share(sdk, room, R.string.share_whiteboard)
        val board = room.binding.canvasView
        idleUntil { board.root.isShown }
        advance(2000)
        // After two seconds on the board, tapping the online-participants count leaves the board
        // and brings back the video surface.
        room.binding.onlineParticipantsCount.performClick()
        idleUntil { !board.root.isShown }
        assertTrue(room.binding.surface.isShown)
        // The student must get a host status with the SCREEN bit cleared, and must already have
        // received room metadata when it arrives.
        student.await("status") { it["from"].asString == "host-1" && it["status"].asLong and StatusFlag.SCREEN.status == 0L && student.received.any { r -> r["type"].asString == "room_meta" } }
    }

    @Test fun stopSharingFromTheBarRestoresTheRoom() {
        val (sdk, room, _) = hostWithStudent()
        share(sdk, room, R.string.share_whiteboard)
        idleUntil { room.binding.canvasView.root.isShown }
        // While a share is running, the bar carries a stop-share item. Tapping it hides the board
        // and shows the surface and the tiles again.
        sdk.tap(sdk.getString(R.string.bar_stop_share)) { room.binding.vrBottomBar.root }
        idleUntil { !room.binding.canvasView.root.isShown }
        assertTrue(room.binding.surface.isShown && room.binding.roomParticipantsRv.isShown)
    }

    @Test fun hostSharesTheScreenAndStopsItFromItsPinnedTile() {
        val (sdk, room, student) = hostWithStudent()
        share(sdk, room, R.string.share_screen)
        // Starting the screen share launches activities for result, and the test answers each one
        // in place of the system.
        idleUntil { shadowOf(sdk).peekNextStartedActivityForResult() != null }
        var request = shadowOf(sdk).nextStartedActivityForResult
        // A request with the other code may come first. It is granted with no data and the next
        // request is taken, so the test passes whether or not that step happens.
        if (request.requestCode == 1919) {
            shadowOf(sdk).receiveResult(request.intent, Activity.RESULT_OK, null)
            idleUntil { shadowOf(sdk).peekNextStartedActivityForResult() != null }
            request = shadowOf(sdk).nextStartedActivityForResult
        }
        assertEquals(1818, request.requestCode)
        // Granting the capture request, with an empty Intent as its data, lets the app start its
        // screen-share service.
        shadowOf(sdk).receiveResult(request.intent, Activity.RESULT_OK, android.content.Intent())
        val app = RuntimeEnvironment.getApplication()
        // Takes started services off the queue until the screen-share one; any services started
        // before it are dropped.
        val started = generateSequence { shadowOf(app).nextStartedService }.first { it.component!!.className.endsWith("SDKScreenShareService") }
        // The service is built from the exact Intent the app sent, so it receives the app's
        // extras.
        Robolectric.buildService(com.jalvetor.tmvaas.service.screenShare.SDKScreenShareService::class.java, started).create().startCommand(0, 1)
        student.await("status") { it["from"].asString == "host-1" && it["status"].asLong and StatusFlag.SCREEN.status != 0L }
        // A lambda, so the tile list is looked up again on each tap.
        val tiles = { room.binding.roomParticipantsRv }
        // Shares come first among the tiles, so the host's first tile is its own screen.
        sdk.tap("Meera Iyer", id = R.id.more_option, root = tiles)
        // The pinned user's uid is the host's uid with a -screen suffix, which shows the pinned
        // tile is the share.
        sdk.tap(sdk.getString(R.string.pin_user_name, "Meera Iyer"), root = dialog)
        idleUntil { room.binding.shareScreenHelper.root.isShown }
        assertEquals("host-1-screen", room.videoRoomContext.pinnedUser!!.uid)
        // Stopping from the pinned helper clears the SCREEN bit for the student and unpins the
        // share.
        room.binding.shareScreenHelper.stopSharingBtn.performClick()
        student.await("status") { it["from"].asString == "host-1" && it["status"].asLong and StatusFlag.SCREEN.status == 0L }
        idleUntil { !room.binding.shareScreenHelper.root.isShown && room.videoRoomContext.pinnedUser == null }
    }

    @Test fun hostSearchesTheStudentsAndGivesOnePresenterAccess() {
        val (sdk, room, student) = hostWithStudent()
        // Connects the third participant that was added when the instance was built, so the host
        // sees two students.
        live.peer(third)
        sdk.text("Zoya Khan") { room.binding.roomParticipantsRv }
        share(sdk, room, R.string.presenter_access)
        // The presenter-access sheet is a dialog fragment found by its tag; the test waits until
        // its dialog is showing.
        idleUntil { (room.parentFragmentManager.findFragmentByTag("EllaTix") as? DialogFragment)?.dialog?.isShowing == true }
        val sheet = (room.parentFragmentManager.findFragmentByTag("EllaTix") as DialogFragment).dialog!!.window!!.decorView
        sdk.text("Zoya Khan") { sheet }
        // After a 400 ms advance the search has filtered the list. A lowercase partial name
        // matches the capitalised one and leaves a single student in the adapter.
        sheet.findViewById<android.widget.EditText>(R.id.search_view).setText("rav")
        advance(400)
        val users = sheet.findViewById<RecyclerView>(R.id.live_users_rv).adapter as app.ellatix.PresenterAdapter
        assertEquals(listOf("Ravi Kumar"), users.users.map { it.name })
        sheet.findViewById<android.widget.EditText>(R.id.search_view).setText("zoya")
        advance(400)
        // The third participant never sent the status that hostWithStudent sends for the student.
        // Picking it as presenter shows the ask-to-update message.
        sdk.tap("Zoya Khan", id = R.id.make_presenter_bt) { sheet }
        sdk.text(sdk.getString(R.string.ask_to_update, "Zoya Khan"), root = dialog)
        // Reopening the menu and picking the student who sent that status makes room_meta name
        // that student as presenter.
        share(sdk, room, R.string.presenter_access)
        sdk.tap("Ravi Kumar", id = R.id.make_presenter_bt, root = dialog)
        student.await("room_meta") { JsonParser.parseString(it["room_meta"].asString).asJsonObject["presenter_uid"].asString == "stud-2" }
    }

    @Test fun aStudentSharesOnlyWithPresenterAccess() {
        live.room.isLive = true
        val host = live.peer(live.host)
        val sdk = live.open(live.student)
        val room = live.videoRoom(sdk)
        idleUntil { live.server.clients.size == 2 }
        val shareItem = sdk.text(sdk.getString(R.string.bar_share)) { room.binding.vrBottomBar.root }
        // Without presenter rights, the student's share item is disabled.
        assertFalse(shareItem.isEnabled)
        // The host grants rights with a room_meta whose escaped JSON string names the student's
        // uid as presenter; the item then turns enabled and the whiteboard can be shared.
        host.send("""{"type":"room_meta","room_meta":"{\"room_state\":4,\"presenter_uid\":\"stud-2\"}"}""")
        idleUntil { shareItem.isEnabled }
        share(sdk, room, R.string.share_whiteboard)
        idleUntil { room.binding.canvasView.root.isShown }
    }

    @Test fun anUploadResumesAfterADroppedChunkAndCancelDeletesIt() {
        val sdk = live.hostInRoom()
        startUploaderService()
        // 600,000 bytes with values 0 to 250 repeating, so a chunk that is misplaced or sent twice
        // would change the content compared later.
        val file = File(sdk.filesDir, "Notes.pdf").apply { writeBytes(ByteArray(600_000) { (it % 251).toByte() }) }
        // The server drops one chunk, so the uploader has to send it again.
        live.server.uploads.chunksToDrop = 1
        val provider = UploaderServiceProvider.getInstance()
        ActivityHolder.setActivity(sdk)
        ActivityHolder.setUploaderServiceProvider(provider)
        provider.startUpload(Uri.fromFile(file), file.name)
        idleUntil(20_000) { live.server.uploads.uploads.values.any { it.complete } }
        // Even with the dropped chunk, the stored data equals the file, so the upload resumed
        // without a gap.
        assertTrue(live.server.uploads.uploads.values.first().data.toByteArray().contentEquals(file.readBytes()))
        // Cancelling arrives as the broadcast that the receiver handles. Afterwards the server
        // must hold no uploads at all, so even the completed upload is deleted.
        CancelUploadReceiver().onReceive(sdk, android.content.Intent("cancel_upload"))
        idleUntil { live.server.uploads.uploads.isEmpty() }
    }
}

/** Stand-in for the framework's native PDF writer, which this host lacks: blank pages of the sizes asked for. */
@org.robolectric.annotation.Implements(android.graphics.pdf.PdfDocument::class)
class ShadowPdfDocument {
    private var document = 0L

    @org.robolectric.annotation.Implementation
    protected fun nativeCreateDocument(): Long = synchronized(pages) { (pages.size + 1L).also { pages[it] = mutableListOf(); document = it } }

    @org.robolectric.annotation.Implementation
    protected fun nativeFinishPage(document: Long) {}

    @org.robolectric.annotation.Implementation
    protected fun nativeClose(document: Long) {}

    @org.robolectric.annotation.Implementation
    protected fun nativeWriteTo(document: Long, out: java.io.OutputStream, chunk: ByteArray) {
        val sizes = synchronized(pages) { pages[document]!!.toList() }
        val objects = listOf("<</Type/Catalog/Pages 2 0 R>>",
            "<</Type/Pages/Kids[${sizes.indices.joinToString(" ") { "${it + 3} 0 R" }}]/Count ${sizes.size}>>") +
            sizes.map { (w, h) -> "<</Type/Page/Parent 2 0 R/MediaBox[0 0 $w $h]>>" }
        val pdf = StringBuilder("%PDF-1.4\n")
        // Each object's offset is the builder's length before that object is appended. The text is
        // ASCII, so characters equal bytes: %PDF-1.4 and its newline take 9 characters, so object
        // 1 starts at offset 9.
        val offsets = objects.mapIndexed { i, o -> pdf.length.also { pdf.append("${i + 1} 0 obj $o endobj\n") } }
        val xref = pdf.length
        // The cross-reference table has entry 0 for free objects plus one entry per object, each a
        // 10-digit offset. startxref points back to where the table begins.
        pdf.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { pdf.append(String.format("%010d 00000 n \n", it)) }
        pdf.append("trailer <</Size ${objects.size + 1}/Root 1 0 R>>\nstartxref\n$xref\n%%EOF\n")
        out.write(pdf.toString().toByteArray())
    }

    companion object {
        /**
         * Shared by all instances and keyed by document id, because nativeStartPage is shadowed as
         * a static method and receives only the id.
         */
        private val pages = HashMap<Long, MutableList<Pair<Int, Int>>>()

        @JvmStatic @org.robolectric.annotation.Implementation
        protected fun nativeStartPage(document: Long, width: Int, height: Int, left: Int, top: Int, right: Int, bottom: Int): Long {
            synchronized(pages) { pages[document]!! += width to height }
            return document
        }
    }
}
