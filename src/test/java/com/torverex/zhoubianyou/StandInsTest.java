/*
 * Checks that App keeps only one stored user, and that logout clears the DBFlow table, App's
 * in-memory user and the login keys in the default preferences. The helpers build a bean with only
 * an id and a nickname, and read the table back through the query builder, so the assertions see
 * the rows SQLite holds rather than App's copy.
 */
package com.torverex.zhoubianyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.torverex.zhoubianyou.entity.AppDatabase;
import com.torverex.zhoubianyou.entity.UserInfoBean;

import org.junit.Test;

/** The app's login state, kept through the DBFlow stand-in's real SQLite work and the preferences. */
public class StandInsTest extends AppTestBase {

    private static UserInfoBean user(String id, String nickName) {
        UserInfoBean bean = new UserInfoBean();
        bean.setUser_id(id);
        bean.setNick_name(nickName);
        return bean;
    }

    private static UserInfoBean stored() {
        return SQLite.select().from(UserInfoBean.class).querySingle();
    }

    private static long storedCount() {
        // The row count is taken against AppDatabase's writable database.
        return SQLite.select().from(UserInfoBean.class)
                .count(FlowManager.getDatabase(AppDatabase.class).getWritableDatabase());
    }

    @Test
    public void savedUserOutlivesTheAppUntilLogout() {
        App app = App.getInstance();
        app.saveUserInfo(user("10001", "小明"));
        // a new login replaces the stored user; saving the same user again updates its row
        UserInfoBean second = user("10002", "小红");
        app.saveUserInfo(second);
        second.setNick_name("红红");
        app.saveUserInfo(second);
        // Three saves of two users leave one row, holding the latest user with its updated
        // nickname.
        assertEquals(1, storedCount());
        assertEquals("10002", stored().getUser_id());
        assertEquals("红红", stored().getNick_name());

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(app);
        sp.edit().putString("user_id", "10002").putString("session", "s1").commit();
        // userLogout gets the same preferences object the keys were written to, and must return
        // true.
        assertTrue(app.userLogout(sp));
        assertNull(stored());
        // userInfo is App's in-memory copy of the user, and logout must null it as well as delete
        // the row.
        assertNull(app.userInfo);
        assertNull(sp.getString("user_id", null));
        assertNull(sp.getString("session", null));
    }
}
