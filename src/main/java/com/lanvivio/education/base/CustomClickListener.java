/*
 * A click listener that ignores clicks arriving too soon after the last accepted one, sending them
 * to onFastClick instead of onSingleClick.
 */
package com.lanvivio.education.base;

import android.view.View;

public abstract class CustomClickListener implements View.OnClickListener {
    /** 默认两次点击间隔不能少于1000ms */
    private long timeInterval = 1000;

    /** 记录上一次点击时间 */
    private long mLastClickTime;

    public CustomClickListener() {
    }

    public CustomClickListener(long interval) {
        timeInterval = interval;
    }

    @Override
    public void onClick(View v) {
        // mLastClickTime starts at 0, so the first click is accepted. After that, the window
        // counts only from the last accepted click: with 1000 ms and a click accepted at 5000,
        // clicks at 5600 and 6000 are fast, and a click at 6001 is accepted.
        long mCurrentTime = System.currentTimeMillis();
        //判断两次点击的间隔，如果不大于间隔，则认为是多次无效点击
        if (mCurrentTime - mLastClickTime > timeInterval) {
            onSingleClick(v);
            mLastClickTime = mCurrentTime;
        } else {
            onFastClick(v);
        }
    }

    /**
     * 有效的单次点击事件回调
     */
    protected abstract void onSingleClick(View v);

    /**
     * 快速点击事件回调
     */
    protected abstract void onFastClick(View v);
}
