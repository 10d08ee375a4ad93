/*
 * Shows a titled screen with a three-column grid of study items, each drawn as a network image
 * above a name. getLayoutId names the layout, init sets the title, and setListener builds the
 * grid: a GridLayoutManager, an adapter that renders the datas list, a fade-in load animation, a
 * refresh listener and an item click listener. The adapter and the click handler both read the
 * same datas list, so a position from a click indexes the item that was drawn there.
 */
package com.lanvivio.education.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvivio.commlib.base.BaseActivity;
import com.lanvivio.education.R;
import com.lanvivio.education.entity.StudyBean;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 学习任务界面
 */

public class StudyTaskActivity extends BaseActivity {
    /**
     * Renders each RowsBean of datas into one rcv_study_item cell.
     */
    private BaseQuickAdapter<StudyBean.RowsBean, BaseViewHolder> adapter;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    @BindView(R.id.rv_list)
    RecyclerView rv_list;


    /**
     * Backing list handed to the adapter, so the adapter and the click handler index the same
     * items.
     */
    private List<StudyBean.RowsBean> datas = new ArrayList<>();

    private int pageNumber = 1;
    /**
     * 每页查询数量
     */

    private int pageSize = 20;


    @Override
    public int getLayoutId() {
        return R.layout.activity_study_task;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitleText("学习任务");

    }



    @Override
    public void setListener() {
        // Three cells per row, so item 4 starts the second row.
        GridLayoutManager manager = new GridLayoutManager(this,3);
        rv_list.setLayoutManager(manager);
        adapter = new BaseQuickAdapter<StudyBean.RowsBean, BaseViewHolder>(R.layout.rcv_study_item, datas) {
            @Override
            protected void convert(BaseViewHolder viewHolder, StudyBean.RowsBean item) {
                ImageView imageView = viewHolder.getView(R.id.ivStudy);

                // The URL is the fixed host prefix with the icon path appended as is, so an icon
                // path "/a.png" loads prefix + "/a.png"; the application context ties the Glide
                // request to the app rather than this activity.
                Glide.with(getApplicationContext())
                        .load("http://www.training-portal.example/t"+item.getIconPath())
                        .into(imageView);
                viewHolder.setText(R.id.tvName, item.getName());
            }
        };
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
            }
        });
        rv_list.setAdapter(adapter);


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position comes from the adapter, which draws from datas, so this is the item
                // that was tapped.
                StudyBean.RowsBean item = datas.get(position);

            }
        });
    }
}
