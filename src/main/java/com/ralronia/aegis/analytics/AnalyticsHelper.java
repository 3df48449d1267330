/*
 * Builds what an analytics session starts from: a random installation id stored in private
 * preferences, a JSON description of the app and device, and a session checked for media id and
 * authorisation. getClientInfo reads the id through getAnalyticsId, and its result can be passed
 * to createSession as clientInfo.
 */
package com.ralronia.aegis.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Creates analytics sessions and describes the device and app they run on.
 */
public final class AnalyticsHelper {

    private static final String PREFS = "com_ralronia_aegis_analytics";
    private static final String KEY_ANALYTICS_ID = "aid";

    private AnalyticsHelper() {
    }

    /**
     * A random id for this installation, made on first use and kept in the app's preferences.
     */
    public static synchronized String getAnalyticsId(Context context) {
        // The synchronized method locks the class, so two threads using it for the first time in
        // one process cannot each make and store a different id. apply writes to disk later, but
        // the in-memory preferences hold the value at once.
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_ANALYTICS_ID, null);
        // When the preference is absent, as after app data is cleared, a new id is made.
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_ANALYTICS_ID, id).apply();
        }
        return id;
    }

    /** App package and version, OS level and device model, plus the analytics id. */
    public static JSONObject getClientInfo(Context context) {
        JSONObject info = new JSONObject();
        try {
            String packageName = context.getPackageName();
            // Reading the id here may create and save it on the first call.
            info.put("aid", getAnalyticsId(context));
            info.put("package", packageName);
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
                info.put("appVersion", packageInfo.versionName);
            } catch (PackageManager.NameNotFoundException e) {
                // If the package lookup fails, appVersion is "?" instead of the whole info object
                // failing.
                info.put("appVersion", "?");
            }
            info.put("sdkInt", Build.VERSION.SDK_INT);
            info.put("release", Build.VERSION.RELEASE);
            info.put("manufacturer", Build.MANUFACTURER);
            info.put("model", Build.MODEL);
        } catch (JSONException ignored) {
            // JSONObject.put only throws for non-finite numbers, which are never put here
        }
        return info;
    }

    /**
     * Starts a session for one playback. Either the otp or the signature authorises it.
     *
     * @throws AnalyticsSession.AnalyticsException when there is no media id or no authorisation
     */
    public static AnalyticsSession createSession(Context context, String mediaId, String playbackInfo,
                                                 String otp, String signature, boolean online,
                                                 JSONObject clientInfo)
            throws AnalyticsSession.AnalyticsException {
        if (mediaId == null || mediaId.isEmpty()) {
            throw new AnalyticsSession.AnalyticsException("no media id");
        }
        // Offline sessions need neither value: online=false with both null passes and records auth
        // as "none".
        if (online && otp == null && signature == null) {
            throw new AnalyticsSession.AnalyticsException("no otp or signature");
        }
        try {
            AnalyticsSession session = new AnalyticsSession(mediaId, online, clientInfo);
            session.setProperty("playbackInfo", playbackInfo);
            // When both are given, the signature takes precedence over the otp.
            session.setProperty("auth", signature != null ? "signature" : (otp != null ? "otp" : "none"));
            return session;
        } catch (JSONException e) {
            // JSON errors while building the session come out as the same checked
            // AnalyticsException as the validation failures.
            throw new AnalyticsSession.AnalyticsException(e.getMessage());
        }
    }
}
