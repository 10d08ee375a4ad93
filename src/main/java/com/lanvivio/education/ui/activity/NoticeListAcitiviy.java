/*
 * Shows a paged, pull-to-refresh list of notices for the logged-in user's card number, and opens a
 * notice's detail web page on tap. The field pageNumber is shared by the refresh listener, the
 * load-more listener and the request callback. Refresh sets it to 1 and load-more raises it before
 * requesting, so the callback reads it to decide whether to replace the list or append to it, and
 * lowers it again when a later page fails. noticeList is both the adapter's data and the lookup
 * used on tap.
 */
package com.lanvivio.education.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvivio.commlib.base.BaseActivity;
import com.lanvivio.education.EduApplication;
import com.lanvivio.education.R;
import com.lanvivio.education.db.engine.UserDbEngine;
import com.lanvivio.education.engine.EduRequest;
import com.lanvivio.education.entity.NoticeBean;
import com.lanvivio.education.entity.ResultBean;
import com.lanvivio.education.http.EduResultCallBack;
import com.lanvivio.education.utils.CommonUtils;
import com.lanvivio.education.utils.HttpResultHandler;

import java.util.ArrayList;
import java.util.List;

public class NoticeListAcitiviy extends BaseActivity {


    RecyclerView rcv_information;
    SwipeRefreshLayout swipeLayout;
    private BaseQuickAdapter<NoticeBean.RowsBean, BaseViewHolder> informationAdapter;
    private List<NoticeBean.RowsBean> noticeList = new ArrayList<>();
    /**
     * One-based; the callback reads this field rather than the page that was sent, so a page of 1
     * means replace and anything higher means append.
     */
    private int pageNumber = 1;
    private int pageSize = 20;
    /**
     * Nothing in this class changes it, so refresh and load-more always send an empty keyword.
     */
    private String keyWords = "";

    @Override
    public void init(Bundle savedInstanceState) {
        // Must run before the listeners below, because setOnLoadMoreListener is called on
        // informationAdapter, which is only created here.
        init();
        setTitleText("最新资讯");
        getNoticeList("");
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNumber = 1;
                getNoticeList(keyWords);
            }
        });
        informationAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request; the callbacks lower it again if this page fails,
                // so the next scroll retries the same page.
                pageNumber++;
                getNoticeList(keyWords);
            }
        }, rcv_information);
        //添加水印
        CommonUtils.showWatermarkView(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_list;
    }

    @Override
    public void setListener() {

    }

    private void init() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcv_information.setLayoutManager(manager);
        informationAdapter = new BaseQuickAdapter<NoticeBean.RowsBean, BaseViewHolder>(R.layout.item_information, noticeList) {
            @Override
            protected void convert(BaseViewHolder helper, NoticeBean.RowsBean item) {
                // The row layout holds three variants, and only the text-with-image one is shown,
                // so the other two are hidden for every row.
                helper.getView(R.id.rl_text_img).setVisibility(View.VISIBLE);
                helper.getView(R.id.ll_text).setVisibility(View.GONE);
                helper.getView(R.id.ll_text_three_img).setVisibility(View.GONE);
                helper.setText(R.id.rl_text_img_tv_title, item.getTitle());
                helper.setText(R.id.rl_text_img_tv_time, item.getCreateOrgName() + "   时间：" + item.getCreateTime());
                ImageView img = helper.getView(R.id.iv_right_img);
                // The item's image path is appended to the server base URL, so it is expected to
                // be a relative path beginning with "/".
                Glide.with(EduApplication.getAppInstance()).load("http://www.edu-server.example/t" +item.getImage()).into(img);

            }
        };
        rcv_information.setAdapter(informationAdapter);
        informationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes noticeList directly, which holds because the adapter renders
                // that same list.
                EduWebViewActivity.actionStart(NoticeListAcitiviy.this, "http://www.edu-server.example/t/wap/bulletin/detail?cardNo="
                        + UserDbEngine.getInstance(EduApplication.getAppInstance()).getLoginUser().getCardNo()
                        + "&id=" + noticeList.get(position).getId(), noticeList.get(position).getTitle(), true);
            }
        });
    }

    private void getNoticeList(String keyWord) {
        EduRequest.getNoticeList(UserDbEngine.getInstance(getContext()).getLoginUser().getCardNo(),
                keyWord, pageNumber, pageSize
                , new EduResultCallBack<ResultBean<NoticeBean>>() {
                    @Override
                    public void onSuccess(ResultBean<NoticeBean> result) {
                        // Stops the refresh spinner on every response that reaches onSuccess,
                        // including load-more pages.
                        swipeLayout.setRefreshing(false);
                        // When the handler rejects the result, the list is left unchanged; for a
                        // later page the load-more state is ended and the page number is rolled
                        // back.
                        if (HttpResultHandler.handler(getContext(), result, false)) {
                            NoticeBean bean = result.getDatas();
                            List<NoticeBean.RowsBean> rowsBeans = bean.getRows();
                            if (pageNumber == 1) {
                                noticeList.clear();
                                // A missing rows list on page 1 leaves the list empty instead of
                                // failing.
                                if (rowsBeans != null) noticeList.addAll(rowsBeans);
                                informationAdapter.setNewData(noticeList);
                            } else {
                                informationAdapter.loadMoreComplete();
                                // An empty later page, for example page 3 returning 0 rows, marks
                                // load-more as finished so scrolling stops requesting.
                                if (rowsBeans == null || rowsBeans.size() == 0) {

                                    informationAdapter.loadMoreEnd(false);
                                } else {
                                    noticeList.addAll(rowsBeans);
                                    informationAdapter.setNewData(noticeList);
                                }
                            }
                        } else if (pageNumber > 1) {
                            informationAdapter.loadMoreComplete();
                            // Example: if page 3 fails, pageNumber goes back to 2, so the next
                            // load-more asks for page 3 again.
                            pageNumber--;
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, String error) {
                        super.onFailure(statusCode, error);
                        // A failed first page only stops the spinner and keeps whatever rows were
                        // already shown.
                        if (pageNumber == 1) {
                            swipeLayout.setRefreshing(false);
                        } else {
                            informationAdapter.loadMoreComplete();
                            pageNumber--;
                        }
                    }
                });
    }
}
