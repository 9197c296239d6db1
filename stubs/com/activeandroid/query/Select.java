package com.activeandroid.query;

import com.activeandroid.Model;

/**
 * Stand-in for ActiveAndroid's Select: "SELECT * FROM table".
 */
public final class Select {

    public From from(Class<? extends Model> table) {
        return new From("SELECT *", table);
    }
}
