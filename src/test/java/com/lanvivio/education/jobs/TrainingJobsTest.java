package com.lanvivio.education.jobs;

import android.support.v4.widget.SwipeRefreshLayout;
import android.webkit.WebView;

import cn.jzvd.Jzvd;

import com.lanvivio.education.JobTest;
import com.lanvivio.education.ui.activity.EduWebViewActivity;
import com.lanvivio.education.ui.activity.FaceDetectExpActivity;
import com.lanvivio.education.ui.activity.TrainActivity;
import com.lanvivio.education.ui.activity.VideoActivity;
import com.lanvivio.stubs.phone.Phone;
import com.lanvivio.stubs.phone.PhoneCamera;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Training; the sign-off of a training document is ScreensTest's LoadFileActivity test. */
@Config(shadows = PhoneCamera.class)
public class TrainingJobsTest extends JobTest {

    /** Lets the video play: the clock runs on a second at a time until the player has ended, for at most three video lengths. */
    private void playToTheEnd() {
        Jzvd player = (Jzvd) phone.find("videoplayer");
        for (int i = 0; i < 3 * Phone.VIDEO_MILLIS / 1000 && player.state != Jzvd.STATE_AUTO_COMPLETE
                && phone.top() instanceof VideoActivity; i++) {
            phone.waitFor(1);
        }
    }

    /** Logs in and opens a course of task T1 from the training list. */
    private void openCourse(String course) {
        login("10001", "123456");
        phone.click("pxrw");
        phone.click("冬季安全培训");
        phone.click(course);
        assertTrue(phone.describe(), phone.top() instanceof TrainActivity);
    }

    @Test
    public void taskListShowsCurrentAndFinishedTasksAndRefreshes() {
        login("10001", "123456");
        phone.click("pxrw");
        String s = shown();
        assertTrue(s, s.contains("[tv_train_course_name] 冬季安全培训, 培训编号, [tv_train_course_no] PX-2024-01"));
        assertTrue(s, s.contains("[tv_train_status] 进行中") && s.contains("[tv_train_status] 未参培"));
        // the records tab: the finished tasks, without a state
        assertTrue(s, s.contains("消防安全培训") && s.contains("劳动安全培训") && !s.contains("已结束"));
        phone.pull("swipeLayout");
        assertFalse(((SwipeRefreshLayout) phone.find("swipeLayout")).isRefreshing());
        assertTrue(shown().contains("调车作业培训"));
    }

    @Test
    public void taskDetailShowsItsDocumentsAndCourses() {
        login("10001", "123456");
        phone.click("pxrw");
        phone.click("冬季安全培训");
        String s = shown();
        assertTrue(s, s.contains("[toolbar_title] 冬季安全培训") && s.contains("[tv_train_target] 全体司机"));
        assertTrue(s, s.contains("[tvTxt] 冬季行车须知") && s.contains("[tvTxt] 防滑链安装图解"));
        assertTrue(s, s.contains("[tv_class_name] 冬季行车安全, [tv_class_up_time] 时间：2024-11-01至2024-11-30, [tv_class_instructor] 讲师：刘洋, [tv_status] 未签到"));
        assertTrue(s, s.contains("[tv_class_name] 冬季应急处置") && s.contains("[tv_status] 已签到"));
        // a task without documents says so (the list takes one tap in 2 seconds)
        phone.back();
        phone.settle(2000);
        phone.click("调车作业培训");
        assertTrue(shown().contains("暂无培训资料"));
    }

    @Test
    public void courseDetailShowsItsVideosTeachersAndDiscussion() {
        openCourse("冬季应急处置");
        String s = shown();
        assertTrue(s, s.contains("[tv_sing_time] 2024-12-01 09:00:00, 签到状态, [tv_sign_status] 已签到"));
        assertTrue(s, s.contains("[tv_play] 播放, [tv_class_name] 应急处置演示, [tv_class_up_time] 上传时间：2024-12-01 08:00:00"));
        assertTrue(s, s.contains("[tv_instructor] 陈静") && s.contains("[tv_instructor] 刘洋") && s.contains("[tv_post] 高级讲师"));
        // a video the course doesn't let play yet does nothing
        phone.click("事故案例回顾");
        assertTrue(phone.top() instanceof TrainActivity);
        phone.click("jltl");
        assertTrue(phone.top() instanceof EduWebViewActivity);
        assertTrue(phone.top().getIntent().getStringExtra(EduWebViewActivity.KEY_URL).endsWith("/wap/pxjltl?cardNo=10001&courseId=C2"));
    }

    /** One video from its start to its end. */
    @Test
    public void courseVideoPlaysBetweenTwoFaceChecksAndGivesCoinsOnce() {
        openCourse("冬季应急处置");
        phone.click("应急处置演示");
        assertTrue(phone.describe(), phone.top() instanceof FaceDetectExpActivity);
        phone.click("tv_take");
        assertTrue(phone.describe(), phone.top() instanceof VideoActivity);
        assertTrue(shown().contains("[toolbar_title] 应急处置演示"));
        playToTheEnd();
        assertTrue(phone.describe(), phone.top() instanceof FaceDetectExpActivity);
        phone.click("tv_take");
        assertEquals("获得2安全币", phone.toast());
        phone.back();
        assertTrue(shown().contains("[tv_look_time] 播放：1次"));
        // seen once: no face check either way, and the coins are given once only
        int toasts = ShadowToast.shownToastCount();
        phone.click("应急处置演示");
        assertTrue(phone.top() instanceof VideoActivity);
        playToTheEnd();
        assertTrue(phone.top() instanceof VideoActivity);
        phone.back();
        assertTrue(shown().contains("[tv_look_time] 播放：2次"));
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void coursePanelUnderTheVideoShowsItsThreeTabs() {
        openCourse("冬季行车安全");
        phone.click("冰雪天气行车"); // a course without face checks plays at once
        assertTrue(phone.describe(), phone.top() instanceof VideoActivity);
        String s = shown();
        assertTrue(s, s.contains("课程信息, 课程培训计划, 交流讨论"));
        assertTrue(s, s.contains("[tv_class_name] 冬季行车安全, 培训时间, [tv_train_time] 2024-11-01至2024-11-30"));
        assertTrue(s, s.contains("[tv_sign_status] 未签到") && s.contains("[tv_instructor] 刘洋, 工号, [tv_job_number] 20001"));
        phone.click("交流讨论");
        assertTrue(page().endsWith("/wap/pxjltl?cardNo=10001&courseId=C1"));
    }
}
