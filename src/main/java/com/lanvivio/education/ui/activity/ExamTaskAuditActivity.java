/*
 * Shows the exam tasks waiting for audit and lets the user pass or return each one. init sets the
 * title and back button, builds the list adapter in initView and then loads the rows through
 * getDataList. Each row shows its title, creation time and a status colored by auditStatus. The
 * pass button sends an approval right away, while the return button opens a dialog that asks for a
 * reason. A successful approval, a successful return and a pull-to-refresh all call getDataList
 * again, which swaps in the new rows and stops the refresh spinner.
 */
package com.lanvivio.education.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvivio.education.R;
import com.lanvivio.education.base.EduBaseAct;
import com.lanvivio.education.engine.EduRequest;
import com.lanvivio.education.entity.AuditBean;
import com.lanvivio.education.entity.ResultBean;
import com.lanvivio.education.http.EduResultCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:考试任务审核列表 (考试审核主页面)
 */
public class ExamTaskAuditActivity extends EduBaseAct {

    /**
     * View fields are left package-private so ExamTaskAuditActivity_ViewBinding can assign them
     * from the layout ids.
     */
    ImageView toolbarIcon;
    RelativeLayout toolbarBack;
    TextView toolbarTitle;
    ImageView ivRightIcon;
    TextView tvRightBtn;
    RelativeLayout toolbarRight;
    Toolbar toolbar;
    LinearLayout eduTitle;
    RecyclerView rvList;
    SwipeRefreshLayout swipeLayout;
    /**
     * Built once in initView and fed new row lists by getDataList; every row layout comes from
     * item_audit_task.
     */
    private BaseQuickAdapter<AuditBean.RowsBean, BaseViewHolder> adapter;
    /**
     * Starts as an empty list so the adapter built in initView has data before the first response;
     * getDataList replaces the reference rather than adding to it.
     */
    private List<AuditBean.RowsBean> beanList = new ArrayList<>();
    /**
     * Holds the return dialog last opened by showDialog; its confirm and cancel listeners dismiss
     * it through this field, so opening a new dialog makes them act on the newer one.
     */
    private AlertDialog dialog;

    @SuppressLint("ResourceAsColor")
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitleText(getResources().getString(R.string.audic));
        toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // initView must run first, because the success callback in getDataList calls
        // adapter.setNewData and needs the adapter to exist.
        initView();
        getDataList();
    }

    private void getDataList() {

        // Only onSuccess is handled here: it stops the spinner, then hands the response rows to
        // the adapter.
        EduRequest.getAuditDataList(new EduResultCallBack<AuditBean>() {
            @Override
            public void onSuccess(AuditBean bean) {
                swipeLayout.setRefreshing(false);
                // The same list object becomes both beanList and the adapter's data, so the two
                // stay in step until the next load.
                beanList = bean.getRows();
                adapter.setNewData(beanList);
            }
        });

    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(layoutManager);
        adapter = new BaseQuickAdapter<AuditBean.RowsBean, BaseViewHolder>(R.layout.item_audit_task, beanList) {
            @SuppressLint("ResourceAsColor")
            @Override
            protected void convert(BaseViewHolder helper, AuditBean.RowsBean item) {
                helper.setText(R.id.tv_exam_task_name, item.getTitle());
                helper.setText(R.id.tv_exam_task_date, item.getCreateTime());
                // "1" shows 审核通过 in green, "2" shows 审核退回 in red, and any other value shows 未审核 in
                // black; for example "0" reads 未审核. The status must be non-null, because equals is
                // called on it.
                if (item.getAuditStatus().equals("1")) {
                    helper.setText(R.id.tv_exam_task_state, "审核通过");
                    helper.setTextColor(R.id.tv_exam_task_state, getResources().getColor(R.color.green));
                } else if (item.getAuditStatus().equals("2")) {
                    helper.setText(R.id.tv_exam_task_state, "审核退回");
                    helper.setTextColor(R.id.tv_exam_task_state, getResources().getColor(R.color.red));
                } else {
                    helper.setText(R.id.tv_exam_task_state, "未审核");
                    helper.setTextColor(R.id.tv_exam_task_state, getResources().getColor(R.color.black));
                }

                helper.getView(R.id.btn_pass).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Approval needs no input, so it is sent with just the row id; on success
                        // the whole list is reloaded to show the new status.
                        EduRequest.setExamAuditPass(item.getId(), new EduResultCallBack<ResultBean<String>>() {
                            @Override
                            public void onSuccess(ResultBean<String> bean) {
                                Log.e("bzk", "onSuccess: " + bean);
                                getDataList();
                            }
                        });
                    }
                });
                helper.getView(R.id.btn_return).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A return needs a written reason, so it goes through the dialog instead
                        // of a direct request.
                        showDialog(item.getId());
                    }
                });
            }
        };
        rvList.setAdapter(adapter);
        // The spinner this starts is stopped only in getDataList's success callback.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDataList();
            }
        });
    }

    /**
     * 审核退回弹窗
     */
    private void showDialog(String id) {
        // Inflated without a parent, so the dialog's final size comes from the setLayout call
        // after show.
        View dialogView = LayoutInflater.from(ExamTaskAuditActivity.this).inflate(R.layout.dialog_audit, null, false);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        EditText edit_detail = dialogView.findViewById(R.id.edit_detail);
        Button confirmButton = dialogView.findViewById(R.id.btn_confirm);
        Button cancelButton = dialogView.findViewById(R.id.btn_cancel);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the row id with whatever text was typed, which may be empty. The dialog is
                // dismissed only after a successful response, so it stays open otherwise.
                EduRequest.setExamAuditBack(id,edit_detail.getText().toString(), new EduResultCallBack<ResultBean<String>>() {
                    @Override
                    public void onSuccess(ResultBean<String> bean) {
                        Log.e("bzk", "onSuccess: " + bean);
                        getDataList();
                        dialog.dismiss();
                    }
                });
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The window is resized after show; a 1080 px wide screen gives 1080 / 4 * 3 = 810 px, and
        // the integer division drops any remainder first.
        dialog = builder.setView(dialogView).create();
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        dialog.getWindow().setLayout((getScreenWidth(this) / 4) * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A ColorDrawable with no color is transparent, so only the custom layout's own background
        // is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
    }

    @Override
    public void setListener() {

    }

    /**
     * Returns the current display width in pixels, as read from the given context's resources.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_task_audit_main;
    }
}
