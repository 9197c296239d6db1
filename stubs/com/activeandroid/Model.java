package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for ActiveAndroid's Model: a row of the @Table of its class, with an "Id" INTEGER
 * primary key and one column per @Column field (int/long/boolean/float/double, their boxes, or
 * String). The table is created on first use. save() inserts when the model has no id yet, else
 * updates its row.
 */
public abstract class Model {
    private static final Set<Class<?>> created = new HashSet<>();

    private Long mId;

    public final Long getId() {
        return mId;
    }

    public final Long save() {
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        String table = tableOf(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field f : columnsOf(getClass())) {
                put(values, f.getAnnotation(Column.class).name(), f.get(this));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (mId == null) {
            // A failed insert throws here, unlike ActiveAndroid, whose save uses insert and so
            // gets -1 as the id.
            mId = db.insertOrThrow(table, null, values);
        } else {
            db.update(table, values, "Id=?", new String[]{String.valueOf(mId)});
        }
        return mId;
    }

    /** The table name, after creating the table if this is its first use (also for query.From). */
    public static synchronized String tableOf(Class<?> type) {
        String table = type.getAnnotation(Table.class).name();
        // Each table is made lazily, the first time its class is used, unlike ActiveAndroid, which
        // creates the tables of all models when the database is first created.
        if (created.add(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                    .append(" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : columnsOf(type)) {
                Column column = f.getAnnotation(Column.class);
                sql.append(", ").append(column.name()).append(' ').append(sqlType(f.getType()));
                if (column.unique()) {
                    sql.append(" UNIQUE");
                }
            }
            ActiveAndroid.getDatabase().execSQL(sql.append(')').toString());
        }
        return table;
    }

    /** Fills a new model of type from the cursor's current row. */
    public static <T extends Model> T load(Class<T> type, Cursor cursor) {
        try {
            T model = type.getDeclaredConstructor().newInstance();
            ((Model) model).mId = cursor.getLong(cursor.getColumnIndexOrThrow("Id"));
            for (Field f : columnsOf(type)) {
                int i = cursor.getColumnIndexOrThrow(f.getAnnotation(Column.class).name());
                f.set(model, read(cursor, i, f.getType()));
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Field> columnsOf(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != Model.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(Column.class)) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == boolean.class || t == Boolean.class) return "INTEGER";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
        if (t == String.class) return "TEXT";
        // Any other type fails here, unlike ActiveAndroid, which also stores enums, byte arrays,
        // dates and Model references.
        throw new IllegalArgumentException("Unsupported column type " + t);
    }

    private static void put(ContentValues values, String key, Object value) {
        if (value == null) values.putNull(key);
        else if (value instanceof Boolean) values.put(key, (Boolean) value ? 1 : 0);
        else if (value instanceof Integer || value instanceof Long) values.put(key, ((Number) value).longValue());
        else if (value instanceof Number) values.put(key, ((Number) value).doubleValue());
        else values.put(key, (String) value);
    }

    private static Object read(Cursor cursor, int i, Class<?> t) {
        if (cursor.isNull(i)) {
            // A NULL leaves primitives at their zero value.
            if (t == boolean.class) return false;
            if (t == int.class) return 0;
            if (t == long.class) return 0L;
            if (t == float.class) return 0f;
            if (t == double.class) return 0d;
            return null;
        }
        if (t == int.class || t == Integer.class) return cursor.getInt(i);
        if (t == long.class || t == Long.class) return cursor.getLong(i);
        if (t == boolean.class || t == Boolean.class) return cursor.getInt(i) != 0;
        if (t == float.class || t == Float.class) return cursor.getFloat(i);
        if (t == double.class || t == Double.class) return cursor.getDouble(i);
        return cursor.getString(i);
    }
}
