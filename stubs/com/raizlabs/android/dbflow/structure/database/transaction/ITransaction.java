package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Stand-in for DBFlow's ITransaction: the work DatabaseDefinition.executeTransaction runs inside
 * one SQLite transaction.
 */
public interface ITransaction {
    void execute(DatabaseWrapper databaseWrapper);
}
