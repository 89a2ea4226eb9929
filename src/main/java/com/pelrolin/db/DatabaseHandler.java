/*
 * Keeps the history of saved files in one SQLite table. addHistory inserts a row, getHistory pages
 * through one type newest first, and the delete methods remove rows by id. Each call gets the
 * database through the helper's readable or writable accessor. A version change drops the table
 * and creates it again.
 */
package com.pelrolin.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The history of converted files: one table whose type column tells audio (0) from video (1).
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "history.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_HISTORY = "history";
    /** Rows per page of getHistory. */
    public static final int PAGE_SIZE = 9;

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_HISTORY + " (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " title TEXT, path TEXT, duration TEXT, type INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No migration is done, so raising DATABASE_VERSION discards every history row.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_HISTORY);
        onCreate(db);
    }

    /**
     * Records a saved file; type 0 is audio, 1 video. Returns the new row id.
     */
    public long addHistory(String title, String path, String duration, int type) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("path", path);
        values.put("duration", duration);
        values.put("type", type);
        // insert returns -1 when the row cannot be written, so a caller gets -1 instead of a row
        // id in that case.
        return getWritableDatabase().insert(TABLE_HISTORY, null, values);
    }

    /**
     * The nine rows of that type from offset, newest first.
     */
    public List<History_list> getHistory(int offset, int type) {
        List<History_list> rows = new ArrayList<>();
        // Ordering by the autoincrement id puts the latest inserts first. With PAGE_SIZE 9, offset
        // 0 returns rows 1 to 9 and offset 9 returns rows 10 to 18. A page with fewer than nine
        // rows is the last one.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT id, title, path, duration FROM " + TABLE_HISTORY
                + " WHERE type = ? ORDER BY id DESC LIMIT ? OFFSET ?",
                new String[]{String.valueOf(type), String.valueOf(PAGE_SIZE), String.valueOf(offset)});
        try {
            // Column indexes follow the SELECT list: 0 is id, 1 title, 2 path and 3 duration; type
            // is not read back.
            while (cursor.moveToNext()) {
                rows.add(new History_list(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    /**
     * Removes the row whatever its type; an id with no row deletes nothing and reports nothing.
     */
    public void deleteid(int id) {
        getWritableDatabase().delete(TABLE_HISTORY, "id = ?", new String[]{String.valueOf(id)});
    }

    public void deletevideoid(int id) {
        // A row with this id whose type is not 1 is left in place.
        getWritableDatabase().delete(TABLE_HISTORY, "id = ? AND type = 1", new String[]{String.valueOf(id)});
    }
}
