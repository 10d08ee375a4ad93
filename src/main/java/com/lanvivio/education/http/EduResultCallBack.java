/*
 * Base request callback that ties an optional loading view and an error toast to a request's
 * lifecycle: the view is shown on start and dismissed on finish or failure, and a failure shows
 * the server's error message unless toasts are turned off. Subclasses add the success handling.
 */
package com.lanvivio.education.http;

import android.content.Context;

import com.lanvivio.commlib.utils.MyToastUtils;
import com.lanvivio.httplib.http.BaseResultCallBack;

/**
 * @description:getRetrofit回调基类
 */
public abstract class EduResultCallBack<T> extends BaseResultCallBack<T> {
    private Context context;
    private ILoadingView view;
    /**
     * Defaults to true, so only the four-argument constructor can turn the failure toast off.
     */
    private boolean isShowToast = true ;

    /**
     * With no view, this callback only shows the failure toast.
     */
    public EduResultCallBack() {
    }

    public EduResultCallBack(Context context) {
        this.context = context;
    }

    public EduResultCallBack(Context context, ILoadingView view) {
        this.context = context;
        this.view = view;
    }

    public EduResultCallBack(Context context, ILoadingView view, boolean isShowToast) {
        this.context = context;
        this.view = view;
        this.isShowToast = isShowToast;
    }

    @Override
    public void onStart() {
        if (view != null) {
            view.show();
        }
    }

    @Override
    public void onFinish() {
        if (view != null) {
            view.dismiss();
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        if (isShowToast){
            MyToastUtils.showErrorToast(errorMsg);
        }

        if (view != null) {
            view.dismiss();
        }
    }
}
