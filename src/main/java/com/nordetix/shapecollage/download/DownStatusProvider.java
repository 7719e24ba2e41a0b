/*
 * Content provider over the template download-status table created by DownStatusDbHelper. Query,
 * insert, update and delete always act on the template table whatever the URI; the URI only
 * chooses which observers are notified. Writes notify observers only when they change something.
 * applyBatch runs a whole batch inside one database transaction.
 */
package com.nordetix.shapecollage.download;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.nordetix.shapecollage.util.ProviderAuthority;

import java.util.ArrayList;

/**
 * 模板下载状态表。
 *
 */
public class DownStatusProvider extends ContentProvider {
    
    private DownStatusDbHelper dbHelper;
    /**
     * Default column list used when a query passes a null projection. Its order follows the schema
     * made by DownStatusDbHelper.
     */
    public static String[] projection = { "_id", "template_id", "blockNum",
        "isLocal", "imgId", "xmlId", "previewNetPath", "xmlPath", "zipPath",
        "currentProgress", "totalProgress", "status", "lastmodifytime",
        "isSpread"
    };

    public static Uri contentUri;

    /**
     * Built on first call from the authority string and kept in a static field, so the first
     * context passed fixes the URI for the rest of the process.
     */
    public static Uri getContentUri(Context context) {
        if (contentUri == null) {
            contentUri = Uri.parse("content://"
                + ProviderAuthority.get(context, "provider_auth_DownStatusProvider")
                + "/template");
        }
        return contentUri;
    }
    
    public boolean onCreate() {
        dbHelper = new DownStatusDbHelper(this, getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables("template");

        // A null projection falls back to the full fixed column list, so cursor column order stays
        // predictable.
        if (projection == null) {
            projection = DownStatusProvider.projection;
        }
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = queryBuilder.query(db, projection, selection,
            selectionArgs, null, null, sortOrder);
        // Ties the cursor to the request URI, so a notifyChange that insert, update or delete
        // sends on that URI reaches the cursor's observers.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues initialValues) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        long rowId = db.insert("template", null, initialValues);
        // SQLiteDatabase.insert returns -1 on failure. In that case no change is announced and the
        // returned URI ends in /-1.
        if (rowId != -1) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return Uri.parse(getContentUri(getContext()) + "/" + rowId);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int result = db.delete("template", selection, selectionArgs);
        // Observers are notified only when at least one row was removed; a delete that matches
        // nothing stays silent.
        if (result >= 1) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return result;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int result = db.update("template", values, selection, selectionArgs);
        if (result >= 1) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return result;
    }

    @Override
    public ContentProviderResult[] applyBatch(
            ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // super.applyBatch calls this provider's insert, update and delete for each operation on
        // the same database. Because they share one transaction, an exception before
        // setTransactionSuccessful makes endTransaction roll back the whole batch.
        db.beginTransaction();
        ContentProviderResult[] result = null;
        try {
            result = super.applyBatch(operations);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return result;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        // The inherited default calls insert once per value, each with its own notification and no
        // shared transaction.
        return super.bulkInsert(uri, values);
    }
}
