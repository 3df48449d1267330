/*
 * Runs the offline download queue on a private HandlerThread that wakes about once a second while
 * the service exists. Each pass reads every pending or downloading entry from DownloadDatabase and
 * rebuilds its download task from the stored DownloadParams. It then either starts the download
 * (size estimate, a license when needed, then one DownloadManager request per file) or polls its
 * progress through DownloadProgressUpdater. Outcomes reach clients through the DownloadCallback
 * list held by the single binder. A failure is written to the database before clients hear of it.
 */
package com.ralronia.aegis.offline;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.ralronia.aegis.media.MediaInfo;
import com.ralronia.aegis.offline.download.DownloadCallback;
import com.ralronia.aegis.offline.download.DownloadDatabase;
import com.ralronia.aegis.offline.download.DownloadException;
import com.ralronia.aegis.offline.download.DownloadParams;
import com.ralronia.aegis.offline.download.DownloadProgressUpdater;
import com.ralronia.aegis.offline.download.DownloadRequest;
import com.ralronia.aegis.offline.download.DownloadServiceBinder;
import com.ralronia.aegis.offline.download.LicenseDownloadStep;
import com.ralronia.aegis.offline.download.SizeEstimateStep;
import com.ralronia.aegis.offline.download.SizeEstimator;
import com.ralronia.aegis.player.internal.log.VdoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The download service VdoDownloadManager binds to while it has listeners or queued downloads.
 * Clients in this process get its DownloadServiceBinder and register a DownloadCallback on it.
 * While bound it works through the stored downloads once a second: a pending one gets its size
 * estimate and its offline license, then its files are handed to DownloadManager; a running one
 * has its progress polled. A failed step stores its error and ends the download.
 */
public class VdoDlService extends Service {

    private static final String TAG = "VdoDlService";
    /**
     * Wait after each pass before the next one begins.
     */
    private static final long POLL_MS = 1000;

    private static final String MANIFEST_FILE = "manifest.mpd";
    private static final String INDEX_FILE = "index.json";

    /**
     * One binder for all clients, so every bound client shares the same callback list.
     */
    private final DownloadServiceBinder binder = new DownloadServiceBinder();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private HandlerThread worker;
    private Handler workerHandler;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            runDownloads();
            // Re-posted only after runDownloads returns, so passes never overlap. The real period
            // is one second plus the time the pass took.
            workerHandler.postDelayed(this, POLL_MS);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        worker = new HandlerThread(TAG);
        worker.start();
        workerHandler = new Handler(worker.getLooper());
        // The first pass runs as soon as the worker looper picks it up, without a delay.
        workerHandler.post(poll);
    }

    @Override
    public void onDestroy() {
        // The pending poll is removed before the looper quits so it cannot re-arm itself. A pass
        // already running still finishes, because quitSafely stops only after messages already
        // due.
        workerHandler.removeCallbacks(poll);
        worker.quitSafely();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private void runDownloads() {
        DownloadDatabase db = DownloadDatabase.getInstance(this);
        List<DownloadStatus> active;
        try {
            active = db.query(null, new int[]{VdoDownloadManager.STATUS_PENDING, VdoDownloadManager.STATUS_DOWNLOADING});
        } catch (SQLiteException | IllegalStateException e) {
            VdoUtils.logError(TAG, Log.getStackTraceString(e));
            return;
        }
        for (DownloadStatus status : active) {
            DownloadRequest request;
            try {
                // An entry whose stored parameters cannot be read is logged and skipped. Its state
                // is unchanged, so it is retried on every pass.
                request = buildRequest(db.getDownloadParams(status.mediaInfo.mediaId), status.mediaInfo);
            } catch (JSONException | SQLiteException | IllegalStateException e) {
                VdoUtils.logError(TAG, Log.getStackTraceString(e));
                continue;
            }
            try {
                if (status.status == VdoDownloadManager.STATUS_PENDING) {
                    start(db, request);
                } else {
                    // A downloading entry only has its progress polled, and the updater reports
                    // through onProgress.
                    new DownloadProgressUpdater(this, db, request, this::onProgress).updateProgress();
                }
            } catch (DownloadException e) {
                fail(db, request, e);
            } catch (RuntimeException e) {
                // e.g. ExoPlayer's OfflineLicenseHelper may see a session that failed before its
                // error is set, and then finds no key set id
                VdoUtils.logError(TAG, Log.getStackTraceString(e));
                // Any other runtime failure becomes an ERROR_UNKNOWN failure with no HTTP status
                // (-1) and a message such as "NullPointerException: ...".
                fail(db, request, new DownloadException(VdoDownloadManager.ERROR_UNKNOWN, -1,
                        e.getClass().getSimpleName() + ": " + e.getMessage(), e));
            }
        }
    }

    /** Size estimate, offline license, then the files to DownloadManager. */
    private void start(DownloadDatabase db, DownloadRequest request) throws DownloadException {
        // The size estimate and the license come before any file is enqueued. A failure in either
        // throws DownloadException before DownloadManager gets any work.
        new SizeEstimateStep(db, new SizeEstimator(), request.videoId, request).estimateAndStore();
        LicenseDownloadStep licenseStep = new LicenseDownloadStep(this, db, request);
        if (licenseStep.needsLicense()) {
            licenseStep.downloadLicense();
        }
        try {
            DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            JSONObject ids = new JSONObject();
            // The manifest goes to the folder held in request.userId under the file name held in
            // request.drmKey. Video and audio files go to the same folder as video0.mp4,
            // video1.mp4, ... and audio0.mp4, ..., numbered by list position.
            ids.put("manf", enqueue(downloadManager, request.manifestUrl, request.userId, request.drmKey));
            JSONArray videoIds = new JSONArray();
            for (int i = 0; i < request.videoUrls.size(); i++) {
                videoIds.put(enqueue(downloadManager, request.videoUrls.get(i), request.userId, "video" + i + ".mp4"));
            }
            JSONArray audioIds = new JSONArray();
            for (int i = 0; i < request.audioUrls.size(); i++) {
                audioIds.put(enqueue(downloadManager, request.audioUrls.get(i), request.userId, "audio" + i + ".mp4"));
            }
            ids.put("vid", videoIds).put("aud", audioIds);
            // Stores the DownloadManager ids as {"dmsIds":{"manf":id,"vid":[...],"aud":[...]}}, so
            // two videos and one audio give two ids in "vid" and one in "aud". Progress is then
            // reset to 0 bytes and 0%.
            db.saveIdentifiers(new JSONObject().put("dmsIds", ids).toString(), request.videoId);
            db.updateProgress(0L, 0, request.videoId);
        } catch (JSONException | SQLiteException | IllegalStateException e) {
            // Storage and JSON failures become ERROR_DOWNLOAD_MANAGER with no HTTP status, so
            // fail() handles them like any other step failure.
            throw new DownloadException(VdoDownloadManager.ERROR_DOWNLOAD_MANAGER, -1,
                    e.getClass().getSimpleName() + ": " + e.getMessage(), e);
        }
    }

    private static long enqueue(DownloadManager downloadManager, String url, String folder, String name) {
        DownloadManager.Request dmRequest = new DownloadManager.Request(Uri.parse(url))
                .setDestinationUri(Uri.fromFile(new File(folder, name)))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        // Returns the id DownloadManager assigns, which start() records in the database.
        return downloadManager.enqueue(dmRequest);
    }

    /** Stores the error, then tells the bound clients. */
    private void fail(DownloadDatabase db, DownloadRequest request, DownloadException e) {
        VdoUtils.logDebug(TAG, "failed " + e.errorCode + ": " + e.getMessage());
        String errorJson;
        try {
            JSONObject json = new JSONObject().put("message", e.getMessage());
            // httpStatus is written only when positive: a 403 is kept, while the -1 of non-HTTP
            // failures is left out.
            if (e.httpStatus > 0) {
                json.put("httpStatus", e.httpStatus);
            }
            errorJson = json.toString();
            db.setError(e.errorCode, errorJson, request.videoId);
        } catch (JSONException | SQLiteException | IllegalStateException dbError) {
            VdoUtils.logError(TAG, Log.getStackTraceString(dbError));
            // If the error cannot be stored, the clients are not told.
            return;
        }
        // The status sent to clients is built here rather than read back: folder from
        // request.userId, the current time, -1 total size, no bytes, 0% and no media path.
        DownloadStatus failed = DownloadStatus.createForFailed(request.mediaInfo, request.userId, e.errorCode,
                errorJson, System.currentTimeMillis(), -1L, 0L, 0, null);
        // Callbacks run on the main thread, not on the worker.
        mainHandler.post(() -> {
            for (DownloadCallback callback : binder.getCallbacks()) {
                callback.onFailed(request.videoId, failed);
            }
        });
    }

    /** Called on the main thread by DownloadProgressUpdater. */
    private void onProgress(String videoId, DownloadProgressUpdater.ProgressListener.ProgressEvent event,
                            DownloadStatus status) {
        for (DownloadCallback callback : binder.getCallbacks()) {
            // Every registered callback gets the same event: CHANGED goes to onProgress, COMPLETED
            // to onCompleted and ERROR to onFailed.
            switch (event) {
                case CHANGED:
                    callback.onProgress(videoId, status);
                    break;
                case COMPLETED:
                    callback.onCompleted(videoId, status);
                    break;
                case ERROR:
                    callback.onFailed(videoId, status);
                    break;
            }
        }
    }

    /**
     * The download task of a stored entry. The local folder stands as userId; the file names of the
     * downloaded manifest (drmKey) and of the local index (deviceId, sessionKey) complete the paths.
     */
    private static DownloadRequest buildRequest(DownloadParams params, MediaInfo mediaInfo) throws JSONException {
        // A missing media id, tracks or local dir throws JSONException, which runDownloads logs
        // before skipping the entry. DownloadRequest here is the download-package class from the
        // imports, which shadows this package's own DownloadRequest.
        String mediaId = params.getString(DownloadParams.KEY_MEDIA_ID);
        String protection = params.optString(DownloadParams.KEY_PROTECTION);
        // Protection is JSON text whose "licenseUrl" is used; with no protection the license URL
        // is null.
        String licenseUrl = protection == null ? null : new JSONObject(protection).optString("licenseUrl", null);
        // Tracks JSON such as {"vid":["v"],"aud":[],"tids":[0,3]} gives one video URL, no audio
        // URLs and selected tracks {0, 3}.
        JSONObject tracks = new JSONObject(params.getString(DownloadParams.KEY_TRACKS));
        ArrayList<String> videoUrls = strings(tracks.optJSONArray("vid"));
        ArrayList<String> audioUrls = strings(tracks.optJSONArray("aud"));
        JSONArray trackIds = tracks.optJSONArray("tids");
        int[] selectedTracks = new int[trackIds == null ? 0 : trackIds.length()];
        for (int i = 0; i < selectedTracks.length; i++) {
            selectedTracks[i] = trackIds.getInt(i);
        }
        return new DownloadRequest(mediaId, "", null, params.optString(DownloadParams.KEY_MANIFEST), licenseUrl,
                params.optString(DownloadParams.KEY_AUTH), videoUrls, audioUrls, null,
                params.getString(DownloadParams.KEY_LOCAL_DIR), INDEX_FILE, MANIFEST_FILE, INDEX_FILE,
                mediaInfo, selectedTracks);
    }

    /**
     * A null array gives an empty list, so a missing "vid" or "aud" key needs no special case.
     */
    private static ArrayList<String> strings(JSONArray array) throws JSONException {
        ArrayList<String> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        }
        return list;
    }
}
