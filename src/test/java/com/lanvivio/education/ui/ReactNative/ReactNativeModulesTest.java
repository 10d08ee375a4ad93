/*
 * Tests the native modules in the way the JavaScript side calls them. Each test first calls host,
 * which builds a React context, registers every module under its getName in the shared map, and
 * resumes that context on a real Activity. The module calls then run against that Activity. The
 * tests check the toast text, the Intents the Activity was asked to start, the error for an
 * unknown class, and the value handed to a JavaScript callback.
 */
package com.lanvivio.education.ui.ReactNative;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.Toast;

import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.lanvivio.education.ui.activity.MyModule;
import com.lanvivio.education.ui.activity.ReactNativeGoldActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The two native modules, created through MyReactPackage and called as JavaScript calls them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReactNativeModulesTest {

    /**
     * Filled by host. A second host call in the same test puts new modules under the same names,
     * so the next intentModule() lookup returns the module bound to the newer context.
     */
    private final Map<String, NativeModule> modules = new HashMap<>();

    /**
     * onHostResume makes the built Activity the context's current one. The tests rely on this: the
     * modules start Activities from it and read its Intent.
     */
    private Activity host(Intent intent) {
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        for (NativeModule m : new MyReactPackage().createNativeModules(context)) {
            modules.put(m.getName(), m);
        }
        // setup() takes the Activity through create, start and resume, so it is already running
        // when the context is told it resumed.
        Activity activity = Robolectric.buildActivity(Activity.class, intent).setup().get();
        context.onHostResume(activity);
        return activity;
    }

    private ReactIntentModule intentModule() {
        return (ReactIntentModule) modules.get("ReactIntentModule");
    }

    @Test
    public void showToast() {
        host(new Intent());
        intentModule().showToast("开箱成功", Toast.LENGTH_SHORT);
        assertEquals("开箱成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startsActivityByClassName() {
        Activity activity = host(new Intent());
        // The second argument, a JSON text here, should arrive unchanged as the "params" extra of
        // the started Intent.
        intentModule().startActivityByClassname(ReactNativeGoldActivity.class.getName(), "{\"coin\":3}");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReactNativeGoldActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("{\"coin\":3}", started.getStringExtra("params"));

        ((MyModule) modules.get("MyModule")).startMyActivity(ReactNativeGoldActivity.class.getName());
        assertEquals(ReactNativeGoldActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        try {
            // A class name that does not resolve must throw JSApplicationIllegalArgumentException,
            // not fail silently; any other outcome reaches fail().
            intentModule().startActivityByClassname("com.lanvivio.education.ui.activity.NoSuchActivity", "");
            fail();
        } catch (JSApplicationIllegalArgumentException e) {
            assertTrue(e.getMessage().startsWith("不能打开Activity"));
        }
    }

    @Test
    public void dataToJS() {
        // A one-element array, so the lambda can store the callback's argument for the assertion
        // after it.
        final String[] got = new String[1];
        host(new Intent().putExtra("data", "box=3"));
        // The first callback receives the host Intent's "data" extra as args[0]. The second, error
        // callback ends the test if it is ever called.
        intentModule().dataToJS(args -> got[0] = (String) args[0], args -> fail());
        assertEquals("box=3", got[0]);

        // A host whose Intent has no "data" extra: the success callback still runs, with the text
        // "没有数据" in place of data.
        host(new Intent());
        intentModule().dataToJS(args -> got[0] = (String) args[0], args -> fail());
        assertEquals("没有数据", got[0]);
    }
}
