/*
 * Drives a list screen made of a recycler, a progress bar, a retry image, a failure panel and an
 * optional swipe-to-refresh layout, and switches which of them is visible. The constructor binds
 * the views from the given root and installs a linear layout manager, so the root must contain the
 * recycler. setScreen and setScreenModeToRetry first call hideAll and then reveal only the views
 * for the chosen state. For pagination the class keeps the loaded items, a page count, a total and
 * a load lock; newItemsLoaded appends items and needs an adapter already attached.
 */
package `in`.nortafen.android.views

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import `in`.nortafen.android.R
import `in`.nortafen.android.models.IWRecyclerItem

class CommonRecyclerScreen(context: Context?, view: View?) {
    companion object {
        /**
         * Uses the holder itself as the root. findViewById also matches the view it is called on,
         * so relativeRecyclerHolder is bound to that same view.
         */
        fun setupWithActivity(activity: AppCompatActivity): CommonRecyclerScreen {
            return CommonRecyclerScreen(
                activity,
                activity.findViewById(R.id.relative_common_recycler_holder)
            )
        }

        /**
         * Kept in the companion, so a change is seen by every instance.
         */
        var PER_PAGE = 10
    }

    enum class AlignMode {
        CENTER,
        TOP,
    }

    var context: Context?
    var alignMode: AlignMode

    /**
     * Throws when rootView is null. Each missing id leaves its field null, and the later methods
     * differ in which of those fields they require.
     */
    private fun bindViews(rootView: View?) {
        // Views of an unexpected type are treated as absent
        recyclerView = rootView!!.findViewById<View>(R.id.recyclerView) as? RecyclerView
        imageViewRetryButton = rootView.findViewById<View>(R.id.imageview_retry) as? ImageView
        progressBar = rootView.findViewById<View>(R.id.progressbar_loading) as? ProgressBar
        relativeRecyclerHolder = rootView.findViewById<View>(R.id.relative_common_recycler_holder) as? RelativeLayout
        swipeRefreshLayout = rootView.findViewById<View>(R.id.swipeRefreshLayout) as? SwipeRefreshLayout
        llFailed = rootView.findViewById<View>(R.id.llFailed) as? LinearLayout
        tvFailedErrorMessage = rootView.findViewById<View>(R.id.tvFailedErrorMessage) as? TextView
    }

    fun lockOnLoad() {
        this.lockOnLoad = true
    }

    enum class ScreenMode {
        LOADING,
        RETRY,
        DONE,
    }

    /**
     * While true, shouldLoadMoreEntries returns false. lockOnLoad sets it and releaseLoadLock
     * clears it.
     */
    var lockOnLoad: Boolean = false

    var recyclerView: RecyclerView? = null
    var imageViewRetryButton: ImageView? = null
    var progressBar: ProgressBar? = null
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    var llFailed: LinearLayout? = null
    private var tvFailedErrorMessage: TextView? = null


    private var relativeRecyclerHolder: RelativeLayout? = null

    /**
     * Any exception raised while switching, for example from a required view that was not bound,
     * is printed and swallowed. In that case the screen may be left with everything hidden.
     */
    fun setScreen(screenMode: ScreenMode?) {
        try {
            hideAll()
            when (screenMode) {
                ScreenMode.LOADING -> {
                    // A running swipe refresh already shows its own indicator, so the progress bar
                    // stays hidden and two spinners are not shown at once.
                    if (swipeRefreshLayout != null && swipeRefreshLayout!!.isRefreshing()) {
                        // do nothing
                    } else {
                        progressBar!!.setVisibility(View.VISIBLE)
                    }
                }

                ScreenMode.RETRY -> {
                    setScreenModeToRetry()
                }

                ScreenMode.DONE -> {
                    if (swipeRefreshLayout != null) {
                        // Stopping the refresh here ends the swipe indicator once the data is
                        // shown.
                        swipeRefreshLayout!!.setRefreshing(false)
                    }
                    recyclerView!!.setVisibility(View.VISIBLE)
                }

                null -> {

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setScreenModeToRetry(errorMessage: String? = null) {
        hideAll()
        if (llFailed != null) {
            llFailed!!.visibility = View.VISIBLE
        }
        if (imageViewRetryButton != null) {
            imageViewRetryButton!!.visibility = View.VISIBLE
        }
        // Without a message the text is cleared, so an earlier error does not stay on screen.
        if (errorMessage != null && tvFailedErrorMessage != null) {
            tvFailedErrorMessage!!.text = errorMessage
        } else if (tvFailedErrorMessage != null) {
            tvFailedErrorMessage!!.text = ""
        }
        val layoutParams: RelativeLayout.LayoutParams
        // Swaps between the two vertical rules so that only one of them is set at a time. The cast
        // needs the retry image to exist and to have RelativeLayout params, otherwise it throws;
        // setScreen catches that, but a direct call does not.
        if (alignMode == AlignMode.TOP) {
            layoutParams = imageViewRetryButton?.layoutParams as RelativeLayout.LayoutParams
            layoutParams.addRule(RelativeLayout.ALIGN_TOP)
            layoutParams.removeRule(RelativeLayout.CENTER_VERTICAL)
            imageViewRetryButton?.layoutParams = layoutParams
        } else if (alignMode == AlignMode.CENTER) {
            layoutParams = imageViewRetryButton?.layoutParams as RelativeLayout.LayoutParams
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
            layoutParams.removeRule(RelativeLayout.ALIGN_TOP)
            imageViewRetryButton?.layoutParams = layoutParams
        }
    }

    /**
     * The image and the whole failure panel trigger the same callback. Views that were not bound
     * are skipped.
     */
    fun setRetryClickListener(clickListener: () -> Unit) {
        imageViewRetryButton?.setOnClickListener { clickListener() }
        llFailed?.setOnClickListener { clickListener() }
    }

    fun releaseLoadLock() {
        this.lockOnLoad = false
    }

    fun setSwipeListener(swipeRefreshListener: () -> Unit) {
        swipeRefreshLayout?.setOnRefreshListener {
            swipeRefreshListener()
        }
    }

    lateinit var retryClickListener: View.OnClickListener
    lateinit var swipeListener: SwipeRefreshLayout.OnRefreshListener

    var totalEntries = 0

    var loadedPagesCount = 0

    // List of common Recycler View Items
    var iwRecyclerItems: MutableList<IWRecyclerItem>? = null

    init {
        this.context = context
        this.alignMode = AlignMode.CENTER
        bindViews(view)
        this.lockOnLoad = false

        // Tracks values for pagination calculation
        this.totalEntries = -1
        this.loadedPagesCount = 0

        // Recycler View List used for pagination
        this.iwRecyclerItems = mutableListOf<IWRecyclerItem>()
        // Throws when the root had no RecyclerView, so construction fails instead of leaving a
        // screen without a list.
        recyclerView!!.layoutManager = LinearLayoutManager(this.context)
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout!!.setColorSchemeResources(
                R.color.colorPrimary
            )
        }
    }

    /**
     * The recycler, the progress bar and the retry image must be bound; only the failure panel is
     * optional. The swipe layout and the error text are left as they are.
     */
    fun hideAll() {
        recyclerView!!.visibility = View.GONE
        progressBar!!.visibility = View.GONE
        if (llFailed != null) {
            llFailed!!.visibility = View.GONE
        }
        imageViewRetryButton!!.visibility = View.GONE
    }

    fun attachAdapter(adapter: Any?) {
        // The cast throws if the argument is not a RecyclerView.Adapter. Passing null detaches the
        // adapter.
        recyclerView!!.adapter = adapter as RecyclerView.Adapter<*>?
    }

    fun setLayoutManager(layoutManager: RecyclerView.LayoutManager?) {
        recyclerView!!.layoutManager = layoutManager
    }

    /**
     * Reads false and ignores writes when there is no swipe layout.
     */
    var isSwipeRefreshing: Boolean
        get() {
            return if (swipeRefreshLayout != null) {
                swipeRefreshLayout!!.isRefreshing
            } else false
        }
        set(b) {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout!!.isRefreshing = b
            }
        }

    /**
     * The same list as iwRecyclerItems, cast to an element type of Any rather than copied.
     */
    val iWRecyclerItems: List<Any>?
        get() = iwRecyclerItems as List<Any>?

    val recyclerItems: List<IWRecyclerItem>?
        get() = iwRecyclerItems

    fun increaseLoadedPageValue() {
        loadedPagesCount++
    }

    /**
     * Requires non-null items and an attached adapter. The whole data set is reported as changed,
     * then the recycler is shown, and the page count rises by one on each call, even for an empty
     * page.
     */
    fun <T> newItemsLoaded(items: List<T>?) {
        iwRecyclerItems!!.addAll(IWRecyclerItem.generate(items!!))
        recyclerView!!.adapter!!.notifyDataSetChanged()
        setScreen(ScreenMode.DONE)
        increaseLoadedPageValue()
    }

    /**
     * While totalEntries keeps its initial -1, no non-negative count is below it, so nothing loads
     * until a total is set. For example, 20 loaded of 45 gives true unless the lock is held.
     */
    fun shouldLoadMoreEntries(loadedEntriesCount: Int): Boolean {
        return !lockOnLoad && loadedEntriesCount < totalEntries
    }

    fun addLoadingMoreAtEnd() {
        try {
            // The footer is added only when the list is empty or does not already end with one, so
            // repeated calls add a single footer.
            if ((iwRecyclerItems != null) && (iwRecyclerItems!!.size == 0 || iwRecyclerItems!!.get(
                    iwRecyclerItems!!.size - 1
                ).itemType != IWRecyclerItem.ItemType.MORE_LOADING)
            ) {
                iwRecyclerItems!!.add(
                    IWRecyclerItem(
                        IWRecyclerItem.ItemType.MORE_LOADING,
                        null
                    )
                )
                // The new footer sits at size minus one: a list of 10 becomes 11, and position 10
                // is reported. Without an adapter the item is still added, but no change is
                // reported.
                if (recyclerView!!.adapter != null) recyclerView!!.adapter!!
                    .notifyItemInserted(
                        iwRecyclerItems!!.size - 1
                    )
            }
        } catch (ex: ArrayIndexOutOfBoundsException) {
            ex.printStackTrace()
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        }
    }

    fun removeLoadingFromEnd() {
        if ((iwRecyclerItems != null) && iwRecyclerItems!!.size > 0) {
            var removed = false
            try {
                // Only a footer at the very end is removed. Other items, and any footer earlier in
                // the list, are left in place.
                if (iwRecyclerItems!!.get(iwRecyclerItems!!.size - 1)
                        .itemType == IWRecyclerItem.ItemType.MORE_LOADING
                ) {
                    iwRecyclerItems!!.removeAt(
                        iwRecyclerItems!!.size - 1
                    )
                    removed = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (removed && recyclerView!!.adapter != null) {
                try {
                    // After the removal, the size equals the index the footer held. For example,
                    // 11 items become 10, and position 10 is reported. This call runs only when
                    // a footer was removed.
                    recyclerView!!.adapter!!.notifyItemRemoved(iwRecyclerItems!!.size)
                } catch (e: Exception) {
                }
            }
        }
    }
}
