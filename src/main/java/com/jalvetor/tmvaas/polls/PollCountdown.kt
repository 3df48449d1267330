package com.jalvetor.tmvaas.polls

import android.os.CountDownTimer
import android.widget.TextView
import app.room.show
import app.listeners.PollListener

class PollCountdown
{

    companion object {
        var instance : PollCountdown? = null

        /** The one countdown shared by the poll screens, created on first use. */
        fun get(): PollCountdown =
            instance ?: synchronized(PollCountdown::class.java) {
                instance ?: PollCountdown().also { instance = it }
            }
    }

    var timer : CountDownTimer? = null

    /**
     * [initialValue] -> Duration of the countdown in milliseconds. <br>
     * [initialValueSeconds] -> Count shown first, decremented on every tick. <br>
     * [textViewList] -> Views that display the current count. <br>
     * [showAsTime] -> When false, the count is followed by " sec". <br>
     * [pollUIHandler] -> Notified when the countdown finishes. <br>
     * [countDownInterval] -> Interval between ticks in milliseconds.
     */
    fun startCountdown(
        initialValue: Long,
        initialValueSeconds: Int,
        textViewList: List<TextView>,
        showAsTime: Boolean,
        pollUIHandler: PollListener,
        countDownInterval: Long
    ) {
        // The shown count is kept separately from the millisecond timer and goes down by one on
        // each tick.
        var currentValue = initialValueSeconds
        var showText = currentValue.toString()
        // Without showAsTime the count reads like "30 sec"; otherwise the bare number is shown.
        if (!showAsTime) {
            showText += " sec"
        }
        // All views show the first count and are made visible before the timer starts.
        for (it in textViewList) {
            it.text = showText
            it.show()
        }
        // A new timer replaces the reference to any earlier one without cancelling it.
        timer = object : CountDownTimer(initialValue, countDownInterval) {
            override fun onFinish() {

                // With showAsTime the finish starts the poll; otherwise it ends the poll and
                // closes it.
                if (showAsTime) {
                    pollUIHandler.onPollStarted()
                } else {
                    pollUIHandler.onPollEnded()
                    pollUIHandler.closePoll(true, true)

                }
            }

            override fun onTick(millisUntilFinished: Long) {
                // The first tick shows initialValueSeconds again, because currentValue is only
                // decremented after each display.
                var showText = currentValue.toString()
                if (!showAsTime) {
                    showText += " sec"
                }
                for (it in textViewList) {
                    it.text = showText
                }
                currentValue--
            }
        }.apply { start() }
    }
}
