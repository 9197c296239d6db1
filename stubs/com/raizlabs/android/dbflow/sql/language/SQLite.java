package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * Stand-in for DBFlow's SQLite: entry points of the query builder.
 */
public class SQLite {

    public static Select select(IProperty... properties) {
        return new Select(properties);
    }

    /** Deletes the rows of table; execute() runs it. */
    public static <T> From<T> delete(Class<T> table) {
        return new From<>("DELETE", table);
    }
}
