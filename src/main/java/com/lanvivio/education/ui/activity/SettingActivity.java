/*
 * Settings menu that opens the common, version and about screens, shows the privacy policy page in
 * EduWebViewActivity, and logs the user out. Logout clears the push alias, finishes MainActivity,
 * deletes the locally stored user, then opens the login screen and closes this one.
 */
package com.lanvivio.education.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.lanvivio.commlib.utils.ActivityUtils;
import com.lanvivio.education.MainActivity;
import com.lanvivio.education.R;
import com.lanvivio.education.base.EduBaseAct;
import com.lanvivio.education.db.engine.UserDbEngine;

import java.util.Set;

/**
 * 设置
 */
public class SettingActivity extends EduBaseAct {

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitleText(getResources().getString(R.string.title_set));
    }

    @Override
    public void setListener() {

    }

    @OnClick({R.id.acv_common, R.id.acv_version, R.id.acv_about,R.id.acv_yszc,R.id.tv_un_login})
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.acv_common:
                startActivity(new Intent(this,SettingCommonActivity.class));
                break;
            case R.id.acv_version:
                startActivity(new Intent(this,SettingVersionActivity.class));
                break;
            case R.id.acv_about:
                startActivity(new Intent(this,SettingAboutActivity.class));
                break;

            case R.id.acv_yszc:
                // Passes the page address and the title 隐私政策 to EduWebViewActivity, with the last
                // flag set to false.
                EduWebViewActivity.actionStart(getContext(), "http://www.app.example/t/wap/ystk","隐私政策", false);
                break;
            case R.id.tv_un_login:
                //退出登陆
                //极光解绑别名
                JPushInterface.setAlias(this.getApplicationContext(), "", new TagAliasCallback() {
                    // The result is ignored, so logout carries on at once without waiting for the
                    // push service to answer.
                    @Override
                    public void gotResult(int responseCode, String alias, Set<String> tags) {

                    }
                });
                // 退出平台
                ActivityUtils.finishActivity(MainActivity.class);
                // 删除数据库
                UserDbEngine.getInstance(getApplicationContext()).deleteUser();
                // The login screen is started before finish, so it takes this screen's place once
                // this one closes.
                ActivityUtils.startActivity(LoginActivity.class);
                finish();
                break;
        }
    }

}
