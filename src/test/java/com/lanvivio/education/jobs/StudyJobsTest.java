/*
 * Covers the document library, the study video, two plain screens, the app's web page screen and
 * the keeping of a login across restarts. Tests tap through the stub phone and read the toolbar
 * title through title(). The web tests drive the WebView through its Robolectric shadow, calling
 * its chrome, client and long-press hooks directly, and use phone.page to make calls from the page
 * into the app. PhoneCamera stands in for the camera, so the face capture can be taken.
 */
package com.lanvivio.education.jobs;

import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanvivio.education.JobTest;
import com.lanvivio.education.MainActivity;
import com.lanvivio.education.db.StoreReset;
import com.lanvivio.education.ui.activity.EduWebViewActivity;
import com.lanvivio.education.ui.activity.FaceDetectExpActivity;
import com.lanvivio.education.ui.activity.LoadFileActivity;
import com.lanvivio.education.ui.activity.SplashActivity;
import com.lanvivio.education.ui.activity.VideoActivity;
import com.lanvivio.stubs.phone.PhoneCamera;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Study and other parts: document library, study video, web pages, local store. */
@Config(shadows = PhoneCamera.class)
public class StudyJobsTest extends JobTest {

    private String title() {
        // The toolbar title names the screen or the opened file.
        return ((TextView) phone.find("toolbar_title")).getText().toString();
    }

    @Test
    public void documentLibraryTabsFoldersSearchAndViewers() {
        login("10001", "123456");
        phone.click("yjzh");
        phone.click("司机"); // 与我相关: a folder per work post of the user
        assertTrue(shown(), shown().contains("[name_tv] 行车安全规程") && shown().contains("[name_tv] 安全操作示意图"));
        phone.click("示意图"); // back from a folder in it shows the work post's documents again
        phone.click("返回上一页");
        assertTrue(shown(), shown().contains("[name_tv] 行车安全规程") && shown().contains("[name_tv] 示意图"));
        phone.click("行车安全规程");
        // A document opens LoadFileActivity, titled with its file name.
        assertTrue(phone.top() instanceof LoadFileActivity);
        assertEquals("doc.pdf", title());
        phone.back();
        phone.click("返回上一页");
        phone.click("全部资料");
        phone.click("规章制度");
        phone.type("et_search", "示意"); // a search looks in the open folder
        phone.click("tv_search");
        // In the open folder the search finds the 示意图 folder but not the file inside it.
        assertTrue(shown(), shown().contains("[name_tv] 示意图") && !shown().contains("安全操作示意图"));
        phone.click("示意图");
        assertTrue(shown(), shown().contains("安全操作示意图") && !shown().contains("行车安全规程"));
        phone.click("返回上一页");
        // Back from the results shows the whole folder again.
        assertTrue(shown(), shown().contains("行车安全规程") && shown().contains("[name_tv] 示意图"));
        phone.type("et_search", "行车");
        phone.click("tv_search");
        assertTrue(shown(), shown().contains("[name_tv] 行车安全规程") && !shown().contains("[name_tv] 示意图"));
        phone.type("et_search", "");
        phone.click("返回上一页");
        String list = shown();
        assertTrue(list, list.contains("[ywxg] 规章制度") && list.contains("[ywxg] 调度作业视频"));
        phone.click("tv_search"); // an empty box searches nothing
        // Equal shown text shows the empty search changed nothing.
        assertEquals(list, shown());
        phone.type("et_search", "示意");
        phone.click("tv_search");
        // From the top level the search reaches a file nested in a folder.
        assertTrue(shown(), shown().contains("[name_tv] 安全操作示意图") && !shown().contains("调度作业视频"));
        phone.click("安全操作示意图");
        assertTrue(phone.top() instanceof LoadFileActivity);
        assertEquals("pic.png", title());
    }

    /**
     * Viewing the video twice must raise the coin balance only once.
     */
    @Test
    public void studyVideoGivesItsFirstViewCoinOnce() {
        login("10001", "123456");
        phone.click("yjzh");
        phone.click("全部资料");
        for (int i = 0; i < 2; i++) {
            phone.click("调度作业视频");
            assertTrue(phone.top() instanceof VideoActivity);
            assertEquals("视频", title());
            phone.back();
        }
        phone.back();
        phone.click("rb_mine");
        // The balance is read from tv_gold on the 我的 tab.
        assertEquals("21", ((TextView) phone.find("tv_gold")).getText().toString());
    }

    @Test
    public void studyTaskScreenShowsItsTitleOverAnEmptyGrid() {
        // Opened by class name relative to the app's package, with no login first.
        phone.open(".ui.activity.StudyTaskActivity");
        assertEquals("学习任务", title());
        // The grid's adapter holds no items.
        assertEquals(0, ((RecyclerView) phone.find("rv_list")).getAdapter().getItemCount());
    }

    @Test
    public void noticeScreenShowsItsStaticPage() {
        phone.open(".ui.activity.NoticeActivity");
        assertEquals("通知", title());
        assertTrue(shown().contains("暂无通知"));
    }

    /**
     * A web page opened without a title bar shows load progress, answers calls from the page, and
     * leaves back to the page once loaded.
     */
    @Test
    public void webPageWithoutTitleBarShowsProgressAndAnswersThePagesCalls() {
        login("10001", "123456");
        phone.click("rb_mine");
        phone.click("acv_rankingList");
        EduWebViewActivity screen = (EduWebViewActivity) phone.top();
        WebView web = (WebView) phone.find("webView");
        assertEquals("http://www.edu-portal.example/t/wap/user/ranking?cardNo=10001", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, screen.findViewById(com.lanvivio.education.R.id.eduTitle).getVisibility());
        // No page really loads, so the progress callback is called through the shadow.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, phone.find("webProgress").getVisibility());
        // Once the page is loaded the progress bar is hidden.
        phone.pageLoaded();
        assertEquals(View.GONE, screen.findViewById(com.lanvivio.education.R.id.webProgress).getVisibility());
        // The page's openFile call opens the file viewer, titled with the file name.
        phone.page("openFile", "/files/doc.pdf");
        assertEquals("doc.pdf", title());
        phone.back();
        phone.page("openCamera", "");
        assertTrue(phone.top() instanceof FaceDetectExpActivity);
        phone.click("tv_take");
        phone.settle(1500);
        // The capture result goes back to the page as JavaScript whose handlerName is
        // callbackCamera.
        assertTrue(phone.top() == screen && shadowOf(web).getLastEvaluatedJavascript().contains("\"handlerName\":\"callbackCamera\""));
        // once loaded, back is the page's to handle
        phone.back();
        assertTrue(phone.top() == screen && shadowOf(web).getLastEvaluatedJavascript().contains("doBackEvent"));
        // The page's goBack call closes the screen.
        phone.page("goBack", "");
        assertTrue(phone.top() instanceof MainActivity);
        // a page that fails to load gets the title bar, and back closes it
        phone.click("acv_rankingList");
        web = (WebView) phone.find("webView");
        // -2 is WebViewClient.ERROR_HOST_LOOKUP. After this error the title bar shows the screen's
        // own title, and back closes it.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", web.getUrl());
        assertEquals("排行榜", title());
        phone.back();
        assertTrue(phone.top() instanceof MainActivity);
    }

    @Test
    public void webPageWithTitleBarSavesALongPressedPicture() throws Exception {
        login("10001", "123456");
        phone.click("关于开展冬季安全培训的通知");
        assertEquals("关于开展冬季安全培训的通知", title());
        WebView web = (WebView) phone.find("webView");
        String png = Base64.encodeToString(Files.readAllBytes(Paths.get("stubs/server/files/pic.png")), Base64.NO_WRAP);
        // The hit test reports an image whose source is pic.png as a base64 data URL with no line
        // breaks.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, "data:image/png;base64," + png));
        shadowOf(web).getOnLongClickListener().onLongClick(web); // the web engine hands on a long press
        // The toast can come after later tasks run, so it is awaited for up to 20 rounds of 100
        // ms.
        for (int i = 0; i < 20 && phone.toast() == null; i++) phone.settle(100);
        assertEquals("保存成功", phone.toast());
        // Exactly one file was saved in the public Pictures folder.
        assertEquals(1, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).list().length);
        phone.back();
        assertTrue(phone.top() instanceof MainActivity);
    }

    /**
     * A logged-in user is kept, so a new start skips the login page and opens the main screen.
     */
    @Test
    public void loggedInUserIsKeptSoTheNextStartOpensMain() throws Exception {
        login("10001", "123456");
        assertTrue(phone.top() instanceof MainActivity);
        // the app is closed and its process ends
        while (phone.top() != null) {
            // Each top screen is finished and settled until none is left.
            phone.top().finish();
            phone.settle(100);
        }
        StoreReset.restart();
        phone.launch();
        // Waits up to 20 one-second steps while the splash screen is on top.
        for (int i = 0; i < 20 && phone.top() instanceof SplashActivity; i++) phone.waitFor(1);
        assertTrue(phone.top() instanceof MainActivity);
        // No password field is shown, so no login page was passed through.
        assertFalse(shown().contains("et_pwd"));
    }
}
