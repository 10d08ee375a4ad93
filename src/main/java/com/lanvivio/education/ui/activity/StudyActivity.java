/*
 * Shows study materials in two tabs ("与我相关" and "全部资料"). At the top level they appear as a
 * one-column list, and folder contents appear as a three-column grid. One shared list, datas,
 * backs both adapters. Each EduRequest callback refills or replaces that list and pushes it to the
 * adapters. Grid loads put an empty row first as a back tile, then pad the list with rows whose id
 * is "-1" so every row of three is full. The value, pId, parentId, currentPage and linkedHashMap
 * fields carry the browsing state that the click handlers read to decide which request to send
 * next.
 */
package com.lanvivio.education.ui.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvivio.education.R;
import com.lanvivio.education.base.EduBaseAct;
import com.lanvivio.education.db.engine.UserDbEngine;
import com.lanvivio.education.engine.EduRequest;
import com.lanvivio.education.entity.ResultBean;
import com.lanvivio.education.entity.StudyBean;
import com.lanvivio.education.http.EduResultCallBack;
import com.lanvivio.education.utils.CommonUtils;
import com.lanvivio.education.utils.HttpResultHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * @describe :图书馆主页面
 */

public class StudyActivity extends EduBaseAct {

    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tab_title)
    TabLayout tab_title;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.study_top_rl)
    RelativeLayout studyTopRl;
    @BindView(R.id.line_v)
    View lineV;
    /**
     * Three-column adapter for folder contents; position 0 is always the back tile, and
     * placeholder rows draw as blank cells.
     */
    private BaseQuickAdapter<StudyBean.RowsBean, BaseViewHolder> gridAdapter;
    /**
     * One-column adapter for the top-level list returned by the card-number request.
     */
    private BaseQuickAdapter<StudyBean.RowsBean, BaseViewHolder> listAdapter;
    private List<String> list_title;
    /**
     * Filled by initTabLayout from the logged-in user and passed to every tab-level list request.
     */
    private String cardNo = "";
    /**
     * Tab state: "0" for the first tab and "1" for any other. It decides whether opening an item
     * from the list loads a work-post library or a folder.
     */
    private String value = "0";
    /**
     * Both adapters are built on this list. Grid loads clear and refill it in place, while the
     * tab-level load assigns the response list to it and hands that list to both adapters.
     */
    private List<StudyBean.RowsBean> datas = new ArrayList<>();
    /**
     * pageNumber and pageSize are fixed and only ever passed to the paged folder request; nothing
     * in this class reassigns them.
     */
    private int pageNumber = 1;
    private int pageSize = 10000;
    /**
     * Id of the folder currently shown. It is reset to "" when returning to the list, and a search
     * on the second tab queries inside it.
     */
    private String parentId = "";
    /**
     * Id of the item last opened from the top-level list; the back tile reloads it when climbing
     * back to the first grid level.
     */
    private String pId="";//父级Id
    public GridLayoutManager layoutManager;
    /**
     * Grid depth below the list, starting at 1. Opening a folder tile raises it and the back tile
     * lowers it; at 1 the back tile returns to the list.
     */
    private int currentPage = 1;
    /**
     * Maps a depth to the folder id opened at that depth. Example: from depth 1 open A
     * (currentPage 2, map {2:A}), then B ({2:A, 3:B}). Back at depth 3 lowers currentPage to 2 and
     * reloads map.get(2) = A. Back again at depth 2 reloads pId instead.
     */
    private LinkedHashMap<Integer, String> linkedHashMap = new LinkedHashMap();//存储父ID

    @Override
    public int getLayoutId() {
        return R.layout.activity_study;
    }

    @Override
    public void setListener() {
        // A single GridLayoutManager serves both views: span 1 makes it a list, and the click
        // handlers switch it to 3 whenever the grid adapter is attached.
        layoutManager = new GridLayoutManager(StudyActivity.this, 1);
        rv_list.setLayoutManager(layoutManager);

        // Rows with an icon path are drawn by type: FOLDER shows the arrow and hides the view
        // count, while FILE hides the arrow, shows the count and picks an icon by file type. Rows
        // without an icon path are drawn as folders.
        listAdapter = new BaseQuickAdapter<StudyBean.RowsBean, BaseViewHolder>(R.layout.item_related_me, datas) {
            @Override
            protected void convert(BaseViewHolder helper, StudyBean.RowsBean item) {
                helper.setText(R.id.ywxg, item.getName());
                ImageView ivStudy = helper.getView(R.id.ivStudy);
                ImageView iv_arrow = helper.getView(R.id.iv_arrow);
                TextView readText = helper.getView(R.id.readText);
                // A null or empty click rate is shown as "已查看:0".
                if (TextUtils.isEmpty(item.getClickRate()))
                    readText.setText("已查看:0");
                else
                    readText.setText("已查看:" + item.getClickRate());
                if (!CommonUtils.isEmpty(item.getIconPath())) {
                    //图标一
                    ivStudy.setVisibility(View.VISIBLE);
                    if ("FOLDER".equals(item.getType())) {//文件夹
                        iv_arrow.setVisibility(View.VISIBLE);
                        ivStudy.setBackgroundResource(R.mipmap.bg_floder);
                        readText.setVisibility(View.GONE);
                    } else if ("FILE".equals(item.getType())) {
                        iv_arrow.setVisibility(View.GONE);
                        readText.setVisibility(View.VISIBLE);
                        // Only the listed file types set an icon; any other type keeps whatever
                        // background the reused view already had.
                        switch (item.getFileType()) {
                            case "WORD":
                                ivStudy.setBackgroundResource(R.mipmap.bg_word);
                                break;
                            case "EXCEL":
                                ivStudy.setBackgroundResource(R.mipmap.bg_excel);
                                break;
                            case "PPT":
                                ivStudy.setBackgroundResource(R.mipmap.bg_ppt);
                                break;
                            case "PDF":
                                ivStudy.setBackgroundResource(R.mipmap.bg_pdf);
                                break;
                            case "IMAGE":
                                ivStudy.setBackgroundResource(R.mipmap.bg_ima);
                                break;
                            case "VIDEO":
                                ivStudy.setBackgroundResource(R.mipmap.bg_video);
                                break;
                            case "NONE":
                                ivStudy.setBackgroundResource(R.mipmap.bg_txt);
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    iv_arrow.setVisibility(View.VISIBLE);
                    ivStudy.setBackgroundResource(R.mipmap.bg_floder);
                    readText.setVisibility(View.GONE);
                }
            }
        };
        // Grid cells: position 0 is always the back tile, whatever its row holds. Rows with an
        // icon path show a name and a type icon, and rows without one, such as the "-1"
        // placeholders, show a transparent blank cell.
        gridAdapter = new BaseQuickAdapter<StudyBean.RowsBean, BaseViewHolder>(R.layout.rcv_study_item, datas) {
            @Override
            protected void convert(BaseViewHolder helper, StudyBean.RowsBean item) {
                ImageView imageView = helper.getView(R.id.ivStudy);
                ImageView imageViewback = helper.getView(R.id.back_iv);
                ImageView bottom_iv = helper.getView(R.id.bottom_iv);
                TextView readText = helper.getView(R.id.readText);
                if (TextUtils.isEmpty(item.getClickRate()))
                    readText.setText("已查看:0");
                else
                    readText.setText("已查看:" + item.getClickRate());
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bottom_iv.getLayoutParams();
                // Margins follow the column, taken as position mod 3. The left column gets 5 px on
                // the left, the right column 5 px on the right, and the middle none; for example,
                // position 4 gives 4 % 3 = 1, so no margin.
                if (helper.getLayoutPosition() % 3 == 0) {
                    layoutParams.setMargins(5, 0, 0, 0);
                } else if (helper.getLayoutPosition() % 3 == 1) {
                    layoutParams.setMargins(0, 0, 0, 0);
                } else if (helper.getLayoutPosition() % 3 == 2) {
                    layoutParams.setMargins(0, 0, 5, 0);
                }
                bottom_iv.setLayoutParams(layoutParams);
                // The back tile hides the type icon and name and shows the back image with "返回上一页"
                // instead.
                if (helper.getLayoutPosition() == 0) {
                    imageView.setVisibility(View.INVISIBLE);
                    imageViewback.setVisibility(View.VISIBLE);
                    imageViewback.setBackgroundResource(R.mipmap.back_frontpage);
                    helper.setText(R.id.tvName, "返回上一页");
                    helper.getView(R.id.tvName).setVisibility(View.VISIBLE);
                    helper.getView(R.id.name_tv).setVisibility(View.GONE);
                    readText.setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tvName).setVisibility(View.GONE);
                    if (!CommonUtils.isEmpty(item.getIconPath())) {
                        helper.getView(R.id.name_tv).setVisibility(View.VISIBLE);
                        ((TextView) helper.getView(R.id.name_tv)).setText(item.getName());
                        imageView.setVisibility(View.VISIBLE);
                        imageViewback.setVisibility(View.GONE);
                        if ("FOLDER".equals(item.getType())) {//文件夹
                            imageView.setBackgroundResource(R.mipmap.bg_floder);
                            readText.setVisibility(View.GONE);
                        } else if ("FILE".equals(item.getType())) {
                            readText.setVisibility(View.VISIBLE);
                            switch (item.getFileType()) {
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
                                default:
                                    break;
                            }
                        }
                    } else {
                        // Blank cell: the icon view stays visible but transparent, so the cell
                        // keeps its size in the grid.
                        imageView.setVisibility(View.VISIBLE);
                        imageView.setBackgroundResource(android.R.color.transparent);
                        readText.setVisibility(View.GONE);
                        helper.getView(R.id.name_tv).setVisibility(View.GONE);
                    }
                }
            }
        };
        // Only the list adapter gets the alpha fade-in animation.
        listAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // The pull gesture is disabled here; when the listener does run, it reloads the tab-level
        // list with the current tab and search text.
        swipeLayout.setEnabled(false);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getStudyList(StudyActivity.this, cardNo, value, etSearch.getText().toString().trim());
            }
        });
        // The list adapter is attached first because the activity opens on the top-level list.
        rv_list.setAdapter(listAdapter);
        initTabLayout();
        // Must run after initTabLayout, which assigns cardNo from the logged-in user. The first
        // load always uses tab "0".
        getStudyList(StudyActivity.this, cardNo, "0", etSearch.getText().toString().trim());
        //条目点击
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // List positions index datas directly, since the list has no back tile.
                StudyBean.RowsBean itemBean = datas.get(position);
                pId = itemBean.getId();
                // On the first tab every item opens its work-post library in the grid. On the
                // other tab only folders open in the grid, and files are opened by type.
                if (value.equals("0")) {
                    changeUi(true);
                    // datas is cleared before the request, so the grid shows empty until the
                    // callback refills it.
                    datas.clear();
                    rv_list.removeAllViews();
                    layoutManager.setSpanCount(3);
                    rv_list.setAdapter(StudyActivity.this.gridAdapter);
                    getDocumentlibByWorkPost(pId);
                } else {
                    if ("FOLDER".equals(itemBean.getType())) {
                        changeUi(true);
                        datas.clear();
                        rv_list.removeAllViews();
                        layoutManager.setSpanCount(3);
                        rv_list.setAdapter(StudyActivity.this.gridAdapter);
                        // Storing the folder id lets a search on this tab query inside the opened
                        // folder.
                        parentId = pId;
                        getStudyList(pId);
                    } else {
                        // VIDEO rows go to VideoActivity with the whole row as the "study" extra.
                        // IMAGE and all other rows go to LoadFileActivity with the file path
                        // appended to the base address and a file name from parseName.
                        if ("VIDEO".equals(itemBean.getFileType())) {
                            Intent intent = new Intent(StudyActivity.this, VideoActivity.class);
                            intent.putExtra("study", itemBean);
                            startActivity(intent);
                        } else if ("IMAGE".equals(itemBean.getFileType())) {
                            LoadFileActivity.actionStart_study_image(StudyActivity.this, "", "http://www.edu-files.example/t" + itemBean.getPath(), parseName(itemBean.getPath()), itemBean.getId(), itemBean.getName(), itemBean.getFileType());
                        } else
                            LoadFileActivity.actionStart_study(StudyActivity.this, "", "http://www.edu-files.example/t" + itemBean.getPath(), parseName(itemBean.getPath()), itemBean.getId(), itemBean.getName());
                    }
                }
            }
        });
        gridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Grid positions also index datas, where index 0 is the back tile added by the
                // grid loaders.
                StudyBean.RowsBean itemBean = datas.get(position);
                // Back tile. At depth 1 it returns to the tab list. At depth 2 it reloads the
                // first level by pId (on tab "0" the work post's library). Deeper, it loads the
                // parent id stored in linkedHashMap for the new, lower depth.
                if (position == 0) {
                    if (currentPage == 1) {//返回列表页
                        changeUi(false);
                        datas.clear();
                        rv_list.removeAllViews();
                        layoutManager.setSpanCount(1);
                        rv_list.setAdapter(listAdapter);
                        // Clearing parentId means a search from the list on the second tab is no
                        // longer scoped to a folder.
                        parentId = "";
                        getStudyList(StudyActivity.this, cardNo, value, etSearch.getText().toString().trim());
                    } else {
                        changeUi(true);
                        if (currentPage == 2) {//返回第一层文件夹
                            currentPage--;
                            parentId = pId;
                            if (value.equals("0"))
                                getDocumentlibByWorkPost(pId);
                            else
                                getStudyList(pId);
                        } else {//返回上一级
                            currentPage--;
                            // Reads the folder id stored for the new, lower depth; see the example
                            // at the linkedHashMap field.
                            parentId = linkedHashMap.get(currentPage);
                            getStudyList(parentId, "", pageNumber, pageSize);
                        }
                    }

                } else {
                    // Placeholder cells added by addData have id "-1" and ignore taps.
                    if ("-1".equals(itemBean.getId())) return;
                    changeUi(true);
                    if ("FOLDER".equals(itemBean.getType())) {
                        // Depth goes up before the put so the id is stored under the level it will
                        // be shown at; the back tile later reads that key after decrementing.
                        currentPage++;
                        parentId = itemBean.getId();
                        linkedHashMap.put(currentPage, parentId);
                        getStudyList(itemBean.getId(), "", pageNumber, pageSize);
                    } else if ("VIDEO".equals(itemBean.getFileType())) {
                        Intent intent = new Intent(StudyActivity.this, VideoActivity.class);
                        intent.putExtra("study", itemBean);
                        startActivity(intent);
                    } else if ("IMAGE".equals(itemBean.getFileType())) {
                        LoadFileActivity.actionStart_study_image(StudyActivity.this, "", "http://www.edu-files.example/t" + itemBean.getPath(), parseName(itemBean.getPath()), itemBean.getId(), itemBean.getName(), itemBean.getFileType());
                    } else
                        LoadFileActivity.actionStart_study(StudyActivity.this, "", "http://www.edu-files.example/t" + itemBean.getPath(), parseName(itemBean.getPath()), itemBean.getId(), itemBean.getName());
                }
            }
        });


    }


    @OnClick({R.id.tv_search})
    void onClick(View view) {
        // Empty search text does nothing; appending "" turns the Editable into a String for the
        // check.
        if (CommonUtils.isEmpty(etSearch.getText() + "")) return;
        // A search always switches to the grid. On tab "0" it re-queries pId's work-post library,
        // which reads the search box itself. Otherwise it sends a paged query under parentId.
        layoutManager.setSpanCount(3);
        rv_list.setAdapter(gridAdapter);
        if (value.equals("0")) {
            getDocumentlibByWorkPost(pId);
        } else {
            getStudyList(parentId, etSearch.getText().toString().trim(), pageNumber, pageSize);
        }
    }

    /**
     * Builds the two fixed tabs and reads cardNo. Selecting the first tab sets value to "0" and
     * any other tab sets "1". Each selection resets to the list view and reloads with the current
     * search text.
     */
    public void initTabLayout() {
        list_title = new ArrayList<>();
        list_title.add("与我相关");
        list_title.add("全部资料");
        // Later tab-level loads reuse this stored number, while getDocumentlibByWorkPost reads the
        // card number again itself.
        cardNo = UserDbEngine.getInstance(getContext()).getLoginUser().getCardNo();
        tab_title.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < list_title.size(); i++) {
            // The listener is added only after the tabs, so any selection made while adding them
            // starts no load; setListener performs the first load itself.
            tab_title.addTab(tab_title.newTab().setText(list_title.get(i)), i);
        }
        tab_title.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Both branches reset to the one-column list and reload; they differ only in the
                // value they store.
                datas.clear();
                if (tab.getPosition() != 0) {
                    value = "1";
                    layoutManager.setSpanCount(1);
                    rv_list.setAdapter(listAdapter);
                    getStudyList(StudyActivity.this, cardNo, value, etSearch.getText().toString().trim());
                } else {
                    value = "0";
                    layoutManager.setSpanCount(1);
                    rv_list.setAdapter(listAdapter);
                    getStudyList(StudyActivity.this, cardNo, value, etSearch.getText().toString().trim());
                }
                // datas was just cleared, so the grid adapter is refreshed to match.
                gridAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

        });

    }

    //查询文件夹
    private void getStudyList(String parentId, String queryName, int pageNumber, int pageSize) {
        //资料搜索
        EduRequest.getStudyList(parentId, queryName, pageNumber, pageSize, new EduResultCallBack<ResultBean<StudyBean>>() {
            @Override
            public void onSuccess(ResultBean<StudyBean> t) {
                rv_list.setBackgroundResource(R.mipmap.bg_shujia);
                // The UI is updated only when HttpResultHandler.handler returns true for the
                // result.
                if (HttpResultHandler.handler(StudyActivity.this, t, false)) {
                    swipeLayout.setRefreshing(false);
                    rv_list.removeAllViews();
                    datas.clear();//清空文件夹和前往上一页
                    // This empty row becomes the back tile at position 0.
                    datas.add(new StudyBean.RowsBean());
                    // Example: 4 rows give 5 items, and addData pads that to 9, three full grid
                    // rows.
                    datas.addAll(t.getDatas().getRows());
                    addData();
                    gridAdapter.setNewData(datas);
                }
            }
        });
    }

    //查询文件夹
    private void getStudyList(StudyActivity context, String cardNo, String value, String queryName) {
        //根据卡号和类型读取资料列表
        EduRequest.getStudyList(cardNo, value, queryName, new EduResultCallBack<ResultBean<StudyBean>>() {
            @Override
            public void onSuccess(ResultBean<StudyBean> t) {
                rv_list.setBackgroundResource(R.color.white);
                if (HttpResultHandler.handler(context, t, false)) {
                    swipeLayout.setRefreshing(false);
                    datas = t.getDatas().getRows();
                    listAdapter.setNewData(context.datas);
                    gridAdapter.setNewData(context.datas);
                }
            }
        });
    }

    /**
     * Unpaged folder request by parent id; the parameter named value is a parent id, not the tab
     * field. On success it rebuilds datas for the grid the same way as the paged request.
     */
    private void getStudyList(String value) {//value:父ID
        EduRequest.getStudyList2(value, new EduResultCallBack<ResultBean<StudyBean>>() {

            @Override
            public void onSuccess(ResultBean<StudyBean> t) {
                rv_list.setBackgroundResource(R.mipmap.bg_shujia);
                if (HttpResultHandler.handler(StudyActivity.this, t, false)) {
                    swipeLayout.setRefreshing(false);
                    rv_list.removeAllViews();
                    datas.clear();//清空文件夹和前往上一页
                    datas.add(new StudyBean.RowsBean());
                    datas.addAll(t.getDatas().getRows());
                    addData();
                    gridAdapter.setNewData(datas);
                }
            }
        });
    }


    /**
     * Loads the work-post library for an item id, using the card number from the user database and
     * the current search text. On success it rebuilds datas as back tile, rows and padding.
     */
    private void getDocumentlibByWorkPost(String id) {
        EduRequest.getDocumentlibByWorkPost(id, UserDbEngine.getInstance(getContext()).getLoginUser().getCardNo(),
                etSearch.getText().toString().trim(), new EduResultCallBack<ResultBean<StudyBean>>() {
            @Override
            public void onSuccess(ResultBean<StudyBean> t) {
                rv_list.setBackgroundResource(R.mipmap.bg_shujia);
                if (HttpResultHandler.handler(StudyActivity.this, t, false)) {
                    swipeLayout.setRefreshing(false);
                    rv_list.removeAllViews();
                    datas.clear();//清空文件夹和前往上一页
                    datas.add(new StudyBean.RowsBean());
                    datas.addAll(t.getDatas().getRows());
                    addData();
                    gridAdapter.setNewData(datas);
                }
            }
        });
    }

    //补齐占位条目，至少9个且为3的倍数
    private void addData() {
        // Each pass can add up to two rows, and the loop stops once the size is at least 9 and a
        // multiple of 3. Example: size 5 becomes 6, then 7 and 8, then 9, and stops. Size 10
        // becomes 11, then 12, and stops. Placeholders get id "-1" and no icon path, so they draw
        // blank and ignore taps. Any exception prints its stack trace and stops the padding.
        boolean needsPadding = true;
        while (needsPadding) {
            try {
                if (datas.size() < 9) {
                    StudyBean.RowsBean rowsBean = new StudyBean.RowsBean();
                    rowsBean.setId("-1");
                    datas.add(rowsBean);

                }
                if (datas.size() % 3 != 0) {
                    StudyBean.RowsBean rowsBean = new StudyBean.RowsBean();
                    rowsBean.setId("-1");
                    datas.add(rowsBean);

                }
                if (datas.size() < 9 || datas.size() % 3 != 0) needsPadding = true;
                else needsPadding = false;
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
    }

    //取url最后一段作为文件名，为空时用时间戳
    private String parseName(String url) {
        String fileName = null;
        try {
            fileName = url.substring(url.lastIndexOf("/") + 1);
        } finally {
            if (TextUtils.isEmpty(fileName)) {
                fileName = String.valueOf(System.currentTimeMillis());
            }
        }
        return fileName;
    }

    /**
     * true gives the browsing look: a top image, the tab bar and divider hidden, and a black
     * search box with white text. false restores the list look with visible tabs and a white
     * search box. Callers switch the look before starting the matching load.
     */
    private void changeUi(boolean flag) {
        if (flag) {
            studyTopRl.setBackgroundResource(R.mipmap.ima_study_top);
            lineV.setVisibility(View.GONE);
            tab_title.setVisibility(View.GONE);
            tv_search.setTextColor(getResources().getColor(R.color.black));
            etSearch.setBackgroundResource(R.color.black);
            etSearch.setTextColor(getResources().getColor(R.color.white));
            etSearch.setHintTextColor(getResources().getColor(R.color.white));
        } else {
            studyTopRl.setBackground(null);
            lineV.setVisibility(View.VISIBLE);
            tab_title.setVisibility(View.VISIBLE);
            tv_search.setTextColor(getResources().getColor(R.color.main_color));
            etSearch.setBackgroundResource(R.drawable.home_white_bg);
            etSearch.setTextColor(getResources().getColor(R.color.black));
            etSearch.setHintTextColor(getResources().getColor(R.color.gray_6));

        }
    }


    class MViewHolder extends RecyclerView.ViewHolder {
        public MViewHolder(View itemView) {
            super(itemView);
        }
    }
}
