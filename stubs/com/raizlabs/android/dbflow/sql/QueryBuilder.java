package com.raizlabs.android.dbflow.sql;

/**
 * Stand-in for DBFlow's QueryBuilder, only its name quoting.
 */
public class QueryBuilder {

    /** Wraps a name in backticks unless it already is: "phone" and "`phone`" both give "`phone`". */
    public static String quoteIfNeeded(String name) {
        if (name != null && !(name.length() > 1 && name.startsWith("`") && name.endsWith("`"))) {
            return "`" + name + "`";
        }
        return name;
    }
}
