/*
 * Renders a ranked list of poll responses in a RecyclerView, with one letter-icon card per entry.
 * The caller sets responses and then calls a notify method. getItemCount and onBindViewHolder both
 * read that list, so the list's order is the rank order shown. Each bind picks a medal or a
 * numeric rank from the adapter position, and it derives the icon colour from the characters of
 * the response's name.
 */
package com.jalvetor.tmvaas.polls.leaderboard

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.LetterIconCardBinding

import com.jalvetor.tmvaas.R
import com.jalvetor.tmvaas.data.PollResponse

import kotlin.math.min

/**
 * userId marks which row may be labelled "You"; it is only checked for rows from the fourth
 * position on.
 */
class LeaderBoardAdapter(var userId: String) :
    RecyclerView.Adapter<LeaderBoardAdapter.RankViewHolder>() {
    /**
     * Must be replaced and followed by a notify call for changes to show; the adapter neither
     * copies nor sorts it.
     */
    var responses: List<PollResponse> = listOf()

    inner class RankViewHolder(private val binding: LetterIconCardBinding) :
        RecyclerView.ViewHolder(binding.cardView) {
        fun bind(
            item: PollResponse,
            position: Int,
        ) {
            binding.detailText.apply {
                // Positions 0 to 2 get a tinted background, an empty label and a gold, silver or
                // bronze drawable. Later rows clear the drawable and show the 1-based rank, so
                // position 3 reads "4".
                when (position) {
                    0 -> {
                        binding.rootLayout.setBackgroundColor(Color.parseColor("#33E3CE7C"))
                        text = ""
                        setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.sdk_ic_gold,
                            0,
                            0,
                            0,
                        )
                    }

                    1 -> {
                        binding.rootLayout.setBackgroundColor(Color.parseColor("#33B7B7B7"))
                        text = ""
                        setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.sdk_ic_silver,
                            0,
                            0,
                            0,
                        )
                    }

                    2 -> {
                        binding.rootLayout.setBackgroundColor(Color.parseColor("#33E7A761"))
                        text = ""
                        setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.sdk_ic_bronze,
                            0,
                            0,
                            0,
                        )
                    }

                    else -> {
                        binding.rootLayout.setBackgroundColor(Color.parseColor("#FFFFFF"))
                        text = (position + 1).toString()
                        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        // Overrides the rank number on the current user's own row; a top-three row
                        // is not relabelled.
                        if (item.uid == userId) {
                            text = "You"
                        }
                    }
                }
            }
            binding.subtitleText.text = item.name
            binding.titleText.text = "${item.timeStamp} sec"
            // The seed starts from a fixed value and adds each character's code, so the same name
            // always gets the same colour; for "Al" it grows by 65 + 108 = 173.
            var colorCode = 247672L
            if (item.name != null) {
                for (element in item.name) {
                    colorCode += element.toLong()
                }
                // Shows at most the first two characters, so a one-letter name shows that letter
                // alone. A null name skips both the sum and the letter.
                binding.letterIcon.setLetter(
                    item.name.substring(0, min(item.name.length, 2)),
                )
            }
            val colorSeed = colorCode.toInt()
            // Each channel is the seed times a different multiplier, taken modulo 128, so
            // non-negative products give channel values from 0 to 127.
            binding.letterIcon.setShapeColor(
                android.graphics.Color.rgb(
                    colorSeed * 7 % 128,
                    colorSeed * 107 % 128,
                    colorSeed * 91 % 128,
                ),
            )
        }
    }

    override fun onBindViewHolder(
        holder: RankViewHolder,
        position: Int,
    ) {
        // Indexes the current list directly; the same position is passed to bind as the rank.
        responses.let { holder.bind(it[position], position) }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RankViewHolder =
        RankViewHolder(
            LetterIconCardBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
        )

    override fun getItemCount(): Int = responses.size
}
