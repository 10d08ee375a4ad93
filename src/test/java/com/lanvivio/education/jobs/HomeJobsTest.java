/*
 * Drives the home screen after login through its bottom tabs, tiles, notices, search, tile counts,
 * reminders dialog, code scan and push handling. Most tests start from home(), which logs in and
 * closes the reminders. Checks read the laid-out text through shown(), the loaded web address
 * through page() and the top screen through phone.top(). One test starts its own EduServer on a
 * free port from an altered copy of the server data and points the HTTP proxy port at it. It then
 * closes the connection to test an offline refresh. badge() replays the broadcasts sent so far to
 * read the count last set on the app icon.
 */
package com.lanvivio.education.jobs;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.lanvivio.education.JobTest;
import com.lanvivio.education.ui.activity.ExaminationTaskActivity;
import com.lanvivio.education.ui.activity.MoreActionActivity;
import com.lanvivio.education.ui.activity.NoticeListAcitiviy;
import com.lanvivio.education.ui.activity.ReactNativeActivity;
import com.lanvivio.education.ui.activity.ReactNativeShopActivity;
import com.lanvivio.education.ui.activity.SearchActivity;
import com.lanvivio.education.ui.activity.StudyActivity;
import com.lanvivio.education.ui.activity.TrainTaskListActivity;
import com.lanvivio.stubs.phone.Phone;
import com.lanvivio.stubs.server.EduServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home: MainActivity, its tiles, notices, search, counts, reminders, scan and push. */
public class HomeJobsTest extends JobTest {
    /**
     * Holds the altered data file of one test. JUnit removes it after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Logs in and closes the reminders. */
    private void home(String card, String pwd) {
        login(card, pwd);
        // Tests that inspect the reminders themselves call login directly instead.
        phone.click("tv_notice_ok");
    }

    /**
     * The 我的 tab's buttons open web pages keyed by card number. A first back only warns, and a
     * second one sends the task to the back.
     */
    @Test
    public void bottomTabsSwitchPagesAndBackTwiceLeaves() {
        home("10001", "123456");
        phone.click("rb_mine");
        assertTrue(phone.describe(), phone.describe().startsWith("== MainActivity / MineFragment") && shown().contains("张伟"));
        phone.click("szfx");
        assertTrue(page().endsWith("/wap/szfx?cardNo=10001"));
        phone.click("rbtn_wdtd");
        assertTrue(page().endsWith("/wap/wdtd?cardNo=10001"));
        phone.click("rb_home");
        assertTrue(phone.describe().startsWith("== MainActivity / HomeFragment"));
        phone.back();
        // The first back shows a toast and leaves the task in front.
        assertEquals("再按一次退出", phone.toast());
        assertFalse(shadowOf(phone.top()).isTaskMovedToBack());
        // The toast count is taken before the second back, so the assertion shows that press adds
        // no toast.
        int toasts = ShadowToast.shownToastCount();
        phone.back();
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertTrue(shadowOf(phone.top()).isTaskMovedToBack());
    }

    /**
     * Each tile opens its page or screen. Tiles past the eighth sit behind 全部.
     */
    @Test
    public void homeTilesOpenTheirPagesAndAllOfThem() {
        home("10001", "123456");
        phone.click("我要练习");
        assertTrue(page().endsWith("/wap/practice?cardNo=10001"));
        phone.back();
        phone.click("xxrw");
        assertTrue(page().endsWith("/wap/learn/task?cardNo=10001"));
        phone.back();
        phone.click("yjzh");
        assertTrue(phone.top() instanceof StudyActivity);
        phone.back();
        phone.click("ksrw");
        assertTrue(phone.top() instanceof ExaminationTaskActivity);
        phone.back();
        // 8 tiles: the last is 全部, with 错题库 and 安控通知 (its count from queryCompileListB) behind it
        assertFalse(shown().contains("错题库"));
        phone.click("全部");
        assertTrue(phone.top() instanceof MoreActionActivity);
        assertTrue(shown(), shown().contains("[tvBottom] 错题库, [ivTop] <image>, [tvBottom] 安控通知, [tv_num] 1"));
        phone.click("安控通知");
        assertTrue(page().endsWith("/wap/aktz?cardNo=10001"));
    }

    @Test
    public void noticesListBannerMoreAndPaging() {
        home("10001", "123456");
        assertTrue(shown(), shown().contains("[fly_banner_title] 关于开展冬季安全培训的通知"));
        assertTrue(shown().contains("[rl_text_img_tv_title] 节前安全检查通知"));
        phone.click("fly_banner_title");
        assertTrue(page().endsWith("/wap/bulletin/detail?cardNo=10001&id=N1"));
        assertTrue(shown().contains("[toolbar_title] 关于开展冬季安全培训的通知"));
        phone.back();
        phone.click("tv_more");
        assertTrue(phone.top() instanceof NoticeListAcitiviy);
        // three notices on page 1, page 2 is empty
        String s = shown();
        assertTrue(s, s.contains("防火安全知识考试安排") && s.endsWith("没有更多数据]"));
        // The refresh must stop its spinner and leave the same rows. Comparing the whole shown
        // text catches duplicated rows as well as lost ones.
        phone.pull("swipeLayout");
        assertFalse(((SwipeRefreshLayout) phone.find("swipeLayout")).isRefreshing());
        assertEquals(s, shown());
        phone.click("节前安全检查通知");
        assertTrue(page().endsWith("/wap/bulletin/detail?cardNo=10001&id=N3"));
    }

    /**
     * Search matches notices and documents by keyword, each kind in its own rows.
     */
    @Test
    public void searchFindsNoticesAndDocumentsByKeyword() {
        home("10001", "123456");
        phone.click("tv_search");
        assertTrue(phone.top() instanceof SearchActivity);
        // an empty box searches nothing
        phone.click("tv_search");
        assertFalse(shown().contains("rl_text_img_tv_title"));
        phone.type("et_search", "防火");
        phone.click("tv_search");
        assertTrue(shown().contains("[rl_text_img_tv_title] 防火安全知识考试安排"));
        // 防火 matches one notice and no document: neither the other notice nor any document row
        // (name_tv) appears.
        assertFalse(shown().contains("节前安全检查通知") || shown().contains("name_tv"));
        phone.type("et_search", "规程");
        phone.click("tv_search");
        // 规程 matches only a document, so no notice row appears.
        assertTrue(shown().contains("[name_tv] 行车安全规程"));
        assertFalse(shown().contains("rl_text_img_tv_title") || shown().contains("安全操作示意图"));
    }

    /**
     * The document page of the search: a folder without an icon (示意图) shows its own name, not
     * one left in its cell; a refresh that can't reach the server stops its circle.
     */
    @Test
    public void searchDocumentsWithoutIconsAndRefreshOffline() throws Exception {
        // The path is relative to the working directory of the test run.
        String data = new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8);
        String d5 = "\"name\": \"示意图\", \"type\": \"FOLDER\", \"fileType\": \"NONE\", \"path\": \"\", \"iconPath\": \"";
        // Only the folder's iconPath is emptied. The replace depends on the exact spacing in
        // data.json: with no match the copy is unchanged and the folder keeps its icon.
        Files.write(tmp.getRoot().toPath().resolve("data.json"), data.replace(d5 + "/files/pic.png\"", d5 + "\"").getBytes(StandardCharsets.UTF_8));
        // The property is set only around start, so just this server reads the altered copy. It is
        // cleared at once so later servers read the default data.
        System.setProperty("edu.server.dir", tmp.getRoot().getPath());
        HttpServer noIcon = EduServer.start(0);
        System.clearProperty("edu.server.dir");
        // Port 0 gave a free port. Pointing the proxy port at it sends the app's HTTP to this
        // server.
        System.setProperty("http.proxyPort", String.valueOf(noIcon.getAddress().getPort()));
        try {
            home("10001", "123456");
            phone.click("tv_search");
            phone.type("et_search", "规");
            phone.click("tv_search");
            phone.click("规章制度");
            String s = shown();
            assertTrue(s, s.endsWith("[name_tv] 行车安全规程, [readText] , [ivStudy] <image>, [name_tv] 示意图, [readText] ]"));
            // the connection is lost: nothing answers at the proxy's address any more
            ServerSocket closed = new ServerSocket(0);
            closed.close();
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
            // Evicting the pooled connections forces the next request to open a new one, which
            // fails.
            Phone.client().connectionPool().evictAll();
            View docs = phone.find("示意图");
            while (!(docs instanceof SwipeRefreshLayout)) docs = (View) docs.getParent();
            // the second page's pull (the phone pulls the first one found): the layout refreshes and tells its listener
            ((SwipeRefreshLayout) docs).setRefreshing(true);
            // setRefreshing alone never calls the listener, so the listener is read from the
            // mListener field and called by hand.
            ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(docs, "mListener").onRefresh();
            phone.settle();
            assertFalse(((SwipeRefreshLayout) docs).isRefreshing());
            // Unchanged text shows the failed refresh kept the rows it had.
            assertEquals(s, shown());
        } finally {
            // In finally, so a failed assertion still frees the server's port.
            noIcon.stop(0);
        }
    }

    @Test
    public void homeTilesShowTheCounts() {
        home("10001", "123456");
        // The counts sit in tc_item_tips1 to 3 beside their tiles.
        assertTrue(shown(), shown().contains("[tc_item_tips1] 3, 学习任务, [ksrw] <image>, [tc_item_tips2] 1, 考试任务, [pxrw] <image>, [tc_item_tips3] 2"));
    }

    /**
     * The reminders come up in a dialog right after login, one row per task type with its count,
     * and 知道了 closes it.
     */
    @Test
    public void remindersShowInADialog() {
        login("10001", "123456");
        assertTrue(shown(), shown().contains("dialog [tv_notice_name] 【考试任务】, dialog [tv_notice_lx] 待考试, dialog [tv_notice_num] 数量1"));
        assertTrue(shown().contains("dialog [tv_notice_name] 【培训任务】, dialog [tv_notice_lx] 待参培, dialog [tv_notice_num] 数量2"));
        phone.click("知道了");
        assertFalse(shown().contains("dialog"));
    }

    /** A user without tasks, 安控 rows, shop or cabinet rights: no counts, no reminders, the six plain tiles. */
    @Test
    public void aUserWithoutTasksOrRightsGetsThePlainHome() {
        login("10002", "654321");
        String s = shown();
        // Any dialog text, tile count or tv_num would mean a count or a reminder was shown.
        assertFalse(s, s.contains("dialog") || s.contains("tc_item_tips2") || s.contains("tc_item_tips3") || s.contains("tv_num"));
        assertTrue(s, s.contains("[tvBottom] 我要挑战, [ivTop] <image>, [tvBottom] 错题库, [ivTop] <image>, [tvBottom] 安控通知, 最新资讯"));
    }

    @Test
    public void scanAProductCodeOpensTheClaimPage() {
        home("10001", "123456");
        phone.click("商品扫码领取");
        // The typed code holds & and =, which would split a query if added raw.
        phone.type("输入二维码内容", "GOODS-42&x=1");
        phone.click("确定");
        // The code is URL-encoded into cid (& to %26, = to %3D), so x=1 stays part of it. The
        // user's id is added as userId.
        assertTrue(page(), page().endsWith("/wap/saomalingqu?cardNo=10001&cid=GOODS-42%26x%3D1&userId=U10001"));
    }

    /**
     * The cabinet and shop tiles open their React Native screens.
     */
    @Test
    public void cabinetAndShopTilesOpenTheirReactNativeScreens() {
        home("10001", "123456");
        phone.click("货柜管理");
        assertTrue(phone.top() instanceof ReactNativeActivity);
        phone.back();
        phone.click("安全币商城");
        assertTrue(phone.top() instanceof ReactNativeShopActivity);
    }

    /** The count on the app's icon: the last badge broadcast's. */
    private int badge() {
        // Every broadcast is scanned, so the last badge update wins. The result is -1 when none
        // was sent or it had no badge_count.
        int count = -1;
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(i.getAction())) count = i.getIntExtra("badge_count", -1);
        }
        return count;
    }

    /**
     * A received push with a title raises the icon count, and opening a push clears it. The push's
     * type picks the screen it opens.
     */
    @Test
    public void pushCountsOnTheBadgeAndOpensByType() {
        home("10001", "123456");
        phone.click("pxrw");
        phone.push("NOTIFICATION_RECEIVED", "考试通知", "{\"type\":\"exam\"}");
        // One titled push gives a count of 1.
        assertEquals(1, badge());
        // one without a title doesn't count
        phone.push("NOTIFICATION_RECEIVED", "", "{\"type\":\"exam\"}");
        assertEquals(1, badge());
        phone.push("NOTIFICATION_OPENED", "考试通知", "{\"type\":\"exam\"}");
        assertTrue(phone.describe(), phone.top() instanceof ExaminationTaskActivity);
        // Opening the push resets the count to 0.
        assertEquals(0, badge());
        phone.back();
        // Back from the exam list returns to the home tab.
        assertTrue(phone.describe(), phone.describe().startsWith("== MainActivity / HomeFragment"));
        phone.push("NOTIFICATION_OPENED", "培训通知", "{\"type\":\"train\"}");
        assertTrue(phone.top() instanceof TrainTaskListActivity);
        phone.back();
        phone.push("NOTIFICATION_OPENED", "挑战", "{\"type\":\"pk\"}");
        assertTrue(page().endsWith("/wap/pk/challenge?cardNo=10001"));
    }
}
