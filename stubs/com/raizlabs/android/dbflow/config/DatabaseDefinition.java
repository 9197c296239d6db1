package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for DBFlow's DatabaseDefinition: one SQLite file "NAME.db". The model adapter of a
 * table is the generated class "&lt;Model&gt;_Adapter", found by name the first time the table is
 * used; its CREATE TABLE IF NOT EXISTS runs then. Transactions run synchronously on the calling
 * thread.
 */
public class DatabaseDefinition {
    private final SQLiteOpenHelper helper;
    private DatabaseWrapper wrapper;
    private final Map<Class<?>, ModelAdapter<?>> adapters = new HashMap<>();

    DatabaseDefinition(Context context, String name, int version) {
        helper = new SQLiteOpenHelper(context, name + ".db", null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Tables are created on first use, see getModelAdapterForTable.
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // No migrations are declared; existing tables are kept as they are.
            }
        };
    }

    public synchronized DatabaseWrapper getWritableDatabase() {
        if (wrapper == null) {
            wrapper = new DatabaseWrapper(helper.getWritableDatabase(), this);
        }
        return wrapper;
    }

    public void executeTransaction(ITransaction transaction) {
        DatabaseWrapper database = getWritableDatabase();
        database.beginTransaction();
        try {
            transaction.execute(database);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> ModelAdapter<T> getModelAdapterForTable(Class<T> table) {
        ModelAdapter<T> adapter = (ModelAdapter<T>) adapters.get(table);
        if (adapter == null) {
            try {
                Class<?> adapterClass = Class.forName(table.getName() + "_Adapter", true, table.getClassLoader());
                adapter = (ModelAdapter<T>) adapterClass
                        .getConstructor(DatabaseHolder.class, DatabaseDefinition.class)
                        .newInstance(FlowManager.getDatabaseHolder(), this);
            } catch (ClassNotFoundException | NoSuchMethodException | InstantiationException
                    | IllegalAccessException | InvocationTargetException e) {
                throw new IllegalArgumentException("No model adapter for " + table.getName(), e);
            }
            getWritableDatabase().execSQL(adapter.getCreationQuery());
            adapters.put(table, adapter);
        }
        return adapter;
    }
}
