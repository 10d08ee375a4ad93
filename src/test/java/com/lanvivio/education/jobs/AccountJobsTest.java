package com.lanvivio.education.jobs;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.lanvivio.education.JobTest;
import com.lanvivio.education.MainActivity;
import com.lanvivio.education.db.engine.UserDbEngine;
import com.lanvivio.education.entity.LoginResultBean;
import com.lanvivio.education.ui.activity.FaceDetectExpActivity;
import com.lanvivio.education.ui.activity.FeedbackActivity;
import com.lanvivio.education.ui.activity.LoginActivity;
import com.lanvivio.education.ui.activity.SettingChangeTextActivity;
import com.lanvivio.education.ui.activity.SettingCommonActivity;
import com.lanvivio.education.ui.activity.SplashActivity;
import com.lanvivio.education.utils.CommonUtils;
import com.lanvivio.stubs.phone.PhoneCamera;
import com.lanvivio.stubs.server.EduServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start and account. */
@Config(shadows = PhoneCamera.class)
public class AccountJobsTest extends JobTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Settles until it holds: the server's replies come in real time. */
    private void until(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) phone.settle(100);
        assertTrue(phone.describe(), done.getAsBoolean());
    }

    private void untilToast(String text) {
        until(() -> text.equals(String.valueOf(phone.toast())));
    }

    private LoginResultBean user() {
        return UserDbEngine.getInstance(RuntimeEnvironment.getApplication()).getLoginUser();
    }

    private String alias() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(JPushInterface.PREFS, 0).getString("alias", null);
    }

    private void openSettings() {
        login("10001", "123456");
        phone.click("rb_mine");
        phone.click("set_tv");
    }

    /** The README start: the launcher opens the splash, the server's picture restarts its countdown at 3 s, and with no user stored it opens the login. */
    @Test
    public void splashCountsDownFromTheServersPictureThenOpensLogin() {
        assertTrue(phone.launch() instanceof SplashActivity);
        // the picture downloads in real time, while the phone's clock stands
        until(() -> shown().contains("[tv] 跳   过 3秒"));
        phone.waitFor(2.5);
        assertTrue(phone.top() instanceof SplashActivity);
        phone.waitFor(1);
        assertTrue(phone.describe(), phone.top() instanceof LoginActivity);
    }

    /** A splash left with back before its countdown ends opens nothing afterwards. */
    @Test
    public void splashLeftBeforeItsCountdownEndsOpensNothing() {
        phone.launch();
        until(() -> shown().contains("[tv] 跳   过 3秒"));
        phone.back();
        phone.waitFor(6);
        assertNull(phone.describe(), phone.top());
    }

    /** The login, with the splash's skip and its branch for a stored user. */
    @Test
    public void loginChecksItsFieldsShowsTheRefusalThenStoresTheUser() {
        phone.launch();
        phone.click("tv");
        phone.click("tv_login");
        assertEquals("请输入工号！", phone.toast());
        phone.type("et_job_number", "10001");
        phone.click("tv_login");
        assertEquals("请输入密码！", phone.toast());
        phone.type("et_pwd", "654321");
        phone.click("tv_login");
        untilToast("用户名或密码错误");
        assertNull(user());
        phone.type("et_pwd", "123456");
        phone.click("tv_login");
        until(() -> phone.top() instanceof MainActivity);
        assertEquals("10001", user().getCardNo());
        assertEquals(CommonUtils.getIMEI(RuntimeEnvironment.getApplication()), alias());
        phone.launch();
        phone.click("tv");
        assertTrue(phone.describe(), phone.top() instanceof MainActivity);
    }

    /** 退出登录 drops the user and the alias; then the face logs in on this phone. */
    @Test
    public void logOutThenLogInByFace() {
        openSettings();
        phone.click("tv_un_login");
        assertTrue(phone.describe(), phone.top() instanceof LoginActivity);
        assertNull(user());
        assertEquals("", alias());
        phone.click("faceid");
        assertTrue(phone.top() instanceof FaceDetectExpActivity);
        phone.click("tv_take");
        until(() -> phone.top() instanceof MainActivity);
        assertEquals("10001", user().getCardNo());
    }

    /** Refused (no password login on this phone yet), the capture opens again. */
    @Test
    public void refusedFaceOpensTheCaptureAgain() {
        phone.launch();
        phone.click("tv");
        phone.click("faceid");
        phone.click("tv_take");
        untilToast("人脸识别失败，请先用工号密码登录");
        assertTrue(phone.top() instanceof FaceDetectExpActivity);
    }

    /** A "logout" push while logged in. */
    @Test
    public void logoutPushSendsTheUserBackToLogin() {
        login("10001", "123456");
        phone.push("NOTIFICATION_RECEIVED", "下线通知", "{\"type\":\"logout\"}");
        assertTrue(shown(), shown().contains("您的账号已经在其他设备上登录，请重新登录"));
        assertNull(user());
        phone.click("确定");
        assertTrue(phone.describe(), phone.top() instanceof LoginActivity);
        assertEquals("", alias());
    }

    /** A "logout" push while no screen of the app is open starts it anew, and asks for the login too. */
    @Test
    public void logoutPushToAClosedAppSendsTheUserBackToLogin() {
        login("10001", "123456");
        phone.finishAll();
        phone.push("NOTIFICATION_RECEIVED", "下线通知", "{\"type\":\"logout\"}");
        phone.click("tv_notice_ok"); // the reminders, asked for as the home screen opened
        assertTrue(shown(), shown().contains("您的账号已经在其他设备上登录，请重新登录"));
        phone.click("确定");
        assertTrue(phone.describe(), phone.top() instanceof LoginActivity);
    }

    /** The form's checks, the server's refusal, back to the settings, and the new password logs in. */
    @Test
    public void changePasswordThenLogInWithTheNewOne() {
        openSettings();
        phone.click("acv_common");
        phone.click("acv_change_pwd");
        phone.click("tv_rightBtn");
        assertEquals("请输入原密码！", phone.toast());
        phone.type("et_old_pwd", "111111");
        phone.type("et_new_pwd", "888888");
        phone.type("et_confirm_pwd", "888887");
        phone.click("tv_rightBtn");
        assertEquals("两次输入的新密码不一致！", phone.toast());
        phone.type("et_confirm_pwd", "888888");
        phone.click("tv_rightBtn");
        untilToast("原密码错误");
        phone.type("et_old_pwd", "123456");
        phone.click("tv_rightBtn");
        untilToast("修改成功");
        assertTrue(phone.top() instanceof SettingCommonActivity);
        phone.back();
        phone.click("tv_un_login");
        phone.type("et_job_number", "10001");
        phone.type("et_pwd", "888888");
        phone.click("tv_login");
        until(() -> phone.top() instanceof MainActivity);
    }

    /** 大 (1.2) is saved and the open screens come back with bigger text (Android scales it non-linearly). */
    @Test
    public void fontSizeRestartsTheOpenScreens() {
        openSettings();
        phone.click("acv_common");
        float before = ((TextView) phone.find("toolbar_title")).getTextSize();
        phone.click("acv_text");
        phone.click("font_big");
        assertEquals(1.2f, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getFloat("fontScale", 0), 0);
        assertTrue(phone.top() instanceof SettingChangeTextActivity);
        phone.back();
        assertTrue(phone.top() instanceof SettingCommonActivity);
        float after = ((TextView) phone.find("toolbar_title")).getTextSize();
        assertTrue(before + " -> " + after, after > before);
        // the home screen came back too, under the settings
        phone.back();
        phone.back();
        assertTrue(phone.describe(), phone.top() instanceof MainActivity);
    }

    /** 检查更新 with the server at this version. */
    @Test
    public void versionCheckSaysLatest() {
        openSettings();
        phone.click("acv_version");
        phone.click("tv_check_version");
        untilToast("当前已经是最新版本");
    }

    /** A newer version is offered and downloaded; a package not signed like the app is refused. */
    @Test
    public void newerVersionIsRefusedUnlessSignedLikeTheApp() throws Exception {
        File dir = tmp.newFolder();
        Files.createDirectory(dir.toPath().resolve("files"));
        Files.copy(Paths.get("stubs/server/files/edu.apk"), dir.toPath().resolve("files/edu.apk"));
        String data = new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8);
        Files.write(dir.toPath().resolve("data.json"), data.replace("\"versionCode\": 44", "\"versionCode\": 45").getBytes(StandardCharsets.UTF_8));
        System.setProperty("edu.server.dir", dir.getPath());
        HttpServer newer = EduServer.start(0);
        System.clearProperty("edu.server.dir");
        System.setProperty("http.proxyPort", String.valueOf(newer.getAddress().getPort()));
        try {
            phone.launch();
            phone.click("tv");
            until(() -> shown().contains("发现新版本，是否立即下载？"));
            phone.click("确定");
            untilToast("下载新版本失败");
            assertTrue(phone.outside.isEmpty());
        } finally {
            newer.stop(0);
        }
    }

    /** 关于我们. */
    @Test
    public void aboutShowsTheCopyrightAndCallsTheNumbers() {
        openSettings();
        phone.click("acv_about");
        assertEquals("Copyright  " + Calendar.getInstance().get(Calendar.YEAR) + "  安全培训", ((TextView) phone.find("tv_bottom")).getText().toString());
        phone.click("ll_zh");
        phone.click("ll_wkg");
        assertEquals(Intent.ACTION_CALL, phone.outside.get(0).getAction());
        assertEquals("tel:010—00000001", phone.outside.get(0).getDataString());
        assertEquals("tel:010—00000000", phone.outside.get(1).getDataString());
    }

    /** Without the call permission (Android 6+) the system asks the user first, and the number is dialled once allowed. */
    @Test
    public void aboutAsksForTheCallPermissionFirst() {
        openSettings();
        phone.click("acv_about");
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        phone.click("ll_zh");
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", phone.outside.get(0).getAction());
        String[] asked = shadowOf(phone.top()).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.CALL_PHONE, asked[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        phone.top().onRequestPermissionsResult(shadowOf(phone.top()).getLastRequestedPermission().requestCode,
                asked, new int[]{PackageManager.PERMISSION_GRANTED});
        phone.settle();
        assertEquals("tel:010—00000001", phone.outside.get(1).getDataString());
    }

    /** The feedback form's checks, then 反馈成功. Nothing in the app opens it: started here as a screen would. */
    @Test
    public void feedbackChecksItsFieldsThenSends() {
        login("10001", "123456");
        phone.top().startActivity(new Intent(phone.top(), FeedbackActivity.class));
        phone.settle();
        phone.click("tv_rightBtn");
        assertEquals("请输入反馈信息！", phone.toast());
        phone.type("et_content", "考试页面加载慢");
        phone.type("et_phone", "12345");
        phone.click("tv_rightBtn");
        assertEquals("请输入正确的手机号！", phone.toast());
        phone.type("et_phone", "13800000001");
        phone.type("et_email", "zhang@");
        phone.click("tv_rightBtn");
        assertEquals("请输入正确格式的邮箱！", phone.toast());
        phone.type("et_email", "zhang@example.com");
        phone.click("tv_rightBtn");
        until(() -> phone.top() instanceof MainActivity);
        assertEquals("反馈成功", phone.toast());
    }
}
