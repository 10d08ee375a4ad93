/*
 * Drives the exam screens end to end on a phone stub that lays out each screen and reports its
 * visible text through shown() and page(). Most tests start from exams(), which logs in as account
 * 10001, closes the reminders and opens the exam tile. From there they tap through the task list,
 * the work post choice, the face check and the exam web page, or through the exam records, their
 * filters and their detail. The last test logs in as a second account and reaches the audit list
 * from a push. It then reads the server's audit list directly to check the returned message was
 * stored.
 */
package com.lanvivio.education.jobs;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.lanvivio.education.JobTest;
import com.lanvivio.education.R;
import com.lanvivio.education.entity.OnlineExaminationBean;
import com.lanvivio.education.ui.activity.FaceDetectExpActivity;
import com.lanvivio.education.ui.activity.OnlineExaminationDetailActivity;
import com.lanvivio.stubs.phone.PhoneCamera;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Exams, on a screen drawn as the phone draws it (the lists' rows laid out alike). */
@Config(shadows = PhoneCamera.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExamJobsTest extends JobTest {

    /** Logs in as 10001 and opens 考试任务 from the home tile. */
    private void exams() {
        // The reminders dialog that login brings up is closed before the home tile is tapped, so
        // every caller starts on the exam list with the rows of account 10001.
        login("10001", "123456");
        phone.click("知道了");
        phone.click("ksrw");
    }

    /**
     * Each task row shows its state, its period and an action label. Starting an exam asks for a
     * work post and hands the chosen post's id to the detail screen.
     */
    @Test
    public void examTasksShowStatesTheButtonAndAskForTheWorkPost() {
        exams();
        String s = shown();
        assertTrue(s, s.contains("[tv_kszt] 未参考, 考试期限, [tv_ksqx] 2024-12-01至2024-12-31, [tv_ljks] 开始考试"));
        assertTrue(s, s.contains("[tv_kszt] 正常结束, 考试期限, [tv_ksqx] 2024-03-01至2024-03-31, [tv_ljks] 查看试卷"));
        phone.click("开始考试");
        phone.click("司机");
        assertTrue(phone.describe(), phone.top() instanceof OnlineExaminationDetailActivity);
        // The extra carries the id behind the chosen post, not its label: picking 司机 gives WP1.
        assertEquals("WP1", phone.top().getIntent().getStringExtra("workPostId"));
        phone.back();
        // E3: the server says showExamButton "0", so no button
        phone.scroll("rv_list");
        s = shown();
        assertTrue(s, s.contains("[tv_kszt] 未及格, 考试期限, [tv_ksqx] 2024-06-01至2024-06-30"));
        // If the button were drawn, a tv_ljks label would follow that row's period text directly,
        // so its absence there shows the row has no button.
        assertFalse(s, s.contains("2024-06-30, [tv_ljks]"));
    }

    /**
     * A new exam passes the face check before its page opens. A taken one opens its paper by
     * record id.
     */
    @Test
    public void examStartsAfterTheFaceCheckAndATakenOneShowsItsPaper() {
        exams();
        phone.click("开始考试");
        phone.click("司机");
        phone.click("tv_online");
        phone.click("确定");
        assertTrue(phone.top() instanceof FaceDetectExpActivity);
        // no picture in time: the detail offers to capture again
        phone.waitFor(31);
        assertTrue(shown(), shown().contains("dialog [tv_content] 采集超时，点击重新采集！"));
        phone.click("确定");
        phone.click("tv_take");
        phone.settle(1500);
        // The exam page's query carries card number, task id and work post id. settle(1500) leaves
        // time for the capture and the page load.
        assertTrue(page(), page().endsWith("/t/wap/exam/do?cardNo=10001&examTaskId=E1&workPostId=WP1"));
        phone.back();
        // A taken exam's paper is opened by the record's examId, with no task or work post in the
        // query.
        phone.click("查看试卷");
        phone.click("tv_online");
        phone.click("确定");
        assertTrue(page(), page().endsWith("/t/wap/exam/view?examId=R1"));
    }

    @Test
    public void examWithoutFaceCheckStartsOnceTheCameraIsAllowed() {
        exams();
        // The camera is denied before the detail opens, so confirming has to request it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        // E3 (再次考试, no face check), opened as the list opens a taken exam
        List<OnlineExaminationBean> rows = ReflectionHelpers.getField(((RecyclerView) phone.find("rv_list")).getAdapter(), "data");
        OnlineExaminationBean e3 = rows.get(2);
        phone.top().startActivity(new Intent(phone.top(), OnlineExaminationDetailActivity.class)
                .putExtra("workPostId", e3.getWorkPostId()).putExtra("onlineExam", e3));
        phone.settle();
        phone.click("tv_online");
        phone.click("确定");
        // Robolectric records the request but does not answer it. The test grants the permission
        // and delivers the result itself, using the same code so the activity recognises its own
        // request.
        assertEquals(1001, shadowOf(phone.top()).getLastRequestedPermission().requestCode);
        // the user allows the camera
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        phone.top().onRequestPermissionsResult(1001, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        phone.settle(1500);
        assertTrue(phone.describe(), page().endsWith("/t/wap/exam/do?cardNo=10001&examTaskId=E3&workPostId=WP1"));
    }

    /** Sets the date picker that a field opens and confirms it; gives the field's text. */
    private String pick(String field, int year, int month, int day) {
        phone.click(field);
        // find returns a child of the picker by id. Walking up the parents reaches the DatePicker
        // so one updateDate call sets it. Months are zero-based, so 3 is the fourth month.
        View v = phone.find("year");
        while (!(v instanceof DatePicker)) v = (View) v.getParent();
        ((DatePicker) v).updateDate(year, month, day);
        phone.click("确定");
        return ((TextView) phone.find(field)).getText().toString();
    }

    /**
     * Records are filtered first by a title keyword, then by a date range alone.
     */
    @Test
    public void recordsFilterByTitleAndDates() {
        exams();
        String s = shown();
        assertTrue(s, s.contains("[tv_theme] 消防知识考试, 任务类型, [tv_tasklx] 在线考试, 得分, [tv_defen] 92"));
        assertTrue(s, s.contains("[tv_theme] 规章制度考试, 任务类型, [tv_tasklx] 在线考试, 得分, [tv_defen] 45"));
        phone.click("筛选");
        phone.type("etSearch", "规章");
        phone.click("tv_search");
        s = shown();
        assertTrue(s, s.contains("规章制度考试") && !s.contains("消防知识考试"));
        // The keyword is cleared so that the date search is not also narrowed by it.
        phone.type("etSearch", "");
        // the pickers reach back to 1 January 2000
        assertEquals("2000-01-01", pick("tvStartTime", 1999, 0, 1));
        assertEquals("2024-04-30", pick("tvEndTime", 2024, 3, 30));
        phone.click("tv_search");
        s = shown();
        assertTrue(s, s.contains("消防知识考试") && !s.contains("规章制度考试"));
    }

    /**
     * The detail links to the record's paper and, where the record allows it, to a retake of its
     * task.
     */
    @Test
    public void recordDetailShowsThePaperAndRetakesWhereAllowed() {
        exams();
        phone.click("查看详情");
        String s = shown();
        assertTrue(s, s.contains("[tv_theme] 消防知识考试, 电子卡号, [tv_carNo] 10001, 姓名, [tv_name] 张伟"));
        phone.click("tv_cksj");
        assertTrue(page(), page().endsWith("/t/wap/exam/view?cardNo=10001&examId=R1"));
        phone.back();
        phone.click("tv_cxks");
        assertTrue(page(), page().endsWith("/t/wap/exam/do?cardNo=10001&examTaskId=E2&workPostId=WP1"));
        // R2 allows no retake
        phone.back();
        phone.back();
        phone.click("筛选");
        phone.type("etSearch", "规章");
        phone.click("tv_search");
        phone.click("查看详情");
        s = shown();
        // The retake button's absence shows as its id missing from the shown text.
        assertTrue(s, s.contains("[tv_defen] 45") && !s.contains("tv_cxks"));
    }

    /**
     * The second account reaches the audit list from an opened push. It passes the first row and
     * sends the second back with a message.
     */
    @Test
    public void auditsPassAndSendBackWithAMessage() throws Exception {
        login("10002", "654321");
        phone.push("NOTIFICATION_OPENED", "考试审核", "{\"type\":\"examTaskAudit\"}");
        phone.click("通过");
        RecyclerView list = (RecyclerView) phone.find("rv_list");
        // getChildAt counts laid-out children, so index 1 is the second visible row.
        list.getChildAt(1).findViewById(R.id.btn_return).performClick();
        phone.type("edit_detail", "请补充材料");
        phone.click("btn_confirm");
        String s = shown();
        assertTrue(s, s.contains("[tv_exam_task_name] 冬季安全考试, [tv_exam_task_date] 2024-11-25 10:00:00, [tv_exam_task_state] 审核通过"));
        assertTrue(s, s.contains("[tv_exam_task_name] 消防知识考试, [tv_exam_task_date] 2024-02-20 15:00:00, [tv_exam_task_state] 审核退回"));
        // the message reached the server
        try (InputStream in = new URL("http://www.edu-server.example/t/api/exam/examAuditList").openStream()) {
            // With the \A delimiter the Scanner returns the whole response as one token, so the
            // check covers the full body.
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("\"msg\":\"请补充材料\""));
        }
    }
}
