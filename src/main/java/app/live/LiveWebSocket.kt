/*
 * Keeps one OkHttp WebSocket to the signaling server: it sends JSON commands and dispatches
 * incoming JSON by its "type" field to the SignalingListener. Connection loss and the end of a
 * session are reported to the SocketCloseListener. Building the object registers it with the
 * listener and starts connecting at once. Two flags are shared across the callbacks: opened gates
 * sendMessage only, while closed stops message handling and reconnect reports. Nested payloads
 * (room_meta, message text, rtc msg) travel as strings that hold JSON, so they are parsed a second
 * time on receipt.
 */
package app.live

import android.util.Log
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.jalvetor.tmvaas.utils.LiveClassContext
import app.listeners.SignalingListener
import app.listeners.SocketCloseListener
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * The uid and pass are sent as headers on the upgrade request. The uid is also kept, to leave the
 * local user out of user reports and to build peer ids.
 */
class LiveWebSocket(
    url: String,
    private val uid: String,
    pass: String,
    private var closeListener: SocketCloseListener?,
    private val messageListener: SignalingListener?
) : WebSocketListener() {

    private val tag = "TM_LiveWebSocket"
    /**
     * Assigned once in init, and every send method writes to it; only sendMessage checks opened
     * first.
     */
    private val socket: WebSocket

    /**
     * Set by close() and by server codes 4000-4003, and never reset here. Once true, onFailure,
     * onMessage and the reconnect branch of onClosing do nothing.
     */
    private var closed = false
    /**
     * Set in onOpen and read only by sendMessage.
     */
    private var opened = false

    init {
        // Assumes any non-null messageListener is a LiveClassContext; any other listener throws
        // ClassCastException here.
        messageListener?.let {
            (messageListener as LiveClassContext).setSignalingClient(this)
        }

        val wsRequest = Request.Builder()
            .url(url)
            .addHeader("uid", uid)
            .addHeader("pass", pass)
            .build()
        // Pings go out every 6 s, under the 10 s read timeout, so an idle but healthy connection
        // keeps receiving frames; a dead link ends in onFailure.
        val client: OkHttpClient = OkHttpClient.Builder()
            .readTimeout(10, TimeUnit.SECONDS)
            .pingInterval(6, TimeUnit.SECONDS)
            .build()
        // Connecting is asynchronous; the open, message, closing and failure callbacks arrive on
        // this object.
        socket = client.newWebSocket(wsRequest, this)
    }

    fun sendRoomState(
        status: Long,
        activityLog: JsonArray,
        presenterUid: String?
    ) {
        // room_meta is serialized and embedded as a string field. For example, status 2 with a
        // null presenter sends
        // {"type":"room_meta","room_meta":"{\"room_state\":2,\"presenter_uid\":\"\"}"}.
        val messageStatus = JsonObject()
        messageStatus.add("type", JsonPrimitive("room_meta"))
        // Adding the room state, presenter and recording activity log here
        val roomMeta = JsonObject()
        roomMeta.add("room_state", JsonPrimitive(status))
        roomMeta.add("presenter_uid", JsonPrimitive(presenterUid ?: ""))
        // An empty log leaves the key out entirely rather than sending an empty array.
        if (activityLog.size() > 0) {
            roomMeta.add("recording_activity_log", activityLog)
        }
        messageStatus.add("room_meta", JsonPrimitive(roomMeta.toString()))
        val msg = messageStatus.toString()
        socket.send(msg)
        Log.d(tag, "sendRoomState: $messageStatus")
    }

    fun sendCloseAll() {
        val messageStatus = JsonObject()
        // Carries only the type, with no payload.
        messageStatus.add("type", JsonPrimitive("close_all"))
        val msg = messageStatus.toString()
        socket.send(msg)
        Log.e(tag, "Sending status$messageStatus")
    }

    /**
     * Asks the media server to push the room to the RTMP ingest at [url]. A push that fails comes
     * back as "rtmp_failed".
     */
    fun emitStartRtmp(url: String) {
        val messageStatus = JsonObject()
        messageStatus.add("type", JsonPrimitive("start_rtmp"))
        messageStatus.add("url", JsonPrimitive(url))
        socket.send(messageStatus.toString())
        Log.d(tag, "emitStartRtmp: start_rtmp")
    }

    /**
     * Sends {"type":"status","status":<status>}; peers receive it as "status" with a "from" uid
     * added (see onMessage).
     */
    fun sendStatus(status: Long) {
        val messageStatus = JsonObject()
        messageStatus.add("type", JsonPrimitive("status"))
        messageStatus.add("status", JsonPrimitive(status))
        val msg = messageStatus.toString()
        socket.send(msg)
        Log.d(tag, "sendStatus: $messageStatus")
    }

    fun sendMessage(message: JsonObject, to: String?) {
        // A message sent before onOpen is dropped without notice.
        if (!opened) return
        val unWrappedMessage = JsonObject()
        unWrappedMessage.add("type", JsonPrimitive("message"))
        // Both branches put the caller's JSON in "text" as a string; "to" is added only when a
        // recipient is given.
        to?.let {
            unWrappedMessage.add("text", JsonPrimitive(message.toString()))
            unWrappedMessage.add("to", JsonPrimitive(to))
        } ?: run {
            unWrappedMessage.add("text", JsonPrimitive(message.toString()))
        }
        socket.send(unWrappedMessage.toString())
    }

    fun close() {
        // closed is set before closing, so the callbacks caused by this close do not report a lost
        // connection.
        closed = true
        socket.close(1000, "Ending Class")
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        Log.d(tag, "onClosing: code: $code")
        // Server close codes 4000-4003 end the session; any other code triggers a reconnect
        when (code) {
            4000 -> {
                closed = true
                closeListener?.onSessionClosed(code, "Connected from other device")
            }
            4001, 4002 -> {
                closed = true
                closeListener?.onSessionClosed(code, "Classroom Ended")
            }
            4003 -> {
                closed = true
                closeListener?.onSessionClosed(code, "Teacher already present")
            }
            else -> {
                // Pauses 2 s on the callback thread before asking the listener to reconnect.
                if (!closed) {
                    Thread.sleep(2000)
                    closeListener?.onConnectionLost()
                }
            }
        }
        super.onClosing(webSocket, code, reason)
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        // Covers network errors, timeouts and missed pongs, with the same 2 s delay; it is ignored
        // after a deliberate or session-ending close.
        if (closed) return
        Thread.sleep(2000)
        closeListener?.onConnectionLost()
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        if (closed) return
        // A missing field or non-JSON text throws inside this block; the catch below logs it and
        // drops the message.
        try {
            val message = JsonParser.parseString(text).asJsonObject
            when (message["type"].asString) {
                "users" -> {
                    // A null user list returns early and skips the super call.
                    if (message["users"].isJsonNull) return
                    Log.d(tag, "onMessage: NewUserRequest: $message | $this")
                    val users = message["users"].asJsonArray
                    for (userDetail in users) {
                        val currUser = userDetail.asJsonObject
                        // The "rtc" uid marks the media peer joining, which tells the listener
                        // instead of reporting a user.
                        if (currUser["uid"].asString == "rtc") {
                            Log.d(
                                tag,
                                "onMessage: Starting Peer Connection: $message | $this"
                            )
                            messageListener?.onMediaServerJoined()
                        } else {
                            val userId = currUser["uid"].asString
                            // Uids containing "plugin" are skipped before the local-user check.
                            if (userId.contains("plugin")) {
                                Log.d(tag, "Plugin Subscribe Request Received")
                                continue
                            }
                            // The local user is left out of user reports.
                            if (userId != uid) {
                                messageListener?.onUserUpdated(
                                    userId,
                                    currUser["name"].asString,
                                    currUser["status"].asLong,
                                    currUser["utype"].asInt
                                )
                            }
                        }
                    }
                }
                "message" -> {
                    messageListener?.let {
                        // "text" holds the sender's JSON as a string, parsed here; "to" is
                        // optional and becomes null when absent.
                        val messageText = message["text"].asString
                        val messageJson = JsonParser.parseString(messageText).asJsonObject
                        val from = message["from"].asString
                        val fromName = message["from_name"].asString
                        val to = if (message["to"] != null) message["to"].asString else null
                        it.onMessage(messageJson, from, fromName, to)
                    }
                }
                "status" -> messageListener?.onUserStatus(
                    message["from"].asString,
                    message["status"].asLong
                )
                "rusers" -> {
                    // Every listed uid is reported as left, the local uid included.
                    val users = message["users"].asJsonArray
                    for (userDetail in users) {
                        messageListener?.onUserLeft(userDetail.asJsonObject["uid"].asString)
                    }
                }
                "session_info" -> messageListener?.onSessionInfo(
                    message["session_id"].asString,
                    message["curr_system_time"].asLong
                )
                "room_meta" -> {
                    // from_name may be absent, in which case the listener gets null; room_meta is
                    // parsed back from its string form.
                    messageListener?.let {
                        it.onRoomMeta(
                            message["from"].asString,
                            message["from_name"]?.asString,
                            JsonParser.parseString(message["room_meta"].asString).asJsonObject
                        )
                    }
                }
                "rtmp_failed" -> messageListener?.onRtmpFailed()
                "rtc" -> {
                    // msg is a JSON string with "offer" and optional "uuid". The peer id joins the
                    // local uid and uuid, e.g. uid "u1" and uuid "abc" give "u1:abc". When
                    // present, it is reported before the offer.
                    if (message["msg"] != null) {
                        val offer = JsonParser.parseString(message["msg"].asString).asJsonObject["offer"]
                        offer?.let {
                            val id = JsonParser.parseString(message["msg"].asString).asJsonObject["uuid"]
                            id?.let {
                                val peerId = "$uid:${id.asString}"
                                messageListener?.onPeerId(peerId)
                            }
                            messageListener?.onOffer(offer.asString)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception is only logged, so one bad frame does not stop later messages.
            Log.e(tag, "onMessage: Exception $e caught with parsing $text")
        }
        super.onMessage(webSocket, text)
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        opened = true
        super.onOpen(webSocket, response)
    }

    companion object {
        const val initialState = 0
    }
}
