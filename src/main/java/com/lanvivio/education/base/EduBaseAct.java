/*
 * Base activity that pins the font scale to Constant.FONT_SCALE and registers with EventBus from
 * init until onDestroy when useEventBus allows. It puts a first fragment into a container when a
 * subclass supplies one and overlays a watermark. It reports resume and pause to Umeng analytics
 * and shows or hides a loading dialog for ILoadingView callers. A posted RestartEvent relaunches
 * the activity with its own intent.
 */
package com.lanvivio.education.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.lanvivio.commlib.base.BaseActivity;
import com.lanvivio.education.R;
import com.lanvivio.education.entity.RestartEvent;
import com.lanvivio.education.http.ILoadingView;
import com.lanvivio.education.utils.CommonUtils;
import com.lanvivio.education.utils.Constant;
import com.lanvivio.education.utils.event.Event;
import com.lanvivio.education.utils.event.EventBusUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 基类
 */

public abstract class EduBaseAct extends BaseActivity implements ILoadingView {

    protected Dialog mLoadingProgress=null;

    /**
     * Read only in init, so setIsShowWaterMark must be called before init to take effect.
     */
    boolean isShowWaterMark = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Up to Android N, the scale is forced on every getResources call by updating the
        // configuration in place. Newer versions get the scale through attachBaseContext instead.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            Configuration config = res.getConfiguration();
            config.fontScale = Constant.FONT_SCALE; // 设置默认正常大小
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            Configuration configuration = newBase.getResources().getConfiguration();
            configuration.fontScale = Constant.FONT_SCALE; // 设置默认正常大小
            super.attachBaseContext(newBase.createConfigurationContext(configuration));
        } else {
            super.attachBaseContext(newBase);
        }
    }

    @Override
    public void init( Bundle savedInstances) {
        // Registration here is undone in onDestroy, and both steps check useEventBus, so an
        // override must return the same value every time.
        if (useEventBus()) {
            EventBusUtil.register(this);
        }
        if (getFragmentContentId() != 0) {
            // A fragment is added only when the manager holds none, so a restore that brings
            // fragments back does not add a second copy. It also needs a non-zero
            // getFragmentContentId and a non-null getFirstFragment.
            if (getSupportFragmentManager().getFragments() == null || getSupportFragmentManager().getFragments().size() == 0) {
                EduBaseFrag firstFragment = getFirstFragment();
                if (firstFragment != null) {
                    addFragment(firstFragment);
                }
            }
        }

        if (isShowWaterMark()){
            CommonUtils.showWatermarkView(this);
        }

    }
    //水印
    protected boolean isShowWaterMark() {
        return isShowWaterMark;
    }
    protected void setIsShowWaterMark(boolean isShowWaterMark){
        this.isShowWaterMark = isShowWaterMark;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (useEventBus()) {
            EventBusUtil.unregister(this);
        }

    }

    @Override
    public void show() {
        showLoadingProgress("加载中，请稍后...");
    }

    @Override
    public void dismiss() {
        hideLoadingProgress();
    }

    public void hideLoadingProgress() {
        // While the activity is finishing, the dialog is not dismissed, but the reference is
        // cleared in either case, so the next show builds a new dialog.
        if (!isFinishing()&&mLoadingProgress!=null) {
            if(mLoadingProgress.isShowing()) {
                mLoadingProgress.dismiss();
            }
        }
        mLoadingProgress=null;
    }
    public void showLoadingProgress(String msg) {
        // An existing dialog is reused and its content view is reset. This variant is always
        // cancelable, and an empty or null message falls back to the default loading text.
        if (mLoadingProgress == null) {

            mLoadingProgress = new Dialog(this, R.style.progress_dialog);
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
    /**
     * Same as the one-argument form, except that isoutside decides whether the dialog can be
     * cancelled.
     */
    public void showLoadingProgress(String msg,boolean isoutside) {
        if (mLoadingProgress == null) {
            mLoadingProgress = new Dialog(this, R.style.progress_dialog);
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

    /**
     * An empty default that subclasses override to handle Event posts on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(Event eventBean) {
     }

    /**
     * Returns null by default and getFragmentContentId returns 0, so init adds no fragment unless
     * a subclass overrides both.
     */
    protected EduBaseFrag getFirstFragment() {
        return null;
    }

    protected int getFragmentContentId() {
        return 0;
    }

    /**
     * 是否使用eventBus,默认使用
     * @return
     */
    public boolean useEventBus() {
        return true;
    }
    /**
     * 添加fragment
     *
     * @param fragment
     */
    public void addFragment(EduBaseFrag fragment) {
        if (fragment != null) {
            // replace swaps out the fragment in the container and tags the new one with its simple
            // class name. It is not added to the back stack, and commitAllowingStateLoss lets the
            // commit go through even after state is saved.
            getSupportFragmentManager().beginTransaction().replace(getFragmentContentId(), fragment, fragment.getClass().getSimpleName()).commitAllowingStateLoss();
        }
    }

    /**
     * 移除fragment
     */
    public void removeFragment() {
        // With more than one back stack entry, the top entry is popped; otherwise the activity
        // finishes.
        if(getSupportFragmentManager().getBackStackEntryCount()>1) {
        	getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause, so analytics record each period in the
        // foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void restart(RestartEvent restartEvent) {
            // Relaunches the activity with its original intent. overridePendingTransition(0, 0)
            // around finish and startActivity, together with FLAG_ACTIVITY_NO_ANIMATION,
            // suppresses the closing and opening transitions.
            Intent intent = getIntent();
            //禁止掉Activity的跳转动画
            overridePendingTransition(0, 0);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            finish();
            //设置Activity跳转的动画效果为0表示没有动画效果
            overridePendingTransition(0, 0);
            startActivity(intent);
    }
}
