/*
 * Checks HttpResultHandler.handler: a reply whose msg is "success" gives true and no toast. Other
 * replies give false, and their msg is shown as a toast unless the third argument is false. A null
 * reply gives false.
 */
package com.lanvivio.education.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.lanvivio.education.entity.ResultBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpResultHandlerTest {

    /**
     * Parses the JSON into a ResultBean as the server reply would be parsed.
     */
    private static ResultBean reply(String json) {
        return new Gson().fromJson(json, ResultBean.class);
    }

    @Test
    public void successPassesAndRefusalShowsItsMessageWhenAsked() {
        Context context = RuntimeEnvironment.getApplication();

        assertTrue(HttpResultHandler.handler(context, reply("{\"msg\":\"success\",\"datas\":\"1\"}")));
        assertNull(ShadowToast.getTextOfLatestToast());

        // false suppresses the toast, so none has been shown up to this point.
        assertFalse(HttpResultHandler.handler(context, reply("{\"msg\":\"旧密码错误\"}"), false));
        assertNull(ShadowToast.getTextOfLatestToast());

        assertFalse(HttpResultHandler.handler(context, reply("{\"msg\":\"密码错误\"}")));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());

        // A null reply is refused even when a toast is asked for.
        assertFalse(HttpResultHandler.handler(context, null, true));
    }
}
