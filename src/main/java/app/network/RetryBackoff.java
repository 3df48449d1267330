package app.network;

/**
 * Execute a task with backoff on retry.
 */
public abstract class RetryBackoff {
    /**
     * Retry delays in milliseconds, one per attempt; the array is public and may be replaced.
     */
    public int[] delays;

    {
        // Four attempts waiting 500, 1000, 2000 and 3000 ms, 6500 ms in all.
        delays = new int[]{500, 1000, 2000, 3000};
    }

    public abstract void run();
}
