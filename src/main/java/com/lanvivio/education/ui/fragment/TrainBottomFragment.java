/*
 * Hosts three child fragments (course info, training plan and discussion) in a ViewPager, with a
 * TabLayout linked to it. initData builds the page list and the title list in the same order and
 * wraps them in one adapter. The tabPager views must therefore already be set when initData runs.
 */
package com.lanvivio.education.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.lanvivio.education.R;
import com.lanvivio.education.adapter.MyFragmentAdapter;
import com.lanvivio.education.base.EduBaseFrag;

import java.util.ArrayList;
import java.util.List;

public class TrainBottomFragment extends EduBaseFrag {


    TabLayout tabTitle;
    ViewPager vpPager;

    //fragment列表
    private List<Fragment> list_fragment;
    //tab名的列表
    private List<String> list_title;
    private TrainBottomOneFragment mTrainBottomOneFragment;//课程信息
    private TrainBottomTwoFragment mTrainBottomTwoFragment;//课程培训计划
    private TrainBottomThreeFragment mTrainBottomThreeFragment;//交流讨论

    private MyFragmentAdapter fAdapter;

    @Override
    public View initView(LayoutInflater inflater) {

        return inflater.inflate(R.layout.frg_train_bottom, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        fragmentChange();
    }

    private void fragmentChange() {
        list_fragment = new ArrayList<>();
        mTrainBottomOneFragment = new TrainBottomOneFragment();
        mTrainBottomTwoFragment = new TrainBottomTwoFragment();
        mTrainBottomThreeFragment = new TrainBottomThreeFragment();

        list_fragment.add(mTrainBottomOneFragment);
        list_fragment.add(mTrainBottomTwoFragment);
        list_fragment.add(mTrainBottomThreeFragment);

        list_title = new ArrayList<>();
        list_title.add("课程信息");//添加tab的名字
        list_title.add("课程培训计划");
        list_title.add("交流讨论");

        // The child fragment manager is used because the pages live inside this fragment. The two
        // lists are matched by index, so page 0 pairs with title 0.
        fAdapter = new MyFragmentAdapter(getChildFragmentManager(), list_fragment, list_title);
        // The adapter is set before the TabLayout is linked, so the tabs are created from it.
        vpPager.setAdapter(fAdapter);
        //绑定tablayout和viewpager
        tabTitle.setupWithViewPager(vpPager);
    }

}
