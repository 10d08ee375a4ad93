package com.lanvivio.education.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvivio.education.R;
import com.lanvivio.education.base.EduBaseAct;

import java.util.Calendar;
import java.util.List;

public class SettingAboutActivity extends EduBaseAct {

    @BindView(R.id.ll_zh)
    LinearLayout llZh;
    @BindView(R.id.ll_wkg)
    LinearLayout llWkg;
    @BindView(R.id.tv_bottom)
    TextView tv_bottom;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_about;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitleText(getResources().getString(R.string.set_about_ours));
        String formatStr = String.format("Copyright  %s  %s", getSysYear(), getResources().getString(R.string.app_name));
        tv_bottom.setText(formatStr);
    }

    /*
    * 获取系统年份
    * */
    public String getSysYear() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        return String.valueOf(year);
    }

    @Override
    public void setListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_zh, R.id.ll_wkg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_zh:
                // ACTION_CALL dials straight away, with no dialer screen to confirm. The app must
                // hold CALL_PHONE or startActivity throws a SecurityException, so call asks first.
                call(
                        new Intent(Intent.ACTION_CALL, Uri.parse("tel:010\u201400000001")));
                break;
            case R.id.ll_wkg:
                call(
                        new Intent(Intent.ACTION_CALL, Uri.parse("tel:010\u201400000000")));
                break;
        }
    }

    /**
     * Dials once CALL_PHONE is granted; on Android 6+ the user is asked for it first.
     */
    private void call(final Intent intent) {
        requestRuntimePermission(new String[]{Manifest.permission.CALL_PHONE}, new PermissionListener() {
            @Override
            public void onGranted() {
                // Runs only from the granted callback, so ACTION_CALL is started only once the
                // permission it needs is held.
                startActivity(intent);
            }

            @Override
            public void onDenied(List<String> deniedPermission) {

            }
        });
    }
}
