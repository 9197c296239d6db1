package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for DBFlow's From (and the Where it leads to): "head FROM table [WHERE ...]", run
 * against the given DatabaseWrapper, or the table's database when none is given. The table name
 * and row mapping come from the table's generated model adapter; values are bound as parameters.
 */
public class From<T> {
    private final String head;
    private final Class<T> table;
    private final ConditionGroup where = ConditionGroup.clause();

    From(String head, Class<T> table) {
        this.head = head;
        this.table = table;
    }

    public From<T> where(SQLCondition... conditions) {
        for (SQLCondition condition : conditions) {
            where.and(condition);
        }
        return this;
    }

    /** The first row, or null when none matches. */
    public T querySingle() {
        return querySingle(FlowManager.getDatabaseForTable(table).getWritableDatabase());
    }

    public T querySingle(DatabaseWrapper wrapper) {
        ModelAdapter<T> adapter = wrapper.getDatabaseDefinition().getModelAdapterForTable(table);
        List<Object> args = new ArrayList<>();
        String sql = toSql(head, adapter, args) + " LIMIT 1";
        Cursor cursor = wrapper.rawQuery(sql, toStrings(args));
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            T model = adapter.newInstance();
            adapter.loadFromCursor(cursor, model);
            return model;
        } finally {
            cursor.close();
        }
    }

    /** Number of rows matching the WHERE clause. */
    public long count(DatabaseWrapper wrapper) {
        ModelAdapter<T> adapter = wrapper.getDatabaseDefinition().getModelAdapterForTable(table);
        List<Object> args = new ArrayList<>();
        Cursor cursor = wrapper.rawQuery(toSql("SELECT COUNT(*)", adapter, args), toStrings(args));
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /** execute(wrapper) on the table's database. */
    public void execute() {
        execute(FlowManager.getDatabaseForTable(table).getWritableDatabase());
    }

    /** Runs a statement that returns no rows (the DELETE of SQLite.delete). */
    public void execute(DatabaseWrapper wrapper) {
        ModelAdapter<T> adapter = wrapper.getDatabaseDefinition().getModelAdapterForTable(table);
        List<Object> args = new ArrayList<>();
        wrapper.execSQL(toSql(head, adapter, args), args.toArray());
    }

    private String toSql(String head, ModelAdapter<T> adapter, List<Object> args) {
        StringBuilder sql = new StringBuilder(head).append(" FROM ").append(adapter.getTableName());
        if (!where.isEmpty()) {
            sql.append(" WHERE ");
            where.appendConditionToQuery(sql, args);
        }
        return sql.toString();
    }

    static String[] toStrings(List<Object> args) {
        String[] strings = new String[args.size()];
        for (int i = 0; i < strings.length; i++) {
            strings[i] = String.valueOf(args.get(i));
        }
        return strings;
    }
}
