/*
 * Turns the callback-based SafetyNetHandler attestation into a blocking call. fetch posts
 * startAttestation onto a dedicated HandlerThread and waits on a ConditionVariable. onResult or
 * onError stores the outcome, quits the thread and opens the condition. fetch then returns the
 * result, or throws LicenseFetchException wrapping the error.
 */
package com.ralronia.aegis.offline.download;

import android.content.Context;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.HandlerThread;

import com.ralronia.aegis.player.exoplayer.PlaybackError;
import com.ralronia.aegis.player.attestation.AttestationResult;
import com.ralronia.aegis.player.attestation.SafetyNetHandler;

public class LicenseFetcher implements SafetyNetHandler.Callback2 {

    private final SafetyNetHandler licenseRequestor;
    private final ConditionVariable condition;
    private final HandlerThread thread;
    private AttestationResult response;
    private PlaybackError error;

    public LicenseFetcher(Context context, String apiKey, String nonce) {
        this.licenseRequestor = new SafetyNetHandler(context, apiKey, nonce);
        condition = new ConditionVariable();
        thread = new HandlerThread("SNHC");
        thread.start();
    }

    public AttestationResult fetch() throws LicenseFetchException {
        // The condition is closed before the attestation is posted, so block waits for this call's
        // callback and does not return at once.
        condition.close();
        new Handler(thread.getLooper()).post(() -> licenseRequestor.startAttestation(this));
        condition.block();
        if (error != null) {
            throw new LicenseFetchException(error);
        }
        return response;
    }

    @Override
    public void onResult(AttestationResult result) {
        this.response = result;
        thread.quit();
        condition.open();
    }

    @Override
    public void onError(PlaybackError error) {
        this.error = error;
        thread.quit();
        condition.open();
    }

    public static final class LicenseFetchException extends Exception {
        public final PlaybackError error;

        public LicenseFetchException(PlaybackError error) {
            this.error = error;
        }
    }
}
