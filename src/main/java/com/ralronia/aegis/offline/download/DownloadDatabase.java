/*
 * Stores one row per offline download and turns it back into DownloadStatus lists, stored
 * specifications, license data and progress fields. A process-wide instance wraps one
 * OfflineDbHelper built from the application context. Every instance method is synchronized on
 * that instance, so reads and the read-modify-write steps on the extras JSON do not interleave.
 * insertEntry must come first, because the update helpers throw IllegalStateException when no row
 * matches. Removal takes two steps: markStale hides the row from query and the live readers, then
 * deleteEntry drops the row and its queue entry.
 */
package com.ralronia.aegis.offline.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.Base64;

import com.ralronia.aegis.media.MediaInfo;
import com.ralronia.aegis.media.internal.MediaMetadata;
import com.ralronia.aegis.offline.DownloadStatus;
import com.ralronia.aegis.offline.VdoDownloadManager;
import com.ralronia.aegis.offline.download.database.OfflineDbHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Access to the offline video tables (see OfflineDbHelper). One row per media id in offline_vdos
 * (and its queue entry in vdo_queue). Column use: filePath = local folder, mtype = tech, manifest =
 * manifest URL, dlspec = DownloadParams JSON, dlIdentifiers = DownloadManager ids JSON, keyId =
 * Base64 key set id of the offline license, downloadStatus = VdoDownloadManager.STATUS_*, reason +
 * error = error code and JSON, deleted = 1 once removed (stale, awaiting cleanup), extras = JSON
 * with "annotationCode", "manf" (device manufacturer the license was made for) and
 * "estimatedSize" (cleared when the download completes).
 */
public final class DownloadDatabase {

    private static final String TABLE = "offline_vdos";
    private static final String QUEUE = "vdo_queue";
    /**
     * Shared where-clause. The media id is always bound as a parameter, never spliced into the SQL
     * text.
     */
    private static final String BY_MEDIA_ID = "mediaId = ?";

    /**
     * Created lazily by getInstance under the class lock, then kept in this static field.
     */
    private static DownloadDatabase instance;

    private final OfflineDbHelper helper;

    private DownloadDatabase(Context context) {
        // Only the application context goes to the helper, so a short-lived context passed to
        // getInstance is not retained.
        this.helper = new OfflineDbHelper(context.getApplicationContext());
    }

    public static synchronized DownloadDatabase getInstance(Context context) {
        // Once the instance exists, later calls ignore their context argument.
        if (instance == null) {
            instance = new DownloadDatabase(context);
        }
        return instance;
    }

    /** Ids of the entries marked stale by markStale and not yet deleted. */
    public synchronized HashSet<String> getStaleMediaIds() {
        HashSet<String> ids = new HashSet<>();
        // Selects only rows with deleted = 1. The queue table is not consulted.
        try (Cursor c = helper.getReadableDatabase().query(TABLE, new String[]{"mediaId"},
                "deleted = ?", new String[]{"1"}, null, null, null)) {
            while (c.moveToNext()) {
                ids.add(c.getString(0));
            }
        }
        return ids;
    }

    /**
     * Statuses of the entries that are not stale, filtered by media id and/or status when the
     * filter is non-null.
     */
    public synchronized List<DownloadStatus> query(String[] mediaIds, int[] statuses) {
        // Stale rows are always excluded, whatever filters are given.
        StringBuilder where = new StringBuilder("deleted = 0");
        List<String> args = new ArrayList<>();
        // A null filter adds no condition. Each id gets its own placeholder, so {"a","b"} yields
        // mediaId IN (?,?) with args a, b.
        if (mediaIds != null) {
            where.append(" AND mediaId IN (").append(placeholders(mediaIds.length)).append(")");
            for (String id : mediaIds) {
                args.add(id);
            }
        }
        // Statuses are bound as strings after the ids, in the same order as their placeholders in
        // the clause; for ids {"a"} and statuses {2,3} the args are a, 2, 3.
        if (statuses != null) {
            where.append(" AND downloadStatus IN (").append(placeholders(statuses.length)).append(")");
            for (int status : statuses) {
                args.add(String.valueOf(status));
            }
        }
        List<DownloadStatus> results = new ArrayList<>();
        // All columns are selected because str and num look columns up by name; rows come back
        // ordered by _id.
        try (Cursor c = helper.getReadableDatabase().query(TABLE, null, where.toString(),
                args.toArray(new String[0]), null, null, "_id")) {
            while (c.moveToNext()) {
                // Through num and str, NULL numbers read as 0 and NULL text as null. lastModTime
                // is stored as text and parsed back to milliseconds, falling back to 0.
                MediaInfo mediaInfo = new MediaInfo(MediaInfo.TYPE_OFFLINE, str(c, "mediaId"),
                        str(c, "title"), str(c, "description"), num(c, "durationMs"));
                results.add(new DownloadStatus(mediaInfo, (int) num(c, "downloadStatus"),
                        (int) num(c, "reason"), str(c, "error"), str(c, "filePath"), null,
                        parseTime(str(c, "lastModTime")), num(c, "totalSize"),
                        num(c, "bytesDownloaded"), (int) num(c, "downloadPercent")));
            }
        }
        return results;
    }

    /**
     * Adds a pending entry for the download.
     *
     * @return false, with nothing written, when an entry for the media id already exists
     * (including one removed but not yet cleaned up)
     */
    public synchronized boolean insertEntry(DownloadParams params, String extras) throws JSONException {
        // getString throws JSONException when the spec has no media id, before anything is read or
        // written.
        String mediaId = params.getString(DownloadParams.KEY_MEDIA_ID);
        // Stale rows still count here, so a media id cannot be added again until deleteEntry
        // removes its row.
        if (exists(mediaId)) {
            return false;
        }
        // The metadata JSON supplies the title, description and duration columns. KEY_META must be
        // present, or getString throws.
        MediaMetadata meta = new MediaMetadata(params.getString(DownloadParams.KEY_META));
        // One timestamp serves both tables, so the entry's lastModTime equals the queue's
        // timeAdded.
        String now = String.valueOf(System.currentTimeMillis());
        ContentValues row = new ContentValues();
        row.put("mediaId", mediaId);
        row.put("filePath", params.getString(DownloadParams.KEY_LOCAL_DIR));
        row.put("mtype", params.getString(DownloadParams.KEY_TECH));
        row.put("manifest", params.optString(DownloadParams.KEY_MANIFEST));
        row.put("title", meta.getTitle());
        row.put("description", meta.getDescription());
        row.put("durationMs", meta.getDuration());
        row.put("cancelled", 0);
        row.put("deleted", 0);
        row.put("downloadStatus", VdoDownloadManager.STATUS_PENDING);
        row.put("dlspec", params.toJson());
        row.put("reason", 0);
        // Null extras become an empty object, so later requireExtras calls can parse the column.
        row.put("extras", extras != null ? extras : "{}");
        // Sizes start at zero; saveEstimatedSize fills totalSize later.
        row.put("totalSize", 0L);
        row.put("bytesDownloaded", 0L);
        row.put("downloadPercent", 0);
        row.put("lastModTime", now);
        ContentValues queued = new ContentValues();
        queued.put("mediaId", mediaId);
        queued.put("cancelled", 0);
        queued.put("deleted", 0);
        queued.put("dlspec", params.toJson());
        queued.put("timeAdded", now);
        queued.put("extras", "{}");
        SQLiteDatabase db = helper.getWritableDatabase();
        // Both inserts share a transaction. If the queue insert throws, endTransaction runs
        // without setTransactionSuccessful and rolls back the main row too, so the two tables stay
        // paired.
        db.beginTransaction();
        try {
            db.insertOrThrow(TABLE, null, row);
            db.insertOrThrow(QUEUE, null, queued);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return true;
    }

    /** Marks the entry removed; its data is cleaned up later (see getStaleMediaIds). */
    public synchronized void markStale(String mediaId) {
        // Only the deleted flag changes. update() is not used, so lastModTime stays as it was, and
        // no exception is raised when no row matches.
        ContentValues values = new ContentValues();
        values.put("deleted", 1);
        SQLiteDatabase db = helper.getWritableDatabase();
        db.update(TABLE, values, BY_MEDIA_ID, new String[]{mediaId});
        // The queue row is flagged too, keeping both tables in the same state.
        db.update(QUEUE, values, BY_MEDIA_ID, new String[]{mediaId});
    }

    public synchronized boolean isStale(String mediaId) {
        try (Cursor c = helper.getReadableDatabase().query(TABLE, new String[]{"deleted"},
                BY_MEDIA_ID, new String[]{mediaId}, null, null, null)) {
            // A missing row reads as not stale, the same as a live one.
            return c.moveToFirst() && c.getInt(0) == 1;
        }
    }

    public synchronized void deleteEntry(String mediaId) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Unlike markStale, this removes both rows outright; afterwards insertEntry accepts the
        // media id again.
        db.delete(TABLE, BY_MEDIA_ID, new String[]{mediaId});
        db.delete(QUEUE, BY_MEDIA_ID, new String[]{mediaId});
    }

    /** Base64 key set id of the offline license, or null. */
    public synchronized String getKeySetId(String mediaId) {
        // Stale rows are read too, since column() does not filter on deleted.
        return column(mediaId, "keyId");
    }

    /** The license URL from the download's protection info ("licenseUrl"), or null. */
    public synchronized String getLicenseUrl(String mediaId) throws JSONException {
        // Reads the spec even for a stale row; getLicenseSpec calls this only after its own live
        // check.
        String spec = column(mediaId, "dlspec");
        if (spec == null) {
            return null;
        }
        String protection = DownloadParams.fromJson(spec).optString(DownloadParams.KEY_PROTECTION);
        // optString gives null for a missing or JSON-null protection entry. Any other value must
        // be JSON object text, or the JSONObject constructor throws.
        if (protection == null) {
            return null;
        }
        JSONObject json = new JSONObject(protection);
        // isNull covers both a missing key and an explicit JSON null.
        return json.isNull("licenseUrl") ? null : json.optString("licenseUrl", null);
    }

    /** The DownloadManager ids JSON, or null when nothing was handed to DownloadManager. */
    public synchronized String getDownloadIds(String mediaId) {
        // Not filtered on deleted, so the ids stay readable for a stale row until deleteEntry
        // runs.
        return column(mediaId, "dlIdentifiers");
    }

    /** Stores the DownloadManager ids JSON of the download's files. */
    public synchronized void saveIdentifiers(String identifiersJson, String mediaId) {
        ContentValues values = new ContentValues();
        values.put("dlIdentifiers", identifiersJson);
        // Throws IllegalStateException through update() when the row does not exist. It also
        // refreshes lastModTime.
        update(mediaId, values);
    }

    /** The stored specification of a download that is not stale. */
    public synchronized DownloadParams getDownloadParams(String mediaId) throws JSONException {
        // A stale row and a missing row are treated alike here, and both throw.
        String spec = liveColumn(mediaId, "dlspec");
        if (spec == null) {
            throw new IllegalStateException("no entry for " + mediaId);
        }
        return DownloadParams.fromJson(spec);
    }

    /** Same JSON as getDownloadIds, for the progress updater. */
    public synchronized String getIdentifiers(String videoId) {
        return column(videoId, "dlIdentifiers");
    }

    public synchronized String getLocalDir(String mediaId) {
        return column(mediaId, "filePath");
    }

    /** The media metadata JSON of a downloaded media, or null when there is no usable entry. */
    public synchronized String getMeta(String mediaId) throws JSONException {
        // Null for a stale or missing row, and also when the spec has no metadata entry.
        String spec = liveColumn(mediaId, "dlspec");
        return spec == null ? null : DownloadParams.fromJson(spec).optString(DownloadParams.KEY_META);
    }

    /**
     * The offline license spec handed to the player: Base64 (no wrap) of a JSON array with one
     * {"mediaId", "keySetId", "licenseUrl"} entry, or null when there is no license.
     */
    public synchronized String getLicenseSpec(String mediaId) throws JSONException {
        // A stale row yields null here, so a removed download gets no license spec.
        String keySetId = liveColumn(mediaId, "keyId");
        // An empty key set id counts as no license, the same rule hasLicense applies.
        if (keySetId == null || keySetId.isEmpty()) {
            return null;
        }
        JSONObject key = new JSONObject();
        key.put("mediaId", mediaId);
        key.put("keySetId", keySetId);
        // The URL may be null, and JSONObject.put with a null value removes the key, so the entry
        // then holds only mediaId and keySetId.
        key.put("licenseUrl", getLicenseUrl(mediaId));
        // The one-element array is serialised to UTF-8 bytes. NO_WRAP keeps the Base64 on one line
        // with no trailing newline.
        byte[] json = new JSONArray().put(key).toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
        return Base64.encodeToString(json, Base64.NO_WRAP);
    }

    /** The device manufacturer the offline license was obtained for, or null. */
    public synchronized String getManufacturer(String mediaId) throws JSONException {
        // Null when there is no row; a blank extras column is read as an empty object.
        JSONObject extras = extras(mediaId);
        return extras == null || extras.isNull("manf") ? null : extras.optString("manf", null);
    }

    public synchronized void saveEstimatedSize(long size, String mediaId) {
        // Read-modify-write of the extras JSON. The instance lock stops a concurrent saveKeySetId
        // or saveAnnotationCode from overwriting this change with an older copy.
        JSONObject extras = requireExtras(mediaId);
        try {
            extras.put("estimatedSize", size);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        ContentValues values = new ContentValues();
        // The estimate also becomes totalSize, which markCompleted later copies into
        // bytesDownloaded.
        values.put("totalSize", size);
        values.put("extras", extras.toString());
        update(mediaId, values);
    }

    /** The stored estimate, or 0 when none is stored (or the download has completed). */
    public synchronized long getEstimatedSize(String mediaId) {
        // Throws IllegalStateException when the row is missing, rather than returning 0.
        return requireExtras(mediaId).optLong("estimatedSize", 0L);
    }

    /** Stores the license key set id, with the manufacturer of this device. */
    public synchronized void saveKeySetId(String base64KeySetId, String mediaId) throws JSONException {
        JSONObject extras = requireExtras(mediaId);
        // Build.MANUFACTURER of the current device is recorded next to the key, and
        // getManufacturer later reads it back.
        extras.put("manf", Build.MANUFACTURER);
        ContentValues values = new ContentValues();
        values.put("keyId", base64KeySetId);
        values.put("extras", extras.toString());
        update(mediaId, values);
    }

    public synchronized void saveAnnotationCode(String annotationCode, String mediaId) throws JSONException {
        JSONObject extras = requireExtras(mediaId);
        extras.put("annotationCode", annotationCode);
        ContentValues values = new ContentValues();
        values.put("extras", extras.toString());
        update(mediaId, values);
    }

    public synchronized boolean hasLicense(String mediaId) {
        // Stale rows are checked too, unlike getLicenseSpec, which returns null for them.
        String keySetId = column(mediaId, "keyId");
        return keySetId != null && !keySetId.isEmpty();
    }

    public synchronized long getTotalSize(String mediaId) {
        try (Cursor c = rowCursor(mediaId, "totalSize")) {
            // A missing row throws rather than reading as 0.
            if (!c.moveToFirst()) {
                throw new IllegalStateException("no entry for " + mediaId);
            }
            return c.getLong(0);
        }
    }

    public synchronized void updateProgress(long bytesDownloaded, int percent, String mediaId) {
        ContentValues values = new ContentValues();
        values.put("bytesDownloaded", bytesDownloaded);
        values.put("downloadPercent", percent);
        // Every progress write also sets the status to downloading, whatever status was stored
        // before.
        values.put("downloadStatus", VdoDownloadManager.STATUS_DOWNLOADING);
        update(mediaId, values);
    }

    public synchronized void markCompleted(String mediaId) {
        // Removing estimatedSize makes getEstimatedSize return 0 after completion.
        JSONObject extras = requireExtras(mediaId);
        extras.remove("estimatedSize");
        ContentValues values = new ContentValues();
        values.put("downloadStatus", VdoDownloadManager.STATUS_COMPLETED);
        values.put("downloadPercent", 100);
        // bytesDownloaded takes the stored total, not the last progress value. For example,
        // totalSize 5000 and last progress 4800 end as 5000 at 100 percent.
        values.put("bytesDownloaded", getTotalSize(mediaId));
        values.put("reason", 0);
        // Clears any earlier failure: reason goes back to 0 and error to SQL NULL.
        values.putNull("error");
        values.put("extras", extras.toString());
        update(mediaId, values);
    }

    public synchronized void setError(int errorCode, String errorJson, String mediaId) {
        ContentValues values = new ContentValues();
        values.put("downloadStatus", VdoDownloadManager.STATUS_FAILED);
        // Progress columns are left alone, so a failed row keeps its last byte count and percent.
        values.put("reason", errorCode);
        values.put("error", errorJson);
        update(mediaId, values);
    }

    private boolean exists(String mediaId) {
        // Stale rows count as existing, since no deleted filter is applied.
        try (Cursor c = rowCursor(mediaId, "_id")) {
            return c.moveToFirst();
        }
    }

    private Cursor rowCursor(String mediaId, String column) {
        // Returns an open cursor, which callers close with try-with-resources.
        return helper.getReadableDatabase().query(TABLE, new String[]{column}, BY_MEDIA_ID,
                new String[]{mediaId}, null, null, null);
    }

    private String column(String mediaId, String column) {
        try (Cursor c = rowCursor(mediaId, column)) {
            // Null when no row matches the media id.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** Like column, but null for entries marked stale. */
    private String liveColumn(String mediaId, String column) {
        try (Cursor c = helper.getReadableDatabase().query(TABLE, new String[]{column},
                "mediaId = ? AND deleted = 0", new String[]{mediaId}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    private JSONObject extras(String mediaId) throws JSONException {
        String extras = column(mediaId, "extras");
        // A blank column is treated as an empty object, so rows with no stored extras still parse.
        return extras == null ? null : new JSONObject(extras.isEmpty() ? "{}" : extras);
    }

    private JSONObject requireExtras(String mediaId) {
        try {
            JSONObject extras = extras(mediaId);
            // Turns the missing-row null from extras into the same IllegalStateException the other
            // writers throw. Unparseable JSON is also rethrown as unchecked.
            if (extras == null) {
                throw new IllegalStateException("no entry for " + mediaId);
            }
            return extras;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void update(String mediaId, ContentValues values) {
        // Every write through here stamps lastModTime, which query reports back in each
        // DownloadStatus.
        values.put("lastModTime", String.valueOf(System.currentTimeMillis()));
        int rows = helper.getWritableDatabase().update(TABLE, values, BY_MEDIA_ID, new String[]{mediaId});
        // Zero updated rows means there is no entry. Stale rows still match and are updated.
        if (rows == 0) {
            throw new IllegalStateException("no entry for " + mediaId);
        }
    }

    /**
     * Comma-separated question marks: a count of 3 gives "?,?,?" and a count of 0 gives no marks
     * at all.
     */
    private static String placeholders(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(i == 0 ? "?" : ",?");
        }
        return sb.toString();
    }

    private static String str(Cursor c, String column) {
        int index = c.getColumnIndexOrThrow(column);
        return c.isNull(index) ? null : c.getString(index);
    }

    private static long num(Cursor c, String column) {
        int index = c.getColumnIndexOrThrow(column);
        return c.isNull(index) ? 0L : c.getLong(index);
    }

    private static long parseTime(String value) {
        try {
            // A null or non-numeric time reads as 0 instead of failing the whole query.
            return value == null ? 0L : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
