package com.raizlabs.android.dbflow.structure.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

/**
 * Stand-in for DBFlow's DatabaseWrapper: the open SQLiteDatabase of one DatabaseDefinition,
 * handed to ITransaction.execute and to the query/model calls that take a wrapper.
 */
public class DatabaseWrapper {
    private final SQLiteDatabase database;
    private final DatabaseDefinition definition;

    public DatabaseWrapper(SQLiteDatabase database, DatabaseDefinition definition) {
        this.database = database;
        this.definition = definition;
    }

    public DatabaseDefinition getDatabaseDefinition() {
        return definition;
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }

    public void execSQL(String sql, Object[] args) {
        database.execSQL(sql, args);
    }

    public Cursor rawQuery(String sql, String[] args) {
        return database.rawQuery(sql, args);
    }

    public DatabaseStatement compileStatement(String sql) {
        return new DatabaseStatement(database.compileStatement(sql));
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return database.update(table, values, whereClause, whereArgs);
    }
}
