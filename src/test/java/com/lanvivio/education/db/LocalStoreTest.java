/*
 * Robolectric tests for the app's local SQLite store, reached through the UserDbEngine and
 * VideoDBEngine singletons. StoreReset.restart closes the open helper and clears those singletons,
 * so the next getInstance reopens the database file as a newly started process would. It runs in
 * setUp and again inside tests to check what survives a restart. One test first writes an
 * older-schema file by hand at version 1, so the engines must open data laid out the old way.
 */
package com.lanvivio.education.db;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.lanvivio.education.db.engine.UserDbEngine;
import com.lanvivio.education.db.engine.VideoDBEngine;
import com.lanvivio.education.entity.LoginResultBean;
import com.lanvivio.education.entity.videoPlayBean;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class LocalStoreTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        StoreReset.restart();
    }

    @Test
    public void loginUserKeptAcrossRestartUntilLogout() throws Exception {
        assertFalse(UserDbEngine.getInstance(app).isLogin());
        UserDbEngine.getInstance(app).replace(new LoginResultBean("u1", "10086", "org1", "SUPERADMIN"));

        StoreReset.restart();
        // After the restart the user is read back from the database file, not from an object held
        // in memory.
        LoginResultBean user = UserDbEngine.getInstance(app).getLoginUser();
        assertEquals("10086", user.getCardNo());
        assertEquals("org1", user.getOrgid());
        assertEquals("SUPERADMIN", user.getRoleNames());

        UserDbEngine.getInstance(app).deleteUser();
        StoreReset.restart();
        // deleteUser removes the stored login, so isLogin stays false after a further restart.
        assertFalse(UserDbEngine.getInstance(app).isLogin());
    }

    @Test
    public void videoPlaysStoredAndReadBack() {
        VideoDBEngine engine = VideoDBEngine.getInstance(app);
        // An empty table gives null, not an empty list.
        assertNull(engine.getVideoDatas());
        engine.replace(new videoPlayBean("v1", 30L, "u1", "c1"));
        // A second replace with id v1 overwrites the earlier row, so two rows remain and v1 reads
        // 95.
        engine.replace(new videoPlayBean("v1", 95L, "u1", "c1"));
        engine.replace(new videoPlayBean("v2", 10L, "u2", "c1"));

        assertEquals(2, engine.getVideoDatas().size());
        assertEquals(95L, (long) engine.getVideoDataByKey("u1", "v1").getTimeLength());
        // Lookup needs both user and video id; v2 belongs to u2, so (u1, v2) gives null.
        assertNull(engine.getVideoDataByKey("u1", "v2"));
    }

    @Test
    public void upgradeKeepsStoredUser() throws Exception {
        // A file from the previous schema: no ROLE_NAMES column yet, no COURSE_ID in the video table.
        app.deleteDatabase("StoCommonDatabase.db");
        File file = app.getDatabasePath("StoCommonDatabase.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE LOGIN_RESULT_BEAN (ID TEXT PRIMARY KEY NOT NULL, CARD_NO TEXT, ORGID TEXT)");
        old.execSQL("INSERT INTO LOGIN_RESULT_BEAN VALUES (?, ?, ?)", new Object[]{"u1", "10086", "org1"});
        old.execSQL("CREATE TABLE VIDEO_DBENGINE (ID TEXT PRIMARY KEY NOT NULL, TIME_LENGTH INTEGER, USER_ID TEXT)");
        old.execSQL("INSERT INTO VIDEO_DBENGINE VALUES (?, ?, ?)", new Object[]{"v1", 30L, "u1"});
        // Version 1 marks the file as the old schema for the helper that opens it next.
        old.setVersion(1);
        old.close();

        LoginResultBean user = UserDbEngine.getInstance(app).getLoginUser();
        assertEquals("10086", user.getCardNo());
        assertEquals("org1", user.getOrgid());
        // The old row had no role column, so its role reads null until the update below fills it.
        assertNull(user.getRoleNames());
        UserDbEngine.getInstance(app).update(new LoginResultBean("u1", "10086", "org1", "USER"));
        assertEquals("USER", UserDbEngine.getInstance(app).loadUserByKey("u1").getRoleNames());

        VideoDBEngine videos = VideoDBEngine.getInstance(app);
        assertEquals(30L, (long) videos.getVideoDataByKey("u1", "v1").getTimeLength());
        videos.replace(new videoPlayBean("v2", 10L, "u1", "c1"));
        // The new row's course id reads back, so the video table now holds a COURSE_ID column.
        assertEquals("c1", videos.getVideoDataByKey("u1", "v2").getCourseId());
    }
}
