/*
 * Per-frame callback; as a fun interface it can be written as a lambda.
 */
package render

/** Told each time a renderer receives a video frame, before the frame is drawn. */
fun interface FrameListener {
    fun onFrameReceived()
}
