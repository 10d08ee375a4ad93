/*
 * Shows the logged-in user's online training classes in a vertical pull-to-refresh list, and a tap
 * opens that class's course screen. initData builds the adapter in init, requests the data, then
 * makes the refresh gesture repeat the same request. Each successful response replaces beanList
 * and hands that same list to the adapter, so click positions index both.
 */
package com.lanvivio.education.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvivio.education.R;
import com.lanvivio.education.base.CustomItemClickListener;
import com.lanvivio.education.base.EduBaseFrag;
import com.lanvivio.education.db.engine.UserDbEngine;
import com.lanvivio.education.engine.EduRequest;
import com.lanvivio.education.entity.ResultBean;
import com.lanvivio.education.entity.TrainResultBean;
import com.lanvivio.education.http.EduResultCallBack;
import com.lanvivio.education.ui.activity.TrainCourseActivity;
import com.lanvivio.education.utils.HttpResultHandler;

import java.util.ArrayList;
import java.util.List;

public class TrainOnlineFragment extends EduBaseFrag {


    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    /**
     * Created in init over beanList. It must exist before any response arrives, because the
     * callback calls setNewData on it.
     */
    private BaseQuickAdapter<TrainResultBean, BaseViewHolder> adapter;
    /**
     * Starts empty so the adapter has a non-null list before the first load. Each successful
     * response replaces it whole rather than changing it.
     */
    private List<TrainResultBean> beanList;
    private String dateFrom;
    private String dateTo;

    public TrainOnlineFragment() {
        super();
        beanList = new ArrayList<>();
    }

    @Override
    public View initView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.frg_home_data_announce, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // init must run before getTrainData so the layout manager and adapter are in place when
        // the callback fires.
        init();
        getTrainData();
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getTrainData();
            }
        });

    }

    private void init() {

        LinearLayoutManager manager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        rv_list.setLayoutManager(manager);
        // Binds one row per TrainResultBean on a row layout with more rows than this list uses.
        // Nature, form, location, target and charge rows are hidden, leaving name, number, time,
        // hours, contractor and status visible.
        adapter = new BaseQuickAdapter<TrainResultBean, BaseViewHolder>(R.layout.item_train_task, beanList) {
            @Override
            protected void convert(BaseViewHolder helper, TrainResultBean trainBean) {

                helper.getView(R.id.ll_task).setBackgroundResource(R.drawable.pxbg);
                helper.getView(R.id.ll_tv_train_nature).setVisibility(View.GONE);
                helper.getView(R.id.ll_train_form).setVisibility(View.GONE);
                helper.getView(R.id.ll_train_location).setVisibility(View.GONE);
                helper.getView(R.id.ll_train_target).setVisibility(View.GONE);
                helper.getView(R.id.ll_train_charge).setVisibility(View.GONE);
                helper.setText(R.id.tv_train_course_name, trainBean.getClassName());
                helper.setText(R.id.tv_train_course_no, trainBean.getClassNo());
                helper.setText(R.id.train_time, trainBean.getDateFrom() + "至" + trainBean.getDateTo());
                // Concatenating with "" passes the hours as text. An int would be read by setText
                // as a string resource id.
                helper.setText(R.id.train_class_hour, trainBean.getHours() + "");
                helper.setText(R.id.tv_train_nature, trainBean.getNature());
                helper.setText(R.id.tv_train_form, trainBean.getWay());
                helper.setText(R.id.tv_train_location, trainBean.getPlace());
                helper.setText(R.id.tv_train_target, trainBean.getTarget());
                helper.setText(R.id.tv_train_charge, trainBean.getManagerName());
                helper.setText(R.id.tv_train_contractors, trainBean.getUnderTakeName());

                // Colour is applied only when the bean carries one. A non-empty value must be a
                // format Color.parseColor accepts, such as #RRGGBB, or it throws
                // IllegalArgumentException. With no colour, the view keeps the colour it already
                // had.
                if (!TextUtils.isEmpty(trainBean.getColor())) {
                    TextView tv_train_status = helper.getView(R.id.tv_train_status);
                    tv_train_status.setTextColor(Color.parseColor(trainBean.getColor()));
                }


                // Maps state -1, 0, 1 and 2 to a status label. Any other value leaves the status
                // text as it already was on the view.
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

        // Only clicks delivered to onSingleClick open the course. onFastClick is empty, so those
        // clicks do nothing.
        adapter.setOnItemClickListener(new CustomItemClickListener(2000) {
            @Override
            public void onSingleClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes beanList, the same list last passed to setNewData, so it
                // matches the tapped row.
                startActivity(new Intent(getContext(), TrainCourseActivity.class)
                        .putExtra("id", beanList.get(position).getId()));
            }

            @Override
            public void onFastClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    private void getTrainData() {
        // Uses the card number of the logged-in user stored in the local database to choose whose
        // training is fetched.
        String cardNo = UserDbEngine.getInstance(getContext()).getLoginUser().getCardNo();
        EduRequest.getTrainData(cardNo, dateFrom, dateTo, new EduResultCallBack<ResultBean<List<TrainResultBean>>>() {
            @Override
            public void onSuccess(ResultBean<List<TrainResultBean>> result) {
                // Stops the refresh spinner on every success callback, whether or not the result
                // passes the handler check.
                swipeLayout.setRefreshing(false);
                // The list is replaced only when HttpResultHandler.handler returns true. Otherwise
                // the old rows stay on screen.
                if (HttpResultHandler.handler(getContext(), result, false)) {
                    beanList = result.getDatas();
                    adapter.setNewData(beanList);
                }
            }
        });
    }
}
