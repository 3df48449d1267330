/*
 * Controls a loading overlay: showLoader sets the message and shows the root view, and
 * startAnimation starts the spinner drawable. hideLoaderDelayed refreshes sdkLoader at once and
 * hides the overlay one second later.
 */
package ui.animation

import android.content.Context
import android.graphics.drawable.Animatable
import android.os.Handler
import android.os.Looper
import android.view.View
import app.listeners.Refreshable
import app.room.hide
import app.room.show
import app.ui.binding.LoadingBinding

internal class LoadingOverlay(
    context: Context,
    view: LoadingBinding,
    private val rootView: View,
    private val sdkLoader: Refreshable
) {
    private var loaderView: LoadingBinding = view

    /** Shows the overlay with a message; the loader animation is started by [startAnimation]. */
    fun showLoader(message: String) {
        loaderView.messageText.text = message
        rootView.show()
    }

    /**
     * The image drawable must be Animatable, or the cast throws.
     */
    fun startAnimation() {
        (loaderView.loaderImage.drawable as Animatable).start()
    }

    fun hideLoaderDelayed() {
        // The refresh happens right away; 1000 ms later, on the main looper, the animation stops
        // and the root view is hidden.
        sdkLoader.refresh()
        Handler(Looper.getMainLooper()).postDelayed(
            { hideLoader(this) }, 1000L
        )
    }

    companion object {
        private fun hideLoader(settingsLoader: LoadingOverlay) {
            (settingsLoader.loaderView.loaderImage.drawable as Animatable).stop()
            settingsLoader.rootView.hide()
        }
    }
}
