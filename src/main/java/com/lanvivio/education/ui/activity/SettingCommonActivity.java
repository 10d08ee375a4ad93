/*
 * Common settings menu with two entries: one opens the text-size screen and the other opens the
 * password reset screen, each through a plain explicit intent with no extras.
 */
package com.lanvivio.education.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.lanvivio.education.R;
import com.lanvivio.education.base.EduBaseAct;

/**
 * 通用设置
 * 更改字体、修改密码
 */
public class SettingCommonActivity extends EduBaseAct {

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_common_use;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitleText(getResources().getString(R.string.title_common_set));
    }

    @Override
    public void setListener() {

    }

    /**
     * Each id listed here needs a matching case below; a listed id without one would ignore taps.
     */
    @OnClick({R.id.acv_text, R.id.acv_change_pwd})
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.acv_text:
                //修改字体
                startActivity(new Intent(SettingCommonActivity.this,SettingChangeTextActivity.class));
                break;
            case R.id.acv_change_pwd:
                //修改密码
                startActivity(new Intent(SettingCommonActivity.this,ResetPwdActivity.class));
                break;
        }
    }

}
