package com.lanvivio.education.db;

import com.lanvivio.education.db.engine.UserDbEngine;
import com.lanvivio.education.db.engine.VideoDBEngine;

import java.lang.reflect.Field;

/**
 * Test helper: the store's singletons outlive a Robolectric test, so tests drop them (as a new
 * process would) and the next getInstance opens the current test's database file.
 */
public class StoreReset {

    public static void restart() throws Exception {
        Field helper = field(StoCommonDbOpenHelper.class, "helper");
        if (helper.get(null) != null) {
            ((StoCommonDbOpenHelper) helper.get(null)).close();
        }
        helper.set(null, null);
        field(CommonDbManager.class, "manager").set(null, null);
        field(UserDbEngine.class, "engine").set(null, null);
        field(VideoDBEngine.class, "engine").set(null, null);
    }

    private static Field field(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
