/*
 * Column property constants for app_lifecycle, used to build queries and to look up a column by
 * name. getProperty maps a name to its constant, and PROPERTY_CONVERTER exposes that same lookup
 * to DBFlow's content provider support.
 */
package com.torverex.zhoubianyou.entity;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * This is generated code. Please do not modify
 */
public final class AppLifeCycle_Table {

    public static final IntProperty Id = new IntProperty(AppLifeCycle.class, "Id");
    public static final LongProperty count = new LongProperty(AppLifeCycle.class, "count");
    /**
     * Typed as Boolean, while the adapter stores 1 or 0 in this column.
     */
    public static final Property<Boolean> needrelocation = new Property<>(AppLifeCycle.class, "needrelocation");

    public static final LongProperty lastlocationtime = new LongProperty(AppLifeCycle.class, "lastlocationtime");

    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String columnName) {
            return AppLifeCycle_Table.getProperty(columnName);
        }
    };

    public static final IProperty[] getAllColumnProperties() {
        // Returns a fresh array on each call, in table column order, so a caller can change it
        // without affecting later calls.
        return new IProperty[]{Id, count, needrelocation, lastlocationtime};
    }

    public static final BaseProperty getProperty(String columnName) {
        // Names are quoted first, so "count" and "`count`" both match. An unknown name throws
        // IllegalArgumentException.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`Id`":
                return Id;
            case "`count`":
                return count;
            case "`needrelocation`":
                return needrelocation;
            case "`lastlocationtime`":
                return lastlocationtime;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
