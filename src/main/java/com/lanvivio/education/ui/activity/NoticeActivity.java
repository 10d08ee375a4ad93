/*
 * Shows the activity_notice layout titled with the title_notice string resource, with no
 * listeners.
 */
package com.lanvivio.education.ui.activity;

import android.os.Bundle;

import com.lanvivio.education.R;
import com.lanvivio.education.base.EduBaseAct;

public class NoticeActivity extends EduBaseAct {

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitleText(getResources().getString(R.string.title_notice));
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_notice;
    }

    @Override
    public void setListener() {

    }
}
