/*
 * Holds the signed-in user's profile. Because it extends DBFlow's BaseModel, it can be saved to
 * and loaded from a local table as one row. The server-side identity is user_id, a String, while
 * Id is the local row key, so the two must not be mixed. The balances cash and money are floats
 * set directly, and getMoneyText turns money into display text through StringUtil on each call.
 * Serializable lets the whole profile be serialized as one object.
 */
package com.torverex.zhoubianyou.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;
import com.torverex.zhoubianyou.util.StringUtil;

import java.io.Serializable;

/**
 * 登录用户信息，服务器返回的用户资料，本地保存在 user_info 表（见 UserInfoBean_Adapter）。
 */
public class UserInfoBean extends BaseModel implements Serializable {
    /**
     * Local auto-increment row id; 0 until the row is inserted.
     */
    private long Id;
    private String user_id;
    private String login_name;
    private String nick_name;
    private String true_name;
    private String phone;
    /**
     * The verification flags are kept as Strings, so callers compare text rather than test a
     * boolean.
     */
    private String phone_verified;
    private String email;
    private String email_verified;
    /**
     * gender defaults to 0 when the response has no value.
     */
    private int gender;
    private String picture;
    private float cash;//现金账户余额
    private float money;//礼品卡余额
    private String user_number;
    /**
     * user_type and user_type_format are set separately, and nothing here keeps the text in step
     * with the number.
     */
    private int user_type;
    private String user_type_format;

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        // Java names are case sensitive, so Id here is the field and id is the parameter, and the
        // assignment writes the field.
        Id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getLogin_name() {
        return login_name;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone_verified() {
        return phone_verified;
    }

    public void setPhone_verified(String phone_verified) {
        this.phone_verified = phone_verified;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail_verified() {
        return email_verified;
    }

    public void setEmail_verified(String email_verified) {
        this.email_verified = email_verified;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public float getCash() {
        return cash;
    }

    public void setCash(float cash) {
        this.cash = cash;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    /**
     * money formatted for display, e.g. 12.5 -> "12.50" as StringUtil formats amounts.
     */
    public String getMoneyText() {
        // Reads money on every call, so the text always follows the latest setMoney.
        return StringUtil.getDecimalString(money);
    }

    public String getUser_number() {
        return user_number;
    }

    public void setUser_number(String user_number) {
        this.user_number = user_number;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public String getUser_type_format() {
        return user_type_format;
    }

    public void setUser_type_format(String user_type_format) {
        this.user_type_format = user_type_format;
    }
}
