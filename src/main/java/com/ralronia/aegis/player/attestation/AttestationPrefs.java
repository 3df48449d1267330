/*
 * Stores one string token in the app's private shared preferences under a fixed key, through a
 * lazily created shared instance. SafetyNetHandler treats a non-null stored token as a result that
 * skips a new attestation.
 */
package com.ralronia.aegis.player.attestation;

import android.content.Context;

public class AttestationPrefs {

    private static AttestationPrefs instance;

    public static synchronized AttestationPrefs getInstance() {
        if (instance == null) {
            instance = new AttestationPrefs();
        }
        return instance;
    }

    private static final String FILE_NAME = "com_ralronia_aegis";

    private static final String KEY_REVOKE_HANDLE = "sn_rvk";

    public String getRevokeToken(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
                .getString(KEY_REVOKE_HANDLE, null);
    }


    public void setRevokeToken(Context context, String certHash) {
        // apply() updates the in-memory value at once and writes to disk in the background.
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_REVOKE_HANDLE, certHash).apply();
    }

    public void clearRevokeToken(Context context) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit()
                .remove(KEY_REVOKE_HANDLE).apply();
    }
}
