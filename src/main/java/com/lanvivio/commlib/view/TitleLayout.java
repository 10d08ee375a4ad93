/*
 * Provides a title bar whose parts are configured through setters after inflation. The constructor
 * inflates title_layout into this layout, and each setter then looks up its child by id, makes it
 * visible where needed, and applies text, color, background or a click listener. Setters can be
 * called in any order and more than once, and a null listener leaves any earlier listener in
 * place. The back setter without a listener finishes the hosting Activity.
 */
package com.lanvivio.commlib.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvivio.commlib.R;

/**
 * 自定义Title
 */

public class TitleLayout extends RelativeLayout {

    private View view;

    /**
     * The only constructor takes attributes, so the bar is built from an XML layout or with an
     * explicit AttributeSet.
     */
    public TitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * View.inflate with this as root attaches the layout and returns this, so view is this layout
     * and every lookup searches its children.
     */
    private void init() {
        // 加载布局
        view = View.inflate(getContext(), R.layout.title_layout, this);
    }

    /**
     * 默认颜色的标题
     *
     * @param contentTitle 标题内容
     */
    public void setTopTitle(String contentTitle) {
        this.setTopTitle(getResources().getColor(R.color.title_default), contentTitle);
    }

    /**
     * 设置标题
     *
     * @param leftColor    标题文字的颜色
     * @param contentTitle 标题内容
     */
    public void setTopTitle(int leftColor, String contentTitle) {
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setTextColor(leftColor);

        // An empty or null title keeps the previous text, though the color set above is still
        // applied.
        if (!TextUtils.isEmpty(contentTitle)) {
            tv_title.setText(contentTitle);
        }
    }

    /**
     * 标题栏左边图标事件
     */
    public void setLeftIv(int resId, OnClickListener listener) {
        ImageView iv_left = view.findViewById(R.id.iv_left);
        iv_left.setVisibility(View.VISIBLE);
        iv_left.setBackgroundResource(resId);
        // A null listener keeps whatever listener the icon had before.
        if (listener != null) {
            iv_left.setOnClickListener(listener);
        }
    }

    /**
     * 设置顶部背景图片
     */
    public void setTopBg(int resId) {
        RelativeLayout rl_top = view.findViewById(R.id.rl_top);
        // This image and the color from setTopColor set the same background, so whichever is
        // called last wins.
        rl_top.setBackgroundResource(resId);
    }

    /**
     * 设置顶部背景颜色
     */
    public void setTopColor(int color) {
        RelativeLayout rl_top = view.findViewById(R.id.rl_top);
        rl_top.setBackgroundColor(color);
    }

    /**
     * 显示返回图片，并finish
     */
    public void setBack() {
        // Passing null makes setBack install the default listener that finishes the Activity.
        this.setBack(null);
    }

    /**
     * 显示返回图片
     */
    public void setBack(OnClickListener listener) {
        RelativeLayout rl_back = view.findViewById(R.id.rl_back);
        rl_back.setVisibility(View.VISIBLE);
        if (listener != null) {
            rl_back.setOnClickListener(listener);
        } else {
            rl_back.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = getContext();
                    // Only a context that is itself an Activity is finished; with any other
                    // context the tap does nothing.
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
            });
        }
    }

    /**
     * 右边标题显示文字
     *
     * @param rightText 右边标题的内容
     * @param listener  右边标题栏的点击事件
     */
    public void setRightTv(String rightText, OnClickListener listener) {

        this.setRightTv(rightText, getResources().getColor(R.color.title_default), listener);
    }

    /**
     * 右边标题显示文字
     *
     * @param rightText  右边标题的内容
     * @param rightColor 右边标题字体的颜色
     * @param listener   右边标题栏的点击事件
     */
    public void setRightTv(String rightText, int rightColor, OnClickListener listener) {
        TextView tv_right = view.findViewById(R.id.tv_right);
        // Empty or null text returns before anything changes, so the view keeps its earlier
        // visibility, color and text.
        if (TextUtils.isEmpty(rightText)) {
            return;
        }
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setTextColor(rightColor);
        if (!TextUtils.isEmpty(rightText)) {
            tv_right.setText(rightText);
        }
        if (listener != null) {
            tv_right.setOnClickListener(listener);
        }
    }

    /**
     * 标题栏右边图标事件
     */
    public void setRightIv(int resId, OnClickListener listener) {
        ImageView iv_right = view.findViewById(R.id.iv_right);
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setBackgroundResource(resId);
        if (listener != null) {
            iv_right.setOnClickListener(listener);
        }
    }

    /**
     * 标题栏右边图标事件2
     */
    public void setRightIv2(int resId, OnClickListener listener) {
        // Same as setRightIv, but for the second right-hand icon, iv_right_2.
        ImageView iv_right = view.findViewById(R.id.iv_right_2);
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setBackgroundResource(resId);
        if (listener != null) {
            iv_right.setOnClickListener(listener);
        }
    }

}
