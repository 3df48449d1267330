package animation

import android.content.Context
import android.view.View
import ui.animation.ViewAnimations

/** Receiver forms of [ViewAnimations], as the video room calls them on its bars. */
fun View.fadeInAndExpand(context: Context, originalHeight: Int) =
    ViewAnimations.fadeInAndExpand(this, context, originalHeight)

fun View.fadeOutAndHide() = ViewAnimations.fadeOutAndHide(this)
