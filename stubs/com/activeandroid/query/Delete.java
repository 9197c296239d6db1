package com.activeandroid.query;

import com.activeandroid.Model;

/**
 * Stand-in for ActiveAndroid's Delete: "DELETE FROM table".
 */
public final class Delete {

    public From from(Class<? extends Model> table) {
        return new From("DELETE", table);
    }
}
