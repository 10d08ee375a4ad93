package com.lanvivio.education.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvivio.education.R;
import com.lanvivio.education.adapter.MyFragmentAdapter;
import com.lanvivio.education.base.EduBaseAct;
import com.lanvivio.education.ui.fragment.HomeAnnouncementFragment;
import com.lanvivio.education.ui.fragment.HomeDatabaseFragment;
import com.lanvivio.education.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索：按关键字查通知公告和资料库，两个页面从 getKey() 取当前关键字
 */
public class SearchActivity extends EduBaseAct {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.tab_title)
    TabLayout tab_title;
    @BindView(R.id.vp_pager)
    ViewPager vp_pager;

    private HomeAnnouncementFragment announcementFragment;
    private HomeDatabaseFragment databaseFragment;
    /**
     * The key of the last search; the pages' refresh and load-more read it.
     */
    private String key = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitleText(getResources().getString(R.string.title_search));
        List<Fragment> list_fragment = new ArrayList<>();
        announcementFragment = new HomeAnnouncementFragment();
        databaseFragment = new HomeDatabaseFragment();
        list_fragment.add(announcementFragment);
        list_fragment.add(databaseFragment);
        List<String> list_title = new ArrayList<>();
        list_title.add("通知公告");
        list_title.add("资料库");
        vp_pager.setAdapter(new MyFragmentAdapter(getSupportFragmentManager(), list_fragment, list_title));
        tab_title.setupWithViewPager(vp_pager);
    }

    @Override
    public void setListener() {

    }

    /**
     * An empty box does nothing; otherwise both pages search the key.
     */
    @OnClick({R.id.tv_search})
    void onClick(View view) {
        if (CommonUtils.isEmpty(etSearch.getText() + "")) return;
        key = etSearch.getText().toString().trim();
        announcementFragment.searchByKey(key);
        databaseFragment.searchByKey(key);
    }

    public String getKey() {
        return key;
    }

    /**
     * The document page's back cell at its root closes the search.
     */
    public void finish_() {
        finish();
    }
}
