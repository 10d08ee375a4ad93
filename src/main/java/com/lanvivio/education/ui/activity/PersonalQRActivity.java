package com.lanvivio.education.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lanvivio.education.R;
import com.lanvivio.education.base.EduBaseAct;

/**
 * 我的二维码：MineFragment 以 "qr_url" 传入二维码图片的路径
 */
public class PersonalQRActivity extends EduBaseAct {
    @BindView(R.id.iv_qr_code)
    ImageView iv_qr_code;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_qr;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitleText(getResources().getString(R.string.title_personal_qr));
        // The path is appended to the same host prefix as the profile photo.
        Glide.with(this).load("http://www.edu-portal.example/t" + getIntent().getStringExtra("qr_url"))
                .dontAnimate().into(iv_qr_code);
    }

    @Override
    public void setListener() {

    }
}
