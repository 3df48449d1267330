/*
 * Shows each poll response as a student card in a RecyclerView list. The adapter reads rows from
 * `responses` by position, and every holder it creates is a LeaderboardViewHolder. That holder
 * fills in the name, the optional response time and a coloured letter icon.
 */
package com.jalvetor.tmvaas.polls.leaderboard

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jalvetor.tmvaas.data.PollResponse

import databinding.ComponentStudentCardBinding

import app.room.hide
import app.room.show

import kotlin.math.min

class PollLeaderboardAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows are shown in this order; assigning a new list here makes no notify call.
     */
    var responses: List<PollResponse> = emptyList()

    inner class LeaderboardViewHolder(val binding: ComponentStudentCardBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: PollResponse) {
            binding.studentName.text = item.name
            // A timestamp of -1.0 marks a response with no time, so the time label is hidden.
            if (item.timeStamp != -1.0) {
                binding.time.show()
                binding.time.text = "${item.timeStamp} sec"
            } else {
                binding.time.hide()
            }
            // Derive a stable icon colour from the characters of the name.
            var hash = 247672L
            for (letter in item.name) {
                hash += letter.code
            }
            // Shows up to the first two characters; a one-letter name shows just that letter.
            binding.thumbnail.setLetter(item.name.substring(0, min(item.name.length, 2)))
            // Each channel is the hash times a factor, mod 128; for "Al" the hash is 247845,
            // giving rgb(3, 119, 39).
            binding.thumbnail.setShapeColor(Color.rgb((hash.toInt() * 7) % 128, (hash.toInt() * 107) % 128, (hash.toInt() * 91) % 128))

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ComponentStudentCardBinding.inflate(layoutInflater, parent, false)
        return LeaderboardViewHolder(binding)
    }

    /**
     * The cast holds because onCreateViewHolder only makes LeaderboardViewHolder instances.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as LeaderboardViewHolder).bind(responses[position])
    }

    override fun getItemCount(): Int {
        return responses.size
    }
}
