/*
 * Grid layout manager for RecyclerView that refuses vertical scrolling.
 */
package com.lanvivio.education.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 全部展开的九宫格：按内容高度排满所有行，自身不滚动，由外层页面滚动
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        // Returning false makes the RecyclerView ignore vertical scroll gestures and leave them to
        // an enclosing scroll container.
        return false;
    }
}
