package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ActiveAndroid's From: "head FROM table [WHERE clause AND clause ...]"; where()
 * clauses use "?" for their arguments, which are bound as parameters.
 */
public final class From {
    private final String head;
    private final Class<? extends Model> table;
    private final StringBuilder where = new StringBuilder();
    private final List<Object> args = new ArrayList<>();

    From(String head, Class<? extends Model> table) {
        this.head = head;
        this.table = table;
    }

    public From where(String clause, Object... clauseArgs) {
        where.append(where.length() == 0 ? " WHERE (" : " AND (").append(clause).append(')');
        for (Object arg : clauseArgs) {
            args.add(arg);
        }
        return this;
    }

    /** The first matching row, or null. */
    @SuppressWarnings("unchecked")
    public <T extends Model> T executeSingle() {
        String[] strings = new String[args.size()];
        for (int i = 0; i < strings.length; i++) {
            strings[i] = String.valueOf(args.get(i));
        }
        Cursor cursor = ActiveAndroid.getDatabase().rawQuery(toSql() + " LIMIT 1", strings);
        try {
            return cursor.moveToFirst() ? (T) Model.load(table, cursor) : null;
        } finally {
            cursor.close();
        }
    }

    /** Runs a statement that returns no rows (the DELETE of Delete). */
    public void execute() {
        // Returns nothing and runs even a Select as a plain statement, unlike ActiveAndroid, whose
        // execute returns a Select's rows as a list.
        ActiveAndroid.getDatabase().execSQL(toSql(), args.toArray());
    }

    private String toSql() {
        return head + " FROM " + Model.tableOf(table) + where;
    }
}
