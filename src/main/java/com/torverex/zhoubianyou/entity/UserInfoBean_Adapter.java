/*
 * Maps UserInfoBean objects to rows of the SQLite table user_info for the DBFlow library, which
 * calls these overrides. getCreationQuery defines the table with an auto-increment Id and fifteen
 * data columns. The two INSERT strings list the columns in one fixed order, and
 * bindToInsertStatement and bindToStatement bind values by position to match that order, while
 * bindToInsertValues and bindToContentValues fill ContentValues by column key. loadFromCursor
 * reads rows back by column name, and exists and getPrimaryConditionClause find a row by Id alone.
 * Column keys and properties come from UserInfoBean_Table, so a column change must be made there
 * and in every string and binding method here.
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

public final class UserInfoBean_Adapter extends ModelAdapter<UserInfoBean> {

  /**
   * Passes the database definition up to ModelAdapter; nothing else is set up here.
   */
  public UserInfoBean_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<UserInfoBean> getModelClass() {
    return UserInfoBean.class;
  }

  @Override
  public final String getTableName() {
    // Backtick-quoted so the name can be placed straight into SQL, matching the quoted name used
    // in the query strings below.
    return "`user_info`";
  }

  @Override
  public final void updateAutoIncrement(UserInfoBean model, Number id) {
    // Copies the new row id into the model after an insert, so a later save or exists check on the
    // same object targets that row; longValue turns any Number type into the long Id.
    model.setId(id.longValue());
  }

  @Override
  public final Number getAutoIncrementingId(UserInfoBean model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // Must match the Id column in getCreationQuery and UserInfoBean_Table.Id, since it names the
    // column SQLite fills through AUTOINCREMENT.
    return "Id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    // Delegates to UserInfoBean_Table, the same source of column keys the binding methods use.
    return UserInfoBean_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, UserInfoBean model) {

    // Leaves Id out so SQLite assigns it. Each String column gets putNull when its getter returns
    // null, while cash, money, user_type and gender are put every time without a null check.
    if (model.getUser_id() != null) {
      values.put(UserInfoBean_Table.user_id.getCursorKey(), model.getUser_id());
    } else {
      values.putNull(UserInfoBean_Table.user_id.getCursorKey());
    }

    if (model.getLogin_name() != null) {
      values.put(UserInfoBean_Table.login_name.getCursorKey(), model.getLogin_name());
    } else {
      values.putNull(UserInfoBean_Table.login_name.getCursorKey());
    }

    values.put(UserInfoBean_Table.cash.getCursorKey(), model.getCash());

    values.put(UserInfoBean_Table.money.getCursorKey(), model.getMoney());

    values.put(UserInfoBean_Table.user_type.getCursorKey(), model.getUser_type());

    if (model.getUser_type_format() != null) {
      values.put(UserInfoBean_Table.user_type_format.getCursorKey(), model.getUser_type_format());
    } else {
      values.putNull(UserInfoBean_Table.user_type_format.getCursorKey());
    }

    if (model.getTrue_name() != null) {
      values.put(UserInfoBean_Table.true_name.getCursorKey(), model.getTrue_name());
    } else {
      values.putNull(UserInfoBean_Table.true_name.getCursorKey());
    }

    if (model.getNick_name() != null) {
      values.put(UserInfoBean_Table.nick_name.getCursorKey(), model.getNick_name());
    } else {
      values.putNull(UserInfoBean_Table.nick_name.getCursorKey());
    }

    if (model.getPhone() != null) {
      values.put(UserInfoBean_Table.phone.getCursorKey(), model.getPhone());
    } else {
      values.putNull(UserInfoBean_Table.phone.getCursorKey());
    }

    if (model.getPhone_verified() != null) {
      values.put(UserInfoBean_Table.phone_verified.getCursorKey(), model.getPhone_verified());
    } else {
      values.putNull(UserInfoBean_Table.phone_verified.getCursorKey());
    }

    if (model.getEmail() != null) {
      values.put(UserInfoBean_Table.email.getCursorKey(), model.getEmail());
    } else {
      values.putNull(UserInfoBean_Table.email.getCursorKey());
    }

    if (model.getEmail_verified() != null) {
      values.put(UserInfoBean_Table.email_verified.getCursorKey(), model.getEmail_verified());
    } else {
      values.putNull(UserInfoBean_Table.email_verified.getCursorKey());
    }

    values.put(UserInfoBean_Table.gender.getCursorKey(), model.getGender());

    if (model.getPicture() != null) {
      values.put(UserInfoBean_Table.picture.getCursorKey(), model.getPicture());
    } else {
      values.putNull(UserInfoBean_Table.picture.getCursorKey());
    }

    if (model.getUser_number() != null) {
      values.put(UserInfoBean_Table.user_number.getCursorKey(), model.getUser_number());
    } else {
      values.putNull(UserInfoBean_Table.user_number.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, UserInfoBean model) {
    // Adds Id first, then reuses bindToInsertValues for the other fifteen columns, so the full set
    // includes the primary key.
    values.put(UserInfoBean_Table.Id.getCursorKey(), model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, UserInfoBean model, int start) {

    // Positions run from start+1 to start+15 in the column order of getInsertStatementQuery. With
    // start 0, user_id binds to 1 and user_number to 15; reordering any bind without changing the
    // SQL strings would store values in the wrong columns.
    if (model.getUser_id() != null) {
      statement.bindString(start + 1, model.getUser_id());
    } else {
      statement.bindNull(start + 1);
    }

    if (model.getLogin_name() != null) {
      statement.bindString(start + 2, model.getLogin_name());
    } else {
      statement.bindNull(start + 2);
    }

    // cash and money bind as doubles to REAL columns and are read back in loadFromCursor with
    // getFloat.
    statement.bindDouble(start + 3, model.getCash());

    statement.bindDouble(start + 4, model.getMoney());

    // user_type and gender use bindLong without a null check, unlike the String columns.
    statement.bindLong(start + 5, model.getUser_type());

    if (model.getUser_type_format() != null) {
      statement.bindString(start + 6, model.getUser_type_format());
    } else {
      statement.bindNull(start + 6);
    }

    if (model.getTrue_name() != null) {
      statement.bindString(start + 7, model.getTrue_name());
    } else {
      statement.bindNull(start + 7);
    }

    if (model.getNick_name() != null) {
      statement.bindString(start + 8, model.getNick_name());
    } else {
      statement.bindNull(start + 8);
    }

    if (model.getPhone() != null) {
      statement.bindString(start + 9, model.getPhone());
    } else {
      statement.bindNull(start + 9);
    }

    if (model.getPhone_verified() != null) {
      statement.bindString(start + 10, model.getPhone_verified());
    } else {
      statement.bindNull(start + 10);
    }

    if (model.getEmail() != null) {
      statement.bindString(start + 11, model.getEmail());
    } else {
      statement.bindNull(start + 11);
    }

    if (model.getEmail_verified() != null) {
      statement.bindString(start + 12, model.getEmail_verified());
    } else {
      statement.bindNull(start + 12);
    }

    statement.bindLong(start + 13, model.getGender());

    if (model.getPicture() != null) {
      statement.bindString(start + 14, model.getPicture());
    } else {
      statement.bindNull(start + 14);
    }

    if (model.getUser_number() != null) {
      statement.bindString(start + 15, model.getUser_number());
    } else {
      statement.bindNull(start + 15);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, UserInfoBean model) {
    // Binds Id to position 1 and shifts the rest by passing start 1, so user_id lands at 2 and
    // user_number at 16, matching the sixteen placeholders of getCompiledStatementQuery.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final String getInsertStatementQuery() {
    // Fifteen placeholders without Id, so SQLite generates the key; this pairs with
    // bindToInsertStatement when start is 0.
    return "INSERT INTO `user_info`(`user_id`,`login_name`,`cash`,`money`,`user_type`,`user_type_format`,`true_name`,`nick_name`,`phone`,`phone_verified`,`email`,`email_verified`,`gender`,`picture`,`user_number`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `user_info`(`Id`,`user_id`,`login_name`,`cash`,`money`,`user_type`,`user_type_format`,`true_name`,`nick_name`,`phone`,`phone_verified`,`email`,`email_verified`,`gender`,`picture`,`user_number`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // user_id is UNIQUE ON CONFLICT FAIL, so inserting a second row with the same non-null user_id
    // fails with a constraint error instead of replacing the first; SQLite still allows several
    // rows whose user_id is NULL.
    return "CREATE TABLE IF NOT EXISTS `user_info`(`Id` INTEGER PRIMARY KEY AUTOINCREMENT,`user_id` TEXT UNIQUE ON CONFLICT FAIL,`login_name` TEXT,`cash` REAL,`money` REAL,`user_type` INTEGER,`user_type_format` TEXT,`true_name` TEXT,`nick_name` TEXT,`phone` TEXT,`phone_verified` TEXT,`email` TEXT,`email_verified` TEXT,`gender` INTEGER,`picture` TEXT,`user_number` TEXT);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, UserInfoBean model) {

    // Each column is looked up by name, so a cursor with fewer or reordered columns still loads. A
    // missing column (index -1) or an SQL NULL resets the field to 0 or null, overwriting whatever
    // the model held before.
    int index_Id = cursor.getColumnIndex("Id");
    if(index_Id != -1 && !cursor.isNull(index_Id)) {
      model.setId(cursor.getLong(index_Id));
    } else {
      model.setId(0);
    }

    int index_user_id = cursor.getColumnIndex("user_id");
    if(index_user_id != -1 && !cursor.isNull(index_user_id)) {
      model.setUser_id(cursor.getString(index_user_id));
    } else {
      model.setUser_id(null);
    }

    int index_login_name = cursor.getColumnIndex("login_name");
    if(index_login_name != -1 && !cursor.isNull(index_login_name)) {
      model.setLogin_name(cursor.getString(index_login_name));
    } else {
      model.setLogin_name(null);
    }

    int index_cash = cursor.getColumnIndex("cash");
    if(index_cash != -1 && !cursor.isNull(index_cash)) {
      model.setCash(cursor.getFloat(index_cash));
    } else {
      model.setCash(0);
    }

    int index_money = cursor.getColumnIndex("money");
    if(index_money != -1 && !cursor.isNull(index_money)) {
      model.setMoney(cursor.getFloat(index_money));
    } else {
      model.setMoney(0);
    }

    int index_user_type = cursor.getColumnIndex("user_type");
    if(index_user_type != -1 && !cursor.isNull(index_user_type)) {
      model.setUser_type(cursor.getInt(index_user_type));
    } else {
      model.setUser_type(0);
    }

    int index_user_type_format = cursor.getColumnIndex("user_type_format");
    if(index_user_type_format != -1 && !cursor.isNull(index_user_type_format)) {
      model.setUser_type_format(cursor.getString(index_user_type_format));
    } else {
      model.setUser_type_format(null);
    }

    int index_true_name = cursor.getColumnIndex("true_name");
    if(index_true_name != -1 && !cursor.isNull(index_true_name)) {
      model.setTrue_name(cursor.getString(index_true_name));
    } else {
      model.setTrue_name(null);
    }

    int index_nick_name = cursor.getColumnIndex("nick_name");
    if(index_nick_name != -1 && !cursor.isNull(index_nick_name)) {
      model.setNick_name(cursor.getString(index_nick_name));
    } else {
      model.setNick_name(null);
    }

    int index_phone = cursor.getColumnIndex("phone");
    if(index_phone != -1 && !cursor.isNull(index_phone)) {
      model.setPhone(cursor.getString(index_phone));
    } else {
      model.setPhone(null);
    }

    int index_phone_verified = cursor.getColumnIndex("phone_verified");
    if(index_phone_verified != -1 && !cursor.isNull(index_phone_verified)) {
      model.setPhone_verified(cursor.getString(index_phone_verified));
    } else {
      model.setPhone_verified(null);
    }

    int index_email = cursor.getColumnIndex("email");
    if(index_email != -1 && !cursor.isNull(index_email)) {
      model.setEmail(cursor.getString(index_email));
    } else {
      model.setEmail(null);
    }

    int index_email_verified = cursor.getColumnIndex("email_verified");
    if(index_email_verified != -1 && !cursor.isNull(index_email_verified)) {
      model.setEmail_verified(cursor.getString(index_email_verified));
    } else {
      model.setEmail_verified(null);
    }

    int index_gender = cursor.getColumnIndex("gender");
    if(index_gender != -1 && !cursor.isNull(index_gender)) {
      model.setGender(cursor.getInt(index_gender));
    } else {
      model.setGender(0);
    }

    int index_picture = cursor.getColumnIndex("picture");
    if(index_picture != -1 && !cursor.isNull(index_picture)) {
      model.setPicture(cursor.getString(index_picture));
    } else {
      model.setPicture(null);
    }

    int index_user_number = cursor.getColumnIndex("user_number");
    if(index_user_number != -1 && !cursor.isNull(index_user_number)) {
      model.setUser_number(cursor.getString(index_user_number));
    } else {
      model.setUser_number(null);
    }
  }

  @Override
  public final boolean exists(UserInfoBean model, DatabaseWrapper wrapper) {
    // Short-circuits when Id is 0 or below, so a model never saved reports false without a
    // database query. Otherwise it counts the rows whose Id equals the model's and returns true
    // for one or more.
    return model.getId() > 0
    && new Select(Method.count())
    .from(UserInfoBean.class)
    .where(getPrimaryConditionClause(model))
    .count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(UserInfoBean model) {
    // Matches on Id only; user_id, though unique, plays no part, so two objects with the same
    // user_id but different Ids are treated as different rows.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(UserInfoBean_Table.Id.eq(model.getId()));
    return clause;
  }

  @Override
  public final UserInfoBean newInstance() {
    // Returns a model with default field values for the library to fill, for example through
    // loadFromCursor.
    return new UserInfoBean();
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    // Resolves a column name to its property through UserInfoBean_Table; unknown names are handled
    // there, not here.
    return UserInfoBean_Table.getProperty(columnName);
  }
}
