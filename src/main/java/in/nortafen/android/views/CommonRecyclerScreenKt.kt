@file:JvmName("CommonRecyclerScreenKt")

package `in`.nortafen.android.views

import android.util.Log

/**
 * Does nothing apart from logging. CommonRecyclerScreen.setRetryClickListener no longer calls it:
 * it sets the listener on the retry views itself.
 */
internal fun setOnClickListener(clickListener: () -> Unit) {
    // TODO: Implement
    Log.d("TODO","")
}
