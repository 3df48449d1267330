package app.listeners;

import com.jalvetor.tmvaas.data.PollResponse;
import com.jalvetor.tmvaas.data.Polls;

import java.util.List;

public interface PollListener {
    void onPollStarted();
    void onPollReceived(Polls polls);
    void onResponsesReceived(List<PollResponse> responses, int count);
    void onPollEnded();
    void closePoll(boolean stopPoll, boolean fromUser);

    /**
     * Helper that fills in defaulted arguments for closePoll.
     */
    final class Defaults {
        // Bit 1 of the mask selects false for stopPoll, bit 2 selects true for fromUser.
        public static void closePoll(PollListener listener, boolean stopPoll, boolean fromUser, int mask, Object unused) {
            // Mask 3 forces stopPoll false and fromUser true whatever values were
            // passed.
            listener.closePoll((mask & 1) != 0 ? false : stopPoll, (mask & 2) != 0 ? true : fromUser);
        }
    }
}
