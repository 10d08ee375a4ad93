/*
 * An edit text that paints its own look. It draws maxCount rounded boxes, a bar in the box at the
 * current edit position, and an asterisk in each filled box. onSizeChanged lays the boxes out from
 * the measured size, and onTextChanged records the length and position and triggers a redraw.
 * onSelectionChanged pins the caret to the end, so characters are only added or removed there.
 * When the length reaches maxCount, the entry goes to the listener, either as a finished input or
 * as a comparison against a password stored earlier.
 */
package com.lanvivio.commlib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.lanvivio.commlib.utils.SizeUtils;

/**
 * 描      述: 支付密码
 */

public class PayPasswordInput extends AppCompatEditText {

    /**
     * 输入框的宽度
     */
    private int itemWidth = 44;
    /**
     * 输入框的高度
     */
    private int itemHeight = 44;
    /**
     * 输入框文字大小
     */
    private int viewTextSize = 18;
    private Context mContext;

    /**
     * 每个item输入框中间的间隔
     */
    private int spaceWidth = 8;

    /**
     * 输入的字符数
     */
    private int textLength = 0;

    /**
     * 控件外部宽度
     */
    private int viewWidth = 0;
    /**
     * 控件外部高度
     */
    private int viewHeight = 0;
    /**
     * 输入框个数
     */
    private int maxCount = 6;

    /**
     * 第一个输入框的左边距
     */
    private int marginLeft;

    private Paint itemPaint;
    private Paint textPaint;

    private int startX = 0;
    private int startY = 0;
    private String mComparePassword = null;
    private onPasswordListener mListener;

    public PayPasswordInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    private void init(Context context) {

        mContext = context;

        // The field defaults are in dp or sp and are converted to pixels once here. onSizeChanged
        // and the drawing code then treat them as pixels.
        itemWidth = SizeUtils.dp2px(itemWidth);
        itemHeight = SizeUtils.dp2px(itemHeight);
        viewTextSize = SizeUtils.sp2px(viewTextSize);
        spaceWidth = SizeUtils.dp2px(spaceWidth);

        initPaint();
        setBackgroundColor(Color.TRANSPARENT);
        setCursorVisible(false);
        // The length filter caps input at maxCount, so textLength never exceeds the number of
        // boxes drawn.
        InputFilter inputFilter = new InputFilter.LengthFilter(maxCount);
        setFilters(new InputFilter[]{inputFilter});

    }

    private void initPaint() {
        itemPaint = getPaint(1, Paint.Style.FILL, Color.parseColor("#EDF1F2"));
        textPaint = getPaint(1, Paint.Style.FILL, Color.BLACK);
        textPaint.setTextSize(viewTextSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    private Paint getPaint(int strokeWidth, Paint.Style style, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(style);
        paint.setColor(color);
        paint.setAntiAlias(true);
        return paint;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = h;
        viewWidth = w;
        // 每个输入框在控件宽度内可用的最大宽度
        int size = (viewWidth - spaceWidth * (maxCount - 1)) / maxCount;
        // Example: width 540 px, spacing 16 px, box width 88 px and six boxes give size = (540 -
        // 80) / 6 = 76, so boxes shrink to 76 px and marginLeft = (540 - 456 - 80) / 2 = 2.
        // itemWidth is only ever reduced, never restored.
        if (size < itemWidth) {
            itemWidth = size;
        }
        // Boxes take the full view height, replacing the converted itemHeight default.
        itemHeight = viewHeight;
        marginLeft = (viewWidth - itemWidth * maxCount - spaceWidth * (maxCount - 1)) / 2;
        // startX is half a box, so adding i * 2 * startX steps from one box center to the next
        // when text is placed.
        startX = itemWidth / 2;
        startY = itemHeight / 2;
    }

    /**
     * The offset just past the last change, set in onTextChanged. The bar is drawn in the box with
     * this index.
     */
    private int position = 0;

    @Override
    protected void onDraw(Canvas canvas) {
        // The superclass draw is never called, so the typed characters and the native cursor are
        // never painted. Boxes are drawn first so the bar and asterisks land on top.
        drawBorder(canvas);
        drawItemFocus(canvas);
        drawBorderCon(canvas);
    }

    /**
     * 绘制边框
     *
     * @param canvas
     */
    private void drawBorder(Canvas canvas) {
        for (int i = 0; i < maxCount; i++) {
            //定义、绘制边框
            RectF topRectF = new RectF(marginLeft + itemWidth * i + spaceWidth * i, 0, marginLeft + itemWidth * (i + 1) + spaceWidth * i, itemHeight);
            canvas.drawRoundRect(topRectF, 4, 4, itemPaint);
        }
    }

    /**
     * 光标的绘制
     *
     * @param canvas
     */
    private void drawItemFocus(Canvas canvas) {
        // With all boxes filled, position equals maxCount and no bar is drawn. Its x matches the
        // asterisk formula, and a quarter of the text size is added to the center line because
        // drawText takes a baseline.
        if (position > maxCount - 1) {
            return;
        }
        //绘制光标
        canvas.drawText("|", +marginLeft + startX + (position * 2 * startX) + (spaceWidth * position), startY + viewTextSize / 4, textPaint);
    }

    /**
     * 绘制已输入的字符
     *
     * @param canvas
     */

    private void drawBorderCon(Canvas canvas) {
        // One asterisk per character, centered in each filled box from the left.
        for (int i = 0; i < textLength; i++) {
            //绘制星号
            canvas.drawText("*", marginLeft + startX + (i) * 2 * startX + (spaceWidth * i), startY + viewTextSize / 4, textPaint);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int count) {
        super.onTextChanged(text, start, before, count);
        // start + count is the offset just past the inserted text. Because the caret is pinned to
        // the end, this equals the new length after both typing and deleting.
        position = start + count;
        //返回一个输入框的字符数
        textLength = text.toString().length();
        // This fires on every change that leaves the text full, and only when a listener is set.
        // An empty compare password means a first entry; otherwise the full entry is compared with
        // it.
        if (textLength == maxCount && null != mListener) {
            if (TextUtils.isEmpty(mComparePassword)) {
                mListener.inputFinished(getPasswordString());
            } else {
                // 比较密码
                if (TextUtils.equals(mComparePassword, getPasswordString())) {
                    mListener.onEqual(getPasswordString());
                } else {
                    mListener.onDifference(mComparePassword, getPasswordString());
                }
            }
        }
        invalidate();
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Only a collapsed caret is moved to the end, and a range selection is left alone.
        if (selStart == selEnd) {
            setSelection(getText().length());
        }
    }

    /**
     * 获取输入的密码
     *
     * @return
     */
    public String getPasswordString() {
        // The value is trimmed, and the same trimmed value is what the listener receives and what
        // the comparison uses.
        return getText().toString().trim();
    }

    /**
     * 设置两次输入的密码
     */

    public void setComparePassword(String comparePassword, onPasswordListener listener) {
        // Sets both values at once. The other overloads each change one value and keep the other.
        mComparePassword = comparePassword;
        mListener = listener;
    }

    public void setComparePassword(onPasswordListener listener) {
        mListener = listener;
    }

    public void setComparePassword(String comparePassword) {
        mComparePassword = comparePassword;
    }

    /**
     * 清除密码框
     */
    public void cleanPsd() {
        // Clearing goes through onTextChanged, which resets the length and position to zero and
        // redraws.
        setText("");
    }

    public interface onPasswordListener {
        // 输入监听
        void inputFinished(String inputPsd);

        // 相等
        void onEqual(String password);

        // 不相等
        void onDifference(String oldPsd, String newPsd);
    }

}
