/*
 * Prepares a player session by turning the init params into playback info, optionally opening an
 * analytics session, then obtaining stream metadata either from the network through MetaFetcher
 * or, for offline playback, from the download database on a background thread. Once metadata
 * arrives, loadSpec records it in analytics, picks a stream type, gathers resume state and offline
 * key parameters, and hands a PlaybackConfig to the Listener. Every failure path ends in
 * reportPlaybackError, which logs to analytics and calls onPrepareFailed. Work done on background
 * threads is posted back to the main looper, and each such continuation checks the cancelled flag
 * set by cancel(), so nothing reaches the listener after cancellation.
 */
package com.ralronia.aegis.player.exoplayer;

import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import com.ralronia.aegis.analytics.AnalyticsHelper;
import com.ralronia.aegis.analytics.AnalyticsSession;
import com.ralronia.aegis.media.ErrorDescription;
import com.ralronia.aegis.media.Track;
import com.ralronia.aegis.media.internal.BitrateCalculator;
import com.ralronia.aegis.media.internal.ErrorMessages;
import com.ralronia.aegis.media.internal.MetaFetcher;
import com.ralronia.aegis.offline.download.DownloadDatabase;
import com.ralronia.aegis.player.PlaybackState;
import com.ralronia.aegis.player.VdoInitParams;
import com.ralronia.aegis.player.attestation.AttestationResult;
import com.ralronia.aegis.player.attestation.SafetyNetHandler;
import com.ralronia.aegis.player.internal.log.VdoUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helps the Player initialization by fetching media information and performing device certification
 */
public final class LoadSpecPreparer implements MetaFetcher.MetaFetcherCallback, SafetyNetHandler.Callback2 {

    private static final String TAG = "LoadSpecPreparer";

    /**
     * Receives the outcome of a prepare call: exactly one of these methods is called per path
     * through the code, and the key passed to prepare is echoed back unchanged.
     */
    interface Listener {
        void onPrepared(Object key, PlaybackController.PlaybackConfig playbackConfig, StreamType streamType, AnalyticsSession analyticsSession);
        void onPrepareFailed(Object key, ErrorDescription error);
    }

    private final MetaFetcher metaFetcher;

    private final Context context;
    private final VdoInitParams params;
    private final PlaybackState playbackState;
    private final DownloadDatabase offlineStore;
    private final Listener listener;

    /**
     * Key given to prepare, passed back to the listener so the caller can tell which request a
     * result belongs to.
     */
    private Object host;
    private String safetyNetToken;

    private String metaUrl;

    /**
     * Stays null when analytics are disabled or session creation throws; every use either checks
     * for null or is wrapped in a catch that only logs.
     */
    private AnalyticsSession analyticsSession;

    private SafetyNetHandler safetyNetClient;

    /**
     * Set once by cancel() and never cleared; prepare throws if it is set, and main-thread
     * continuations skip their work when it is set.
     */
    private boolean cancelled = false;

    public LoadSpecPreparer(
            Context context,
            VdoInitParams params,
            PlaybackState playbackState,
            DownloadDatabase offlineStore,
            Listener listener) {

        this.context = context;
        this.params = params;
        this.playbackState = playbackState;
        this.offlineStore = offlineStore;
        this.listener = listener;

        metaFetcher = new MetaFetcher();
    }

    /**
     * Starts preparation; the result arrives later through the listener, apart from the
     * invalid-playback-info case, which reports failure before returning.
     */
    public void prepare(Context context, Object key) {

        // A cancelled preparer cannot be reused, since its fetcher has been cancelled and pending
        // continuations would be dropped.
        if(cancelled) {
            throw new IllegalStateException();
        }

        host = key;

        String playbackInfo;

        // Failure here is reported as error 4101 with cause name "InvalidPI", and nothing is
        // fetched.
        try {
            playbackInfo = buildPlaybackInfo(params);
        } catch (UnsupportedEncodingException|JSONException|IllegalArgumentException e) {
            VdoUtils.logDebug(TAG, Log.getStackTraceString(e));
            ErrorCause cause = new ErrorCause(
                    "InvalidPI", -1, null, e.getMessage());
            PlaybackError error = new PlaybackError(
                    4101,
                    ErrorMessages.getMessage(4101),
                    cause);
            reportPlaybackError(error,null);
            return;
        }

        // Analytics failures only log, so preparation continues with a null session.
        if (!params.disableAnalytics) {
            try {
                analyticsSession = AnalyticsHelper.createSession(
                        context, playbackInfo, params.playbackInfo, params.otp, params.signature,
                        !params.offlinePlayback, AnalyticsHelper.getClientInfo(context));
            } catch (AnalyticsSession.AnalyticsException e) {
                VdoUtils.logDebug(TAG, Log.getStackTraceString(e));
            }
        }

        // On API 18 and above the metadata fetch waits until the CDM info step finishes; below
        // that it starts straight away.
        if (Build.VERSION.SDK_INT >= 18) {

            // CDM info is gathered off the main thread; meta is fetched afterwards either way
            HandlerThread thread = new HandlerThread(TAG + "-cdm");
            thread.start();

            Handler bg = new Handler(thread.getLooper());
            bg.post(() -> {

                Handler main = new Handler(Looper.getMainLooper());

                try {
                    SessionEvents.logCdmInfo(analyticsSession, VdoUtils.getWidevineDeviceInfo());

                } catch (Exception e) {
                    VdoUtils.logDebug(TAG, Log.getStackTraceString(e));
                } finally {
                    // Posted from finally so the fetch is scheduled even when reading device info
                    // or logging throws.
                    main.post(() -> {
                        if (!cancelled) {
                            fetchMeta(playbackInfo);
                        }
                    });
                }
            });

            // quitSafely lets the already posted task run before the looper stops, so the thread
            // ends on its own once the CDM step is done.
            thread.quitSafely();

        } else {
            fetchMeta(playbackInfo);
        }
    }

    /**
     * With no API key set, attestation is skipped and loadSpec runs with no license spec and no
     * attestation result.
     */
    private void checkSafetyNet(String playbackInfo) {

        if (VdoUtils.isNullOrEmpty(params.safetyNetApiKey)) {
            loadSpec(playbackInfo, null, null);
            return;
        }

        safetyNetClient = new SafetyNetHandler(context, params.safetyNetApiKey, params.otp);
        safetyNetClient.startAttestation(this);
    }

    /**
     * Also cancels the network fetch; work already running on the background threads still
     * finishes, but its main-thread continuation does nothing.
     */
    public void cancel() {
        cancelled = true;
        metaFetcher.cancel();
    }

    @Override
    public void onSafetyNetToken(Object key, int requestCode, String token) {
        VdoUtils.logVerbose(TAG, "received");
        safetyNetToken = token;

        if (!cancelled) checkSafetyNet(token);
    }

    @Override
    public void onSafetyNetError(Object key, int requestCode, String response, Throwable t) {
        // A null throwable logs an empty suffix instead of failing on toString.
        VdoUtils.logDebug(TAG, "not received " + (t != null ? t.toString() : ""));

        if (!cancelled) {
            reportMetaFailure(requestCode, response, t);
        }
    }

    // safety-net callback 2

    @Override
    public void onResult(AttestationResult temp) {
        // Logs only the token length, not the token itself.
        VdoUtils.logVerbose(TAG, "SNResponse: " + temp.getToken().length());
        if (!cancelled) loadSpec(safetyNetToken, null, temp);
    }

    @Override
    public void onError(PlaybackError error) {
        VdoUtils.logDebug(TAG, "SN failure " + error.cause.toString());
        if (!cancelled) reportPlaybackError(error, safetyNetToken);
    }

    private void fetchMeta(String playbackInfo) {

        // Offline playback needs API 18 or above; on lower levels prepare reaches this branch
        // directly and the RuntimeException propagates to the caller of prepare.
        if (params.offlinePlayback) {
            int apiLevel = Build.VERSION.SDK_INT;
            if (apiLevel < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                throw new RuntimeException("Api level " + apiLevel + " not supported");
            }
            fetchOfflineMeta(params.mediaId);

        } else {
            // The system property ralronia.aegis.servers.url points the meta request at another host.
            metaUrl = System.getProperty("ralronia.aegis.servers.url", "https://dev.player-service.example") + "/api/meta/" + playbackInfo;
            metaFetcher.fetch(metaUrl, params, this);
        }
    }

    /**
     * Reads the stored meta and license spec off the main thread, then posts either loadSpec or an
     * error back to the main looper.
     */
    private void fetchOfflineMeta(String id) {

        HandlerThread thread = new HandlerThread(TAG);
        thread.start();

        Handler bg = new Handler(thread.getLooper());
        bg.post(() -> {

            Handler main = new Handler(Looper.getMainLooper());

            Exception ex = null;
            // specDashL is assigned on both the success and catch paths, so it is definitely
            // assigned before the lambda copy below.
            String specDashUrl = null, specDashL;

            try {
                specDashUrl = offlineStore.getMeta(id);
                VdoUtils.logVerbose(TAG, "got : " + specDashUrl);

                specDashL = offlineStore.getLicenseSpec(id);

            } catch (Exception e) {
                VdoUtils.logDebug(TAG, Log.getStackTraceString(e));
                specDashL = null;
                ex = e;
            }

            // The outcome depends only on the meta: if getMeta succeeds but getLicenseSpec throws,
            // loading continues with a null license spec and the exception is only logged; if
            // getMeta returns null with no exception, reportException receives null and reports
            // 4102.
            if (specDashUrl != null) {
                // Lambdas need effectively final locals, hence the copies.
                String finalSpecDashUrl = specDashUrl;
                String finalSpecDashL = specDashL;
                main.post(() -> {
                            if (!cancelled) loadSpec(finalSpecDashUrl, finalSpecDashL, null);
                        }
                );
            } else {
                Exception finalEx = ex;
                main.post(() -> {
                    if (!cancelled) reportException(finalEx);
                });
            }
        });

        // As in prepare, quitSafely stops the looper only after the posted read has run.
        thread.quitSafely();
    }

    /**
     * Turns fetched metadata into a PlaybackConfig, or stops at the first failing step and reports
     * it; analytics steps are best-effort and never stop preparation.
     */
    private void loadSpec(
            String specDashUrl,
            String specDashL,
            AttestationResult attestation) {

        StreamType techPref = null;

        try {
            saveSession(analyticsSession, specDashUrl, params);
        } catch (Exception e) {
            VdoUtils.logDebug(TAG, Log.getStackTraceString(e));
        }

        // Offline media is always played as DASH without parsing the metadata for available techs.
        if (params.offlinePlayback) {
            techPref = StreamType.DASH;

        } else {
            try {
                techPref = selectTech(specDashUrl, params.techOverride);
            } catch (JSONException e) {
                VdoUtils.logDebug(TAG, Log.getStackTraceString(e));
                reportError(e, specDashUrl);
                return;
            }
        }

        // selectTech returns null when no allowed tech is usable on this device.
        if (techPref == null) {
            reportUnsupportedTech(specDashUrl);
            return;
        }

        try {
            SessionEvents.setTech(analyticsSession, techPref.getLabel());
        } catch (Exception e) {
            VdoUtils.logDebug(TAG, Log.getStackTraceString(e));
        }

        int startTime = 0;
        String captionsSelect = null;
        Track[] tracks = null;

        // Without saved state playback starts at 0 with no caption override or fixed tracks;
        // playbackTimeMs is narrowed to int.
        if (playbackState != null) {
            startTime = (int) playbackState.playbackTimeMs;
            captionsSelect = playbackState.captionsOverride;
            tracks = playbackState.nonAdaptiveSelectedTracks;
        }

        String keyRequestParams = null;

        try {
            // Key request parameters are built only for offline DASH; online playback passes null.
            if (StreamType.DASH == techPref) {
                if (params.offlinePlayback) {
                    keyRequestParams = offlineKeyParams(offlineStore, params.mediaId);
                }
            }
        } catch (JSONException|SQLiteException|IllegalStateException e) {
            VdoUtils.logDebug(TAG, Log.getStackTraceString(e));
            reportOfflineKeyError(e, specDashUrl);
            return;
        }

        PlaybackController.PlaybackConfig playbackConfig = new PlaybackController.PlaybackConfig(
                params,
                specDashUrl,
                attestation,
                startTime,
                captionsSelect,
                tracks,
                null,
                specDashL,
                keyRequestParams);

        listener.onPrepared(host,playbackConfig, techPref, analyticsSession);
    }

    /**
     * Maps a null exception to 4102 with cause name "NoOfflineMeta", a JSONException to 3100 and
     * anything else to 5120.
     */
    private void reportException(Exception e) {
        int errorCode;

        if (e == null) {
            errorCode = 4102;
        } else if (e instanceof JSONException) {
            errorCode = 3100;
        } else {
            errorCode = 5120;
        }

        ErrorCause cause = new ErrorCause(
                e != null ? e.getClass().getSimpleName() : "NoOfflineMeta",
                -1, null,
                e != null ? e.getMessage() : null);
        PlaybackError error = new PlaybackError(
                errorCode,
                ErrorMessages.getMessage(errorCode),
                cause);
        reportPlaybackError(error, null);
    }

    /**
     * HTTP status ranges take priority over the throwable: 404 gives 5122, 503 gives 5123, a code
     * outside both ranges with an IOException gives 5124, and anything else gives 5120. The meta
     * URL and the response body are kept in the cause.
     */
    private void reportMetaFailure(int responseCode, String response, Throwable throwable) {
        int errorCode;

        if (responseCode >= 400 && responseCode < 500) {
            errorCode = 5122;
        } else if (responseCode >= 500 && responseCode < 600) {
            errorCode = 5123;
        } else if (throwable instanceof IOException) {
            errorCode = 5124;
        } else {
            errorCode = 5120;
        }

        ErrorCause cause = new ErrorCause(
                throwable != null ? throwable.getClass().getSimpleName() : "MetaFetchFailure",
                responseCode, metaUrl, response);
        PlaybackError error = new PlaybackError(errorCode, ErrorMessages.getMessage(errorCode), cause);

        reportPlaybackError(error, null);
    }

    /**
     * Used for metadata parse failures; an empty or null exception message falls back to the stock
     * 3100 message, which then serves as both the error message and the cause detail.
     */
    private void reportError(Exception e, String specDashUrl) {
        final String detail;
        if (e.getMessage() != null && e.getMessage().length() != 0) {
            detail = e.getMessage();
        } else {
            detail = ErrorMessages.getMessage(3100);
        }

        ErrorCause cause = new ErrorCause(e.getClass().getSimpleName(), -1, null, detail);
        PlaybackError error = new PlaybackError(
                3100, detail, cause);

        reportPlaybackError(error, specDashUrl);
    }

    private void reportOfflineKeyError(Exception e, String specDashUrl) {
        ErrorCause cause = new ErrorCause(e.getClass().getSimpleName(), -1, null, e.getMessage());
        PlaybackError error = new PlaybackError(
                6102,
                ErrorMessages.getMessage(6102),
                cause);

        reportPlaybackError(error, specDashUrl);
    }

    /**
     * Analytics logging is best-effort; the listener is notified even if logging throws. The
     * detail passed on comes from the cause, not from the exception.
     */
    private void reportPlaybackError(PlaybackError error, String specDashUrl) {

        try {
            SessionEvents.logError(
                    analyticsSession, TAG, VdoUtils.getDeviceInfo(context), error);
        } catch (Exception e) {
            VdoUtils.logDebug(TAG, Log.getStackTraceString(e));
        }

        ErrorDescription errorDescription =
                new ErrorDescription(error.code, error.message, error.cause.detail);
        listener.onPrepareFailed(host,errorDescription);
    }

    private void reportUnsupportedTech(String specDashUrl) {
        VdoUtils.logDebug(TAG, "not supported");
        ErrorCause cause = new ErrorCause("UnsupportedTech", -1, null, null);
        PlaybackError error = new PlaybackError(
                1220,
                ErrorMessages.getMessage(1220),
                cause);

        reportPlaybackError(error, specDashUrl);
    }

    /**
     * Walks the available techs after the override filter, in the order applyFilter returns them,
     * and returns the first usable one. For example, with ["dash", "hlse"], metadata that states a
     * security requirement and no secure Widevine, dash is skipped and HLSE is returned. Unknown
     * names are ignored, and an empty list gives null.
     */
    private static StreamType selectTech(String specDashUrl, String[] rtOverride) throws JSONException {

        BitrateCalculator metaParser = new BitrateCalculator(specDashUrl);
        String[] availableTechs = metaParser.getTechs();

        String[] selectedTechs =
                VdoUtils.applyFilter(availableTechs, rtOverride);

        VdoUtils.logVerbose(TAG, Arrays.toString(selectedTechs));

        StreamType techPref = null;

        for (String techName : selectedTechs) {
            StreamType tech = null;
            if ("dash".equals(techName)) {
                boolean hasDash;
                try {
                    // A JSONException while reading the requirement is treated as no requirement,
                    // so DASH is still chosen.
                    hasDash = metaParser.getSecurityRequirement() != null;
                } catch (JSONException e) {
                    hasDash = false;
                }
                if (!hasDash || VdoUtils.isSecureWidevine()) {
                    tech = StreamType.DASH;
                }
            } else if ("hlse".equals(techName)) {
                tech = StreamType.HLSE;
            }

            if (tech != null) {
                techPref = tech;
                break;
            }
        }

        return techPref;
    }

    /**
     * Records meta URL, media id, title, duration and techs on the session; callers catch whatever
     * it throws, so a parse failure only loses analytics data.
     */
    private static void saveSession(
            AnalyticsSession analyticsSession, String url, VdoInitParams params)
            throws JSONException, UnsupportedEncodingException, IllegalArgumentException {

        if (analyticsSession == null) {
            return;
        }

        SessionEvents.setMeta(analyticsSession, url);

        String mediaId = params.offlinePlayback ?
                params.mediaId : VdoUtils.extractVideoId(params.playbackInfo);

        BitrateCalculator metaParser = new BitrateCalculator(url);

        String[] techs = new String[0];
        try {
            techs = metaParser.getTechs();
        } catch (JSONException e) {
            // no techs found
        }

        long durationMs = metaParser.getDurationMs();
        // Whole seconds, truncated: 125400 ms gives 125, and a zero or negative duration gives 0.
        int durationSeconds = durationMs > 0 ? (int) (durationMs / 1000) : 0;

        SessionEvents.setMediaInfo(
                analyticsSession, mediaId, metaParser.getTitle(), durationSeconds, techs);
    }

    /**
     * Builds the key request JSON from the stored keyset id and manufacturer; if either is missing
     * it throws IllegalStateException, which loadSpec reports as error 6102.
     */
    private static String offlineKeyParams(
            DownloadDatabase db, String mediaId) throws JSONException, SQLiteException, IllegalStateException {

        String keysetId = db.getKeySetId(mediaId);
        String manfName = db.getManufacturer(mediaId);
        if (keysetId == null || manfName == null) {
            throw new IllegalStateException("Invalid entry");
        }

        JSONObject params = new JSONObject();
        params.put("ext_manf", manfName);
        params.put("ext_kt", "ksid");
        params.put("ext_k", keysetId);

        return params.toString();
    }

    /**
     * Online, the video id is extracted from the playback info string, and extraction failures
     * propagate to prepare as error 4101.
     */
    private static String buildPlaybackInfo(
            VdoInitParams initParams)
            throws UnsupportedEncodingException, JSONException, IllegalArgumentException {

        if (initParams.offlinePlayback) {
            // offline playback info is mediaId itself
            return initParams.mediaId;
        }

        return VdoUtils.extractVideoId(initParams.playbackInfo);
    }
}
