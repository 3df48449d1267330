/*
 * Opens the offline database file "vdo_offline.db" at schema version 1 and defines its two tables.
 * offline_vdos holds per-video download records: paths, manifest, metadata, flags, stored
 * identifiers, status, error and size/progress columns. vdo_queue holds a smaller set of columns:
 * media id, flags, spec, time added and extras.
 */
package com.ralronia.aegis.offline.download.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralronia.aegis.player.internal.log.VdoUtils;

/**
 * SQLite helper for the offline video database.
 */
public final class OfflineDbHelper extends SQLiteOpenHelper {

    public OfflineDbHelper(Context ctx) {
        super(ctx, "vdo_offline.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        VdoUtils.logVerbose("db", "create");
        // _id INTEGER PRIMARY KEY makes _id SQLite's rowid alias, so inserts without an _id get
        // one assigned.
        String shortCols = "_id INTEGER PRIMARY KEY,"
                + "mediaId TEXT,"
                + "filePath TEXT,"
                + "mtype TEXT,"
                + "manifest TEXT,"
                + "posters TEXT,"
                + "title TEXT,"
                + "description TEXT,"
                + "durationMs INTEGER,"
                + "cancelled INTEGER,"
                + "deleted INTEGER,"
                + "downloadStatus INTEGER,"
                + "dlspec TEXT,"
                + "dlIdentifiers TEXT,"
                + "status INTEGER,"
                + "reason INTEGER,"
                + "error TEXT,"
                + "mobileReso INTEGER,"
                + "keyId TEXT,"
                + "extras TEXT,"
                + "totalSize INTEGER,"
                + "bytesDownloaded INTEGER,"
                + "downloadPercent INTEGER,"
                + "lastModTime TEXT,"
                + "log TEXT ";
        String longCols = "_id INTEGER PRIMARY KEY,"
                + "mediaId TEXT,"
                + "cancelled INTEGER,"
                + "deleted INTEGER,"
                + "dlspec TEXT,"
                + "timeAdded TEXT,"
                + "extras TEXT ";
        // SQLiteOpenHelper calls onCreate only when the database file does not yet exist, so both
        // tables are created once, in this order.
        db.execSQL("CREATE TABLE offline_vdos (" + shortCols + ")");
        db.execSQL("CREATE TABLE vdo_queue (" + longCols + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
