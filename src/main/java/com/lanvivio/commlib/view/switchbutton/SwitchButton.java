/*
 * Draws an on/off switch itself: a pill-shaped track colored by the checked state, with a white
 * thumb at one end.
 */
package com.lanvivio.commlib.view.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * desc : 开关按钮，点击切换；开为绿色底、滑块在右，关为灰色底、滑块在左
 */
public class SwitchButton extends CompoundButton {
    private static final int COLOR_ON = 0xFF4CD964;
    private static final int COLOR_OFF = 0xFFDDDDDD;
    /**
     * Reused on each draw, with its color switched between the track and the thumb.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clicks reach CompoundButton, which toggles the checked state.
        setClickable(true);
        // Removes the default background so that only the drawn switch shows.
        setBackground(null);
    }

    /**
     * wrap_content 时 50dp x 30dp
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize lets exact or tighter limits win; at density 3 the default size is 150×90px.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec), resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so no text or button drawable is drawn.
        float h = getHeight();
        // A corner radius of half the height rounds the track ends fully.
        float radius = h / 2;
        mRect.set(0, 0, getWidth(), h);
        mPaint.setColor(isChecked() ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        mPaint.setColor(0xFFFFFFFF);
        float cx = isChecked() ? getWidth() - radius : radius;
        // The thumb is inset by 2px so a rim of track color shows; e.g. height 90 gives a thumb of
        // radius 43 centered at 45 or at width minus 45.
        canvas.drawCircle(cx, radius, radius - 2, mPaint);
    }
}
