/*
 * Maps AppLifeCycle objects to rows of app_lifecycle for DBFlow. It binds fields to insert
 * statements and ContentValues, reads them back from a cursor, and builds the Id condition used
 * for updates and existence checks. Id is an auto-increment column, so the insert forms leave it
 * out and updateAutoIncrement writes the new row id back to the model.
 */
package com.torverex.zhoubianyou.entity;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * This is generated code. Please do not modify
 */
public final class AppLifeCycle_Adapter extends ModelAdapter<AppLifeCycle> {

    public AppLifeCycle_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<AppLifeCycle> getModelClass() {
        return AppLifeCycle.class;
    }

    @Override
    public final String getTableName() {
        return "`app_lifecycle`";
    }

    @Override
    public final void updateAutoIncrement(AppLifeCycle model, Number id) {
        // Narrows the database row id to int, because the model keeps Id as an int.
        model.setId(id.intValue());
    }

    @Override
    public final Number getAutoIncrementingId(AppLifeCycle model) {
        return model.getId();
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "Id";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return AppLifeCycle_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(ContentValues values, AppLifeCycle model) {
        values.put(AppLifeCycle_Table.count.getCursorKey(), model.getCount());
        // Booleans are stored as 1 or 0 because SQLite has no boolean type.
        values.put(AppLifeCycle_Table.needrelocation.getCursorKey(), model.isNeedReLocation() ? 1 : 0);
        values.put(AppLifeCycle_Table.lastlocationtime.getCursorKey(), model.getLastLocationTime());
    }

    @Override
    public final void bindToContentValues(ContentValues values, AppLifeCycle model) {
        values.put(AppLifeCycle_Table.Id.getCursorKey(), model.getId());
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, AppLifeCycle model, int start) {
        // Positions start after the given offset, so with start 0 they fill the three placeholders
        // of getInsertStatementQuery.
        statement.bindLong(1 + start, model.getCount());
        statement.bindLong(2 + start, model.isNeedReLocation() ? 1 : 0);
        statement.bindLong(3 + start, model.getLastLocationTime());
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, AppLifeCycle model) {
        statement.bindLong(1, model.getId());
        // Id takes placeholder 1, and the offset of 1 moves the other three values to placeholders
        // 2 to 4, matching the four placeholders of getCompiledStatementQuery.
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `app_lifecycle`(`count`,`needrelocation`,`lastlocationtime`) VALUES (?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `app_lifecycle`(`Id`,`count`,`needrelocation`,`lastlocationtime`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // Id is the autoincrement primary key, and the other columns are plain integers, including
        // the 1/0 relocation flag.
        return "CREATE TABLE IF NOT EXISTS `app_lifecycle`(`Id` INTEGER PRIMARY KEY AUTOINCREMENT,`count` INTEGER,`needrelocation` INTEGER,`lastlocationtime` INTEGER);";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, AppLifeCycle model) {
        // A column missing from the cursor (index -1) or holding NULL resets its field to 0 or
        // false, so a partial projection still yields a fully set model.
        int index_Id = cursor.getColumnIndex("Id");
        if (index_Id != -1 && !cursor.isNull(index_Id)) {
            model.setId(cursor.getInt(index_Id));
        } else {
            model.setId(0);
        }
        int index_count = cursor.getColumnIndex("count");
        if (index_count != -1 && !cursor.isNull(index_count)) {
            model.setCount(cursor.getLong(index_count));
        } else {
            model.setCount(0);
        }
        int index_needrelocation = cursor.getColumnIndex("needrelocation");
        if (index_needrelocation != -1 && !cursor.isNull(index_needrelocation)) {
            // Only the stored value 1 reads as true; 0 or any other integer reads as false.
            model.setNeedReLocation(cursor.getInt(index_needrelocation) == 1);
        } else {
            model.setNeedReLocation(false);
        }
        int index_lastlocationtime = cursor.getColumnIndex("lastlocationtime");
        if (index_lastlocationtime != -1 && !cursor.isNull(index_lastlocationtime)) {
            model.setLastLocationTime(cursor.getLong(index_lastlocationtime));
        } else {
            model.setLastLocationTime(0);
        }
    }

    @Override
    public final boolean exists(AppLifeCycle model, DatabaseWrapper wrapper) {
        // An Id of 0 or less returns false without a query. Otherwise a COUNT query on the Id
        // clause decides.
        return model.getId() > 0 && new Select(Method.count()).from(AppLifeCycle.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(AppLifeCycle model) {
        ConditionGroup clause = ConditionGroup.clause();
        // The condition matches on the primary key alone, so updates and deletes reach at most one
        // row.
        clause.and(AppLifeCycle_Table.Id.eq(model.getId()));
        return clause;
    }

    @Override
    public final AppLifeCycle newInstance() {
        return new AppLifeCycle();
    }

    @Override
    public final BaseProperty getProperty(String columnName) {
        return AppLifeCycle_Table.getProperty(columnName);
    }
}
