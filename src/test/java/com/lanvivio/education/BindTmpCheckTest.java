package com.lanvivio.education;

import android.app.Application;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.lanvivio.education.ui.activity.*;
import com.lanvivio.education.ui.fragment.*;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindTmpCheckTest {
    AppCompatActivity ctx;
    View inflate(int layout) { return LayoutInflater.from(ctx).inflate(layout, null); }
    <T extends android.app.Activity> T act(Class<T> c) { return Robolectric.buildActivity(c).get(); }

    @Test
    public void bindAll() throws Exception {
        ctx = Robolectric.buildActivity(AppCompatActivity.class).get();
        ctx.setTheme(R.style.AppTheme);
        StringBuilder err = new StringBuilder();
        Object[][] cases = {
            {MainActivity.class, R.layout.activity_main},
            {LoginActivity.class, R.layout.activity_login},
            {FeedbackActivity.class, R.layout.activity_feedback},
            {SettingActivity.class, R.layout.activity_setting},
            {SettingAboutActivity.class, R.layout.activity_set_about},
            {SettingCommonActivity.class, R.layout.activity_set_common_use},
            {ChangeInfoActivity.class, R.layout.activity_change},
            {PersonalInfoActivity.class, R.layout.activity_personal},
            {NoticeListAcitiviy.class, R.layout.activity_notice_list},
            {StudyActivity.class, R.layout.activity_study},
            {StudyTaskActivity.class, R.layout.activity_study_task},
            {EduExaminationActivity.class, R.layout.titlebar_and_fragment_content},
            {HomeFragment.class, R.layout.frg_home},
            {MineFragment.class, R.layout.frg_mine},
            {HomeAnnouncementFragment.class, R.layout.frg_home_data_announce},
            {HomeDatabaseFragment.class, R.layout.frg_home_data_announce},
            {ExaminationRecordsFragment.class, R.layout.frg_examination_recoder},
            {OnlineExaminationFragment.class, R.layout.frg_online_examination},
        };
        for (Object[] c : cases) {
            Class<?> cls = (Class<?>) c[0];
            try {
                View v = inflate((Integer) c[1]);
                Object target = android.app.Activity.class.isAssignableFrom(cls) ? act((Class) cls) : cls.newInstance();
                Class<?> b = Class.forName(cls.getName() + "_ViewBinding");
                butterknife.Unbinder u = (butterknife.Unbinder) b.getConstructor(cls, View.class).newInstance(target, v);
                u.unbind();
                System.out.println("BINDOK " + cls.getSimpleName());
            } catch (Throwable t) {
                Throwable r = t; while (r.getCause() != null) r = r.getCause();
                err.append(cls.getSimpleName()).append(": ").append(r).append('\n');
            }
        }
        System.out.println("BINDERR\n" + err);
    }
}
