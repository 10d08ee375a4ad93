/*
 * Robolectric tests for the commlib base screen and its helpers: title and status bar set-up,
 * class-based start and finish through ActivityUtils, RxLifecycle binding to the top screen, and
 * runtime permission requests. Screen is a minimal BaseActivity whose setContentView builds the
 * toolbar views in code with the ids the tests read back. OtherScreen is a bare Activity used as a
 * second, distinct class. Each test builds its own activities through Robolectric controllers
 * after setUp.
 */
package com.lanvivio.commlib;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvivio.commlib.base.BaseActivity;
import com.lanvivio.commlib.base.BasePermissionActivity;
import com.lanvivio.commlib.utils.ActivityUtils;
import com.lanvivio.commlib.utils.BarUtils;
import com.lanvivio.commlib.utils.Utils;
import com.lanvivio.commlib.utils.rxjava.RxLifecycleUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseActivityTest {

    /**
     * A screen as a library user writes it; its title bar is built in code here instead of an app layout.
     */
    public static class Screen extends BaseActivity {
        /**
         * Returns 0 because setContentView(int) is overridden below and ignores the id it
         * receives.
         */
        @Override
        public int getLayoutId() {
            return 0;
        }

        @Override
        public void setContentView(int layoutResID) {
            Toolbar toolbar = new Toolbar(this);
            toolbar.setId(R.id.toolbar);
            TextView title = new TextView(this);
            title.setId(R.id.toolbar_title);
            RelativeLayout right = new RelativeLayout(this);
            right.setId(R.id.toolbar_right);
            TextView rightBtn = new TextView(this);
            rightBtn.setId(R.id.tv_rightBtn);
            rightBtn.setVisibility(View.GONE);
            right.addView(rightBtn);
            toolbar.addView(title);
            toolbar.addView(right);
            // Calls the View overload, so this does not recurse into the int overload being
            // overridden.
            setContentView(toolbar);
        }

        @Override
        public void init(Bundle savedInstanceState) {
            setTitleText("设置");
        }

        @Override
        public void setListener() {
        }
    }

    public static class OtherScreen extends Activity {
    }

    @Before
    public void setUp() {
        // Runs before each test so Utils is bound to the Robolectric application.
        Utils.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void toolbarTitleRightTextAndStatusBar() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        assertEquals("设置", ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        int bar = BarUtils.getStatusBarHeight();
        // A zero height would let the padding and height checks pass without testing anything.
        assertNotEquals(0, bar);
        assertEquals(bar, toolbar.getPaddingTop());
        // Worked example: a 24 px status bar at density 2.0 gives an expected height of 24 +
        // round(90) = 114, with a tolerance of 1 for rounding.
        assertEquals(bar + Math.round(45 * screen.getResources().getDisplayMetrics().density), toolbar.getLayoutParams().height, 1);
        // Colour 0 is fully transparent; the light-status-bar flag asks for dark status icons over
        // it.
        assertEquals(0, screen.getWindow().getStatusBarColor());
        assertTrue((screen.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);

        final List<String> clicks = new ArrayList<>();
        screen.setRightText("保存", v -> clicks.add("保存"));
        TextView rightBtn = screen.findViewById(R.id.tv_rightBtn);
        assertEquals(View.VISIBLE, rightBtn.getVisibility());
        assertEquals("保存", rightBtn.getText().toString());
        // The click goes to the toolbar_right container, not tv_rightBtn, so the listener is
        // expected on the container.
        screen.findViewById(R.id.toolbar_right).performClick();
        assertEquals(1, clicks.size());
    }

    @Test
    public void activityUtilsStartsAndFinishesByClass() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityUtils.startActivity(OtherScreen.class);
        // No activity exists yet, so the start is expected to carry FLAG_ACTIVITY_NEW_TASK.
        assertTrue((shadowOf(app).getNextStartedActivity().getFlags() & android.content.Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        OtherScreen other = Robolectric.buildActivity(OtherScreen.class).setup().get();
        // OtherScreen was set up last, so it is expected on top, and the next start is read from
        // it.
        assertEquals(other, Utils.getTopActivity());
        ActivityUtils.startActivity(Screen.class);
        assertEquals(Screen.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        // Finishing by class must hit only the Screen instance and leave OtherScreen running.
        ActivityUtils.finishActivity(Screen.class);
        assertTrue(screen.isFinishing());
        assertFalse(other.isFinishing());
    }

    @Test
    public void rxStreamEndsWhenTopScreenIsDestroyed() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        // Observable.never() never completes by itself, so completion after destroy can only come
        // from the lifecycle binding, which is given no activity here.
        TestObserver<Object> observer = Observable.never()
                .compose(RxLifecycleUtils.bindUntilEvent(ActivityEvent.DESTROY))
                .test();
        observer.assertNotComplete();
        // Pause and stop come first to walk the lifecycle in order before DESTROY.
        controller.pause().stop().destroy();
        observer.assertComplete();
    }

    @Test
    public void permissionsGrantedOrDenied() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        final List<String> result = new ArrayList<>();
        BasePermissionActivity.PermissionListener listener = new BasePermissionActivity.PermissionListener() {
            @Override
            public void onGranted() {
                result.add("granted");
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                result.addAll(deniedPermission);
            }
        };
        // With storage granted up front, onGranted must run synchronously, without any request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.requestRuntimePermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, listener);
        assertEquals("granted", result.remove(0));

        String[] asked = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        screen.requestRuntimePermission(asked, listener);
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // Storage is already granted, so a length of 1 shows that only CAMERA was requested.
        assertEquals(1, request.requestedPermissions.length);
        // The test answers the request itself with a denial, and the listener should then receive
        // the denied list.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(Manifest.permission.CAMERA, result.get(0));
    }
}
