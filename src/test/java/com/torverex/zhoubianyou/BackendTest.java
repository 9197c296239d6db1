/*
 * Checks the app's request layer against the test backend. Column requests go straight through
 * JsonResponse.post, and account requests go through BaseActivity.post with the saved session.
 * Each call waits with await until the listener fills an AtomicReference. The tests check that
 * column data follows the city and type, that login works only after registering in the same
 * session, and that an unknown session triggers a session-error broadcast.
 */
package com.torverex.zhoubianyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.torverex.zhoubianyou.activity.AboutUsActivity;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.entity.ColumnBean;
import com.torverex.zhoubianyou.entity.ConditonSearchResult;
import com.torverex.zhoubianyou.http.JsonResponse;
import com.torverex.zhoubianyou.url.AccountV2;
import com.torverex.zhoubianyou.url.appChannel;
import com.torverex.zhoubianyou.util.GetSessionUtil;

import org.junit.Test;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

import backend.Backend;

/** The app's request path against the backend stand-in: replies follow the request and the stored state. */
public class BackendTest extends AppTestBase {

    private static ResponseBean column(String type, int cityID) {
        Map<String, Object> params = new HashMap<>();
        params.put("channel", "home");
        params.put("type", type);
        params.put("cityID", cityID);
        final AtomicReference<ResponseBean> reply = new AtomicReference<>();
        // Calling JsonResponse.post directly skips BaseActivity, so no saved session is sent. null
        // and "test" are passed through unchanged.
        JsonResponse.post(appChannel.GetColumnDetail2016, params, reply::set, null, "test");
        assertTrue(await(() -> reply.get() != null));
        return reply.get();
    }

    /** Posts through BaseActivity.post, which adds the saved session and the other common params. */
    private static ResponseBean call(BaseActivity page, IMethod method, Object... keysAndValues) {
        // Arguments are paired as in AccountTest.call, with the same failures on an odd count or a
        // non-String key.
        Map<String, Object> params = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        final AtomicReference<ResponseBean> reply = new AtomicReference<>();
        page.post(method, params, reply::set);
        assertTrue(await(() -> reply.get() != null));
        return reply.get();
    }

    private static String destNames(ColumnBean column) {
        StringBuilder names = new StringBuilder();
        // Names are joined with spaces and the trailing one is trimmed. For example, two Shanghai
        // entries give "上海 上海".
        for (ConditonSearchResult r : column.getData()) {
            names.append(r.getDestName()).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void columnFollowsTheCityAndTheType() {
        // The same type is requested with two cityIDs, so any difference in the results can only
        // come from the city.
        ColumnBean shanghai = JSON.parseObject(column("homegoodscenery", 236).getBody(), ColumnBean.class);
        ColumnBean hangzhou = JSON.parseObject(column("homegoodscenery", 237).getBody(), ColumnBean.class);
        // The pattern needs at least one name, so empty data gives "" and fails.
        assertTrue(destNames(shanghai), destNames(shanghai).matches("(上海 ?)+"));
        assertTrue(destNames(hangzhou), destNames(hangzhou).matches("(杭州 ?)+"));

        ColumnBean list = JSON.parseObject(column("homelist", 237).getBody(), ColumnBean.class);
        assertEquals("homelist", list.getType());
        // At the same city, a different type must return a different category.
        assertNotEquals(hangzhou.getCataID(), list.getCataID());
        assertNotEquals(hangzhou.getCataName(), list.getCataName());
    }

    @Test
    public void loginSucceedsOnlyAfterRegisteringInTheSameSession() {
        final BaseActivity page = launch(AboutUsActivity.class, new Intent());
        // A session is obtained and saved first, because the account calls below send it.
        GetSessionUtil.getSession(page, response -> GetSessionUtil.saveSession(page.sp, response));
        assertTrue(await(() -> page.sp.getString("session", null) != null));

        String phone = "139" + (10000000 + new Random().nextInt(90000000));
        // Before registering, login returns head code 10004 rather than 0.
        assertEquals(10004, call(page, AccountV2.Login, "username", phone, "password", "abc123").getHead().getCode());

        assertEquals(0, call(page, AccountV2.GenerateCode, "phone", phone, "type", "verification_register").getHead().getCode());
        assertEquals(0, call(page, AccountV2.VerificationCode, "phone", phone, "type", "verification_register",
                "code", Backend.lastSmsCode(phone)).getHead().getCode());
        assertEquals(0, call(page, AccountV2.Register, "username", phone, "password", "abc123", "repassword", "abc123").getHead().getCode());

        ResponseBean login = call(page, AccountV2.Login, "username", phone, "password", "abc123");
        assertEquals(0, login.getHead().getCode());
        // Login answers with the session already saved, not a new one.
        assertEquals(page.sp.getString("session", null), JSON.parseObject(login.getBody()).getString("session"));
        assertNotNull(JSON.parseObject(login.getBody()).getString("user_id"));
    }

    /** Records the session-error broadcasts. */
    public static class SessionErrors {
        int count;

        /**
         * The tag must match the one the app posts. Only broadcasts sent while registered are
         * counted.
         */
        @Subscriber(tag = "user_sessionerror")
        void onSessionError(boolean error) {
            count++;
        }
    }

    @Test
    public void unknownSessionIsBroadcastAsSessionError() {
        BaseActivity page = launch(AboutUsActivity.class, new Intent());
        // "expired" was never issued by the backend, so the request carries an unknown session.
        page.sp.edit().putString("session", "expired").commit();
        SessionErrors errors = new SessionErrors();
        EventBus.getDefault().register(errors);
        try {
            // the listener still gets the reply
            assertEquals(10016, call(page, AccountV2.Login, "username", "13800000000", "password", "abc123").getHead().getCode());
            // Exactly one broadcast is expected for one reply.
            assertEquals(1, errors.count);
        } finally {
            // Unregistering in finally keeps a failed assertion from leaving the subscriber
            // behind, even though freshEventBus also clears subscribers before each test.
            EventBus.getDefault().unregister(errors);
        }
    }
}
