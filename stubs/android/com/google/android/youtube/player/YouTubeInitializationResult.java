// Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which is not
// served. Only the members this project calls.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/** Why a player could not be set up. */
public enum YouTubeInitializationResult {
    /** No YouTube service on the device (always the case with this stand-in). */
    SERVICE_MISSING(false),
    /** The developer key was empty. */
    DEVELOPER_KEY_INVALID(false);

    private final boolean userRecoverable;

    YouTubeInitializationResult(boolean userRecoverable) {
        this.userRecoverable = userRecoverable;
    }

    /** True when the user could fix the cause (e.g. by installing or updating the service). */
    public boolean isUserRecoverableError() {
        return userRecoverable;
    }

    /** A dialog that tells the user what went wrong; its result goes to requestCode. */
    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("YouTube player unavailable: " + name())
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
