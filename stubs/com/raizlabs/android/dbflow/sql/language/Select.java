package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * Stand-in for DBFlow's Select: "SELECT columns", or "SELECT *" when no property is given.
 */
public class Select {
    private final IProperty[] properties;

    public Select(IProperty... properties) {
        this.properties = properties;
    }

    public <T> From<T> from(Class<T> table) {
        StringBuilder head = new StringBuilder("SELECT ");
        if (properties.length == 0) {
            head.append('*');
        }
        for (int i = 0; i < properties.length; i++) {
            if (i > 0) {
                head.append(',');
            }
            head.append(properties[i].getQuery());
        }
        return new From<>(head.toString(), table);
    }
}
