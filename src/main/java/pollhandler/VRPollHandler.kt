package pollhandler

/** The room's poll handler, under the name the stop-poll dialog uses. */
typealias VRPollHandler = polls.PollHandler
