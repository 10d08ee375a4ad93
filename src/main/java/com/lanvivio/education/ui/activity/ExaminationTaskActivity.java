/*
 * Shows two tabs, 在线考试 and 考试记录, backed by OnlineExaminationFragment and
 * ExaminationRecordsFragment in a ViewPager. init sets the title and a 筛选 action that opens
 * EduExaminationActivity, then calls fragmentChange. fragmentChange builds the fragments and
 * titles and links the TabLayout to the pager.
 */
package com.lanvivio.education.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lanvivio.commlib.utils.ActivityUtils;
import com.lanvivio.education.R;
import com.lanvivio.education.adapter.MyFragmentAdapter;
import com.lanvivio.education.base.EduBaseAct;
import com.lanvivio.education.ui.fragment.ExaminationRecordsFragment;
import com.lanvivio.education.ui.fragment.OnlineExaminationFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试任务
 */

public class ExaminationTaskActivity extends EduBaseAct {

    TabLayout tab_title;
    ViewPager vp_pager;
    /**
     * Pages in display order; the title at each index labels the fragment at the same index.
     */
    private List<Fragment> list_fragment;
    private MyFragmentAdapter fAdapter;
    private List<String> list_title;

    private OnlineExaminationFragment onlineExaminationFragment;

    private ExaminationRecordsFragment examinationRecordsFragment;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitleText("考试任务");
        // The right-hand text action starts EduExaminationActivity without passing any extras.
        setRightText("筛选", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(EduExaminationActivity.class);
            }
        });
        fragmentChange();
    }

    private void init() {
        list_title = new ArrayList<>();
        list_title.add("在线考试");
        list_title.add("考试记录");
        tab_title.setTabMode(TabLayout.MODE_FIXED);
        tab_title.addTab(tab_title.newTab().setText(list_title.get(0)));
        tab_title.addTab(tab_title.newTab().setText(list_title.get(1)));
    }

    private void fragmentChange() {
        list_fragment = new ArrayList<>();
        onlineExaminationFragment = new OnlineExaminationFragment();
        examinationRecordsFragment = new ExaminationRecordsFragment();
        list_fragment.add(onlineExaminationFragment);
        list_fragment.add(examinationRecordsFragment);
        list_title = new ArrayList<>();
        list_title.add("在线考试");
        list_title.add("考试记录");


        // The fragment and title lists are passed in the same order, so the first tab is the
        // online exam page.
        fAdapter = new MyFragmentAdapter(getSupportFragmentManager(), list_fragment, list_title);
        vp_pager.setAdapter(fAdapter);
        // setupWithViewPager builds the tabs from the pager's adapter, so the adapter must be set
        // before this call.
        tab_title.setupWithViewPager(vp_pager);
    }


    @Override
    public void setListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_examination_task;
    }
}
