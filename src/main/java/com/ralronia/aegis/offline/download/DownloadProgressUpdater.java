/*
 * Runs one polling pass over a video's DownloadManager downloads, stores its progress and reports
 * the outcome. updateProgress reads the expected total size and the stored download ids from the
 * database, then queries DownloadManager once for all ids. It sums the bytes downloaded so far,
 * saves bytes and percent, and posts a CHANGED event. It then checks each id's status: any failure
 * stores an error and posts ERROR, all successful writes the manifest, marks the row completed and
 * posts COMPLETED, and otherwise it stops until a later call polls again. Database, query and
 * parse failures are rethrown as DownloadException.
 */
package com.ralronia.aegis.offline.download;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ralronia.aegis.offline.DownloadStatus;
import com.ralronia.aegis.player.internal.log.VdoUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Polls DownloadManager, computes progress and writes the manifest once all downloads have succeeded.
 */
public class DownloadProgressUpdater {
    /**
     * Listener interface for download progress.
     */
    public interface ProgressListener {
        enum ProgressEvent {
            CHANGED, COMPLETED, ERROR
        }

        /**
         * Always invoked through a Handler on the main looper, so it runs after the posting call
         * has returned; videoId is always the task's videoId.
         */
        void onProgress(String videoId, ProgressEvent status, DownloadStatus downloadStatus);
    }

    private final Context context;
    private final DownloadDatabase database;
    /**
     * Supplies the videoId that keys every database call, plus the user, session, device and DRM
     * values used to build paths.
     */
    private final DownloadRequest task;
    private final ProgressListener listener;

    public DownloadProgressUpdater(Context context, DownloadDatabase database, DownloadRequest task, ProgressListener listener) {
        this.context = context;
        this.database = database;
        this.task = task;
        this.listener = listener;
    }

    /**
     * @return always true
     */
    public boolean isSupported() {
        return true;
    }

    /**
     * Polls DownloadManager and updates progress. Writes manifest when done and notifies listener.
     * @throws DownloadException on errors
     */
    public void updateProgress() throws DownloadException {
        long totalSize;
        try {
            // The stored total is the denominator for the percent and is also reported as the
            // total in the running and completed statuses.
            totalSize = database.getTotalSize(task.videoId);
        } catch (SQLiteException | IllegalStateException e) {
            throw new DownloadException(1040, -1, e.getClass().getSimpleName() + ": " + e.getMessage(), e);
        }
        final DownloadIds ids = getDownloadIds();
        // Ids are ordered main, optional init, video, then audio; the status array read later is
        // index-aligned with this order.
        final long[] dmIds = collectDownloadIds(ids);
        final Cursor cursor;
        try {
            cursor = queryDownloadManager(context, dmIds);
        } catch (RuntimeException e) {
            throw new DownloadException(1006, -1, e.getClass().getSimpleName() + ": " + e.getMessage(), e);
        }
        // DownloadManager.query can return null, which is reported with the same code 1006 as a
        // thrown query error.
        if (cursor == null) {
            throw new DownloadException(1006, -1, "DownloadManager cursor null", null);
        }
        long soFarBytes;
        try {
            soFarBytes = sumBytesSoFar(dmIds, cursor);
        } catch (IllegalStateException e) {
            String msg = e.getMessage();
            msg = "Downloaded size calculation failed. " + e.getClass().getSimpleName() + (msg != null ? ": " + msg : "");
            throw new DownloadException(1040, -1, msg, e);
        }
        final int percent = computePercent(soFarBytes, totalSize);
        try {
            database.updateProgress(soFarBytes, percent, task.videoId);
        } catch (SQLiteException | IllegalStateException e) {
            throw new DownloadException(1040, -1, e.getClass().getSimpleName() + ": " + e.getMessage(), e);
        }
        // A CHANGED event is posted before statuses are checked, so a finishing pass posts CHANGED
        // and then COMPLETED. The session path is userId/sessionKey, or null when there is no
        // session key. Events already posted still arrive even if a later step throws.
        notifyChanged(DownloadStatus.createForRunning(task.mediaInfo, task.userId,
                System.currentTimeMillis(), totalSize, soFarBytes, percent,
                task.sessionKey != null ? (task.userId + File.separator + task.sessionKey) : null));
        // Both the byte sum and the status scan rewind the cursor with moveToFirst, so reading
        // order doesn't matter; the cursor is closed only after both reads.
        final int[] statuses = readStatuses(dmIds, cursor);
        cursor.close();
        // Failure is checked before success, so one failed id reports ERROR while others still
        // run. An id missing from the cursor reads as -1, which is neither failed nor successful,
        // so it falls to the continuing branch.
        if (anyFailed(statuses)) {
            VdoUtils.logDebug("UpdateProgress", "DM error");
            reportError(1006, -1, "DownloadManager: " + "STATUS_FAILED");
        } else if (allSucceeded(statuses)) {
            VdoUtils.logVerbose("UpdateProgress", "DM done");
            try {
                // The manifest is written before markCompleted, so an IOException leaves the row
                // not completed, stores error 1031 and returns without a COMPLETED event.
                writeManifest();
            } catch (IOException e) {
                VdoUtils.logDebug("UpdateProgress", Log.getStackTraceString(e));
                reportError(1031, -1, "manifest error");
                return;
            }
            VdoUtils.logVerbose("UpdateProgress", "Done");
            try {
                database.markCompleted(task.videoId);
            } catch (SQLiteException e) {
                throw new DownloadException(1040, -1, e.getClass().getSimpleName() + ": " + e.getMessage(), e);
            }
            // The completed status reports totalSize as both total and downloaded, at 100 percent,
            // whatever byte sum was read.
            notifyCompleted(DownloadStatus.createForCompleted(task.mediaInfo, task.userId,
                    System.currentTimeMillis(), totalSize, totalSize, 100,
                    task.sessionKey != null ? (task.userId + File.separator + task.sessionKey) : null));
        } else {
            // Nothing else is stored; a later call reads fresh statuses.
            VdoUtils.logVerbose("UpdateProgress", "Continuing");
        }
    }

    private void writeManifest() throws IOException {
        // Both paths are prefixed with the userId directory: the audio path uses deviceId and the
        // DRM path uses drmKey.
        final String audioPath = task.userId + File.separator + task.deviceId;
        final String drmPath = task.userId + File.separator + task.drmKey;
        ManifestWriter writer = new ManifestWriter(audioPath, drmPath, task.selectedTracks);
        writer.write();
    }

    /**
     * Builds a JSON error of the form {"message": ...}, adding "httpStatus" only when it is
     * positive (every call here passes -1). It stores the error, then posts ERROR with total -1, 0
     * bytes and 0 percent. A JSON failure is rethrown as 1001.
     */
    private void reportError(int errorCode, int httpStatus, String message) throws DownloadException {
        String errorJson;
        try {
            final JSONObject json = new JSONObject();
            json.put("message", message);
            if (httpStatus > 0) {
                json.put("httpStatus", httpStatus);
            }
            errorJson = json.toString();
        } catch (JSONException e) {
            throw new DownloadException(1001, -1, e.getClass().getSimpleName() + ": " + e.getMessage(), e);
        }
        try {
            database.setError(errorCode, errorJson, task.videoId);
        } catch (SQLiteException e) {
            throw new DownloadException(1040, -1, e.getClass().getSimpleName() + ": " + e.getMessage(), e);
        }
        notifyError(DownloadStatus.createForFailed(task.mediaInfo, task.userId, errorCode, errorJson,
                System.currentTimeMillis(), -1L, 0L, 0, null));
    }

    private void notifyCompleted(final DownloadStatus downloadStatus) {
        // Each notifier creates a main-looper Handler, so the listener runs on the main thread
        // even when updateProgress runs on another thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> listener.onProgress(task.videoId, ProgressListener.ProgressEvent.COMPLETED, downloadStatus));
    }

    private void notifyChanged(final DownloadStatus downloadStatus) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> listener.onProgress(task.videoId, ProgressListener.ProgressEvent.CHANGED, downloadStatus));
    }

    private void notifyError(final DownloadStatus downloadStatus) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> listener.onProgress(task.videoId, ProgressListener.ProgressEvent.ERROR, downloadStatus));
    }

    private long[] collectDownloadIds(DownloadIds ids) {
        final ArrayList<Long> idList = new ArrayList<>();
        idList.add(ids.mainDownloadId);
        // The init download is queried only when the task has an initUrl and a positive stored id,
        // so no zero or negative id is sent to DownloadManager.
        if (task.initUrl != null && ids.initDownloadId > 0) {
            idList.add(ids.initDownloadId);
        }
        for (long id : ids.videoDownloadIds) {
            idList.add(id);
        }
        for (long id : ids.audioDownloadIds) {
            idList.add(id);
        }
        return toPrimitiveArray(idList);
    }

    private DownloadIds getDownloadIds() throws DownloadException {
        String json;
        try {
            json = database.getIdentifiers(task.videoId);
            // Null or empty identifiers are turned into an IllegalStateException so they are
            // wrapped as 1040, like database errors.
            if (VdoUtils.isNullOrEmpty(json)) {
                throw new IllegalStateException("empty identifiers");
            }
        } catch (SQLiteException | IllegalStateException e) {
            throw new DownloadException(1040, -1, e.getClass().getSimpleName() + ": " + e.getMessage(), e);
        }
        try {
            return new IdentifiersParser(json).parse();
        } catch (JSONException e) {
            throw new DownloadException(1040, -1, e.getClass().getSimpleName() + ": " + e.getMessage(), e);
        }
    }

    private Cursor queryDownloadManager(Context context, long[] downloadIds) {
        // Filtering by every id at once gives a single cursor that holds all rows of this video.
        final DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadIds);
        final DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        return downloadManager.query(query);
    }

    private static int computePercent(long soFarBytes, long totalBytes) {
        // Computed in double, so soFarBytes*100 cannot overflow a long. For example, 150 of 600
        // bytes gives 25. A total below 1 gives 0, an overshoot such as 700 of 600 is clamped to
        // 100, and a negative result becomes 0.
        final int percent = totalBytes < 1 ? 0 : (int) ((soFarBytes * 100d) / totalBytes);
        return percent >= 0 ? Math.min(percent, 100) : 0;
    }

    private static int[] readStatuses(long[] downloadIds, Cursor cursor) {
        final int[] statuses = new int[downloadIds.length];
        for (int i = 0; i < downloadIds.length; i++) {
            statuses[i] = readStatus(downloadIds[i], cursor);
        }
        return statuses;
    }

    /**
     * Ids not found in the cursor return -1 and are skipped, so they add nothing to the sum.
     */
    private long sumBytesSoFar(long[] downloadIds, Cursor cursor) throws IllegalStateException {
        long totalBytes = 0;
        for (final long id : downloadIds) {
            final long bytesSoFar = readBytesSoFar(id, cursor);
            if (bytesSoFar >= 0) {
                totalBytes += bytesSoFar;
            }
        }
        return totalBytes;
    }

    private static long[] toPrimitiveArray(ArrayList<Long> list) {
        final long[] ids = new long[list.size()];
        for (int i = 0; i < list.size(); i++) {
            ids[i] = list.get(i);
        }
        return ids;
    }

    private static boolean anyFailed(int[] statuses) {
        for (final int status : statuses) {
            if (status == DownloadManager.STATUS_FAILED) {
                return true;
            }
        }
        return false;
    }

    /**
     * The array always holds at least the main id, so this never returns true for an empty list.
     */
    private static boolean allSucceeded(int[] statuses) {
        for (final int status : statuses) {
            if (status != DownloadManager.STATUS_SUCCESSFUL) {
                return false;
            }
        }
        return true;
    }

    /**
     * Scans the whole cursor for each id, costing ids × rows. It returns -1 for an empty cursor, a
     * missing column or an absent id, and never throws.
     */
    private static int readStatus(long downloadId, Cursor cursor) {
        if (!cursor.moveToFirst()) {
            VdoUtils.logDebug("UpdateProgress", "empty");
            return -1;
        }
        do {
            try {
                if (cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_ID)) == downloadId) {
                    return cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                }
            } catch (IllegalArgumentException e) {
                VdoUtils.logDebug("UpdateProgress", Log.getStackTraceString(e));
                return -1;
            }
        } while (cursor.moveToNext());
        return -1;
    }

    /**
     * Unlike readStatus, an empty cursor or a missing column throws IllegalStateException, which
     * updateProgress reports as a size-calculation failure. An absent id still returns -1.
     */
    private long readBytesSoFar(long downloadId, Cursor cursor) throws IllegalStateException {
        if (!cursor.moveToFirst()) {
            throw new IllegalStateException("DownloadManager cursor empty");
        }
        do {
            try {
                if (cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_ID)) == downloadId) {
                    return cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                }
            } catch (IllegalArgumentException e) {
                throw new IllegalStateException(e);
            }
        } while (cursor.moveToNext());
        return -1;
    }
}
