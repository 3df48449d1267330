/*
 * Obtains a SafetyNet attestation statement, or a previously stored revoke token, and delivers it
 * through a Callback2 on the looper of the thread that called startAttestation. startAttestation
 * records the handler and callback first. It then posts an error if Play services are unavailable,
 * posts the stored token if one exists, or sends an attest request whose success and failure
 * return to this object as its own listeners. Every outcome is queued through the handler, so
 * callers get results asynchronously even when no network call is made.
 */
package com.ralronia.aegis.player.attestation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.ralronia.aegis.media.internal.ErrorMessages;
import com.ralronia.aegis.player.exoplayer.ErrorCause;
import com.ralronia.aegis.player.exoplayer.PlaybackError;
import com.ralronia.aegis.player.internal.log.VdoUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class SafetyNetHandler implements OnSuccessListener<SafetyNetApi.AttestationResponse>,
        OnFailureListener {

    private final Context context;
    private final String apiKey;
    private final String nonce;

    public SafetyNetHandler(Context context, String apiKey, String nonce) {
        this.context = context;
        this.apiKey = apiKey;
        this.nonce = nonce;
    }

    private Handler handler;

    private Callback2 callback;

    /**
     * The callback runs under this instance's lock, and the result is dropped if no callback is
     * set.
     */
    private void postResult(final AttestationResult result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (SafetyNetHandler.this) {
                    if (callback != null) {
                        callback.onResult(result);
                    }
                }
            }
        });
    }

    public void startAttestation(Callback2 callback) {
        // This must come first because postResult and postError dereference handler.
        // Looper.myLooper() is null on a thread without a Looper, so this method needs a looper
        // thread.
        this.handler = new Handler(Looper.myLooper());

        this.callback = callback;

        int serviceAvailability = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        if (serviceAvailability != ConnectionResult.SUCCESS) {
            ErrorCause sndErrorCause = new ErrorCause("SafetyNet", -1, null, "not available");
            postError(new PlaybackError(1271, ErrorMessages.getMessage(1271), sndErrorCause));

        } else {
            String revokeToken = AttestationPrefs.getInstance().getRevokeToken(context);
            // A stored token short-circuits the network request. The result carries it as
            // fallbackKey with a null JWS, so getToken returns the token.
            if (revokeToken != null) {
                postResult(new AttestationResult(null, revokeToken));

            } else {
                requestAttestation();
            }
        }
    }

    public interface Callback2 {
        void onResult(AttestationResult result);
        void onError(PlaybackError error);
    }

    @Override
    public void onSuccess(SafetyNetApi.AttestationResponse attestationResponse) {
        String jwsResult = attestationResponse.getJwsResult();
        postResult(new AttestationResult(jwsResult, null));
    }

    @Override
    public void onFailure(Exception e) {
        VdoUtils.logDebug("SNHandler", Log.getStackTraceString(e));

        String message = Log.getStackTraceString(e);
        // Only ApiException carries a status code, which is prepended to the message; for example,
        // status 7 gives "Code 7, " followed by the stack trace.
        if (e instanceof ApiException) {  // getStatusCode() is implemented only if instanceof ApiException
            ApiException apiException = ((ApiException) e);
            message = "Code " + apiException.getStatusCode() + ", "+ Log.getStackTraceString(e);
        }
        ErrorCause sndErrorCause = new ErrorCause("SafetyNet", -1, null, message);
        postError(new PlaybackError(1270, ErrorMessages.getMessage(1270), sndErrorCause));
    }

    private void postError(final PlaybackError error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (SafetyNetHandler.this) {
                    if (callback != null) {
                        callback.onError(error);
                    }
                }
            }
        });
    }

    /**
     * Concatenates the UTF-8 bytes of the configured nonce with the current time in milliseconds
     * as decimal text, so nonce "abc" at time 12345 becomes the bytes of "abc12345". Returns null
     * if encoding throws.
     */
    private byte[] buildNonce() {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            byteArrayOutputStream.write(nonce.getBytes("UTF8"));
            byteArrayOutputStream.write(String.valueOf(System.currentTimeMillis()).getBytes("UTF8"));
        } catch (IOException ignore) {
            return null;
        }
        return byteArrayOutputStream.toByteArray();
    }

    private void requestAttestation() {
        byte[] nonce = buildNonce();

        SafetyNet.getClient(context)
                .attest(nonce, apiKey)
                .addOnSuccessListener(this)
                .addOnFailureListener(this);
    }

}
