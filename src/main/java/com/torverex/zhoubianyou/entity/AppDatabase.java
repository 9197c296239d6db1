/*
 * Name and schema version constants for the app's local database.
 */
package com.torverex.zhoubianyou.entity;

public class AppDatabase {
    public static final String NAME = "Application";

    public static final int VERSION = 3;
}
