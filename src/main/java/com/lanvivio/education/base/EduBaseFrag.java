/*
 * Base fragment whose lifecycle drives its subclasses. onCreateView builds the view through
 * initView and binds ButterKnife to it, onActivityCreated then calls initData, and onDestroyView
 * unbinds. It keeps the host activity from onAttach for opening activities and for a loading
 * dialog that works like the one in EduBaseAct.
 */
package com.lanvivio.education.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvivio.education.R;
import com.lanvivio.education.http.ILoadingView;

/**
 * 教育——基类
 */

public abstract class EduBaseFrag  extends Fragment implements ILoadingView{
    /**
     * Set in onAttach, so it is null before the fragment attaches, and the cast requires the host
     * context to be an Activity.
     */
    protected Activity mActivity;
    protected View view;
    private Unbinder unbinder;

    /*加载中 dialog*/
    protected Dialog mLoadingProgress=null;


    /**
     * 初始化视图
     * @param inflater LayoutInflater
     */
    public abstract View initView(LayoutInflater inflater);

    /**
     * Called from onActivityCreated, after onCreateView, so views bound by ButterKnife are ready,
     * and it receives the saved-state bundle.
     */
    public abstract void initData( Bundle savedInstances);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = initView(inflater);
        // Binds this fragment's annotated fields to views in the returned layout. The Unbinder is
        // kept so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on onCreateView having run, since that is where unbinder is set.
        unbinder.unbind();
    }


    protected void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    protected void openActivity(Class<?> cls, Bundle bundle) {
        // getContext supplies the context, so this works only while the fragment is attached, and
        // a null bundle adds no extras.
        Intent intent = new Intent(getContext(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void hideLoadingProgress() {
        // mActivity must already be set by onAttach. The reference is cleared even when the dialog
        // was not dismissed.
        if (!mActivity.isFinishing()&&mLoadingProgress!=null) {
            if(mLoadingProgress.isShowing()) {
                mLoadingProgress.dismiss();
            }
        }
        mLoadingProgress=null;
    }

    @Override
    public void show() {
        showLoadingProgress("加载中，请稍后...");
    }

    @Override
    public void dismiss() {
        hideLoadingProgress();
    }
    public void showLoadingProgress(String msg) {
        if (mLoadingProgress == null) {

            // The dialog is built on the host activity and reused while non-null, and an empty
            // message falls back to the default text.
            mLoadingProgress = new Dialog(mActivity, R.style.progress_dialog);
        }
        mLoadingProgress.setCancelable(true);
        mLoadingProgress.setContentView(R.layout.dialog_my);
        mLoadingProgress.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        TextView msgView = (TextView) mLoadingProgress.findViewById(R.id.id_tv_loadingmsg);

        if (TextUtils.isEmpty(msg)) {
            msgView.setText("加载中，请稍后...");
        } else {
            msgView.setText(msg);
        }
        mLoadingProgress.show();
    }
    public void showLoadingProgress(String msg,boolean isoutside) {
        // isoutside decides whether the dialog can be cancelled; otherwise this is the same as the
        // one-argument form.
        if (mLoadingProgress == null) {
            mLoadingProgress = new Dialog(mActivity, R.style.progress_dialog);
        }
        // 设置点击除弹出框以外去其他区域取消弹出框
        mLoadingProgress.setCancelable(isoutside);
        mLoadingProgress.setContentView(R.layout.dialog_my);
        mLoadingProgress.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        TextView msgView = (TextView) mLoadingProgress.findViewById(R.id.id_tv_loadingmsg);
        if (TextUtils.isEmpty(msg)) {
            msgView.setText("加载中，请稍后...");
        } else {
            msgView.setText(msg);
        }
        mLoadingProgress.show();
    }

}
