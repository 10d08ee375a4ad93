/*
 * Shows the launch screen, then opens the main screen for a logged-in user or the login screen
 * otherwise. A 5-second countdown starts at once as a fallback, and getHomePage asks the server
 * for a splash picture. A successful answer cancels that fallback and later starts a new
 * countdown: the server's duration when the picture loads, or 5 seconds if loading fails or the
 * answer is rejected. Each countdown updates the skip text every second and calls jump when it
 * ends, unless the skip tap or onDestroy has already set skipped.
 */
package com.lanvivio.education.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.StrictMode;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.lanvivio.commlib.utils.ActivityUtils;
import com.lanvivio.education.MainActivity;
import com.lanvivio.education.R;
import com.lanvivio.education.base.EduBaseAct;
import com.lanvivio.education.db.engine.UserDbEngine;
import com.lanvivio.education.engine.EduRequest;
import com.lanvivio.education.entity.ResultBean;
import com.lanvivio.education.entity.SplashBean;
import com.lanvivio.education.http.EduResultCallBack;
import com.lanvivio.education.utils.HttpResultHandler;

/**
 * 启动页  最长5秒  点击跳过  检测是否已经登陆  有登陆直接到首页  没登陆到登陆页
 */
public class SplashActivity extends EduBaseAct implements View.OnClickListener {
    /**
     * Fallback countdown that runs while the splash request is pending; onSuccess cancels it and
     * sets it to null.
     */
    private TimeCount nTimeCount;
    /**
     * Countdown started once the server's splash picture has loaded or failed to load.
     */
    private TimeCount mTimeCount;
    private TextView tv;
    private ImageView ima_iv;
    /**
     * Set when the user taps skip or the splash is destroyed, so a countdown's onFinish does not
     * call jump a second time or after the splash is gone.
     */
    private boolean skipped = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }
    @Override
    protected boolean isShowWaterMark() {
        return false;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
    }
    @Override
    public void setListener() {
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv = (TextView) findViewById(R.id.tv);
        tv.setOnClickListener(this);
        ima_iv = (ImageView) findViewById(R.id.ima_iv);
        //隐藏系统状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Allows disk and network calls on the main thread from this point on.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        //默认显示欢迎页从接口端获取不到  的情况
        nTimeCount = new TimeCount(5000, 1000);
        // Started before the request so the splash still ends after 5 seconds when onFailure
        // fires, since onFailure leaves this countdown running.
        nTimeCount.start();
        getHomePage();
    }

    /**
     * 跳转 到登陆页  首页
     **/
    private void jump() {
        // isLogin decides the target screen; any exception here is printed and swallowed.
        try {
            boolean isLogin = UserDbEngine.getInstance(getApplicationContext()).isLogin();
            if (isLogin) {
                ActivityUtils.startActivity(MainActivity.class);
                finish();
            } else {
                ActivityUtils.startActivity(LoginActivity.class);
                ActivityUtils.finishActivity(MainActivity.class);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onClick(View view) {
        try {
            int i = view.getId();
            if (R.id.tv == i) {
                skipped=true;
                jump();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash left before its countdown ends opens nothing later: the running countdowns
        // stop, and one that a late picture starts finds skipped set.
        skipped = true;
        if (nTimeCount != null) nTimeCount.cancel();
        if (mTimeCount != null) mTimeCount.cancel();
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The skip text becomes tappable as soon as a countdown ticks.
            tv.setClickable(true);
            // Integer division truncates the remaining time: 3,400 ms left shows 3.
            tv.setText("跳   过 " + millisUntilFinished/1000 + "秒");
        }

        @Override
        public void onFinish() {
            if (!skipped){
                jump();
            }
        }
    }
    /**
     * 获取启动页
     */
    private void getHomePage() {
        EduRequest.getHomePage(new EduResultCallBack<ResultBean<SplashBean>>(getApplicationContext(), null, false) {
            @Override
            public void onSuccess(ResultBean<SplashBean> resultBean) {
                if (nTimeCount!=null){
                    nTimeCount.cancel();
                    nTimeCount=null;
                }
                if (HttpResultHandler.handler(SplashActivity.this, resultBean)) {
                    // Seconds to show the picture, multiplied by 1000 for the countdown; for
                    // example, 3 becomes 3000 ms.
                    final int time = resultBean.getDatas().getLongs();  //所有间隔时间
                    // The server's path is appended to a fixed base address to form the picture
                    // URL.
                    final String url = "http://www.app.example/t" + resultBean.getDatas().getPath();
                    final String streamType = resultBean.getDatas().getFileType();
                    // IMAGE goes through a drawable target and GIF through a request listener;
                    // both start the same two kinds of countdown.
                    if ("IMAGE".equals(streamType)) {
                        Glide.with(getApplicationContext()).load(url)
                                .centerCrop()
                                .placeholder(R.mipmap.qd)
                                .error(R.mipmap.qd)
                                .crossFade()
                                .into(new GlideDrawableImageViewTarget(ima_iv) {
                                    @Override
                                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                        // super shows the drawable before the countdown starts, so
                                        // the timer counts time the picture is on screen.
                                        super.onResourceReady(resource, animation);
                                        //按照服务器显示时间 加载
                                        mTimeCount = new TimeCount(time * 1000, 1000);
                                        mTimeCount.start();
                                        tv.setVisibility(View.VISIBLE);
                                    }
                                    @Override
                                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                        super.onLoadFailed(e, errorDrawable);
                                        //图片加载失败  默认显示5秒  点击跳过
                                        mTimeCount = new TimeCount(5000, 1000);
                                        mTimeCount.start();
                                        tv.setVisibility(View.VISIBLE);
                                    }

                                });

                    } else if ("GIF".equals(streamType)) {
                        // The SOURCE disk strategy keeps the downloaded original GIF on disk for
                        // later launches.
                        Glide.with(getApplicationContext()).load(url)
                                .asGif()
                                .centerCrop()
                                .placeholder(R.mipmap.qd)
                                .error(R.mipmap.qd)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .listener(new RequestListener<String, GifDrawable>() {
                                    @Override
                                    public boolean onException(Exception e, String model, Target<GifDrawable> target, boolean isFirstResource) {
                                        //图片加载失败  默认显示5秒  点击跳过
                                        mTimeCount = new TimeCount(5000, 1000);
                                        mTimeCount.start();
                                        tv.setVisibility(View.VISIBLE);
                                        // Returning false lets Glide still apply the error
                                        // drawable to ima_iv.
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(GifDrawable resource, String model, Target<GifDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                        //按照服务器显示时间 加载
                                        mTimeCount = new TimeCount(time * 1000, 1000);
                                        mTimeCount.start();
                                        tv.setVisibility(View.VISIBLE);
                                        // Returning false lets Glide set the GIF on ima_iv as
                                        // usual.
                                        return false;
                                    }
                                })
                                .into(ima_iv);
                    }

                } else {
                    // A response the handler rejects still gets the 5-second wait, because
                    // nTimeCount was already cancelled above.
                    mTimeCount = new TimeCount(5000, 1000);
                    mTimeCount.start();
                    tv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int errorCode, String errMsg) {
                super.onFailure(errorCode, errMsg);
            }
        });

    }
}
