/*
 * Lists the logged-in user's online exams in a one-column RecyclerView with pull-to-refresh, and
 * loads the user's work posts once so an exam can be started after choosing a post. The exam list
 * is fetched in init, on each pull-to-refresh and on each onStart. Every accepted result replaces
 * datas and hands it to the adapter. Each row maps string state codes to a status label and colour
 * and decides what its button does. A not-taken exam opens WorkPostDialog with the loaded posts. A
 * finished or in-progress exam opens the detail screen.
 */
package com.lanvivio.education.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvivio.education.R;
import com.lanvivio.education.base.EduBaseFrag;
import com.lanvivio.education.db.engine.UserDbEngine;
import com.lanvivio.education.engine.EduRequest;
import com.lanvivio.education.entity.OnlineExaminationBean;
import com.lanvivio.education.entity.ResultBean;
import com.lanvivio.education.entity.WorkPost;
import com.lanvivio.education.http.EduResultCallBack;
import com.lanvivio.education.ui.activity.OnlineExaminationDetailActivity;
import com.lanvivio.education.ui.view.WorkPostDialog;
import com.lanvivio.education.utils.HttpResultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * @功能描述：在线考试
 */
public class OnlineExaminationFragment extends EduBaseFrag {
    RecyclerView rv_list;
    SwipeRefreshLayout swipeLayout;
    //考试列表数据集合
    private List<OnlineExaminationBean> datas = new ArrayList<>();
    //岗位列表数据集合
    private List<WorkPost> workPostList = new ArrayList<>();

    /**
     * Renders the datas rows; its data is swapped through setNewData after each accepted list
     * fetch.
     */
    private BaseQuickAdapter<OnlineExaminationBean, BaseViewHolder> adapter;

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.frg_online_examination, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        init();
        getWorkPostsList();
    }

    /**
     * Sets up a one-column grid, the row adapter and pull-to-refresh, attaches the adapter and
     * then starts the first list fetch.
     */
    private void init() {
        //初始化Recycleview
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(mActivity, 1);
        rv_list.setLayoutManager(mGridLayoutManager);
        adapter = new BaseQuickAdapter<OnlineExaminationBean, BaseViewHolder>(R.layout.item_online_examination, datas) {
            @Override
            protected void convert(final BaseViewHolder helper, final OnlineExaminationBean item) {
                //主题
                helper.setText(R.id.tv_theme, "" + item.getTitle());
                //考试方式
                helper.setText(R.id.tv_ksfs, item.getExamType());
                //任务类型
                helper.setText(R.id.tv_tasklx, "" + item.getType());
                //总分
                helper.setText(R.id.tv_defen, "" + item.getExamScore());
                //时间限制
                helper.setText(R.id.tv_sjxz, item.getLongs() + "分钟");
                //设置考试状态及按钮文本内容显示等
                TextView tvKszt = helper.getView(R.id.tv_kszt);
                // The colour is reset to green before the state checks because rows are reused;
                // without the reset, a red status from an earlier row would carry over.
                tvKszt.setTextColor(getActivity().getResources().getColor(R.color.green));
                // State codes are strings. 0 is not taken, shown red when overdue. 1 is finished,
                // relabelled as failed in red when isPass is 0. 2 is in progress.
                if ("0".equals(item.getExamState())) {
                    //考试状态：未参考
                    helper.setText(R.id.tv_kszt, "未参考");
                    if ("1".equals(item.getIsOverdue())) {
                        tvKszt.setTextColor(getActivity().getResources().getColor(R.color.red));
                    }
                } else if ("1".equals(item.getExamState())) {
                    //考试状态：结束
                    helper.setText(R.id.tv_kszt, "正常结束");
                    if ("0".equals(item.getIsPass())) {
                        helper.setText(R.id.tv_kszt, "未及格");
                        tvKszt.setTextColor(getActivity().getResources().getColor(R.color.red));
                    }
                } else if ("2".equals(item.getExamState())) {
                    //考试状态：正在进行
                    helper.setText(R.id.tv_kszt, "正在进行");
                }
                //考试起止
                helper.setText(R.id.tv_ksqx, item.getStartDate() + "至" + item.getEndDate());
                //设置按钮按钮文本
                helper.setText(R.id.tv_ljks, "" + item.getExamButtonText());
                //按钮是否显示
                if (TextUtils.equals(item.getShowExamButton(), "1")) {
                    // The button shows only when showExamButton equals 1; otherwise it is removed
                    // from the layout.
                    helper.getView(R.id.tv_ljks).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.tv_ljks).setVisibility(View.GONE);
                }
                //点击事件
                helper.getView(R.id.tv_ljks).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A not-taken exam opens the post dialog, but only when at least one work
                        // post has loaded. An overdue one also needs isMakeup whose text form is
                        // true; otherwise its button is hidden. Finished exams open the detail
                        // screen with the post id and the exam.
                        if ("0".equals(item.getExamState())) {
                            //未参考，进行考试
                            //是否逾期
                            if ("1".equals(item.getIsOverdue())) {
                                //补考
                                //判断是否允许补考
                                if ("true".equals("" + item.getIsMakeup())) {
                                    //判断岗位
                                    if (workPostList != null && workPostList.size() > 0) {
                                        //弹出岗位对话框&岗位选择
                                        new WorkPostDialog(mActivity, workPostList, item).show();
                                    }
                                } else {
                                    //隐藏按钮
                                    helper.getView(R.id.tv_ljks).setVisibility(View.GONE);
                                }
                            } else {
                                //判断岗位
                                if (workPostList != null && workPostList.size() > 0) {
                                    //弹出岗位对话框&岗位选择
                                    new WorkPostDialog(mActivity, workPostList, item).show();
                                }
                            }
                        } else if ("1".equals(item.getExamState())) {
                            //跳转查看结果
                            Intent intent = new Intent(mActivity, OnlineExaminationDetailActivity.class);
                            intent.putExtra("workPostId", item.getWorkPostId());
                            intent.putExtra("onlineExam", item);
                            startActivity(intent);
                        } else if ("2".equals(item.getExamState())) {
                            //跳转查看结果
                            Intent intent = new Intent(mActivity, OnlineExaminationDetailActivity.class);
                            // In-progress exams use the same detail screen and extras as finished
                            // ones.
                            intent.putExtra("workPostId", item.getWorkPostId());
                            intent.putExtra("onlineExam", item);
                            startActivity(intent);
                        }
                    }
                });
            }
        };
        // Rows fade in as they first appear.
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        //下拉刷新
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getOnlineExaminationList();
            }
        });
        rv_list.setAdapter(adapter);
        // First load of the list; onStart calls the same fetch, so each start refreshes the list
        // again.
        getOnlineExaminationList();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    /*
     * @函数名 : getOnlineExaminationList
     * @功能描述：  获取在线考试数据
     * @返回值 : void
     */
    private void getOnlineExaminationList() {
        // Fetches exams for the logged-in user's card number. The spinner stops on success before
        // the result is checked, and onFailure stops it too, so a refresh ends whether the result
        // is accepted, rejected or failed. On an accepted result datas is replaced by the new list
        // and given to the adapter.
        EduRequest.getOnlineExaminationData(UserDbEngine.getInstance(getContext()).getLoginUser().getCardNo(),
                new EduResultCallBack<ResultBean<List<OnlineExaminationBean>>>() {
                    @Override
                    public void onSuccess(ResultBean<List<OnlineExaminationBean>> bean) {
                        try {
                            swipeLayout.setRefreshing(false);
                            if (HttpResultHandler.handler(getContext(), bean, false)) {
                                datas = bean.getDatas();
                                //重新赋值数据
                                adapter.setNewData(datas);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        super.onFailure(errCode, errMsg);
                        swipeLayout.setRefreshing(false);
                    }
                });
    }

    /*
     * @函数名 : getWorkPostsList
     * @功能描述：  获取岗位数据
     * @返回值 : void
     */
    private void getWorkPostsList() {
        // Loads the work posts once, from initData. Only an accepted result replaces workPostList;
        // until one arrives the list stays empty, and tapping the button of a not-taken exam does
        // nothing.
        EduRequest.getWorkPostsList(UserDbEngine.getInstance(getContext()).getLoginUser().getCardNo(),
                new EduResultCallBack<ResultBean<List<WorkPost>>>() {
                    @Override
                    public void onSuccess(ResultBean<List<WorkPost>> bean) {
                        if (HttpResultHandler.handler(getContext(), bean, false)) {
                            //避免重新初始化之后界面销毁导致空指针
                            if (swipeLayout == null) {
                                return;
                            }
                            swipeLayout.setRefreshing(false);
                            workPostList = bean.getDatas();
                        }
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshes the exam list each time the fragment starts.
        getOnlineExaminationList();
    }
}
