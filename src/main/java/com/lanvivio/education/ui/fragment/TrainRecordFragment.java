/*
 * Shows the logged-in user's training records as a pull-to-refresh list, and a tap opens that
 * record's course screen. initData clears the container background, builds the adapter and refresh
 * listener in init, then loads the data. Every load, including a refresh, sends the same page
 * number and size and replaces the whole list with the returned rows. As a result, beanList and
 * the adapter hold the same list that click positions index.
 */
package com.lanvivio.education.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvivio.education.R;
import com.lanvivio.education.base.EduBaseFrag;
import com.lanvivio.education.db.engine.UserDbEngine;
import com.lanvivio.education.engine.EduRequest;
import com.lanvivio.education.entity.ResultBean;
import com.lanvivio.education.entity.TrainRecordBean;
import com.lanvivio.education.http.EduResultCallBack;
import com.lanvivio.education.ui.activity.TrainCourseActivity;
import com.lanvivio.education.utils.HttpResultHandler;

import java.util.ArrayList;
import java.util.List;

public class TrainRecordFragment extends EduBaseFrag {

    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.ll_common)
    LinearLayout ll_common;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    private BaseQuickAdapter<TrainRecordBean.RowsBean, BaseViewHolder> adapter;
    private List<TrainRecordBean.RowsBean> beanList;
    private String dateFrom;
    private String dateTo;
    /**
     * Nothing in this class changes these, so each load asks for page 1 with a page size of 20,
     * and a refresh reloads that same page.
     */
    private int pageNumber = 1;
    private int pageSize = 20;

    public TrainRecordFragment() {
        super();
        beanList = new ArrayList<>();
    }

    @Override
    public View initView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.refresh_comm_layout, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Clears the background the shared container layout would otherwise draw.
        ll_common.setBackground(null);
        init();
        getTrainRecordData();
    }

    private void init() {

        LinearLayoutManager manager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        rv_list.setLayoutManager(manager);
        // Uses the same row layout as the other train list. Here the status row is hidden as well,
        // so only name, number, time, hours and contractor remain visible.
        adapter = new BaseQuickAdapter<TrainRecordBean.RowsBean, BaseViewHolder>(R.layout.item_train_task, beanList) {
            @Override
            protected void convert(BaseViewHolder helper, TrainRecordBean.RowsBean trainBean) {

                helper.getView(R.id.ll_task).setBackgroundResource(R.drawable.item_data_bg);
                helper.getView(R.id.ll_tv_train_nature).setVisibility(View.GONE);
                helper.getView(R.id.ll_train_form).setVisibility(View.GONE);
                helper.getView(R.id.ll_train_location).setVisibility(View.GONE);
                helper.getView(R.id.ll_train_target).setVisibility(View.GONE);
                helper.getView(R.id.ll_train_charge).setVisibility(View.GONE);
                helper.getView(R.id.ll_train_status).setVisibility(View.GONE);
                helper.setText(R.id.tv_train_course_name, trainBean.getClassName());
                helper.setText(R.id.tv_train_course_no, trainBean.getClassNo());
                helper.setText(R.id.train_time, trainBean.getDateFrom() + "至" + trainBean.getDateTo());
                // Concatenating with "" passes the hours as text. An int would be treated by
                // setText as a string resource id.
                helper.setText(R.id.train_class_hour, trainBean.getHours() + "");
                helper.setText(R.id.tv_train_nature, trainBean.getNature());
                helper.setText(R.id.tv_train_form, trainBean.getWay());
                helper.setText(R.id.tv_train_location, trainBean.getPlace());
                helper.setText(R.id.tv_train_target, trainBean.getTarget());
                helper.setText(R.id.tv_train_charge, trainBean.getManagerName());
                helper.setText(R.id.tv_train_contractors, trainBean.getUnderTakeName());

                // Sets a label for state -1, 0, 1 or 2 on the hidden status view. Any other state
                // leaves its text unchanged.
                switch (trainBean.getState()) {

                    case -1:
                        helper.setText(R.id.tv_train_status, getResources().getString(R.string.status_un_know));
                        break;
                    case 0:
                        helper.setText(R.id.tv_train_status, "未参培");
                        break;
                    case 1:
                        helper.setText(R.id.tv_train_status, getResources().getString(R.string.status_under_way));
                        break;
                    case 2:
                        helper.setText(R.id.tv_train_status, getResources().getString(R.string.status_finished));
                        break;
                }

            }
        };

        rv_list.setAdapter(adapter);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getTrainRecordData();
            }
        });


        // A plain click listener, so every tap, however quick, starts TrainCourseActivity.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The id of the tapped row comes from beanList, the list last given to setNewData.
                startActivity(new Intent(getContext(), TrainCourseActivity.class)
                        .putExtra("id",beanList.get(position).getId()));
            }
        });
    }

    private void getTrainRecordData() {

        // Requests are keyed by the card number of the user stored locally as logged in.
        String cardNo = UserDbEngine.getInstance(getContext()).getLoginUser().getCardNo();
        EduRequest.getTrainRecordData(cardNo, dateFrom, dateTo, pageNumber, pageSize, new EduResultCallBack<ResultBean<TrainRecordBean>>() {
            @Override
            public void onSuccess(ResultBean<TrainRecordBean> result) {

                // The spinner is stopped on each success callback before the result is checked.
                swipeLayout.setRefreshing(false);
                if (HttpResultHandler.handler(getContext(), result, false)) {
                    // Rows sit inside the response's data object. They replace beanList only when
                    // the handler accepts the result.
                    beanList = result.getDatas().getRows();
                    adapter.setNewData(beanList);
                }
            }
        });
    }

}
