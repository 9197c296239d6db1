package com.raizlabs.android.dbflow.sql.language.property;

/**
 * Stand-in for DBFlow's Property: a column holding values of type T.
 */
public class Property<T> extends BaseProperty {

    public Property(Class<?> table, String columnName) {
        super(table, columnName);
    }
}
