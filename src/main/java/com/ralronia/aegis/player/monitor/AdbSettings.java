/*
 * Reports ADB as enabled when the global setting is nonzero, treating an absent setting as
 * disabled.
 */
package com.ralronia.aegis.player.monitor;

import android.content.Context;
import android.provider.Settings;

public final class AdbSettings {

    public static boolean isAdbEnabled(Context context) {
        int mode = Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0);
        return mode != 0;
    }
}
