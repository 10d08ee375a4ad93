/*
 * Browses a folder tree of study materials in a three-column grid. getStudyList puts an empty
 * placeholder row at position 0, drawn as the back cell; the remaining cells are folders or files.
 * currentPage is the folder depth (1 is the top level), and linkedHashMap records the folder id
 * opened at each depth. Opening a folder goes one level deeper and records it. The back cell goes
 * one level up and reloads that folder, or at the top level finishes the host SearchActivity.
 * Files open VideoActivity for videos and LoadFileActivity otherwise. Every request uses page 1
 * with a page size of 10000, so a folder's contents arrive in a single response.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvivio.education.EduApplication;
import com.lanvivio.education.R;
import com.lanvivio.education.base.EduBaseFrag;
import com.lanvivio.education.engine.EduRequest;
import com.lanvivio.education.entity.ResultBean;
import com.lanvivio.education.entity.StudyBean;
import com.lanvivio.education.http.EduResultCallBack;
import com.lanvivio.education.ui.activity.LoadFileActivity;
import com.lanvivio.education.ui.activity.SearchActivity;
import com.lanvivio.education.ui.activity.VideoActivity;
import com.lanvivio.education.utils.CommonUtils;
import com.lanvivio.education.utils.HttpResultHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class HomeDatabaseFragment extends EduBaseFrag {

    RecyclerView rv_list;
    SwipeRefreshLayout swipeLayout;
    private BaseQuickAdapter<StudyBean.RowsBean, BaseViewHolder> adapter;
    private List<StudyBean.RowsBean> datas = new ArrayList<>();
    private int pageNumber = 1;
    /**
     * A page size of 10000 fetches a whole folder in one request. pageNumber is never changed from
     * 1.
     */
    private int pageSize = 10000;
    /**
     * The id of the folder now shown. The back step to the top level sets it to empty.
     */
    private String parentId = "";
    private String keyWords = "";
    private String pId = "";

    /**
     * Depth of the folder now shown. 1 means the top level, where the back cell finishes the host
     * activity.
     */
    private int currentPage = 1;
    /**
     * Maps depth to the folder id opened at that depth. Example: open A from the top gives depth 2
     * and {2:A}; open B gives depth 3 and {2:A,3:B}; back gives depth 2 and reloads map.get(2),
     * which is A. Deeper entries are left in place and overwritten by put when that depth is
     * entered again.
     */
    private LinkedHashMap<Integer, String> linkedHashMap = new LinkedHashMap<>();

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.frg_home_data_announce, null);
    }

    @Override
    public void initData(Bundle bundle) {
        // Three columns, so layout position % 3 is the column index used for the margins below.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        rv_list.setLayoutManager(manager);
        adapter = new BaseQuickAdapter<StudyBean.RowsBean, BaseViewHolder>
                (R.layout.rcv_study_item, datas) {
            @Override

            protected void convert(BaseViewHolder holder, StudyBean.RowsBean bean) {
                ImageView imageView = holder.getView(R.id.ivStudy);
                ImageView iv = holder.getView(R.id.back_iv);
                ImageView bottom_iv = holder.getView(R.id.bottom_iv);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bottom_iv.getLayoutParams();
                // Gives the left column a 5px left margin and the right column a 5px right margin.
                // The middle column gets none.
                if (holder.getLayoutPosition() % 3 == 0) {
                    layoutParams.setMargins(5, 0, 0, 0);
                } else if (holder.getLayoutPosition() % 3 == 1) {
                    layoutParams.setMargins(0, 0, 0, 0);
                } else if (holder.getLayoutPosition() % 3 == 2) {
                    layoutParams.setMargins(0, 0, 5, 0);
                }
                bottom_iv.setLayoutParams(layoutParams);
                bottom_iv.setVisibility(View.GONE);
                // Position 0 is the placeholder row. It always shows the fixed back icon and the
                // black "返回上一页" ("back to previous page") label, never row data.
                if (holder.getLayoutPosition() == 0) {
                    imageView.setVisibility(View.VISIBLE);
                    iv.setVisibility(View.GONE);
                    imageView.setBackgroundResource(R.mipmap.back_frontpage_black);
                    holder.setText(R.id.tvName, "返回上一页");
                    ((TextView) holder.getView(R.id.tvName)).setTextColor(getResources().getColor(R.color.black));
                    holder.getView(R.id.tvName).setVisibility(View.VISIBLE);
                    holder.getView(R.id.name_tv).setVisibility(View.GONE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                    iv.setVisibility(View.INVISIBLE);
                    holder.getView(R.id.name_tv).setVisibility(View.VISIBLE);
                    // The icon of the row's type is set only when iconPath is non-empty. Otherwise
                    // the cell shows no icon, only the row's name.
                    if (!CommonUtils.isEmpty(bean.getIconPath())) {
                        if ("FOLDER".equals(bean.getType())) {
                            imageView.setBackgroundResource(R.mipmap.bg_floder);
                        } else if ("FILE".equals(bean.getType())) {
                            // Switching on a null file type throws a NullPointerException. A type
                            // not listed here leaves the holder's current background as it was.
                            switch (bean.getFileType()) {
                                case "WORD":
                                    imageView.setBackgroundResource(R.mipmap.bg_word);
                                    break;
                                case "EXCEL":
                                    imageView.setBackgroundResource(R.mipmap.bg_excel);
                                    break;
                                case "PPT":
                                    imageView.setBackgroundResource(R.mipmap.bg_ppt);
                                    break;
                                case "PDF":
                                    imageView.setBackgroundResource(R.mipmap.bg_pdf);
                                    break;
                                case "IMAGE":
                                    imageView.setBackgroundResource(R.mipmap.bg_ima);
                                    break;
                                case "VIDEO":
                                    imageView.setBackgroundResource(R.mipmap.bg_video);
                                    break;
                                case "NONE":
                                    imageView.setBackgroundResource(R.mipmap.bg_txt);
                                    break;
                            }
                        }
                        // The name is also written to tvName but hidden. It is shown only through
                        // name_tv.
                        holder.setText(R.id.tvName, bean.getName());
                        holder.getView(R.id.tvName).setVisibility(View.GONE);
                        holder.setText(R.id.name_tv, bean.getName());
                    } else {
                        // Resource 0 clears any icon left on a recycled holder.
                        imageView.setBackgroundResource(0);
                        holder.getView(R.id.tvName).setVisibility(View.GONE);
                        holder.setText(R.id.name_tv, bean.getName());
                    }
                }
            }
        };
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads the folder now shown, filtered by the host's current key.
                getStudyList(parentId, ((SearchActivity) getActivity()).getKey(), pageNumber, pageSize);
            }
        });
        rv_list.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // For position 0 this is the placeholder row, which the back branch does not use.
                StudyBean.RowsBean bean = datas.get(position);
                String key = ((SearchActivity) getActivity()).getKey();
                if (position == 0) {
                    if (currentPage == 1) {
                        ((SearchActivity) getActivity()).finish_();
                    } else if (currentPage == 2) {
                        // Depth 2 goes back to the top level with an empty parent id, because the
                        // map never holds a depth-1 entry.
                        parentId = "";
                        currentPage--;
                        getStudyList(parentId, key, pageNumber, pageSize);
                    } else {
                        currentPage--;
                        parentId = linkedHashMap.get(currentPage);
                        getStudyList(parentId, key, pageNumber, pageSize);
                    }
                } else {
                    // Rows whose id is "-1" do nothing when tapped.
                    if (!"-1".equals(bean.getId())) {
                        if ("FOLDER".equals(bean.getType())) {
                            currentPage++;
                            parentId = bean.getId();
                            linkedHashMap.put(currentPage, parentId);
                            // A folder is opened with an empty key, so its contents are
                            // unfiltered. Back and refresh use the host's key.
                            getStudyList(bean.getId(), "", pageNumber, pageSize);
                        } else {
                            if ("VIDEO".equals(bean.getFileType())) {
                                Intent intent = new Intent(getActivity(), VideoActivity.class);
                                // The whole row is passed as an extra, which requires RowsBean to
                                // be Serializable or Parcelable.
                                intent.putExtra("study", bean);
                                startActivity(intent);
                            } else {
                                // The file URL is the fixed server prefix plus the row's path. The
                                // display name comes from parseName.
                                LoadFileActivity.actionStart(getActivity(),"", "http://www.edu.example/t" + bean.getPath(), parseName(bean.getPath()));
                            }
                        }

                    }
                }
            }
        });
    }

    private void getStudyList(String parentId, String key, int pageNumber, int pageSize) {
        EduRequest.getStudyList(parentId, key, pageNumber, pageSize, new EduResultCallBack<ResultBean<StudyBean>>() {
            @Override
            public void onSuccess(ResultBean<StudyBean> bean) {
                swipeLayout.setRefreshing(false);
                if (HttpResultHandler.handler(EduApplication.getAppInstance(), bean, false)) {
                    // Rebuilds the data from scratch: it clears the rows, puts the placeholder
                    // first so the back cell stays at position 0, then appends the response. A
                    // null row list makes addAll throw.
                    rv_list.removeAllViews();
                    datas.clear();
                    datas.add(new StudyBean.RowsBean());
                    datas.addAll(bean.getDatas().getRows());
                    adapter.setNewData(datas);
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
     * Searches within the folder now shown, with no change to depth or the recorded path.
     */
    public void searchByKey(String keyWords) {
        this.keyWords = keyWords;
        getStudyList(parentId, this.keyWords, pageNumber, pageSize);
    }

    /**
     * Returns a new list holding only the non-folder rows. Null or empty input gives an empty
     * list.
     */
    public List<StudyBean.RowsBean> getStudyDatas(List<StudyBean.RowsBean> datas) {
        List<StudyBean.RowsBean> rows = new ArrayList<>();
        if (datas != null && datas.size() > 0) {
            for (StudyBean.RowsBean bean : datas) {
                if (!"FOLDER".equals(bean.getType())) {
                    rows.add(bean);
                }
            }
        }
        return rows;
    }

    /**
     * Takes the text after the last '/', or the whole path if it has none, e.g. "/a/b/doc.pdf"
     * gives "doc.pdf". A path ending in '/' falls back to the current time in milliseconds. A null
     * path throws from substring, and the exception still propagates after the finally block.
     */
    private String parseName(String path) {
        String fileName = null;
        try {
            fileName = path.substring(path.lastIndexOf("/") + 1);
        } finally {
            if (TextUtils.isEmpty(fileName))
                fileName = String.valueOf(System.currentTimeMillis());
        }
        return fileName;
    }

}
