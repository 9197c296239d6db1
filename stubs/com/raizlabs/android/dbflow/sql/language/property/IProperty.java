package com.raizlabs.android.dbflow.sql.language.property;

/**
 * Stand-in for DBFlow's IProperty: something that can stand in a SELECT column list.
 */
public interface IProperty {
    /** The SQL text of this column or expression, e.g. "`user_id`" or "COUNT(*)". */
    String getQuery();
}
