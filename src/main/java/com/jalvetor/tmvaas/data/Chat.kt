/*
 * Holds one chat message: the sender's uid, display name and text.
 */
package com.jalvetor.tmvaas.data

data class Chat(val uid : String, val userName: String, val message: String)
