package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * Stand-in for DBFlow's SQLCondition: a piece of a WHERE clause. Values go into args and appear
 * in the SQL as "?".
 */
public interface SQLCondition {
    void appendConditionToQuery(StringBuilder query, List<Object> args);
}
