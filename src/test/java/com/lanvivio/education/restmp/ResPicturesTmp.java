package com.lanvivio.education.restmp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.PopupWindow;

import com.lanvivio.education.JobTest;
import com.lanvivio.education.base.EduBaseAct;
import com.lanvivio.education.ui.activity.*;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupWindow;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;

// temporary (res helper): pictures of screens nothing opens, and of dialogs; not to be committed
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResPicturesTmp extends JobTest {
    static final String DIR = "/tmp/res-work/shots/";

    static void draw(View root, String name) throws Exception {
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(320 * 2, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream(DIR + name + ".png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    void open(Class<? extends Activity> c, Intent extra) throws Exception {
        Intent i = extra == null ? new Intent() : extra;
        i.setClass(phone.top(), c);
        phone.top().startActivity(i);
        phone.settle(1500);
        phone.picture(DIR + "3_" + c.getSimpleName() + ".png");
        System.out.println(phone.describe());
    }

    @Test
    public void pictures() throws Exception {
        login("10002", "654321");
        open(FeedbackActivity.class, null);
        phone.back();
        open(NoticeActivity.class, null);
        phone.back();
        open(StudyTaskActivity.class, null);
        phone.back();
        open(SettingAboutActivity.class, null);
        phone.back();
        open(ExamTaskAuditActivity.class, null);
        try {
            phone.click("退回");
            Dialog d = ShadowDialog.getLatestDialog();
            draw(d.getWindow().getDecorView(), "3_dialog_audit");
            d.dismiss();
        } catch (RuntimeException e) {
            System.out.println("audit: " + e);
        }
        ((EduBaseAct) phone.top()).showLoadingProgress("");
        phone.settle(200);
        draw(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "3_dialog_my");
        ((EduBaseAct) phone.top()).hideLoadingProgress();
        phone.back();
        phone.click("rb_mine");
        phone.click("cv_head");
        phone.settle(1000);
        phone.click("acv_head");
        PopupWindow pw = ReflectionHelpers.getField(phone.top(), "popupWindow");
        draw(pw.getContentView(), "3_camera_layout");
        pw.dismiss();
        phone.back();
        phone.click("rb_home");
        phone.click("ksrw");
        phone.settle(1500);
        phone.click("开始考试");
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) draw(d.getWindow().getDecorView(), "3_dialog_workpost");
    }
}
