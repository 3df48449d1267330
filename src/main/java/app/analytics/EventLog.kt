package app.analytics

import com.jalvetor.tmvaas.data.EventData

/**
 * @param localEventData The local user's data, logged by the one-argument [addEventData].
 */
class EventLog(private val localEventData: () -> EventData = { EventData(null, null) }) {

    /**
     * Keyed by event wire name; cleared by the reporter after each report, so entries only cover
     * one reporting window.
     */
    val entries: MutableMap<String, String> = mutableMapOf()

    /**
     * Adds an event entry to the log, the new entry will be `(timestamp:sender.userID:sender.userType)`
     * A comma separates the new entry from any entry already stored for the event.
     * @param event Event to log the entry under
     * @param eventData Event data to be logged
     */
    fun addEventData(
        event: MeetingEvent,
        eventData: EventData,
    ) {
        // Entries for one event accumulate as a single comma-separated string keyed by the wire
        // name, e.g. "(1700000000:u1:2),(1700000060:u1:2)".
        var entryString = entries[event.wireName] ?: ""
        // The comma goes in only when something is already stored, so the first entry has no
        // leading separator.
        entryString += if (entryString != "") { "," } else { "" }
        entryString += "(${System.currentTimeMillis()/1000}:${eventData.userId}:${eventData.userType})"
        entries[event.wireName] = entryString
    }

    /** Adds an entry for the local user. */
    fun addEventData(event: MeetingEvent) = addEventData(event, localEventData())

    /**
     * Adds a timestamped log entry to the log. If existing log entries are present for this event
     * a comma will be appended.
     *
     * A custom value can be provide if the current time stamp is not to be used
     *
     * @param event Event to log the entry under
     * @param value Value logged instead of the current timestamp in seconds
     */
    fun addTimestamp(
        event: MeetingEvent,
        value: Int? = null,
    ) {
        var entryString = entries[event.wireName] ?: ""
        entryString +=
            if (entryString != "") { ","                                                                                                                    } else { "" }
        // Timestamps are whole seconds; a supplied value is written as given, with no parentheses,
        // unlike addEventData.
        entryString += if (value == null) {
            (System.currentTimeMillis()/1000)
        } else {
            value
        }
        entries[event.wireName] = entryString
    }
}
