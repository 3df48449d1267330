/*
 * Serializable feedback text plus a ref tag that defaults to "mobile".
 */
package com.jalvetor.tmvaas.data

import java.io.Serializable

data class SubmitFeedbackParam(val text: String,
                               val ref: String = "mobile"): Serializable
