/*
 * Applies the same throttling as CustomClickListener to BaseQuickAdapter item clicks, passing
 * adapter, view and position on to onSingleClick or onFastClick.
 */
package com.lanvivio.education.base;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class CustomItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    /** 默认两次点击间隔不能少于1000ms */
    private long timeInterval = 1000;

    /** 记录上一次点击时间 */
    private long mLastClickTime;

    public CustomItemClickListener() {
    }

    public CustomItemClickListener(long interval) {
        timeInterval = interval;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A click is accepted only if more than timeInterval ms have passed since the last
        // accepted one, and the first click always passes because the start value is 0. For
        // example, with 500 ms, a click 300 ms later is fast and one 501 ms later is accepted. One
        // listener instance throttles all items together.
        long mCurrentTime = System.currentTimeMillis();
        //判断两次点击的间隔，如果不大于间隔，则认为是多次无效点击
        if (mCurrentTime - mLastClickTime > timeInterval) {
            onSingleClick(adapter,view,position);
            mLastClickTime = mCurrentTime;
        } else {
            onFastClick(adapter,view,position);
        }
    }
    /**
     * 有效的单次点击事件回调
     */
    protected abstract void onSingleClick(BaseQuickAdapter adapter, View view, int position);

    /**
     * 快速点击事件回调
     */
    protected abstract void onFastClick(BaseQuickAdapter adapter, View view, int position);
}
