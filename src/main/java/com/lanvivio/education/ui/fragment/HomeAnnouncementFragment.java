/*
 * Lists announcements matching a search key in a vertical list, with pull-to-refresh and paged
 * load-more. Refresh and load-more read the key from the host activity, cast to SearchActivity, so
 * the fragment must be hosted there. searchByKey passes in its own key and restarts at page 1.
 * getNoticeList replaces the list for page 1 and appends for later pages. On a rejected or failed
 * later page, it steps pageNumber back so the next load-more asks for the same page again. Tapping
 * an item opens a web page built from the server prefix, the user's card number and the notice id.
 */
package com.lanvivio.education.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvivio.education.EduApplication;
import com.lanvivio.education.R;
import com.lanvivio.education.base.EduBaseFrag;
import com.lanvivio.education.db.engine.UserDbEngine;
import com.lanvivio.education.engine.EduRequest;
import com.lanvivio.education.entity.NoticeBean;
import com.lanvivio.education.entity.ResultBean;
import com.lanvivio.education.http.EduResultCallBack;
import com.lanvivio.education.ui.activity.EduWebViewActivity;
import com.lanvivio.education.ui.activity.SearchActivity;
import com.lanvivio.education.utils.HttpResultHandler;

import java.util.ArrayList;
import java.util.List;

public class HomeAnnouncementFragment extends EduBaseFrag {

    RecyclerView rcv_information;
    SwipeRefreshLayout swipeLayout;
    /**
     * This list is both the adapter's data and what setNewData receives on each update. The click
     * handler therefore indexes the same rows that are shown.
     */
    private List<NoticeBean.RowsBean> noticeList = new ArrayList<>();
    private BaseQuickAdapter<NoticeBean.RowsBean, BaseViewHolder> informationAdapter;
    private int pageNumber = 1;
    private int pageSize = 20;
    /**
     * Set only by searchByKey. Refresh and load-more take SearchActivity.getKey() instead.
     */
    private String keyWords="";

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.frg_home_data_announce, null);
    }

    @Override
    public void initData(Bundle bundle) {
        // Must run before the listeners below, because informationAdapter is created in init.
        init();

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes the response clear the list instead of appending to
                // it.
                pageNumber = 1;
                getNoticeList(((SearchActivity) getActivity()).getKey());
            }
        });
        informationAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is advanced before the request. The callbacks undo it if the
                // page is rejected or fails, e.g. page 2 failing returns it to 1, so the next
                // load-more asks for 2 again.
                pageNumber++;
                getNoticeList(((SearchActivity) getActivity()).getKey());
            }
        }, rcv_information);
    }

    private void init() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        rcv_information.setLayoutManager(layoutManager);
        informationAdapter = new BaseQuickAdapter<NoticeBean.RowsBean, BaseViewHolder>
                (R.layout.item_information, noticeList) {
            @Override
            protected void convert(BaseViewHolder holder, NoticeBean.RowsBean bean) {
                // Every item uses the text-with-image layout. The text-only and three-image
                // variants are always hidden.
                holder.getView(R.id.rl_text_img).setVisibility(View.VISIBLE);
                holder.getView(R.id.ll_text).setVisibility(View.GONE);
                holder.getView(R.id.ll_text_three_img).setVisibility(View.GONE);
                holder.setText(R.id.rl_text_img_tv_title, bean.getTitle());
                // Shows the creating organisation and creation time separated by two spaces. Null
                // parts appear as "null" because of the "" prefix.
                holder.setText(R.id.rl_text_img_tv_time, "" + bean.getCreateOrgName() + "  " + bean.getCreateTime());
                ImageView imageView = holder.getView(R.id.iv_right_img);
                // Loads through the application context, so the image request is not bound to this
                // fragment's lifecycle. The URL is the fixed server prefix followed by the
                // notice's image path.
                Glide.with(EduApplication.getAppInstance())
                        .load("http://www.edu.example/t" + bean.getImage())
                        .into(imageView);
            }
        };
        rcv_information.setAdapter(informationAdapter);
        informationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EduWebViewActivity.actionStart(getActivity(), "http://www.edu.example/t/wap/bulletin/detail?cardNo=" + UserDbEngine.getInstance(EduApplication.getAppInstance()).getLoginUser().getCardNo() + "&id=" + noticeList.get(position).getId(), noticeList.get(position).getTitle(),true);
            }
        });
    }

    private void getNoticeList(String key) {
        EduRequest.getNoticeList(UserDbEngine.getInstance(getContext()).getLoginUser().getCardNo(), key, pageNumber, pageSize, new EduResultCallBack<ResultBean<NoticeBean>>() {
            @Override
            public void onSuccess(ResultBean<NoticeBean> bean) {
                // The refresh spinner is stopped on every success, whichever page was requested.
                swipeLayout.setRefreshing(false);
                if (HttpResultHandler.handler(getContext(), bean, false)) {
                    List<NoticeBean.RowsBean> rowsBeans = bean.getDatas().getRows();
                    // Page 1 replaces the rows. A null row list leaves the list empty rather than
                    // failing.
                    if (pageNumber == 1) {
                        noticeList.clear();
                        if (rowsBeans != null) noticeList.addAll(rowsBeans);
                        informationAdapter.setNewData(noticeList);
                    } else {
                        // An empty or null later page ends load-more with the "no more" footer.
                        // pageNumber stays advanced in that case.
                        informationAdapter.loadMoreComplete();
                        if (rowsBeans == null || rowsBeans.size() == 0) {
                            informationAdapter.loadMoreEnd(false);
                        } else {
                            noticeList.addAll(rowsBeans);
                            informationAdapter.setNewData(noticeList);
                        }
                    }
                } else if (pageNumber > 1) {
                    // A refused later page is undone as a failed one is.
                    informationAdapter.loadMoreComplete();
                    pageNumber--;
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                super.onFailure(errorCode, message);

                // A failed first page only stops the spinner. A failed later page closes the
                // load-more state and steps pageNumber back for a retry.
                if (pageNumber == 1) {
                    swipeLayout.setRefreshing(false);
                } else {
                    informationAdapter.loadMoreComplete();
                    pageNumber--;
                }
            }
        });
    }

    /**
     * Stores the key and restarts at page 1, so the result replaces the current list.
     */
    public void searchByKey(String keyWords) {
        this.keyWords=keyWords;
        pageNumber = 1;
        getNoticeList(this.keyWords);
    }

}
