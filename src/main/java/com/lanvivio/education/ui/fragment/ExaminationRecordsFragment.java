/*
 * Shows the logged-in user's examination records as a single-column list, with pull-to-refresh.
 * getExaminationRecordsList is the one fetch path. It sends the card number, the stored title and
 * date filters, and the page fields, then replaces the adapter's rows with the response. It runs
 * from init, from refresh, from every onStart and from getExaminationRecordsListByScreen, which
 * stores new filters first. Tapping a row, or its view button, opens the detail activity with the
 * record's exam id, task id, work post id and self-again flag. rv_list and swipeLayout must be
 * bound before initData, because init dereferences both.
 */
package com.lanvivio.education.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvivio.commlib.utils.ActivityUtils;
import com.lanvivio.education.R;
import com.lanvivio.education.base.EduBaseFrag;
import com.lanvivio.education.db.engine.UserDbEngine;
import com.lanvivio.education.engine.EduRequest;
import com.lanvivio.education.entity.ExaminationRecordsBean;
import com.lanvivio.education.entity.ExaminationRecordsRows;
import com.lanvivio.education.entity.ResultBean;
import com.lanvivio.education.http.EduResultCallBack;
import com.lanvivio.education.ui.activity.EduExaminationActivity;
import com.lanvivio.education.ui.activity.ExaminationRecordsDetailActivity;
import com.lanvivio.education.utils.HttpResultHandler;

import java.util.ArrayList;
import java.util.List;

public class ExaminationRecordsFragment extends EduBaseFrag {

    RecyclerView rv_list;
    SwipeRefreshLayout swipeLayout;
    private BaseQuickAdapter<ExaminationRecordsBean, BaseViewHolder> adapter;
    /**
     * The adapter is built on this empty list. From the first accepted response on, it shows
     * `list` instead, through setNewData.
     */
    private List<ExaminationRecordsBean> datas = new ArrayList<>();
    /**
     * Only ever reset to 1, never advanced, so every fetch asks for the first page of pageSize
     * (20) records.
     */
    private int pageNumber = 1;
    private int pageSize = 20;
    private String title = "";
    /**
     * dateFrom and dateTo stay null until getExaminationRecordsListByScreen sets them, while title
     * starts empty. All three are sent as they are.
     */
    private String dateFrom;
    private String dateTo;
    /**
     * Holds the rows of the latest accepted response. The item click handler indexes into it, so a
     * position matches only what setNewData last displayed.
     */
    private List<ExaminationRecordsBean> list = new ArrayList<>();
    TextView tvScreen;
    /**
     * Static, so it is shared by every instance of this fragment, and the value from the most
     * recent newInstance call wins.
     */
    private static boolean isShowSxButton = true;

    public static ExaminationRecordsFragment newInstance(boolean show) {
        isShowSxButton = show;
        return new ExaminationRecordsFragment();
    }

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.frg_examination_recoder, null);
    }

    @Override
    public void initData(Bundle bundle) {
        init();
    }

    private void init() {
        // A span count of 1 makes the grid behave as a plain vertical list.
        GridLayoutManager manager = new GridLayoutManager(mActivity, 1);
        rv_list.setLayoutManager(manager);
        adapter = new BaseQuickAdapter<ExaminationRecordsBean, BaseViewHolder>
                (R.layout.item_examination_record, datas) {
            @Override
            protected void convert(BaseViewHolder holder, ExaminationRecordsBean item) {
                // Prefixing "" turns a null value into the text "null" rather than passing null to
                // setText.
                holder.setText(R.id.tv_theme, "" + item.getTitle());
                holder.setText(R.id.tv_tasklx, "" + item.getExamType());
                holder.setText(R.id.tv_defen, "" + item.getScore());
                holder.setText(R.id.tv_sjxz, item.getLongsFor());
                holder.setText(R.id.tv_kszt, item.getState());
                // Shows the exam window as start time, the character 至 ("to"), then end time, e.g.
                // "A至B".
                holder.setText(R.id.tv_ksqx, "" + item.getStartTime() + "至" + item.getEndTime());
                // The listener is set again on every bind, so a recycled holder's button always
                // carries the item it is now bound to.
                holder.getView(R.id.cksj_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), ExaminationRecordsDetailActivity.class);
                        intent.putExtra("examId",item.getId());
                        intent.putExtra("examTaskId",item.getExamTaskId());
                        intent.putExtra("workPostId",item.getWorkPostId());
                        intent.putExtra("isSelfAgain",item.isSelfAgain());
                        getActivity().startActivity(intent);
                    }
                });
            }
        };
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Refresh re-requests with the current filters. The spinner is stopped in both callbacks.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getExaminationRecordsList();
            }
        });
        rv_list.setAdapter(adapter);
        // The first request is made here, and onStart makes another whenever the fragment starts.
        getExaminationRecordsList();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), ExaminationRecordsDetailActivity.class);
                intent.putExtra("examId",list.get(position).getId());
                intent.putExtra("examTaskId",list.get(position).getExamTaskId());
                intent.putExtra("workPostId",list.get(position).getWorkPostId());
                intent.putExtra("isSelfAgain",list.get(position).isSelfAgain());
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * 跳转到考试页面
     */
    void onClick() {
        ActivityUtils.startActivity(EduExaminationActivity.class);
    }

    private void getExaminationRecordsList() {
        // Assumes a logged-in user exists. getLoginUser() is dereferenced directly for the card
        // number.
        EduRequest.getExaminationRecordsList(UserDbEngine.getInstance(getContext()).getLoginUser().getCardNo(), title, dateFrom, dateTo, pageNumber, pageSize, new EduResultCallBack<ResultBean<ExaminationRecordsRows>>() {
            @Override
            public void onSuccess(ResultBean<ExaminationRecordsRows> bean) {
                try {
                    // The spinner is stopped before the result is checked, so it stops whether or
                    // not the response is accepted.
                    swipeLayout.setRefreshing(false);
                    // If the handler rejects the response, the displayed rows stay as they were.
                    // Any exception while reading the rows, such as null data, is caught and only
                    // printed.
                    if (HttpResultHandler.handler(getContext(), bean, false)) {
                        list = bean.getDatas().getRows();
                        adapter.setNewData(list);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                super.onFailure(errorCode, message);
                swipeLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Stores the screening criteria, then restarts from page 1 so the reload uses them.
     */
    public void getExaminationRecordsListByScreen(String title, String dateFrom, String dateTo) {
        this.title = title;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        pageNumber = 1;
        getExaminationRecordsList();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads on every start, so the list is current again after returning from, for example,
        // the detail activity.
        getExaminationRecordsList();
    }
}
