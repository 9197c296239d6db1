package com.raizlabs.android.dbflow.config;

/**
 * Stand-in for DBFlow's FlowManager. init() keeps the config; getDatabase(C) opens (once) the
 * SQLite database described by class C's static NAME and VERSION fields, as DBFlow's @Database
 * names them. The database classes here carry no annotations, so a table used without a
 * DatabaseWrapper belongs to the one database opened so far.
 */
public class FlowManager {
    private static FlowConfig config;
    private static final DatabaseHolder holder = new DatabaseHolder();

    /** Starts afresh: databases opened under an earlier config are reopened on next use. */
    public static synchronized void init(FlowConfig flowConfig) {
        config = flowConfig;
        holder.databases.clear();
    }

    private static FlowConfig getConfig() {
        if (config == null) {
            throw new IllegalStateException("FlowManager.init() has not been called");
        }
        return config;
    }

    static DatabaseHolder getDatabaseHolder() {
        return holder;
    }

    public static synchronized DatabaseDefinition getDatabase(Class<?> databaseClass) {
        DatabaseDefinition database = holder.databases.get(databaseClass);
        if (database == null) {
            try {
                String name = (String) databaseClass.getField("NAME").get(null);
                int version = databaseClass.getField("VERSION").getInt(null);
                database = new DatabaseDefinition(getConfig().getContext(), name, version);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                throw new IllegalArgumentException(databaseClass + " needs public static NAME and VERSION", e);
            }
            holder.databases.put(databaseClass, database);
        }
        return database;
    }

    public static synchronized DatabaseDefinition getDatabaseForTable(Class<?> table) {
        if (holder.databases.size() != 1) {
            throw new IllegalStateException("Cannot tell the database of " + table.getName()
                    + ": " + holder.databases.size() + " databases are open");
        }
        return holder.databases.values().iterator().next();
    }
}
