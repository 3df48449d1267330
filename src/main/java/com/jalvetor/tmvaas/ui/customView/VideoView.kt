package com.jalvetor.tmvaas.ui.customView

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import org.webrtc.SurfaceViewRenderer

/**
 * A user's video: [pview] renders the track, [sview] shows the avatar placeholder on top of it
 * while there is no video.
 */
class VideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val pview: SurfaceViewRenderer = SurfaceViewRenderer(context)
    val sview: AvatarView = AvatarView(context)

    init {
        addView(pview, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(sview, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        sview.visibility = View.GONE
    }

    /** Shows the video when [hasVideo], else the placeholder. */
    fun showVideo(hasVideo: Boolean) {
        pview.visibility = if (hasVideo) View.VISIBLE else View.INVISIBLE
        sview.visibility = if (hasVideo) View.GONE else View.VISIBLE
    }
}
