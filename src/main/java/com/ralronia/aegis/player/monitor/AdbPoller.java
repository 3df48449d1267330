/*
 * Polls the global ADB setting on the main looper, first after 3 seconds and then every 3 to 6
 * seconds, calling the listener on each poll while ADB is enabled.
 */
package com.ralronia.aegis.player.monitor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Random;

public final class AdbPoller implements Runnable {

    private final Context context;
    private final int intervalMillis;

    private final Handler handler;
    private final Random random;

    private AdbListener listener;

    public AdbPoller(Context context) {
        this.context = context;
        this.intervalMillis = 3000;

        this.handler = new Handler(Looper.getMainLooper());
        this.random = new Random();
    }

    public void start(AdbListener listener) {
        this.listener = listener;
        handler.postDelayed(this, intervalMillis);
    }

    @Override
    public void run() {
        if (AdbSettings.isAdbEnabled(context) && listener != null) {
            listener.onAdbEnabled();
        }
        if (listener != null) {
            // Adds 0 to 3 whole seconds of random jitter, so the next delay is 3000, 4000, 5000 or
            // 6000 ms.
            int ri = random.nextInt(4);  // 0, 1, 2, 3 -> 0, 1, 2, 3 secs
            int ms = intervalMillis + ri*1000;
            handler.postDelayed(this, ms);
        }
    }

    public void stop() {
        // Clearing the listener also stops a run already in progress from rescheduling.
        listener = null;
        handler.removeCallbacks(this);
    }

    public interface AdbListener {
        void onAdbEnabled();
    }
}
