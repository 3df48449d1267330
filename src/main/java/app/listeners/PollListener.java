package app.listeners;

import com.jalvetor.tmvaas.data.PollResponse;
import com.jalvetor.tmvaas.data.Polls;

import java.util.List;

public interface PollListener {
    void onPollsCleared();
    void onPollsLoaded(Polls polls);
    void onResponsesReceived(List<PollResponse> responses, int count);
    void onPollEnded();
    void setControls(boolean canLaunchPolls, boolean canShowResults);

    /**
     * Helper that fills in defaulted arguments for setControls.
     */
    final class Defaults {
        // Bit 1 of the mask selects false for canLaunchPolls, bit 2 selects true for canShowResults.
        public static void setControls(PollListener listener, boolean canLaunchPolls, boolean canShowResults, int mask, Object unused) {
            // Mask 3 forces canLaunchPolls false and canShowResults true whatever values were
            // passed.
            listener.setControls((mask & 1) != 0 ? false : canLaunchPolls, (mask & 2) != 0 ? true : canShowResults);
        }
    }
}
