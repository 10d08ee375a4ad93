/*
 * Draws a bar from the left edge whose width follows the set progress, in the paint's color.
 */
package com.lanvivio.commlib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * desc : 网页加载进度条，从左按进度（0-100）画满控件高度
 */
public class WebProgressView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mProgress;

    public WebProgressView(Context context) {
        this(context, null);
    }

    public WebProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Default bar color until setColor is called.
        mPaint.setColor(0xFF108EE9);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
        // Redraws the bar in the new color.
        invalidate();
    }

    public void setProgress(int progress) {
        // Clamped to 0..100: 150 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A width of 1080 at progress 45 gives a bar 486px wide.
        canvas.drawRect(0, 0, getWidth() * mProgress / 100f, getHeight(), mPaint);
    }
}
