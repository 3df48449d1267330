/*
 * Wraps LinearLayoutManager's layout pass in a catch for IndexOutOfBoundsException and turns off
 * predictive item animations.
 */
package com.jalvetor.tmvaas.utils

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * LinearLayoutManager for lists whose data changes from the signalling thread: an inconsistency
 * found during layout is logged and the pass skipped instead of crashing; the next change lays the
 * list out again.
 */
class WrapContentLinearLayoutManager(context: Context?) : LinearLayoutManager(context) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Log.e("SDK_WrapContentLLM", "onLayoutChildren: inconsistency detected", e)
        }
    }

    /**
     * Returning false turns off RecyclerView's pre-layout pass for predictive animations, so item
     * changes animate without it.
     */
    override fun supportsPredictiveItemAnimations(): Boolean = false
}
