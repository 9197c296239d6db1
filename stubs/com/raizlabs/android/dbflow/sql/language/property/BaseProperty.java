package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Condition;

/**
 * Stand-in for DBFlow's BaseProperty: one column of a model's table.
 */
public class BaseProperty implements IProperty {
    private final Class<?> table;
    private final String columnName;

    public BaseProperty(Class<?> table, String columnName) {
        this.table = table;
        this.columnName = columnName;
    }

    public Class<?> getTable() {
        return table;
    }

    /** The bare column name, as used for ContentValues keys and Cursor lookups. */
    public String getCursorKey() {
        return columnName;
    }

    @Override
    public String getQuery() {
        return QueryBuilder.quoteIfNeeded(columnName);
    }

    /** "column = ?" with the value as a parameter. */
    protected Condition eqValue(Object value) {
        return new Condition(getQuery(), "=", value);
    }
}
