/*
 * Shows the user's notifications page by page in the list held by CommonRecyclerScreen, and
 * changes single rows or all of them through server calls. resetScreen clears the list and asks
 * for the first page. After that, each call the adapter makes to onPageEndReached may ask for one
 * more, and only the request kept in pageCall may touch the list. loadedNotificationsCount tracks
 * the rows shown and drops as rows are deleted; loadPage turns it into the page number and the
 * count of rows to skip. When a row's call returns, the row is found again by object identity,
 * since other rows may have moved meanwhile.
 */
package `in`.nortafen.android.screens.start_screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import `in`.nortafen.android.R
import `in`.nortafen.android.databinding.StartScreenNotificationFragmentBinding
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.models.Notification
import `in`.nortafen.android.utilities.ForTrainerUtil
import `in`.nortafen.android.utilities.RetrofitHelper
import `in`.nortafen.android.views.CommonRecyclerScreen

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Notifications tab: pages through GET notifications (total_entries, notifications[]), lets a row
 * be marked done/undone or deleted (see DialogNotificationOption), and deletes all at once.
 */
class StartScreenNotificationFragment : Fragment(), StartScreenNotificationFragmentAdapter.OnPageEndReachedListener {

    /**
     * Set only while the view exists; callbacks that touch the layout test it first.
     */
    private var _binding: StartScreenNotificationFragmentBinding? = null
    private val binding get() = _binding!!
    /**
     * Holds the shown rows, the page and total counters and the load lock; it is made again with
     * each view.
     */
    private var crs: CommonRecyclerScreen? = null
    private var adapter: StartScreenNotificationFragmentAdapter? = null
    /**
     * Server rows now listed. It grows with each page, shrinks by one per deleted row, and gives
     * loadPage its page number and skip count.
     */
    private var loadedNotificationsCount = 0
    /**
     * Kept for the fragment's life, so the read call is sent at most once per instance unless it
     * fails.
     */
    private var isMarkedAllAsRead = false
    /**
     * The page request in flight; callbacks act only while they belong to this very call.
     */
    private var pageCall: Call<JsonObject>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = StartScreenNotificationFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        crs = CommonRecyclerScreen(requireContext(), binding.root)
        crs!!.setRetryClickListener { resetScreen() }
        crs!!.setSwipeListener { resetScreen() }
        binding.bnError.setOnClickListener { resetScreen() }
        binding.relativeDeleteAll.setOnClickListener { deleteAllNotifications() }
        resetScreen()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Starts again from page one with an empty list.
     */
    private fun resetScreen() {
        binding.llError.visibility = View.GONE
        binding.llNoRequestAck.visibility = View.GONE
        binding.linearFooter.visibility = View.GONE
        // Cancelling makes Retrofit report the old call as failed, but pageCall no longer points
        // to it, so that callback returns at once.
        pageCall?.cancel()
        pageCall = null
        crs!!.iwRecyclerItems!!.clear()
        crs!!.loadedPagesCount = 0
        // Reset until the first response sets it again.
        crs!!.totalEntries = -1
        // Released here because the cancelled call returns before reaching the release in its
        // callback.
        crs!!.releaseLoadLock()
        loadedNotificationsCount = 0
        // A fresh adapter over the same emptied list, attached before loading.
        adapter = StartScreenNotificationFragmentAdapter(requireContext(), crs!!.iwRecyclerItems, this, this)
        crs!!.attachAdapter(adapter)
        crs!!.setScreen(CommonRecyclerScreen.ScreenMode.LOADING)
        loadPage()
    }

    /**
     * Called while a row is being bound, so the next page starts on the next loop turn, when the
     * list may change again.
     */
    override fun onPageEndReached() {
        _binding?.root?.post {
            // The view may be gone by the time the posted block runs, hence the second check;
            // shouldLoadMoreEntries decides from the rows shown.
            if (_binding != null && crs!!.shouldLoadMoreEntries(loadedNotificationsCount)) loadPage()
        }
    }

    private fun loadPage() {
        if (!ForTrainerUtil.isDataAdapterOn(context, null)) {
            crs!!.isSwipeRefreshing = false
            // With no rows yet, the error panel takes the screen; with rows shown, they stay and
            // nothing is loaded.
            if (crs!!.loadedPagesCount == 0) {
                crs!!.hideAll()
                binding.llError.visibility = View.VISIBLE
            }
            return
        }
        // Taken before the request and released in each callback of the current call.
        crs!!.lockOnLoad()
        // The first page uses the loading screen; later pages get a loading row at the end
        // instead.
        if (crs!!.loadedPagesCount > 0) crs!!.addLoadingMoreAtEnd()
        // Deleted rows move the server's later rows up, so the page asked for is the one holding
        // the first row not shown yet, and the rows before it on that page are skipped.
        val shown = loadedNotificationsCount
        // For example, with PER_PAGE 10, 20 rows loaded and 2 deleted leave 18. Page 2 is asked
        // for, and its first 8 rows, already shown, are dropped.
        RetrofitHelper.getRetrofitService(context)
            .fetchNotifications(shown / CommonRecyclerScreen.PER_PAGE + 1, CommonRecyclerScreen.PER_PAGE)
            .also { pageCall = it }
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    // Drops responses that arrive after the view is gone or after resetScreen
                    // started another request.
                    if (_binding == null || call !== pageCall) return
                    crs!!.isSwipeRefreshing = false
                    crs!!.removeLoadingFromEnd()
                    crs!!.releaseLoadLock()
                    val body = response.body()
                    // Any error on the page, even with rows already shown, switches to the retry
                    // screen.
                    if (!response.isSuccessful || body == null) {
                        crs!!.setScreen(CommonRecyclerScreen.ScreenMode.RETRY)
                        return
                    }
                    crs!!.totalEntries = body["total_entries"].asInt
                    // With no notifications at all, the empty state replaces the list and the
                    // delete-all footer.
                    if (crs!!.totalEntries == 0) {
                        crs!!.hideAll()
                        binding.llNoRequestAck.visibility = View.VISIBLE
                        binding.linearFooter.visibility = View.GONE
                        return
                    }
                    // shown was read when the request was built, so the skip matches the page
                    // asked for even if rows were deleted since.
                    val notifications: List<Notification> = Gson().fromJson<List<Notification>>(
                        body.getAsJsonArray("notifications"),
                        object : TypeToken<List<Notification>>() {}.type
                    ).drop(shown % CommonRecyclerScreen.PER_PAGE)
                    loadedNotificationsCount += notifications.size
                    // An empty page means the server has nothing more, whatever the total said.
                    if (notifications.isEmpty()) crs!!.totalEntries = loadedNotificationsCount
                    for (notification in notifications) {
                        crs!!.iwRecyclerItems!!.add(IWRecyclerItem(IWRecyclerItem.ItemType.NOTIFICATION_GENERIC, notification))
                    }
                    // Refreshes the whole list, as rows were added and the loading row removed.
                    adapter!!.notifyDataSetChanged()
                    crs!!.setScreen(CommonRecyclerScreen.ScreenMode.DONE)
                    // Counts the page, so a later failed request shows a toast and not the retry
                    // screen.
                    crs!!.increaseLoadedPageValue()
                    binding.linearFooter.visibility = View.VISIBLE
                    // Runs after every page with rows; after the first it returns early inside.
                    markAllAsReadOnce()
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    if (_binding == null || call !== pageCall) return
                    crs!!.isSwipeRefreshing = false
                    crs!!.removeLoadingFromEnd()
                    crs!!.releaseLoadLock()
                    if (crs!!.loadedPagesCount == 0) {
                        crs!!.setScreen(CommonRecyclerScreen.ScreenMode.RETRY)
                    } else {
                        Toast.makeText(context, getString(R.string.error_call_fail), Toast.LENGTH_SHORT).show()
                    }
                }
            })
    }

    /**
     * Opening the tab reads the notifications, so the server is told once per screen.
     */
    private fun markAllAsReadOnce() {
        if (isMarkedAllAsRead) return
        // Set before the call, so later pages don't send it again while it runs.
        isMarkedAllAsRead = true
        RetrofitHelper.getRetrofitService(context).markAllNotificationAsRead("")
            .enqueue(object : Callback<JsonObject> {
                // A non-2xx response also leaves the flag set.
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {}
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    // Only a network failure clears the flag, so the next page load tries again.
                    isMarkedAllAsRead = false
                }
            })
    }

    /**
     * Sets the pending flag locally at once and then on the server; a failed call puts the old
     * value back.
     */
    fun markActionPending(notification: Notification?, actionPending: Boolean) {
        if (notification == null) return
        // Kept so it can be put back if the server refuses.
        val previousValue = notification.isActionPending
        notification.isActionPending = actionPending
        // The row shows the new value and a progress state before the server answers.
        notification.isOnProgress = true
        notifyNotificationChanged(notification)
        RetrofitHelper.getRetrofitService(context)
            .setActionPendingStatus(notification.id, actionPending.toString())
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    notification.isOnProgress = false
                    // A refused change restores the old value; the row is found again by identity,
                    // since it may have moved.
                    if (!response.isSuccessful) notification.isActionPending = previousValue
                    notifyNotificationChanged(notification)
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    notification.isOnProgress = false
                    notification.isActionPending = previousValue
                    notifyNotificationChanged(notification)
                    // context is null once the fragment is detached; the row is still restored.
                    if (context != null) {
                        Toast.makeText(context, getString(R.string.error_call_fail), Toast.LENGTH_SHORT).show()
                    }
                }
            })
    }

    /**
     * Deletes the notification on the server and removes its row once the server agrees.
     */
    fun deleteNotificationAtPosition(notification: Notification?) {
        if (notification == null) return
        // The row stays in place with a progress state until the server answers.
        notification.isOnProgress = true
        notifyNotificationChanged(notification)
        RetrofitHelper.getRetrofitService(context).deleteSingleNotification(notification.id)
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    notification.isOnProgress = false
                    if (response.isSuccessful) {
                        // Looked up now rather than passed in, as rows before it may have been
                        // removed while the call ran; the result is -1 if the list was reset
                        // meanwhile.
                        val index = indexOfNotification(notification)
                        if (index >= 0) {
                            crs!!.iwRecyclerItems!!.removeAt(index)
                            adapter?.notifyItemRemoved(index)
                            // Rows after it are rebound so they pick up their new positions.
                            adapter?.notifyItemRangeChanged(index, crs!!.iwRecyclerItems!!.size - index)
                            // Both counts drop together, so the page and skip arithmetic in
                            // loadPage stays in step with the server's shortened list.
                            loadedNotificationsCount--
                            crs!!.totalEntries--
                        }
                        // Deleting the last row shows the empty state, but only while the view
                        // exists.
                        if (crs!!.iwRecyclerItems!!.isEmpty() && _binding != null) {
                            crs!!.hideAll()
                            binding.llNoRequestAck.visibility = View.VISIBLE
                            binding.linearFooter.visibility = View.GONE
                        }
                    } else {
                        notifyNotificationChanged(notification)
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    notification.isOnProgress = false
                    notifyNotificationChanged(notification)
                    if (context != null) {
                        Toast.makeText(context, getString(R.string.error_call_fail), Toast.LENGTH_SHORT).show()
                    }
                }
            })
    }

    private fun deleteAllNotifications() {
        // Without a connection, the tap does nothing.
        if (!ForTrainerUtil.isDataAdapterOn(context, null)) return
        // The footer's label gives way to a spinner until the call returns.
        binding.progressbarDeleteAll.visibility = View.VISIBLE
        binding.textViewDeleteAll.visibility = View.GONE
        RetrofitHelper.getRetrofitService(context).deleteAllNotification()
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    if (_binding == null) return
                    binding.progressbarDeleteAll.visibility = View.GONE
                    binding.textViewDeleteAll.visibility = View.VISIBLE
                    if (response.isSuccessful) {
                        // A successful delete reloads from page one.
                        resetScreen()
                    } else {
                        Toast.makeText(context, getString(R.string.error_call_fail), Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    if (_binding == null) return
                    binding.progressbarDeleteAll.visibility = View.GONE
                    binding.textViewDeleteAll.visibility = View.VISIBLE
                    Toast.makeText(context, getString(R.string.error_call_fail), Toast.LENGTH_SHORT).show()
                }
            })
    }

    private fun indexOfNotification(notification: Notification): Int {
        val items = crs?.iwRecyclerItems ?: return -1
        // Compares identity rather than equals, so each Notification object finds its own row;
        // returns -1 when absent.
        return items.indexOfFirst { it.item === notification }
    }

    private fun notifyNotificationChanged(notification: Notification) {
        val index = indexOfNotification(notification)
        // Rows no longer listed are skipped.
        if (index >= 0) adapter?.notifyItemChanged(index)
    }
}
