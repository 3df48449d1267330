@file:JvmName("CommonRecyclerScreenKt")

package `in`.nortafen.android.views

import android.util.Log

/**
 * Does nothing apart from logging, so the listener passed to setRetryClickListener is never
 * called.
 */
internal fun setOnClickListener(clickListener: () -> Unit) {
    // TODO: Implement
    Log.d("TODO","")
}
