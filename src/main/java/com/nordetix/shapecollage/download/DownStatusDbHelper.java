/*
 * SQLite helper that opens shape_collage.db at schema version 1 and creates its one table,
 * template, which holds a template's identifiers, file paths, download progress, status and
 * modification time.
 */
package com.nordetix.shapecollage.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 下载状态表帮助类。
 *
 */
class DownStatusDbHelper extends SQLiteOpenHelper {

    final DownStatusProvider provider;

    public DownStatusDbHelper(DownStatusProvider provider, Context context) {
        // The cursor factory is null and the version is 1. Raising the version would call
        // onUpgrade, which leaves the schema as it is.
        super(context, "shape_collage.db", null, 1);
        this.provider = provider;
    }

    public void onCreate(SQLiteDatabase db) {
        // These column names must match DownStatusProvider.projection, which is the default column
        // list for queries.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + "template" + "("
            + "_id INTEGER PRIMARY KEY AUTOINCREMENT ,"
            + "template_id INTEGER,"
            + "blockNum INTEGER,"
            + "isLocal INTEGER,"
            + "imgId" + " INTEGER,"
            + "xmlId" + " INTEGER,"
            + "previewNetPath" + " VARCHAR,"
            + "xmlPath" + " VARCHAR,"
            + "zipPath" + " VARCHAR,"
            + "currentProgress" + " LONG,"
            + "totalProgress" + " LONG,"
            + "status" + " INTEGER,"
            + "lastmodifytime" + " LONG,"
            + "isSpread" + " INTEGER" + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // no upgrade yet.
    }
}
