package com.raizlabs.android.dbflow.sql.language.property;

/**
 * Stand-in for DBFlow's FloatProperty: a float column.
 */
public class FloatProperty extends BaseProperty {

    public FloatProperty(Class<?> table, String columnName) {
        super(table, columnName);
    }
}
