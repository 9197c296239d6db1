/*
 * Column descriptors that let DBFlow build queries against the UserInfoBean table. Each static
 * property pairs the model class with one column name. getAllColumnProperties returns them
 * together, and getProperty maps a column name back to its property. PROPERTY_CONVERTER exposes
 * that lookup to BaseContentProvider, so a content provider resolves columns through the same
 * switch.
 */
package com.torverex.zhoubianyou.entity;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.FloatProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class UserInfoBean_Table {
  /**
   * Id is the only long-typed column; cash and money are floats, user_type and gender are ints,
   * and the rest are strings.
   */
  public static final LongProperty Id = new LongProperty(UserInfoBean.class, "Id");

  public static final Property<String> user_id = new Property<String>(UserInfoBean.class, "user_id");

  public static final Property<String> login_name = new Property<String>(UserInfoBean.class, "login_name");

  public static final FloatProperty cash = new FloatProperty(UserInfoBean.class, "cash");

  public static final FloatProperty money = new FloatProperty(UserInfoBean.class, "money");

  public static final IntProperty user_type = new IntProperty(UserInfoBean.class, "user_type");

  public static final Property<String> user_type_format = new Property<String>(UserInfoBean.class, "user_type_format");

  public static final Property<String> true_name = new Property<String>(UserInfoBean.class, "true_name");

  public static final Property<String> nick_name = new Property<String>(UserInfoBean.class, "nick_name");

  public static final Property<String> phone = new Property<String>(UserInfoBean.class, "phone");

  public static final Property<String> phone_verified = new Property<String>(UserInfoBean.class, "phone_verified");

  public static final Property<String> email = new Property<String>(UserInfoBean.class, "email");

  public static final Property<String> email_verified = new Property<String>(UserInfoBean.class, "email_verified");

  public static final IntProperty gender = new IntProperty(UserInfoBean.class, "gender");

  public static final Property<String> picture = new Property<String>(UserInfoBean.class, "picture");

  public static final Property<String> user_number = new Property<String>(UserInfoBean.class, "user_number");

  /**
   * Builds a new 16-element array on every call, in declaration order, so callers can modify the
   * result without affecting the static fields.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{Id,user_id,login_name,cash,money,user_type,user_type_format,true_name,nick_name,phone,phone_verified,email,email_verified,gender,picture,user_number};
  }

  /**
   * Delegates straight to getProperty, so an unknown name reaching the content provider raises the
   * same IllegalArgumentException.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return getProperty(name);
    }
  };

  /**
   * The case labels are backtick-quoted, so the name passes through quoteIfNeeded first and both
   * "phone" and "`phone`" resolve to the same property. The String switch is case-sensitive, so
   * "Phone" falls to the default branch.
   */
  public static BaseProperty getProperty(String columnName) {
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`Id`": {
        return Id;
      }
      case "`user_id`": {
        return user_id;
      }
      case "`login_name`": {
        return login_name;
      }
      case "`cash`": {
        return cash;
      }
      case "`money`": {
        return money;
      }
      case "`user_type`": {
        return user_type;
      }
      case "`user_type_format`": {
        return user_type_format;
      }
      case "`true_name`": {
        return true_name;
      }
      case "`nick_name`": {
        return nick_name;
      }
      case "`phone`": {
        return phone;
      }
      case "`phone_verified`": {
        return phone_verified;
      }
      case "`email`": {
        return email;
      }
      case "`email_verified`": {
        return email_verified;
      }
      case "`gender`": {
        return gender;
      }
      case "`picture`": {
        return picture;
      }
      case "`user_number`": {
        return user_number;
      }
      // Any name without a matching column ends here, including null-safe but misspelled input; no
      // property is ever returned for it.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
