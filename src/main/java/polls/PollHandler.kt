/*
 * Receives the room's poll signaling messages and keeps the current poll in the shared `poll`
 * field, sends poll announcements and stops polls, and on the host computes and broadcasts the
 * winners. A "poll_new" message builds the poll. "launch_time" sets its start time and correct
 * answer, "poll_answer" adds timed responses, and "stop_poll" ends it. While `poll` is null, every
 * other message type is dropped, so "poll_new" must arrive first. On the host, `beginPollClose`
 * sends "poll_winners" after 1.5 s, and each receiver hands the winners to the UI handler 0.5 s
 * after that message arrives.
 */
package polls

import android.os.Handler
import android.util.Log
import app.listeners.MessageHandler
import app.room.isHostRole
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.jalvetor.tmvaas.data.PollResponse
import com.jalvetor.tmvaas.data.Polls
import com.jalvetor.tmvaas.ui.VideoRoom
import com.jalvetor.tmvaas.utils.LiveClassContext
import control.handler.ControlsHandler
import java.math.BigDecimal
import java.math.RoundingMode
import poll.ui.PollHandlerFactory
import poll.ui.PollController

/**
 * `onMessage` handles incoming JSON, while the public methods start or end polls from this side.
 */
class PollHandler(val videoRoom : VideoRoom, videoRoomContext : LiveClassContext) : MessageHandler {

    companion object {
        /**
         * `getInstance` assigns this only while it is null, so once set the same handler and its
         * poll state are reused.
         */
        var instance : PollHandler? = null

        /** Only the first room and context are kept; later arguments are ignored. */
        fun getInstance(videoRoom: VideoRoom, videoRoomContext: LiveClassContext): PollHandler {
            // The outer check skips the lock once the instance exists. The inner check stops a
            // thread that waited on the lock from building a second handler.
            if (instance == null) {
                synchronized(PollHandler::class.java) {
                    if (instance == null) {
                        instance = PollHandler(videoRoom, videoRoomContext)
                    }
                }
            }
            return instance!!
        }

        /**
         * Winners are the responses whose option equals `correctAnswer`, kept in list order, which
         * is arrival order. For example, correct answer 2 with options [2, 1, 2] gives two
         * winners. With no poll, the winners array is empty.
         */
        private fun sendPollWinners(pollHandler: PollHandler){
            val winners = JsonArray()
            for (res in pollHandler.poll?.responses?: arrayListOf()){
                if(res.option == pollHandler.poll?.correctAnswer){
                    val winnerUser = JsonObject()
                    winnerUser.add("name" , JsonPrimitive(res.name))
                    winnerUser.add("uid" , JsonPrimitive(res.uid))
                    winnerUser.add("time" , JsonPrimitive(res.timeStamp))
                    winners.add(winnerUser)
                }
            }
            val message = JsonObject()
            message.add("type" , JsonPrimitive("poll_winners"))
            message.add("winners" , winners)
            // A null poll or correct answer is sent as -1, the "no option" value, since every
            // receiver reads "answer" as an int.
            message.add("answer" , JsonPrimitive(pollHandler.poll?.correctAnswer ?: -1))

            // If there is no signaling client, the safe call skips the send.
            pollHandler.roomContext.signalingClient?.sendMessage(message, null)
        }

        /**
         * The host has its own full response list, so it reuses that list, non-winners included,
         * and only copies each winner's time from the message. Other clients build a list from the
         * winners alone.
         */
        private fun showPollWinners(pollHandler: PollHandler,jsonObject: JsonObject){
            pollHandler.roomContext.classState.poll = false
            pollHandler.roomContext.runSubscriptionUpdate()
            var responses: MutableList<PollResponse> = arrayListOf()
            if(pollHandler.videoRoom.roomConfiguration.userType.isHostRole() && pollHandler.poll?.responses != null){
                responses = pollHandler.poll?.responses!!
                val winners = jsonObject.get("winners").asJsonArray
                for (uid in winners){
                    val user = uid.asJsonObject
                    var res : PollResponse? = null
                    for (r in responses){
                        // This scan takes the first response with a matching uid. A winner with no
                        // matching response is skipped.
                        if(user.get("uid").asString == r.uid){
                            res = r
                            break
                        }
                    }
                    res?.timeStamp = user.get("time").asDouble
                }
            }else {
                for (uid in jsonObject.get("winners").asJsonArray){
                    val user = uid.asJsonObject
                    responses.add(PollResponse(user.get("uid").asString,user.get("name").asString,user.get("time").asDouble))
                }
            }
            Log.d(pollHandler.tag,"onMessage: PollWinners: $responses")
            // The answer is -1 when the sender had no poll or no correct answer.
            PollHandlerFactory.getPollHandler(pollHandler.videoRoom , pollHandler.roomContext)?.onResponsesReceived(responses,jsonObject.get("answer").asInt)
        }
    }

    /**
     * Only "poll_new" replaces this. "stop_poll" and showing winners leave the old poll in place.
     */
    var poll : Polls? = null
    val roomContext = videoRoomContext
    private val tag = "TM_PollHandler"
    /**
     * Both delayed tasks run on the room's main handler.
     */
    private var handler: Handler = videoRoom.mainHandler
    /**
     * If this is false when `beginPollClose` runs on the host, chat is unblocked at close.
     */
    var chatBlocked : Boolean = false
    /**
     * If this is false when `beginPollClose` runs on the host, audio is unblocked at close.
     */
    var audioBlocked : Boolean = false
    var selectedOption = -1
    /**
     * Reset on every "poll_new" to whether the sender's id is the local user's id.
     */
    var isPollOwner = false


    /**
     * The winners list is built when the delayed task runs, so answers that arrive within the 1.5
     * s still count. Unblocking happens right away.
     */
    fun beginPollClose(){
        if(videoRoom.roomConfiguration.userType.isHostRole()){
            handler.postDelayed({
                sendPollWinners(this)
            },1500)
            val controlsHandler = ControlsHandler.getInstance(videoRoom, roomContext)
            if(!audioBlocked)
                controlsHandler.handleBlockAction("unblock_audio")
            if(!chatBlocked)
                controlsHandler.handleBlockAction("unblock_chat")
        }
    }

    /**
     * Announces an instant poll (an option count, no texts) to the room. Every client, this one
     * included, starts the poll when the server relays the "poll_new" message back.
     */
    fun createInstantPoll(duration: Int, numOptions: Int) {
        val message = JsonObject()
        message.add("type", JsonPrimitive("poll_new"))
        message.add("poll_type", JsonPrimitive("instant"))
        message.add("duration", JsonPrimitive(duration))
        // For instant polls "options" is a count. For other polls it is an array of texts, and
        // `onMessage` tells them apart by "poll_type".
        message.add("options", JsonPrimitive(numOptions))
        roomContext.signalingClient?.sendMessage(message, null)
    }

    /** Ends the poll locally as a received "stop_poll" does, for the host who stopped it. */
    fun onPollStopped() {
        // Does the same as the "stop_poll" branch of `onMessage`.
        roomContext.classState.poll = false
        roomContext.runSubscriptionUpdate()
        PollHandlerFactory.getPollHandler(videoRoom, roomContext)?.closePoll(false, true)
    }

    override fun onMessage(jsonObject: JsonObject, fromId: String, fromName: String, to: String?) {
        Log.d(tag, "onMessage: $jsonObject")
        // This filter drops every type except "poll_new" until a poll exists.
        if (jsonObject.get("type").asString != "poll_new" && poll == null) {
            return
        }
        when (jsonObject.get("type").asString) {
            "poll_new" -> {
                //launch poll
                isPollOwner = fromId == videoRoom.clientConfig.userId
                // The flag is set before `runSubscriptionUpdate`, so the update sees the poll as
                // active.
                roomContext.classState.poll = true
                roomContext.runSubscriptionUpdate()

                val pollType = jsonObject.get("poll_type").asString
                val duration = jsonObject.get("duration").asInt
                val options = ArrayList<String>()
                var numOfOptions = 0
                var question: String? = null
                // An instant poll reads its option count directly. Otherwise the count is the size
                // of the text array, e.g. ["A","B","C"] gives 3, and a question text is also
                // required.
                if(pollType == "instant"){
                    numOfOptions = jsonObject.get("options").asInt
                }else {
                    for (option in jsonObject.get("options").asJsonArray) {
                        numOfOptions++
                        options.add(option.asString)
                    }
                    question = jsonObject.get("question").asString
                }
                // The start time is the local clock for now. A later "launch_time" message
                // overwrites it with the sender's value.
                poll = Polls(pollType, duration, numOfOptions, System.currentTimeMillis(), options, question)
                PollHandlerFactory.getPollHandler(videoRoom , roomContext)?.onPollReceived(poll!!)
            }
            "launch_time" -> {
                //set launch time and correct answer
                this.poll?.startTime = jsonObject.get("launch_time").asLong
                this.poll?.correctAnswer = jsonObject.get("answer").asInt
            }
            "poll_answer" -> {
                // Despite its name, this holds milliseconds. The server offset is multiplied by
                // 1000, so it is taken as seconds.
                val timeInSec: Double = (System.currentTimeMillis() + roomContext.serverTimeOffset*1000 ).toDouble()
                // Response time is in seconds, rounded up to one decimal. For example, start 1000
                // and now 4230 gives 3.23 s, stored as 3.3. Repeat answers from one sender are all
                // appended.
                poll?.responses?.add(
                    PollResponse(
                        fromId,
                        fromName,
                        BigDecimal("${((timeInSec - poll?.startTime!!) / 1000)}").setScale(1, RoundingMode.UP).toDouble(),
                        jsonObject.get("answer").asInt
                    )
                )
                // The answered count is the list size, so repeat answers are counted too.
                PollController.getInstance(videoRoom , roomContext, handler = videoRoom.mainHandler).updateAnsweredCount(poll?.responses?.size?:0)
            }
            "stop_poll" -> {
                //stop poll
                roomContext.classState.poll = false
                roomContext.runSubscriptionUpdate()
                PollHandlerFactory.getPollHandler(videoRoom , roomContext)?.closePoll(false, true)

            }
            "poll_winners" -> {
                // The winners are shown 500 ms after the message arrives. The message object is
                // captured for the delayed call.
                handler.postDelayed({
                    showPollWinners(this, jsonObject)
                },500)
            }
        }
    }
}
