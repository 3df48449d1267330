package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.Instant

/**
 * Notifications of the stand-in back-end: each account's list (paged, newest first), read and
 * action-pending flags, deleting one or all. Each new notification is also pushed, as FCM would
 * carry it, to every active login of the account that registered a device token: the pushes wait
 * in [pushes] (the data map of each message, by device token) instead of going to Firebase.
 * Posts (which makes the notifications of its replies, upvotes and new posts) owns it.
 */
class Notifications(private val backend: StubBackend, private val posts: Posts) {
    class Notification(val id: Int, val accountId: Int, val senderId: Int?, val type: String, val text: String,
                       val postId: Int?, val commentId: Int?, val replyId: Int?, val createdAt: String,
                       var read: Boolean = false, var actionPending: Boolean = true)

    val notifications = mutableListOf<Notification>()
    val pushes = mutableMapOf<String, MutableList<Map<String, String>>>()
    private var lastId = 0

    init {
        backend.route("GET", "notifications") { r, _ ->
            backend.accounts.authorised(r) { account, _ ->
                val mine = notifications.filter { it.accountId == account.id }.sortedByDescending { it.id }
                val perPage = r.query["per_page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 10
                val page = r.query["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
                StubBackend.Reply(200, JsonObject().apply {
                    addProperty("total_entries", mine.size)
                    addProperty("unread_count", mine.count { !it.read })
                    add("notifications", JsonArray().apply {
                        mine.drop((page - 1) * perPage).take(perPage).forEach { add(json(it, account.id)) }
                    })
                })
            }
        }
        backend.route("PUT", "notifications/mark_all_as_read") { r, _ ->
            backend.accounts.authorised(r) { account, _ ->
                notifications.filter { it.accountId == account.id }.forEach { it.read = true }
                ok("All notifications are read")
            }
        }
        backend.route("DELETE", "notifications/destroy_all_notifications") { r, _ ->
            backend.accounts.authorised(r) { account, _ ->
                notifications.removeAll { it.accountId == account.id }
                ok("All notifications deleted")
            }
        }
        backend.route("DELETE", "notifications/(\\d+)") { r, m ->
            backend.accounts.authorised(r) { account, _ ->
                val notification = mine(account.id, m)
                if (notification == null) backend.error(404, "not_found", "No such notification")
                else { notifications.remove(notification); ok("Notification deleted") }
            }
        }
        backend.route("PUT", "notifications/(\\d+)/set_action_pending_status") { r, m ->
            backend.accounts.authorised(r) { account, _ ->
                val notification = mine(account.id, m)
                val status = r.form["action_pending_status"]
                when {
                    notification == null -> backend.error(404, "not_found", "No such notification")
                    status != "true" && status != "false" -> backend.error(422, "invalid_request", "action_pending_status must be true or false")
                    else -> { notification.actionPending = status == "true"; ok("Notification updated") }
                }
            }
        }
    }

    /** Adds a notification for [accountId] (not for the account's own actions) and pushes it to its devices. */
    fun notify(accountId: Int, senderId: Int?, type: String, text: String, postId: Int?, commentId: Int?, replyId: Int?) {
        if (accountId == senderId) return
        val notification = Notification(++lastId, accountId, senderId, type, text, postId, commentId, replyId, Instant.now().toString())
        notifications += notification
        val data = mutableMapOf("notificationType" to type, "nbNotificationId" to notification.id.toString(),
            "nbPendingIntentRequestCode" to notification.id.toString(),
            "nbContentTitle" to "New notification", "nbContentText" to text, "nbAutoCancel" to "true")
        postId?.let { data["postId"] = it.toString() }
        commentId?.let { data["commentId"] = it.toString() }
        replyId?.let { data["replyId"] = it.toString() }
        backend.accounts.logins.filter { it.accountId == accountId && it.active && !it.deviceToken.isNullOrEmpty() }
            .forEach { pushes.getOrPut(it.deviceToken!!) { mutableListOf() } += data }
    }

    private fun mine(accountId: Int, m: MatchResult) =
        notifications.firstOrNull { it.id == m.groupValues[1].toInt() && it.accountId == accountId }

    private fun json(n: Notification, viewerId: Int) = JsonObject().apply {
        addProperty("id", n.id); addProperty("created_at", n.createdAt); addProperty("notification_type", n.type)
        addProperty("plain_content", n.text); addProperty("action_pending", n.actionPending)
        n.senderId?.let { add("sender", posts.userJson(it)) }
        posts.posts.firstOrNull { it.id == n.postId }?.let { add("post", posts.postJson(it, viewerId)) }
    }

    private fun ok(message: String) = StubBackend.Reply(200, JsonObject().apply { addProperty("message", message) })
}
