/*
 * Each fetch runs one HTTP GET on a new thread, reads the whole body as UTF-8 and posts the
 * outcome to the main looper, where it is delivered unless cancel() has been called. Only a 200
 * reply with a body reaches onSafetyNetToken, after any Base64 layer is removed. Every other
 * outcome, including other 2xx codes and exceptions, goes to onSafetyNetError with whatever status
 * and body had been read.
 */
package com.ralronia.aegis.media.internal;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.ralronia.aegis.player.VdoInitParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Fetches media metadata with a GET on a background thread, authorised by the OTP or signature of
 * the init params, and reports the outcome on the main thread. The body may be plain JSON or
 * Base64 of it; the callback gets the JSON text.
 */
public final class MetaFetcher {

    /**
     * Outcome of a fetch. key is the URL that was fetched, requestCode the HTTP status (-1 when
     * no reply was read).
     */
    public interface MetaFetcherCallback {
        void onSafetyNetToken(Object key, int requestCode, String token);

        void onSafetyNetError(Object key, int requestCode, String response, Throwable t);
    }

    /**
     * Applied to both connect and read, so a stalled request ends with an IOException after 15 s
     * at either stage.
     */
    private static final int TIMEOUT_MS = 15000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Written by cancel() and read on the main thread in post(). Once set it is never cleared, so
     * every later fetch on this instance is dropped too.
     */
    private volatile boolean cancelled = false;

    public void fetch(final String url, final VdoInitParams params, final MetaFetcherCallback callback) {
        Thread worker = new Thread(() -> {
            int status = -1;
            String body = null;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(TIMEOUT_MS);
                conn.setReadTimeout(TIMEOUT_MS);
                conn.setRequestProperty("Accept", "application/json");
                // A signature takes precedence over an OTP. With neither, the request goes out
                // without an Authorization header.
                if (params.signature != null) {
                    conn.setRequestProperty("Authorization", "Signature " + params.signature);
                } else if (params.otp != null) {
                    conn.setRequestProperty("Authorization", "Otp " + params.otp);
                }
                try {
                    status = conn.getResponseCode();
                    // Non-2xx replies are read from the error stream so their body can reach
                    // onSafetyNetError. That stream can be null, which leaves the body null.
                    InputStream in = status >= 200 && status < 300 ? conn.getInputStream() : conn.getErrorStream();
                    body = in != null ? read(in) : null;
                } finally {
                    conn.disconnect();
                }
                if (status == 200 && body != null) {
                    final String json = decode(body);
                    final int code = status;
                    post(() -> callback.onSafetyNetToken(url, code, json));
                } else {
                    final int code = status;
                    final String response = body;
                    post(() -> callback.onSafetyNetError(url, code, response, null));
                }
            } catch (IOException | RuntimeException e) {
                // status stays -1 when the failure came before a response code was read. A body
                // read before the exception is still passed on.
                final int code = status;
                final String response = body;
                post(() -> callback.onSafetyNetError(url, code, response, e));
            }
        }, "MetaFetcher");
        worker.start();
    }

    /** Drops the outcome of any fetch still running. */
    public void cancel() {
        cancelled = true;
    }

    private void post(Runnable r) {
        mainHandler.post(() -> {
            // The flag is checked when the posted task runs, so a result already queued when
            // cancel() is called is dropped as well.
            if (!cancelled) {
                r.run();
            }
        });
    }

    private static String decode(String body) {
        String trimmed = body.trim();
        // A body starting with "{" is taken as JSON. Anything else is tried as Base64, and text
        // that is not valid Base64 is returned trimmed as it is.
        if (trimmed.startsWith("{")) {
            return trimmed;
        }
        try {
            return new String(Base64.decode(trimmed, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return trimmed;
        }
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            // The stream is closed even when reading fails.
            in.close();
        }
    }
}
