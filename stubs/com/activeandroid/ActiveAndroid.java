package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Stand-in for ActiveAndroid: one SQLite file, "activeandroid.db", opened by initialize(Context)
 * (kept apart from the DBFlow file "Application.db"), with its transaction calls.
 */
public final class ActiveAndroid {
    private static SQLiteDatabase database;

    public static synchronized void initialize(Context context) {
        if (database == null || !database.isOpen()) {
            // The file name is fixed here, unlike ActiveAndroid, which reads it from the
            // AA_DB_NAME manifest entry and falls back to Application.db.
            database = context.openOrCreateDatabase("activeandroid.db", Context.MODE_PRIVATE, null);
        }
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null) {
            throw new IllegalStateException("ActiveAndroid.initialize() has not been called");
        }
        return database;
    }

    public static void beginTransaction() {
        getDatabase().beginTransaction();
    }

    public static void setTransactionSuccessful() {
        getDatabase().setTransactionSuccessful();
    }

    public static void endTransaction() {
        getDatabase().endTransaction();
    }
}
