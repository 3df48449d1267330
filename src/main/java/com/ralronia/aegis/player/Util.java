package com.ralronia.aegis.player;

import android.content.Context;

import com.ralronia.aegis.analytics.AnalyticsHelper;

/**
 * class containing utility methods
 */
public final class Util {
    /**
     * get analytics ID for this device.
     *
     * @param context a context
     * @return the analytics ID
     */
    public static String getAnalyticsID(Context context) {
        // Delegates to AnalyticsHelper; no value is cached here.
        return AnalyticsHelper.getAnalyticsId(context);
    }
}
