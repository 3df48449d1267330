/*
 * Records a raised hand by uid and name, with two mutable mic flags that start false.
 */
package com.jalvetor.tmvaas.data

data class HandRaiseInfo(
    val uid: String,
    val name: String,
    var isMicEnabled: Boolean = false,
    var hasTurnedOnMic: Boolean = false
)
