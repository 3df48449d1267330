// Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which is not
// served: it stands in for the device's YouTube service (see YouTubePlayerFragment). Only the
// members this project calls.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/** Why a player could not be set up. */
public enum YouTubeInitializationResult {
    /** The developer key was blank. */
    DEVELOPER_KEY_INVALID;

    /** True when the user could fix the cause; a developer key is the app's, not the user's. */
    public boolean isUserRecoverableError() {
        return false;
    }

    /** A dialog that tells the user what went wrong; its result goes to requestCode. */
    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("YouTube player unavailable: " + name())
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
