/*
 * Bundles a poll's settings with a PollResponse list that starts empty and grows in place;
 * startTime, correctAnswer and userResponse stay reassignable.
 */
package com.jalvetor.tmvaas.data

import java.io.Serializable

data class Polls(
    val pollType: String,
    val duration: Int,
    val numOptions: Int,
    var startTime: Long,
    val options: List<String>? = null,
    val question: String? = null,
    var correctAnswer: Int? = null,
    val responses: MutableList<PollResponse> = arrayListOf(),
    var userResponse: Int? = null
):Serializable
