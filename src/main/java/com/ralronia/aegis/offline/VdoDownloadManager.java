package com.ralronia.aegis.offline;

import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.OfflineLicenseHelper;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.ralronia.aegis.media.MediaInfo;
import com.ralronia.aegis.media.Track;
import com.ralronia.aegis.media.internal.MediaMetadata;
import com.ralronia.aegis.offline.internal.DownloadOptionsImpl;
import com.ralronia.aegis.offline.download.DownloadDatabase;
import com.ralronia.aegis.offline.download.DownloadServiceBinder;
import com.ralronia.aegis.offline.download.DownloadCallback;
import com.ralronia.aegis.offline.download.DownloadParams;
import com.ralronia.aegis.player.internal.log.VdoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton manager to perform offline media operations.
 * Operations include downloading media information, delete, query.
 * Results or state changes are notified via registered listeners.
 *
 */

public class VdoDownloadManager {

    /** pending download */
    public static final int STATUS_PENDING = 2;
    /** ongoing download */
    public static final int STATUS_DOWNLOADING = 3;
    /** paused */
    public static final int STATUS_PAUSED = 4;
    /** download complete */
    public static final int STATUS_COMPLETED = 5;
    /** download failed */
    public static final int STATUS_FAILED = 6;
    /** media not found */
    public static final int STATUS_NOT_FOUND = 1;

    /** unknown reason */
    public static final int PAUSED_UNKNOWN = 3;
    /** waiting for network availability */
    public static final int PAUSED_WAITING_FOR_NETWORK = 4;
    /** waiting to retry due to an error */
    public static final int PAUSED_WAITING_TO_RETRY = 5;
    /** download was paused on user's request */
    public static final int PAUSED_EXPLICIT = 1;
    /** waiting for Wi-Fi as download over mobile network disabled */
    public static final int PAUSED_QUEUED_FOR_WIFI = 2;

    /** unexpected error */
    public static final int ERROR_UNKNOWN = 1001;
    public static final int ERROR_CANNOT_RESUME = 1002;
    public static final int ERROR_DOWNLOAD_MANAGER = 1006;
    public static final int ERROR_INVALID_DOWNLOAD_SPEC = 1005;
    /** some HTTP errors */
    public static final int ERROR_SERVER_DENIED = 1011;
    public static final int ERROR_UNHANDLED_HTTP_CODE = 1010;
    public static final int ERROR_SERVER_ERROR = 1012;
    public static final int ERROR_HTTP_DATA_ERROR = 1015;
    public static final int ERROR_TOO_MANY_REDIRECTS = 1016;
    /** unexpected error related to file fetch/store */
    public static final int ERROR_FILE_ERROR = 1031;
    public static final int ERROR_DEVICE_NOT_FOUND = 1032;
    public static final int ERROR_FILE_ALREADY_EXISTS = 1033;
    public static final int ERROR_INSUFFICIENT_SPACE = 1035;
    /** storage not granted permission */
    public static final int ERROR_FILE_PERMISSION_DENIED = 1036;
    /** unexpected database exception */
    public static final int ERROR_DATABASE = 1040;
    /** general DRM error */
    public static final int ERROR_DRM = 1060;
    /** general DRM license error */
    public static final int ERROR_LICENSE = 1050;
    /** failed to verify with safety net service */
    public static final int ERROR_LICENSE_SAFETYNET_VERIFICATION_FAILED = 1051;

    /** singleton instance */
    private static VdoDownloadManager instance = null;

    /** application context to be used for performing download operations */
    private Context context;

    /** listeners for various state change events */
    private final CopyOnWriteArraySet<EventListener> listeners;

    private final Queue<DownloadParams> pendingRequests;

    private final Queue<?> pendingDeletes;

    private final Handler mainHandler;

    private final HandlerThread workerThread;

    private final Handler workerHandler;

    private final HandlerThread deleteThread;

    private final Handler deleteHandler;

    private VdoDownloadManager(Context applicationContext) {
        // Only the application context is kept, so the singleton never holds on to an Activity.
        this.context = applicationContext.getApplicationContext();
        listeners = new CopyOnWriteArraySet<>();
        pendingRequests = new LinkedList<>();
        pendingDeletes = new LinkedList<>();

        mainHandler = new Handler(Looper.getMainLooper());
        // Enqueue, query and remove run on this thread in posting order.
        workerThread = new HandlerThread("VdoDownloadManager");
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());

        // A separate thread for deletion, so removal never blocks the worker queue.
        deleteThread = new HandlerThread("VdoDownloadManager-DEL");
        deleteThread.start();
        deleteHandler = new Handler(deleteThread.getLooper());
        // Runs last in the constructor because it needs deleteHandler. Entries still marked stale
        // from an earlier run are cleared when the singleton is created.
        removeStaleEntries();
    }

    private void removeStaleEntries() {
        // All removal work runs on the dedicated delete thread, so slow file and license work
        // never delays enqueue or query on the worker thread. Sweeps posted from the constructor
        // and from remove run one after another.
        deleteHandler.post(() -> {
            DownloadDatabase db = DownloadDatabase.getInstance(context);
            try {
                HashSet<String> staleEntries = db.getStaleMediaIds();
                VdoUtils.logDebug("VdoDownloadManager", "rem " + staleEntries.size());
                for (String mediaId : staleEntries) {
                    removeDownload(db, mediaId);
                }
                VdoUtils.logDebug("VdoDownloadManager", "rem end");
            } catch (SQLiteException | IllegalStateException e) {
                VdoUtils.logError("VdoDownloadManager", Log.getStackTraceString(e));
            }
        });
    }

    /**
     * Gets the singleton {@code VdoDownloadManager} instance.
     * <p>
     * Operations performed by the returned instance will be associated with the application context.
     *
     * @param applicationContext application context
     */
    public static synchronized VdoDownloadManager getInstance(Context applicationContext) {
        // Checked on every call, before the instance exists. Below API 21 this always throws.
        checkApiLevel();
        if (instance == null) {
            instance = new VdoDownloadManager(applicationContext);
        }
        return instance;
    }

    /**
     * Add a listener to this instance.
     * <p>
     * On adding the first listener, underlying service is bound with the application context.
     * Service is retained as long as atleast one listener exists.
     * @param eventListener the listener
     *
     */
    public void addEventListener(EventListener eventListener) {
        // A null listener is ignored. Adding one that is already present still calls bindService,
        // which binds only once.
        if (eventListener == null) {
            return;
        }
        listeners.add(eventListener);
        bindService(context);
    }

    /**
     * Request to enqueue the provided download.
     * If successful, listeners are notified via {@code onQueued} callback.
     * <p>
     * @throws IllegalArgumentException if request params are invalid e.g.
     * - download location is not an existing directory<br>
     * - selected tracks are not exactly 1 audio and 1 video track<br>
     * @throws IllegalStateException if external storage is not mounted as read and write
     *
     * @param downloadRequest download information
     */
    public void enqueue(DownloadRequest downloadRequest) {
        // All argument and storage checks throw synchronously, before any work is posted.
        File downloadLocation = new File(downloadRequest.localStorageFolder);
        if (!downloadLocation.exists() || !downloadLocation.isDirectory()){
            throw new IllegalArgumentException("Provided download location is not an existing directory");
        }
        if (!isStorageMounted()) {
            throw new IllegalStateException("External storage must be mounted as read and write");
        }
        // Track validation runs before buildParams. Selected indices are therefore already used to
        // index availableTracks before buildParams reads trackUrls with them.
        validateTrackSelection(downloadRequest);

        final DownloadParams downloadParams;
        try {
            downloadParams = buildParams(downloadRequest);
        } catch (JSONException | ClassCastException e) {
            VdoUtils.logError("VdoDownloadManager", Log.getStackTraceString(e));
            throw new IllegalArgumentException("Invalid request");
        }
        // prepare some contents of DownloadStatus
        final String mediaId;
        final String localDir;
        final MediaInfo mediaInfo;
        try {
            mediaId = downloadParams.getString("dss.mid");
            localDir = downloadParams.getString("dss.loc");
            String meta = downloadParams.getString("dss.meta");
            MediaMetadata mediaMeta = new MediaMetadata(meta);
            mediaInfo = new MediaInfo(3, mediaId, mediaMeta.getTitle(),
                    mediaMeta.getDescription(), mediaMeta.getDuration());
        } catch (JSONException e) {
            VdoUtils.logError("VdoDownloadManager", Log.getStackTraceString(e));
            // If the stored metadata can't be parsed, enqueue returns without throwing and without
            // notifying listeners.
            return;
        }
        // run enqueue functions in worker thread
        workerHandler.post(() -> {
            try {
                // If the insert is not performed, no onQueued is sent and the caller gets no other
                // signal.
                boolean enqueueSuccessful = insertEntry(downloadParams);
                // on success broadcast download queued event to registered listener
                if (enqueueSuccessful) {
                    // The service is bound after a successful insert even when no listener was
                    // ever added. It stays bound until removeEventListener leaves the set empty.
                    bindService(context);
                    DownloadStatus initialStatus = DownloadStatus.createForPending(mediaInfo, localDir,
                            System.currentTimeMillis(), 0L);
                    notifyListeners(true, mediaId, initialStatus);
                }
            } catch (JSONException | SQLiteException | IllegalStateException e) {
                VdoUtils.logError("VdoDownloadManager", Log.getStackTraceString(e));
            }
        });
    }

    /**
     * Query information about offline videos known to this instance.
     * Results are delivered as a list of {@code DownloadStatus} via the provided listener.
     * Listener callbacks are made on the thread that called this method.
     * <p>
     * Results can be filtered by offline video id and/or download status.
     * If both are provided, then result includes entries
     * that satisfy both filter criteria.
     *
     * @param query specify filter by mediaId and statuses
     * @param queryResultListener listener to obtain query results
     */
    public void query(final Query query, final QueryResultListener queryResultListener) {
        // new Handler() binds to the calling thread's Looper. Calling query from a thread without
        // a Looper throws there, before anything is posted.
        final Handler callbackHandler = new Handler();
        workerHandler.post(() -> {
            DownloadDatabase db = DownloadDatabase.getInstance(context);
            List<DownloadStatus> results;
            try {
                results = db.query(query.mediaIds, query.statuses);
            } catch (SQLiteException | IllegalStateException e) {
                VdoUtils.logError("VdoDownloadManager", Log.getStackTraceString(e));
                // On a database failure the listener still gets called, with an empty list.
                results = new ArrayList<>();
            }
            deliverResult(callbackHandler, queryResultListener, results);
        });
    }

    /**
     * Delete downloaded offline videos.
     * Listeners are notified via {@code onDeleted} for each deleted video.
     * If entries with any of the provided mediaIds are not found, they are ignored.
     * No event is triggered for an ignored entry.
     *
     * @param mediaIds identifiers of media items to be deleted
     */
    public void remove(String... mediaIds) {
        VdoUtils.logDebug("VdoDownloadManager", "rem st");
        if (mediaIds == null || mediaIds.length == 0) {
            Log.w("VdoDownloadManager", "no args provided to remove");
            return;
        }
        final HashSet<String> uniqueMediaIds = new HashSet<>(Arrays.asList(mediaIds));
        // HashSet accepts null, so null ids are removed explicitly. Duplicate ids collapse, so
        // each id gets at most one onDeleted.
        uniqueMediaIds.remove(null);
        workerHandler.post(() -> {
            DownloadDatabase db = DownloadDatabase.getInstance(context);
            // Entries are only marked stale here. Files, DownloadManager entries and the license
            // are removed later by the stale sweep on the delete thread, so onDeleted can arrive
            // before the data is gone.
            HashSet<String> removedSet = deleteEntries(db, uniqueMediaIds);
            for (String removedId : removedSet) {
                notifyListeners(false, removedId, null);
            }
            // clean up stale entries if any
            removeStaleEntries();
        });
    }

    /**
     * Remove a listener registered earlier.
     * <p>
     * On removing the last listener, the instance unbinds its connection to the underlying service.
     * @param eventListener the listener
     *
     */
    public void removeEventListener(EventListener eventListener) {
        if (eventListener != null) {
            listeners.remove(eventListener);
        }
        // Unbinds whenever no listener remains after this call. That includes a null argument or a
        // listener that was never added.
        if (listeners.isEmpty()) {
            unbindService(context);
        }
    }

    private final DownloadCallback callback = new DownloadCallback() {
        @Override
        public void onFailed(String mediaId, DownloadStatus downloadStatus) {
            for (EventListener listener : listeners) {
                listener.onFailed(mediaId, downloadStatus);
            }
        }

        @Override
        public void onChanged(String mediaId, DownloadStatus downloadStatus) {
            for (EventListener listener : listeners) {
                listener.onChanged(mediaId, downloadStatus);
            }
        }

        @Override
        public void onProgress(String mediaId, DownloadStatus downloadStatus) {
            for (EventListener listener : listeners) {
                // Progress updates reach listeners through onChanged, because EventListener has no
                // progress callback.
                listener.onChanged(mediaId, downloadStatus);
            }
        }

        @Override
        public void onCompleted(String mediaId, DownloadStatus downloadStatus) {
            for (EventListener listener : listeners) {
                listener.onCompleted(mediaId, downloadStatus);
            }
        }
    };

    private void notifyListeners(final boolean queued, final String mediaId,
                                 final DownloadStatus downloadStatus) {
        // onQueued and onDeleted are always delivered on the main thread.
        mainHandler.post(() -> {
            for (EventListener listener : listeners) {
                if (queued) {
                    listener.onQueued(mediaId, downloadStatus);
                } else {
                    listener.onDeleted(mediaId);
                }
            }
        });
    }

    /**
     * Volatile because binding is requested both from caller threads and from the worker thread.
     */
    private volatile boolean bound = false;

    private DownloadServiceBinder service;

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder serviceBinder) {
            VdoUtils.logDebug("VdoDownloadManager", "connected");
            // The binder is cast directly, so the service must be in the same process.
            service = (DownloadServiceBinder)serviceBinder;
            service.registerCallback(callback);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            VdoUtils.logError("VdoDownloadManager", "disconnected");
            // The callback is not unregistered here, and bound stays true. The connection will
            // reconnect the service under BIND_AUTO_CREATE.
            service = null;
        }
    };

    private void bindService(Context applicationContext) {
        if (!bound) {
            applicationContext.bindService(new Intent(applicationContext, VdoDlService.class), connection, Context.BIND_AUTO_CREATE);
            bound = true;
        }
    }

    private void unbindService(Context applicationContext) {
        if (bound) {
            // A local copy is used because onServiceDisconnected may clear the field at the same
            // time.
            DownloadServiceBinder currentService = service;
            if (currentService != null) {
                // Unregistering before unbinding stops the service from calling back into
                // listeners after unbind.
                currentService.unregisterCallback(callback);
                service = null;
            }
            applicationContext.unbindService(connection);
            // Reset even if the service never connected, so a later addEventListener binds again.
            bound = false;
        }
    }

    private boolean isStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    private static DownloadParams buildParams(DownloadRequest downloadRequest)
            throws ClassCastException, JSONException {
        DownloadOptionsImpl downloadOptions = (DownloadOptionsImpl)downloadRequest.downloadSelections.downloadOptions;
        JSONObject selectedTracks = new JSONObject();
        JSONArray allTrackIds = new JSONArray();
        JSONArray audioTrackIds = new JSONArray();
        JSONArray videoTrackIds = new JSONArray();
        // Only type 1 and type 2 tracks are collected. After validation this means one audio URL
        // and one video URL.
        for (int idx: downloadRequest.downloadSelections.selectedTrackIndices) {
            Track track = downloadOptions.availableTracks[idx];
            int type = track.type;
            // 1: audio, 2: video
            if (type == 1) {
                allTrackIds.put(track.id);
                audioTrackIds.put(downloadOptions.trackUrls[idx]);
            } else if (type == 2) {
                allTrackIds.put(track.id);
                videoTrackIds.put(downloadOptions.trackUrls[idx]);
            }
        }
        selectedTracks.put("tids", allTrackIds).put("aud", audioTrackIds).put("vid", videoTrackIds);
        // Example: folder "/sdcard/x" and mediaId "abc" give "/sdcard/x/abc". removeDownload
        // relies on the id being part of this path.
        String localDir = downloadRequest.localStorageFolder + File.separator + downloadOptions.mediaId;
        String au = downloadOptions.authJson;
        // inject safetyNetApiKey into au JSON
        if (downloadRequest.safetyNetApiKey != null) {
            // A non-null authJson must be a JSON object, or the JSONException becomes
            // IllegalArgumentException in enqueue. If it is null, the result holds only the
            // injected key.
            JSONObject au_json = au != null
                    ? new JSONObject(au)
                    : new JSONObject();
            au_json.put("snv_ak", downloadRequest.safetyNetApiKey);
            au = au_json.toString();
        }
        DownloadParams.Builder downloadParamsBuilder = new DownloadParams.Builder(downloadOptions.mediaId, localDir, "dash",
                downloadOptions.manifestUrl, downloadOptions.mediaMeta, downloadOptions.protectionInfo, au, selectedTracks.toString());
        // download config
        downloadParamsBuilder.setDownloadConfig(0, downloadOptions.downloadConfig);
        return downloadParamsBuilder.build();
    }

    /** @return true if insertion was performed, false otherwise */
    private boolean insertEntry(DownloadParams downloadParams) throws JSONException, SQLiteException,
            IllegalStateException {
        VdoUtils.logDebug("VdoDownloadManager", "add");
        DownloadDatabase dbHandler = DownloadDatabase.getInstance(context);
        // create a new entry for this offline video
        return dbHandler.insertEntry(downloadParams, "{}");
    }

    private void deliverResult(Handler callbackHandler, final QueryResultListener queryResultListener, final List<DownloadStatus> results) {
        callbackHandler.post(() -> queryResultListener.onQueryResult(results));
    }

    /**
     * Marks the given media items as stale in the database.
     *
     * @return ids of the items that are now marked stale
     */
    private HashSet<String> deleteEntries(DownloadDatabase db, HashSet<String> mediaIds) {
        HashSet<String> removedSet = new HashSet<>();
        // A null database or an empty set gives an empty result and no events.
        if (mediaIds != null && mediaIds.size() != 0 && db != null) {
            for (String mediaId : mediaIds) {
                try {
                    db.markStale(mediaId);
                } catch (SQLiteException | IllegalStateException e) {
                    VdoUtils.logError("VdoDownloadManager", Log.getStackTraceString(e));
                }
                try {
                    // An id counts as removed whenever it is stale afterwards. One already marked
                    // by an earlier call is reported again, and this check runs even when
                    // markStale threw.
                    if (db.isStale(mediaId)) {
                        removedSet.add(mediaId);
                    }
                } catch (SQLiteException | IllegalStateException e) {
                    VdoUtils.logError("VdoDownloadManager", Log.getStackTraceString(e));
                }
            }
        }
        return removedSet;
    }

    /**
     * Base interface for classes which would like to react to download state changes.
     */
    public interface EventListener {

        /**
         * Called when a download is queued.
         * @param mediaId media identifier for which download was queued
         * @param downloadStatus initial status of the download
         */
        void onQueued(String mediaId, DownloadStatus downloadStatus);

        /**
         * Called when the status of a download changes.
         * @param mediaId media identifier whose download state had changed
         * @param downloadStatus the status of the download
         */
        void onChanged(String mediaId, DownloadStatus downloadStatus);

        /**
         * Called when a download has failed.
         * @param mediaId media identifier for which download failed
         * @param downloadStatus the status of the download
         */
        void onFailed(String mediaId, DownloadStatus downloadStatus);

        /**
         * Called when a download is successfully completed.
         * @param mediaId media identifier for which download completed
         * @param downloadStatus the status of the download
         */
        void onCompleted(String mediaId, DownloadStatus downloadStatus);

        /**
         * Called when offline data for a media is removed as a result of {@code #remove}.
         * @param mediaId media identifier for which offline data is removed
         */
        void onDeleted(String mediaId);
    }

    /**
     * Base interface for classes which would like to obtain query results.
     * <p>
     * The event of result delivery is triggered on the thread that made the query.
     */
    public interface QueryResultListener {
        /**
         * Called with result of a query made via {@code #query}.
         * @param downloadStatuses the stream of results as a list of {@code DownloadStatus} items.
         *                         Can be empty if no data is present.
         */
        void onQueryResult(List<DownloadStatus> downloadStatuses);
    }

    /**
     * Query to filter items queried via {@code #query}
     */
    public static final class Query {

        String[] mediaIds = null;
        int[] statuses = null;

        public Query() {
            // no-op
        }

        /**
         * Filter query results by stored media identifiers.
         * If filter criteria is set via both {@code mediaIds}
         * and {@code statuses} then result includes entries
         * that satisfy both criteria.
         * <p>
         * If not set, no filtering is performed by media id.
         * @param mediaIds list of media ids; {@code null} for no filter by media id
         * @return self reference
         */
        public Query setFilterByMediaId(String... mediaIds) {
            // A null array clears the media id filter. An empty array passes validation and is
            // stored as given. Any null or empty id throws.
            if (mediaIds != null) {
                for (String mid : mediaIds) {
                    if (mid == null || mid.length() == 0) {
                        throw new IllegalArgumentException("Invalid media id");
                    }
                }
            }
            this.mediaIds = mediaIds;
            return this;
        }

        /**
         * Filter query results by download status.
         * <p>
         * If filter criteria is set via both {@code mediaIds}
         * and {@code statuses} then result includes entries
         * that satisfy both criteria.
         * <p>
         * If not set, no filtering is performed by status.
         * @param statuses status codes to filter entries by
         * @return self reference
         */
        public Query setFilterByStatus(int... statuses) {
            // Status codes are stored without validation. A null value clears the status filter.
            this.statuses = statuses;
            return this;
        }
    }

    /**
     * Removes the internal offline data associated with
     * media item with provided mediaId
     * @param db entry database
     * @param mediaId mediaId of the item
     */
    private void removeDownload(DownloadDatabase db, String mediaId) {
        // The key set id and license URL are read before the entry is deleted, because they can't
        // be looked up afterwards. If either read fails, both stay null and license release is
        // skipped.
        byte[] keySetId = null;
        String licenseUrl = null;
        try {
            String encodedKeySetId = db.getKeySetId(mediaId);
            if (encodedKeySetId != null && !encodedKeySetId.isEmpty()) {
                // A malformed Base64 value throws IllegalArgumentException, which is caught below.
                // The key set id then stays null.
                keySetId = Base64.decode(encodedKeySetId, Base64.DEFAULT);
            }
            licenseUrl = db.getLicenseUrl(mediaId);
        } catch (JSONException | SQLiteException | IllegalStateException | IllegalArgumentException e) {
            VdoUtils.logError("VdoDownloadManager", Log.getStackTraceString(e));
        }
        // remove entries from DownloadManager
        HashSet<Long> dmIds = new HashSet<>();
        // This read, unlike the others, is not wrapped here. A database exception from it
        // propagates to removeStaleEntries and ends the sweep for any remaining ids.
        String downloadIdsJsonString = db.getDownloadIds(mediaId);
        VdoUtils.logDebug("VdoDownloadManager", "dlids: " + downloadIdsJsonString);
        if (!VdoUtils.isNullOrEmpty(downloadIdsJsonString)) {
            try {
                // If parsing fails, dmIds stays empty and no DownloadManager entries are removed
                // for this media.
                dmIds = parseDownloadIds(downloadIdsJsonString);
            } catch (JSONException e) {
                VdoUtils.logError("VdoDownloadManager", Log.getStackTraceString(e));
            }
            long[] longDmIds = toLongArray(dmIds);
            // DownloadManager.remove is only called with at least one id.
            if (longDmIds != null && longDmIds.length != 0) {
                VdoUtils.logDebug("VdoDownloadManager", "rm " + longDmIds.length + " from dms");
                DownloadManager downloadManager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
                //noinspection ConstantConditions
                downloadManager.remove(longDmIds);
            }
        }
        // remove files
        try {
            String localDirectory = db.getLocalDir(mediaId);
            // Files are deleted only when the stored directory path contains the media id. For
            // entries built by buildParams it ends with that id, so a path not tied to the media
            // is never removed.
            if (!VdoUtils.isNullOrEmpty(localDirectory) && !VdoUtils.isNullOrEmpty(mediaId) && localDirectory.contains(mediaId)) {
                VdoUtils.logDebug("VdoDownloadManager", "rm " + localDirectory);
                deleteRecursively(new File(localDirectory));
            }
        } catch (Exception e) {
            VdoUtils.logError("VdoDownloadManager", Log.getStackTraceString(e));
        }
        // remove entry from the db
        try {
            // The entry is deleted even if file removal failed, so leftover files are not retried
            // by later sweeps.
            db.deleteEntry(mediaId);
            VdoUtils.logDebug("VdoDownloadManager", "rm entry");
        } catch (SQLiteException | IllegalStateException e) {
            VdoUtils.logError("VdoDownloadManager", Log.getStackTraceString(e));
        }
        // release license
        try {
            // The license is released last, after the entry is already gone. A failure here is
            // logged and leaves no record to retry from.
            if (keySetId != null && keySetId.length != 0 && !VdoUtils.isNullOrEmpty(licenseUrl)) {
                releaseLicense(keySetId, licenseUrl);
                VdoUtils.logDebug("VdoDownloadManager", "rm lic");
            }
        } catch (Exception e) {
            VdoUtils.logError("VdoDownloadManager", Log.getStackTraceString(e));
        }
    }

    private void releaseLicense(byte[] keySetId, String licenseUrl) throws UnsupportedDrmException, DrmSession.DrmSessionException, IllegalStateException {
        OfflineLicenseHelper licenseHelper = OfflineLicenseHelper.newWidevineInstance(
                licenseUrl,
                new DefaultHttpDataSourceFactory("VdoDownloadManager"),
                new DrmSessionEventListener.EventDispatcher());
        // The helper is released even when releasing the license throws.
        try {
            licenseHelper.releaseLicense(keySetId);
        } finally {
            licenseHelper.release();
        }
    }

    /**
     * @param downloadIdsJson json string
     * @return set of long ids
     */
    private HashSet<Long> parseDownloadIds(String downloadIdsJson) throws JSONException {
        HashSet<Long> dmIds = new HashSet<>();
        if (VdoUtils.isNullOrEmpty(downloadIdsJson)) {
            return dmIds;
        }
        ArrayList<Long> downloadIds = new ArrayList<>();
        // Throws JSONException if "dmsIds" is missing or not an object. Example:
        // {"dmsIds":{"manf":12,"aud":[13,14],"vid":[15]}} yields {12,13,14,15}.
        JSONObject downloadIdsObj = new JSONObject(downloadIdsJson).getJSONObject("dmsIds");
        // manifest
        downloadIds.add(downloadIdsObj.optLong("manf", -1L));
        JSONArray posSeg = downloadIdsObj.optJSONArray("pos");
        if (posSeg != null) {
            for (int idx = 0; idx < posSeg.length(); ++idx) {
                downloadIds.add(posSeg.getLong(idx));
            }
        }
        // audio
        JSONArray audioSegs = downloadIdsObj.optJSONArray("aud");
        if (audioSegs != null) {
            for (int idx = 0; idx < audioSegs.length(); ++idx) {
                downloadIds.add(audioSegs.getLong(idx));
            }
        }
        // video
        JSONArray videoSegs = downloadIdsObj.optJSONArray("vid");
        if (videoSegs != null) {
            for (int idx = 0; idx < videoSegs.length(); ++idx) {
                downloadIds.add(videoSegs.getLong(idx));
            }
        }
        for (long downloadId : downloadIds) {
            // Negative ids are skipped, and the set collapses repeated ids. For example, manf -1
            // with pos [7,7] yields {7}.
            if (downloadId >= 0) {
                dmIds.add(downloadId);
            }
        }
        return dmIds;
    }

    /**
     * Deletes a directory recursively.
     *
     * @param fileOrDirectory file
     */
    private void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            File[] files = fileOrDirectory.listFiles();
            // Children are deleted first, because File.delete fails on a non-empty directory.
            for (File child : files)
                deleteRecursively(child);
        }
        // The result of delete is ignored. A file that can't be removed is left silently.
        fileOrDirectory.delete();
    }

    private static void checkApiLevel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            throw new RuntimeException("Minimum required API level is " + Build.VERSION_CODES.LOLLIPOP);
        }
    }

    private static void validateTrackSelection(DownloadRequest request) throws IllegalArgumentException {
        int[] selectedTracks = request.downloadSelections.selectedTrackIndices;
        // Exactly two indices are required. Together with the type loop below, two tracks of the
        // same type are also rejected. Example: indices [0,0] pointing at a video track fail
        // because no audio is found.
        if (selectedTracks.length != 2) {
            throw new IllegalArgumentException("Only 1 audio + 1 video track allowed");
        }
        boolean videoFound = false;
        boolean audioFound = false;
        for (int trackIdx : selectedTracks) {
            // An out-of-range index throws ArrayIndexOutOfBoundsException here, not
            // IllegalArgumentException.
            int trackType = request.downloadSelections.downloadOptions.availableTracks[trackIdx].type;
            // 1: audio, 2: video
            if (trackType == 1) audioFound = true;
            if (trackType == 2) videoFound = true;
        }
        if (!audioFound || !videoFound) {
            throw new IllegalArgumentException("Only 1 audio + 1 video track allowed");
        }
    }

    /**
     * @param collection a collection of long
     * @return a long[] if input is non-empty; zero length one otherwise
     */
    private static long[] toLongArray(Collection<Long> collection) {
        // Null or empty input gives a zero-length array, never null.
        if (collection == null || collection.size() == 0) {
            return new long[0];
        }
        Object[] oa = collection.toArray();
        int len = oa.length;
        long[] la = new long[len];
        for (int idx = 0; idx < len; ++idx) {
            la[idx] = (Long)oa[idx];
        }
        return la;
    }
}
