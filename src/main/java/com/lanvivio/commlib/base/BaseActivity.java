/*
 * Base activity that locks the screen to portrait, inflates the layout from getLayoutId, binds
 * views with ButterKnife, optionally fits a toolbar under a transparent status bar, then runs the
 * subclass hooks init and setListener in that order. Each lifecycle callback pushes a matching
 * ActivityEvent into one BehaviorSubject, exposed through provideLifecycleSubject for
 * lifecycle-bound subscriptions. Setup events (CREATE, START, RESUME) are pushed after the super
 * call and teardown events (PAUSE, STOP, DESTROY) before it. The title and right-button helpers
 * look up fixed toolbar view ids in the current layout.
 */
package com.lanvivio.commlib.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvivio.commlib.R;
import com.lanvivio.commlib.utils.BarUtils;
import com.lanvivio.commlib.utils.rxjava.ActivityLifecycleable;
import com.lanvivio.commlib.utils.statusbar.StatusBarCompat;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

/**
 * desc :  基类 Activity
 */
public abstract class BaseActivity extends BasePermissionActivity implements IBaseUi, ActivityLifecycleable {
    /**
     * Kept from the bind call in onCreate so the bindings can be released in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * A BehaviorSubject replays its latest event, so a subscriber that joins after CREATE still
     * learns the current lifecycle state at once.
     */
    private final BehaviorSubject<ActivityEvent> mLifecycleSubject = BehaviorSubject.create();

  /*
  功能描述 :  界面初始化设置
  param  [android.os.Bundle]
  return : void
  */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The orientation is only set when it is not already portrait.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(getLayoutId());
        // Binding has to follow setContentView, because ButterKnife looks views up in the layout
        // that is already inflated.
        unbinder = ButterKnife.bind(this);
        // Toolbar setup runs before init, so the padding and back listener are already in place
        // when subclass code runs.
        if (isNeedToolbar()) initToolBar();
        init(savedInstanceState);
        setListener();
        // CREATE is emitted only after the subclass init and setListener have finished.
        mLifecycleSubject.onNext(ActivityEvent.CREATE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onPause() {
        // Teardown events go out before the super call, so subscriptions ending on PAUSE are
        // disposed while the activity is still resumed.
        mLifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mLifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onStop() {
        mLifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // DESTROY is emitted before the views are unbound, so subscribers ending on it stop before
        // bound views are released.
        mLifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public final Subject<ActivityEvent> provideLifecycleSubject() {
        return mLifecycleSubject;
    }

  /*
  功能描述 :  初始化 标题头
  param  []
  return : void
  */

    private void initToolBar() {
        // The transparent, translucent status bar lets content draw beneath it, which is why the
        // toolbar is padded down below.
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.transparent), true);
        StatusBarCompat.setTranslucent(getWindow(), true);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // The layout may have no R.id.toolbar, in which case the sizing step is skipped.
            if (findViewById(R.id.toolbar) != null) {
                Toolbar toolbar = findViewById(R.id.toolbar);
                int statusBarHeight = BarUtils.getStatusBarHeight();
                toolbar.setPadding(0, statusBarHeight, 0, 0);
                // Height is the status bar plus 45dp in pixels; for example, a 72px bar at density
                // 3 gives 72 + 135 = 207px.
                toolbar.getLayoutParams().height = statusBarHeight + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, getResources().getDisplayMetrics());
            }
        }
        // 标题栏返回
        View back = findViewById(R.id.toolbar_back);
        // The back view is optional; its click goes through onBackPressed, so a subclass override
        // also handles toolbar back.
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * 标题
     */
    public void setTitleText(String title) {
        TextView tvTitle = findViewById(R.id.toolbar_title);
        // A null or empty title is shown as an empty string.
        tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
    }

    /**
     * 右边按钮文本描述,带有颜色设置
     */
    public void setRightText(String text, int color, View.OnClickListener onClickListener) {
        // The listener is put on the surrounding RelativeLayout, so the whole right area takes
        // clicks; a null listener leaves any earlier one in place.
        TextView btn = findViewById(R.id.tv_rightBtn);
        RelativeLayout rlRight = findViewById(R.id.toolbar_right);
        btn.setVisibility(View.VISIBLE);
        btn.setText(text);
        btn.setTextColor(color);
        if (onClickListener != null) {
            rlRight.setOnClickListener(onClickListener);
        }
    }

    /**
     * 右边按钮文本描述
     */
    public void setRightText(String text, View.OnClickListener onClickListener) {
        // Same as the colored overload, except the text keeps its current color.
        TextView btn = findViewById(R.id.tv_rightBtn);
        RelativeLayout rlRight = findViewById(R.id.toolbar_right);
        btn.setVisibility(View.VISIBLE);
        btn.setText(text);
        if (onClickListener != null) {
            rlRight.setOnClickListener(onClickListener);
        }
    }

    @Override
    public String getRequestId() {
        // The fully qualified class name, so every instance of the same activity class shares one
        // request id.
        return getClass().getName();
    }

    @Override
    public Activity getContext() {
        return this;
    }

    /**
     * Null unless a subclass overrides it.
     */
    @Override
    public String getRouterUrl() {
        return null;
    }

    @Override
    public String getScreenName() {
        return null;
    }

    /**
     * 是否需要toolbar
     * 默认 true 需要，false 不需要
     *
     * @return boolean
     */
    public boolean isNeedToolbar() {
        // Subclasses return false to skip initToolBar entirely.
        return true;
    }
}
