/*
 * Lets the logged-in user edit one profile field, described by the CommonBean "type" extra. The
 * "flag" extra picks one of three modes: free text (0), a single-choice list (1) or a multi-select
 * list of work posts (2). Choice lists are filled locally for sex and otherwise from server
 * requests. Each mode ends in updateUserInfo, which sends propertyName and the new value for the
 * user's card number. On success it broadcasts user_info, my_user_info and user_info_detail
 * (carrying the value) and closes. On a rejected result it toasts the server message and stays
 * open.
 */
package com.lanvivio.education.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvivio.commlib.utils.MyToastUtils;
import com.lanvivio.education.R;
import com.lanvivio.education.adapter.PersonalDataListAdapter;
import com.lanvivio.education.base.EduBaseAct;
import com.lanvivio.education.db.engine.UserDbEngine;
import com.lanvivio.education.engine.EduRequest;
import com.lanvivio.education.entity.CommonBean;
import com.lanvivio.education.entity.DictBean;
import com.lanvivio.education.entity.ResultBean;
import com.lanvivio.education.entity.VideoBean;
import com.lanvivio.education.entity.WorkPost;
import com.lanvivio.education.http.EduResultCallBack;
import com.lanvivio.education.utils.HttpResultHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import butterknife.BindView;

/**
 * @description: 修改个人信息
 */
public class ChangeInfoActivity extends EduBaseAct {


    @BindView(R.id.ll_et)
    LinearLayout ll_et;
    @BindView(R.id.rcv_choice)
    RecyclerView rcv_choice;
    @BindView(R.id.et_content)
    EditText et_content;

    private BaseQuickAdapter<String, BaseViewHolder> adapter;
    private PersonalDataListAdapter adapterWorkPost;

    /**
     * init reads this with a default of 0, so an intent without a flag opens text mode. Values
     * other than 0, 1 and 2 set up no editor at all.
     */
    private int flag = -1;

    private String strContent;
    /**
     * Supplies the title, the current value and propertyName. init dereferences it, so the intent
     * must carry it.
     */
    private CommonBean type;
    /**
     * Holds the text of the dictionary list while it is split into choices.
     */
    private String result;
    /**
     * Replaced by the server list in getWorkPostsList. Its indices line up with adapterWorkPost's
     * selection flags.
     */
    private List<WorkPost> workPostList = new ArrayList<>();

    /**
     * Joins with commas and no spaces: ["3","7"] gives "3,7". A null list gives null and an empty
     * list gives an empty string.
     */
    public String listToString(List<String> list) {
        if (list == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        // This local marks the first element.
        boolean first = true;
        for (String temp : list) {
            if (first) {
                first = false;
            } else {
                builder.append(",");
            }
            builder.append(temp);
        }
        Log.e("====", builder.toString());
        return builder.toString();
    }

    /**
     * Shared backing list. The choice adapter shows it in mode 1, and the mode 2 submit reuses it
     * to collect the selected work post IDs.
     */
    private List<String> dictList = new ArrayList<>();
    /**
     * Field name sent to the server. It comes from type but is overwritten with workPostIds in
     * mode 2.
     */
    private String propertyName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        type = getIntent().getParcelableExtra("type");
        flag = getIntent().getIntExtra("flag", 0);
        propertyName = type.getPropertyName();

        setTitleText(type.getItemName());
        if (flag == 0) {
            //输入
            ll_et.setVisibility(View.VISIBLE);
            rcv_choice.setVisibility(View.GONE);
            et_content.setText(type.getItemValue());
            if (!TextUtils.isEmpty(type.getItemValue())) {
                // Puts the cursor after the prefilled text. This is skipped when the value is
                // empty.
                et_content.setSelection(type.getItemValue().length());
            }
            setRightText(getResources().getString(R.string.submit),
                    getResources().getColor(R.color.white), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Trimmed, so whitespace-only input counts as empty and gets a prompt
                            // instead of a request.
                            strContent = et_content.getText().toString().trim();

                            if (TextUtils.isEmpty(strContent)) {
                                MyToastUtils.showShortToast(getContext(), "请输入" + type.getItemName());
                            } else {
                                updateUserInfo(strContent);
                            }

                        }
                    });
        } else if (flag == 1) {
            //选择
            ll_et.setVisibility(View.GONE);
            rcv_choice.setVisibility(View.VISIBLE);

            rcv_choice.setLayoutManager(new LinearLayoutManager(this));
            dictList.clear();
            // The adapter is created over dictList before any data arrives, and later setNewData
            // calls pass the same list to refresh it. The check box is hidden because one tap
            // selects.
            adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_choice, dictList) {
                @Override
                protected void convert(BaseViewHolder helper, final String item) {
                    helper.<TextView>getView(R.id.tv_name).setText(item);
                    helper.getView(R.id.cb_check).setVisibility(View.GONE);
                }
            };
            rcv_choice.setAdapter(adapter);
            // Sex uses two fixed values. Every other property loads its options through the
            // dictionary request.
            if (type.getPropertyName().equals("sex")) {
                dictList.add("男");
                dictList.add("女");
                adapter.setNewData(dictList);
            } else {
                getDictData();
            }

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The tapped text itself becomes the new value, and the update is sent on tap
                    // with no confirmation step.
                    updateUserInfo(dictList.get(position));
                }
            });
        } else if (flag == 2) {
            //选择
            ll_et.setVisibility(View.GONE);
            rcv_choice.setVisibility(View.VISIBLE);

            rcv_choice.setLayoutManager(new LinearLayoutManager(this));
            // Mode 2 always saves under workPostIds, whatever the type's own property name is.
            propertyName = "workPostIds";
            getWorkPostsList();

            setRightText(getResources().getString(R.string.submit),
                    getResources().getColor(R.color.main_color), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cleared on each tap so repeated submits do not accumulate IDs.
                            dictList.clear();
                            // Index i here corresponds to index i in workPostList. Before the
                            // list has loaded there is no adapter and so nothing selected.
                            List<Boolean> booleanlist = adapterWorkPost == null ? new ArrayList<Boolean>() : adapterWorkPost.getBooleanlist();
                            for (int i = 0; i < booleanlist.size(); i++) {
                                if (booleanlist.get(i)) {
                                    dictList.add(workPostList.get(i).getWorkPostId());
                                }
                            }
                            if (dictList.size() == 0) {
                                MyToastUtils.showShortToast(getContext(), "请选择岗位");
                                return;
                            }
                            // For example, flags [true, false, true] over posts with IDs 3, 5 and
                            // 8 send "3,8".
                            updateUserInfo(listToString(dictList));
                        }
                    });
        }
    }

    @Override
    public void setListener() {

    }

    private void getWorkPostsList() {
        // No context or view is passed, so a failure only shows the error toast, with no loading
        // indicator.
        EduRequest.getWorkPostsList(new EduResultCallBack<ResultBean<List<WorkPost>>>() {
            @Override
            public void onSuccess(ResultBean<List<WorkPost>> jsonResult) {
                // Only a result accepted by HttpResultHandler replaces the list and attaches the
                // selection adapter. Until then the list has no adapter and the submit finds
                // nothing selected.
                if (HttpResultHandler.handler(getContext(), jsonResult, false)) {
                    workPostList = jsonResult.getDatas();
                    adapterWorkPost = new PersonalDataListAdapter(getContext(), workPostList);
                    rcv_choice.setAdapter(adapterWorkPost);
                }
            }
        });
    }

    private void getDictData() {
        EduRequest.getDictData(new EduResultCallBack<ResultBean<DictBean>>() {
            @Override
            public void onSuccess(ResultBean<DictBean> jsonResult) {
                if (HttpResultHandler.handler(getContext(), jsonResult, false)) {
                    // Each supported property name maps to one list in DictBean, whose toString
                    // text is kept.
                    if (propertyName.equals("family")) {
                        result = jsonResult.getDatas().getMz().toString().trim();
                    } else if (propertyName.equals("education")) {
                        result = jsonResult.getDatas().getXl().toString().trim();
                    } else if (propertyName.equals("politicalStatus")) {
                        result = jsonResult.getDatas().getZzmm().toString().trim();
                    } else if (propertyName.equals("health")) {
                        result = jsonResult.getDatas().getJkzk().toString().trim();
                    } else if (propertyName.equals("marry")) {
                        result = jsonResult.getDatas().getHyzk().toString().trim();
                    } else if (propertyName.equals("title")) {
                        result = jsonResult.getDatas().getZm().toString().trim();
                    } else if (propertyName.equals("identity")) {
                        result = jsonResult.getDatas().getSf().toString().trim();
                    } else if (propertyName.equals("managerFlag")) {
                        result = jsonResult.getDatas().getGlbz().toString().trim();
                    }

                    // The first and last characters are dropped as brackets: "[a, b]" leaves "a,
                    // b". Empty brackets add no choices.
                    if (!TextUtils.isEmpty(result.substring(1, result.length() - 1))) {
                        // Tokens keep their leading space, so " a, b" splits into " a" and " b".
                        // The prefix gives the first token the same leading space as the rest.
                        result = " " + result.substring(1, result.length() - 1);
                        StringTokenizer tokens = new StringTokenizer(result, ",");
                        while (tokens.hasMoreTokens()) {
                            dictList.add(tokens.nextToken());
                        }
                        // Refreshes the choice list built in init.
                        adapter.setNewData(dictList);
                    }
                }
            }
        });
    }

    private void updateUserInfo(final String propertyValue) {
        // The card number is read from the stored login user, so a user must be logged in.
        EduRequest.updateUserInfo(UserDbEngine.getInstance(getContext()).getLoginUser().getCardNo(), propertyName, propertyValue,
                new EduResultCallBack<ResultBean<VideoBean>>(getContext(), this) {
                    @Override
                    public void onSuccess(ResultBean<VideoBean> jsonResult) {
                        if (HttpResultHandler.handler(getContext(), jsonResult, false)) {
                            MyToastUtils.showShortToast(getContext(), "修改成功");
                            sendBroadcast(new Intent("user_info"));
                            sendBroadcast(new Intent("my_user_info"));
                            // Listeners of user_info_detail receive the saved value under "val".
                            sendBroadcast(new Intent("user_info_detail").putExtra("val", propertyValue));
                            finish();
                        } else {
                            MyToastUtils.showShortToast(getContext(), "" + jsonResult.getMsg());
                        }
                    }
                });
    }
}
