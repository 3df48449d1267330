/*
 * Single hook through which the SDK passes each event name, with its string-keyed data, to the
 * host app.
 */
package com.jalvetor.tmvaas.iUtils.implementable

/**
 * Implemented by the host app to receive the SDK's events (for example LIVE_CLASS_ONGOING and
 * the aggregated click and duration reports) with their data.
 */
interface SDKEventManager {
    fun trackEvent(eventName: String, eventData: Map<String, String>)
}
