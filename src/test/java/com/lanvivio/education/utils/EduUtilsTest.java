/*
 * Tests several utilities in a Robolectric environment that uses the app's own application class,
 * because no application override is configured. The tests cover: the font scale read from default
 * shared preferences when the application starts, the watermark shown only once a user is stored,
 * PermissionsUtil's flow of request, then refuse, then pass, and CommonUtils.isEmpty on the text
 * null, a blank and "0".
 */
package com.lanvivio.education.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.preference.PreferenceManager;
import android.widget.FrameLayout;

import com.lanvivio.education.db.StoreReset;
import com.lanvivio.education.db.engine.UserDbEngine;
import com.lanvivio.education.entity.LoginResultBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EduUtilsTest {

    @Test
    public void savedFontScaleIsReadAtStart() {
        Application app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the value is stored before onCreate reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putFloat("fontScale", 1.4f).commit();
        Constant.FONT_SCALE = 1f; // a new process starts with the default
        app.onCreate();
        // A delta of 0, because the stored float must come back unchanged.
        assertEquals(1.4f, Constant.FONT_SCALE, 0f);
    }

    @Test
    public void watermarkOnlyForStoredUser() throws Exception {
        // Starts from a store the test expects to hold no user, so the first watermark call sets
        // no foreground.
        StoreReset.restart();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout content = activity.findViewById(android.R.id.content);
        CommonUtils.showWatermarkView(activity);
        assertNull(content.getForeground());

        // Once a user is stored, the same call puts a foreground drawable on the content frame.
        UserDbEngine.getInstance(activity).replace(new LoginResultBean("U1", "10001", "ORG-A", "USER"));
        CommonUtils.showWatermarkView(activity);
        assertNotNull(content.getForeground());
    }

    @Test
    public void permissionsAskedOnceThenRefusedOrPassed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] permissions = {Manifest.permission.READ_PHONE_STATE};
        final List<String> results = new ArrayList<>();
        PermissionsUtil.IPermissionsResult result = new PermissionsUtil.IPermissionsResult() {
            @Override
            public void passPermissions() {
                results.add("pass");
            }

            @Override
            public void forbidPermissions() {
                results.add("forbit");
            }
        };
        // Not granted yet, so the helper asks for the permission with request code 1009 and calls
        // neither callback.
        PermissionsUtil.getInstance().checkPermissions(activity, permissions, result);
        assertEquals(1009, shadowOf(activity).getLastRequestedPermission().requestCode);
        // LoginActivity checks again on the 1009 result: still denied
        PermissionsUtil.getInstance().checkPermissions(activity, permissions, result);
        // From here on the permission is granted, so the third check calls passPermissions.
        shadowOf(activity.getApplication()).grantPermissions(permissions);
        PermissionsUtil.getInstance().checkPermissions(activity, permissions, result);
        // Three checks: the first adds nothing, the second "forbit", the third "pass".
        assertEquals(Arrays.asList("forbit", "pass"), results);
    }

    @Test
    public void nullTextCountsAsEmpty() {
        // "" + null gives the four-letter text "null", which isEmpty counts as empty, as it does a
        // single space. "0" is not empty.
        assertTrue(CommonUtils.isEmpty("" + null));
        assertTrue(CommonUtils.isEmpty(" "));
        assertFalse(CommonUtils.isEmpty("0"));
    }
}
