/*
 * Shows the training task screen as two swipeable tabs, online training and training records. init
 * sets the title and then builds a fragment list and a title list in matching order. Both go into
 * one pager adapter, and the tab bar is then linked to the pager.
 */
package com.lanvivio.education.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.lanvivio.education.R;
import com.lanvivio.education.adapter.MyFragmentAdapter;
import com.lanvivio.education.base.EduBaseAct;
import com.lanvivio.education.ui.fragment.TrainOnlineFragment;
import com.lanvivio.education.ui.fragment.TrainRecordFragment;

import java.util.ArrayList;
import java.util.List;

public class TrainTaskListActivity extends EduBaseAct {


    TabLayout tab_title;
    ViewPager vp_pager;

    private List<Fragment> list_fragment;

    private List<String> list_title;

    private TrainOnlineFragment onlineFragment;
    private TrainRecordFragment recordFragment;

    private MyFragmentAdapter fAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_traintask;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitleText("培训任务");
        fragmentChange();
    }


    @Override
    public void setListener() {


    }


    private void fragmentChange() {

        // Position matters: fragment i is paired with title i, so the two add sequences must stay
        // in the same order.
        list_fragment = new ArrayList<>();
        onlineFragment = new TrainOnlineFragment();
        recordFragment = new TrainRecordFragment();


        list_fragment.add(onlineFragment);
        list_fragment.add(recordFragment);

        list_title = new ArrayList<>();
        list_title.add("在线培训");
        list_title.add("培训记录");

        fAdapter = new MyFragmentAdapter(getSupportFragmentManager(), list_fragment, list_title);
        vp_pager.setAdapter(fAdapter);
        // Linking the tabs after setAdapter lets TabLayout build one tab per page from the
        // adapter, and taps and swipes then stay in sync.
        tab_title.setupWithViewPager(vp_pager);

    }


}
