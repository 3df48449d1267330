/*
 * Generic envelope for API results; it is open so typed wrappers can extend it, and toString
 * prints all three fields.
 */
package com.jalvetor.tmvaas.data.webManager

/**
 * Envelope of every room API response: status false means the call failed and msg says why; obj
 * is the payload when status is true.
 */
open class Wrapper<T>(val status: Boolean, val msg: String?, val obj: T?) {
    override fun toString(): String = "Wrapper(status=$status, msg=$msg, obj=$obj)"
}
