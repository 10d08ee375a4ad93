/*
 * Drives whole screens through JobTest's phone helper: it logs in, taps views by id or text, lets
 * time pass with settle and waitFor, and asserts on the top Activity, view texts and toasts. The
 * camera is replaced by PhoneCamera, and the CAMERA permission is granted before each test, so
 * capture screens take a picture at once. Events is an EventBus subscriber that keeps what the
 * face screen posts. A few tests build Activities directly with Robolectric instead of going
 * through login.
 */
package com.lanvivio.education.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.lanvivio.education.JobTest;
import com.lanvivio.education.MainActivity;
import com.lanvivio.education.R;
import com.lanvivio.education.utils.event.Event;
import com.lanvivio.stubs.phone.PhoneCamera;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens the app opens, each doing its job against the server replacement. */
@Config(shadows = PhoneCamera.class)
public class ScreensTest extends JobTest {
    /**
     * The bytes of head.png, read before each test. The video face test expects the posted event
     * data to be exactly these bytes Base64-encoded with NO_WRAP.
     */
    private byte[] face;

    /**
     * Collects every Event posted while it is registered, in the order they arrive. Register it
     * before the posting code runs and unregister it afterwards.
     */
    public static class Events {
        final List<Event> got = new ArrayList<>();

        @Subscribe
        public void on(Event event) {
            got.add(event);
        }
    }

    @Before
    public void camera() throws Exception {
        // The path is relative to the working directory the tests run in.
        face = Files.readAllBytes(Paths.get("stubs/server/files/head.png"));
        // Granted so the capture screens do not stop to ask for the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void personalQrShowsTheUsersQrPicture() {
        login("10001", "123456");
        phone.click("rb_mine");
        // Gives the mine tab time to load, so the QR icon can be tapped.
        phone.settle(1500);
        phone.click("iv_qr");
        assertTrue(phone.top() instanceof PersonalQRActivity);
        phone.settle(2000);
        // A drawable is only present once the QR picture has loaded, which is why the test settles
        // 2 s first.
        assertNotNull(((ImageView) phone.find("iv_qr_code")).getDrawable());
    }

    @Test
    public void searchFindsNoticesAndDocumentsByKey() {
        login("10001", "123456");
        phone.click("tv_search");
        assertTrue(phone.top() instanceof SearchActivity);
        phone.type("et_search", "安全");
        phone.click("tv_search");
        phone.settle(1500);
        String shown = phone.texts().toString();
        assertTrue(shown, shown.contains("关于开展冬季安全培训的通知") && shown.contains("防火安全知识考试安排"));
        // "调度作业视频" must be missing: a document without the key "安全" in it is left out of the
        // results.
        assertTrue(shown, shown.contains("行车安全规程") && shown.contains("安全操作示意图") && !shown.contains("调度作业视频"));
        // the document page's back cell at the root closes the search
        phone.click("资料库");
        phone.click("返回上一页");
        assertTrue(phone.top() instanceof MainActivity);
    }

    @Test
    public void trainingDocumentIsDownloadedShownAndSignedAfterItsReadingTime() {
        login("10001", "123456");
        phone.click("pxrw");
        phone.settle(1500);
        phone.click("冬季安全培训");
        phone.settle(1500);
        phone.click("冬季行车须知");
        assertTrue(phone.top() instanceof LoadFileActivity);
        phone.settle(1500);
        // The text shows the downloaded file's name above the open-with-another-app hint; the hint
        // line to its right says reading must last 10 s before sign-off.
        assertEquals("doc.pdf\n下载完成，点击用其他应用打开", ((TextView) phone.find("tv_download")).getText().toString());
        assertEquals("请阅读10秒后签收", ((TextView) phone.find("ttTextView")).getText().toString());
        // 11 s is one second more than the 10 s reading time, so the timed sign-off request has
        // been sent before settle waits for its reply.
        phone.waitFor(11);
        phone.settle(1500);
        assertEquals("签收成功", phone.toast());
        assertEquals("已签收", ((TextView) phone.find("ttTextView")).getText().toString());
    }

    @Test
    public void webTabGoesBackInItsPageBeforeTheAppLeaves() {
        login("10001", "123456");
        phone.click("szfx");
        BridgeWebView web = (BridgeWebView) phone.find("webView");
        assertTrue(web.getUrl(), web.getUrl().endsWith("/wap/szfx?cardNo=10001"));
        // Two history entries give the WebView a page to go back to, so the first back press can
        // stay inside the web tab.
        shadowOf(web).pushEntryToHistory(web.getUrl());
        shadowOf(web).pushEntryToHistory(web.getUrl() + "&page=2");
        phone.back();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        // String.valueOf allows for no toast at all (null): the first back press must only go back
        // in the page, not show the exit prompt.
        assertNotEquals("再按一次退出", String.valueOf(phone.toast()));
        phone.back();
        assertEquals("再按一次退出", phone.toast());
    }

    @Test
    public void faceLoginTakesAPictureAndHandsItBack() {
        login("10001", "123456");
        phone.click("rb_mine");
        phone.click("set_tv");
        // Logging out returns to LoginActivity, where the face login button is.
        phone.click("tv_un_login");
        assertTrue(phone.top() instanceof LoginActivity);
        phone.click("faceid");
        assertTrue(phone.top() instanceof FaceDetectExpActivity);
        phone.click("tv_take");
        phone.settle(2000);
        // Taking the picture sends it for face login; after 2 s the app should be on the main
        // screen.
        assertTrue(phone.describe(), phone.top() instanceof MainActivity);
    }

    @Test
    public void cabinetScreensShopHandlerOpensTheShop() {
        // Written with the full class name because com.lanvivio.education.MainActivity, a
        // different class, is imported.
        ActivityController<com.lanvivio.education.ui.activity.MainActivity> c =
                Robolectric.buildActivity(com.lanvivio.education.ui.activity.MainActivity.class);
        // The controller is never set up, so the Activity exists but was not created. The start it
        // asks for is therefore read from the application's shadow, not the Activity's.
        c.get().getShop(null); // its onCreate would start the cabinet link
        assertEquals(ReactNativeShopActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void faceOfAVideoGoesOutOnEventBusAndATimeOutAsksAgain() {
        Events events = new Events();
        EventBus.getDefault().register(events);
        // video_over 2 marks a capture made at the end of a video. The event that is posted must
        // carry this same code.
        Intent end = new Intent(RuntimeEnvironment.getApplication(), FaceDetectExpActivity.class).putExtra("video_over", 2);
        ActivityController<FaceDetectExpActivity> c = Robolectric.buildActivity(FaceDetectExpActivity.class, end).setup();
        c.get().findViewById(R.id.tv_take).performClick();
        // Runs the main-thread tasks the click posted, so the event has been delivered before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, events.got.get(0).getCode());
        assertEquals(Base64.encodeToString(face, Base64.NO_WRAP), events.got.get(0).getData());
        assertTrue(c.get().isFinishing());
        // a capture at a video start (or an exam) that nobody takes in time
        Robolectric.buildActivity(FaceDetectExpActivity.class).setup();
        // Runs the main looper's tasks that fall due within 31 s, so a timeout set inside that
        // span fires. It should post a second event, with code 4.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(2, events.got.size());
        assertEquals(4, events.got.get(1).getCode());
        EventBus.getDefault().unregister(events);
    }
}
