/*
 * Checks the 我的 tab's summary, the personal information page and its edit pages against the stub
 * server, for two accounts. Most tests start from openInfo(), which logs in, opens 我的 and taps the
 * header. Edits are made on an edit page, then read back there and on the information page after
 * back. One test runs its own server and stops it part way so a list fails to load. The photo test
 * finally fetches the user through EduRequest itself to see the stored photo path.
 */
package com.lanvivio.education.jobs;

import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.lanvivio.education.JobTest;
import com.lanvivio.education.R;
import com.lanvivio.education.engine.EduRequest;
import com.lanvivio.education.entity.ResultBean;
import com.lanvivio.education.entity.UserInfoBean;
import com.lanvivio.education.http.EduResultCallBack;
import com.lanvivio.education.ui.activity.PersonalQRActivity;
import com.lanvivio.education.ui.activity.ReactNativeGoldActivity;
import com.lanvivio.education.ui.activity.SettingActivity;
import com.lanvivio.stubs.server.EduServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 我的 and the personal information pages. */
public class MineJobsTest extends JobTest {

    /**
     * The whole shown text is the failure message, so a failure prints the screen.
     */
    private void assertShows(String text) {
        assertTrue(shown(), shown().contains(text));
    }

    /**
     * Taps the header on the 我的 tab to reach personal information.
     */
    private void openInfo() {
        login("10001", "123456");
        phone.click("我的");
        phone.click("cv_head");
    }

    /** The summary from self/detail and where it leads; a scanned card opens its owner's page. */
    @Test
    public void profileSummary() {
        login("10001", "123456");
        phone.click("我的");
        assertShows("[tv_name] 张伟, [tv_zhiwu] 职务：司机, [tv_gonghao] 工号：10001, [tv_title] 白银");
        assertShows("[tv_gold] 20");
        // phone.click gives back the screen on top after the tap, so the instanceof checks test
        // what each button opened.
        assertTrue(phone.click("iv_qr") instanceof PersonalQRActivity);
        phone.back();
        assertTrue(phone.click("tv_gold") instanceof ReactNativeGoldActivity);
        phone.back();
        assertTrue(phone.click("set_tv") instanceof SettingActivity);
        phone.back();
        assertEquals("http://www.edu-portal.example/t/wap/qiandao?cardNo=10001", phone.click("qd_tv").getIntent().getStringExtra("KEY_URL"));
        phone.back();
        phone.click("iv_scan");
        // The scanned text is a full address and reaches KEY_URL unchanged.
        phone.type("输入二维码内容", "http://www.edu-portal.example/t/wap/user/scan/info?cardNo=10002");
        assertEquals("http://www.edu-portal.example/t/wap/user/scan/info?cardNo=10002",
                phone.click("确定").getIntent().getStringExtra("KEY_URL"));
    }

    /** The four sections and the header; the server's zomShowScanBtn 0 hides the scan. */
    @Test
    public void personalInfo() {
        login("10002", "654321");
        phone.click("我的");
        // This account's scan button is hidden, so its id never appears.
        assertFalse(shown().contains("[iv_scan]"));
        phone.click("cv_head");
        assertShows("[name_tv] 姓名, [val_tv] 李娜, [name_tv] 性别, [val_tv] 女");
        // The age is worked out from the current year, so the expected text does not go stale.
        int age = Calendar.getInstance().get(Calendar.YEAR) - 1990;
        assertShows("[name_tv] 李娜, [sex_age_tv] 女/" + age + "岁, [card_no_tv] 工号:10002, [phone_tv] 电话:13800000002");
        assertShows("[name_tv] 生日, [val_tv] 1990-09-03");
        assertShows("[name_tv] 岗位, [val_tv] 调度员");
        assertShows("其他信息");
    }

    /**
     * Module 1 as PersonalInfoActivity builds it: 生日 takes the date picker, 籍贯 and
     * 手机号码 are typed, 民族 is chosen from find/dict; both pages show the new values.
     */
    @Test
    public void editBaseInfo() {
        openInfo();
        phone.click("baseinfo_iv");
        phone.click("生日");
        phone.click("确定"); // the picker starts at today
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The new birthday shows on the edit page beside the unchanged 籍贯.
        assertShows("[name_tv] 生日, [val_tv] " + today + ", [name_tv] 籍贯, [val_tv] 河北石家庄");
        phone.back();
        // Back on the information page the new birthday shows as well.
        assertShows("[name_tv] 生日, [val_tv] " + today);
        phone.click("baseinfo_iv");
        phone.click("籍贯");
        // Text of only a space is refused like empty text.
        phone.type("et_content", " ");
        phone.click("提交");
        assertEquals("请输入籍贯", phone.toast());
        phone.type("et_content", "山西太原");
        phone.click("提交");
        phone.click("民族");
        // The option's label starts with a space, and the stored value keeps it.
        phone.click(" 回族");
        assertShows("[val_tv] 山西太原, [name_tv] 出生地, [val_tv] 河北石家庄, [name_tv] 民族, [val_tv]  回族");
        // The phone field opens with the current number already in its box.
        assertEquals("13800000001", ((EditText) phone.click("手机号码").findViewById(R.id.et_content)).getText().toString());
    }

    /** 男/女, and work posts from find/workPosts (none picked is refused). */
    @Test
    public void editChoices() {
        openInfo();
        phone.click("nameinfo_iv");
        phone.click("性别");
        phone.click("女");
        assertShows("[name_tv] 性别, [val_tv] 女");
        phone.back();
        phone.click("workinfo_iv");
        phone.click("岗位");
        // With no post checked, submitting is refused with a toast.
        phone.click("提交");
        assertEquals("请选择岗位", phone.toast());
        ((View) phone.find("调度员").getParent()).findViewById(R.id.cb_check).performClick();
        ((View) phone.find("检修工").getParent()).findViewById(R.id.cb_check).performClick();
        phone.click("提交");
        phone.back();
        assertShows("[sex_age_tv] 女/");
        // The two checked posts are joined with a comma in the order they were checked.
        assertShows("[name_tv] 岗位, [val_tv] 调度员,检修工");
    }

    /** 提交 when the work posts could not load (the server is gone) is refused as with none picked. */
    @Test
    public void workPostsNotLoaded() throws Exception {
        // Its own server on a free port, with the proxy pointed at it, can be stopped part way
        // through the test.
        HttpServer lost = EduServer.start(0);
        System.setProperty("http.proxyPort", String.valueOf(lost.getAddress().getPort()));
        openInfo();
        phone.click("workinfo_iv");
        // Stopped after the edit page opens but before the 岗位 list loads, so that load fails.
        lost.stop(0);
        phone.click("岗位");
        phone.click("提交");
        assertEquals("请选择岗位", phone.toast());
    }

    /** A photo from the camera, then one from the album, goes to self/update as bigPhoto. */
    @Test
    public void changePhoto() throws Exception {
        openInfo();
        phone.click("acv_head");
        phone.click("拍照");
        // The camera intent leaves the app and is recorded last in phone.outside.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, phone.outside.get(phone.outside.size() - 1).getAction());
        phone.answer(new File("stubs/server/files/head.png"));
        assertEquals("修改成功", phone.toast());
        phone.click("head_iv");
        phone.click("从相册选择");
        phone.answer(new File("stubs/server/files/splash.png"));
        // A one-element array, because the anonymous callback can only capture effectively final
        // locals.
        final String[] photo = new String[1];
        EduRequest.getUserInfo("10001", new EduResultCallBack<ResultBean<UserInfoBean>>() {
            @Override
            public void onSuccess(ResultBean<UserInfoBean> bean) {
                photo[0] = bean.getDatas().getBigPhoto();
            }
        });
        // settle lets the request finish and the callback run before photo is read.
        phone.settle();
        // The path is the one stored by the second, album, upload.
        assertEquals("/files/up/10001-1.jpg", photo[0]);
    }
}
