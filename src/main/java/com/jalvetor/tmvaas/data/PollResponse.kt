/*
 * Holds one poll answer; option stays null unless given, timeStamp is reassignable.
 */
package com.jalvetor.tmvaas.data

import java.io.Serializable

data class PollResponse(val uid: String, val name: String, var timeStamp: Double, val option: Int? = null):Serializable
