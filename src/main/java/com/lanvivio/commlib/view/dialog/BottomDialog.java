/*
 * Builds a bottom sheet dialog with an optional title, a list of clickable options in a
 * RecyclerView and an optional cancel row. Builder methods fill a private Params, appending each
 * addOption call to an ordered list; create() then makes the dialog through the private
 * constructor, sets visibilities from Params and installs a BaseQuickAdapter that binds each
 * Option. Every dismiss() call, from an option click, the cancel row or any caller, notifies the
 * dismiss listener that create() installs last, when one is set.
 */
package com.lanvivio.commlib.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvivio.commlib.R;
import com.lanvivio.commlib.utils.SizeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出框
 */

public class BottomDialog extends Dialog {
    //默认的标题字体大小
    private static final int DEFAULT_TITLE_SIZE = 12;
    //默认的操作项字体大小
    private static final int DEFAULT_OPTION_SIZE = 16;

    /**
     * Set once by create() from Params; when null, dismiss() only closes the dialog.
     */
    private BottomDialogDismissListener dismissListener;
    private TextView title;
    private ImageView title_line, divider;
    private RecyclerView options_ll;
    private TextView cancelTv;

    /**
     * Private so instances come only from Builder.create; setContentView must run before initView
     * looks up its views.
     */
    private BottomDialog(Context context) {
        super(context, R.style.comm_bottomDialog);
        setContentView(R.layout.comm_bottom_dialog);

        initView(context);
    }

    private void initView(Context context) {
        title = findViewById(R.id.bottom_dialog_title_tv);
        title_line = findViewById(R.id.bottom_dialog_title_line);
        options_ll = findViewById(R.id.options_ll);
        cancelTv = findViewById(R.id.bottom_dialog_cancel_tv);
        divider = findViewById(R.id.divider);
        // The RecyclerView needs a layout manager before it can lay out the adapter that create()
        // may attach; a vertical LinearLayoutManager stacks options top to bottom.
        options_ll.setLayoutManager(new LinearLayoutManager(context));
        // The cancel row closes the dialog through the overridden dismiss, so the dismiss listener
        // fires.
        findViewById(R.id.bottom_dialog_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Fixed to true here; Builder.setCancelable only hides or shows the cancel row and does
        // not change these.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.comm_bottom_dialog_anim);
        // Called after setContentView so the window takes the full width while its height fits the
        // content, anchored to the bottom by the gravity above.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Overridden so every close through dismiss(), including option clicks and the cancel row,
     * also notifies the dismiss listener, after the superclass has closed the dialog.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (null != dismissListener) {
            dismissListener.onDismiss();
        }
    }

    private void setBottomDialogDismissListener(BottomDialogDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }


    /**
     * 底部弹出框消失监听事件
     */
    public interface BottomDialogDismissListener {
        void onDismiss();
    }

    /**
     * 操作项的点击监听
     */
    public interface OnOptionClickListener {
        void onOptionClick();
    }

    /**
     * 底部弹出框中的item
     */
    private static class Option {
        // 操作项的名称
        private String tvName;

        // 操作项的字体颜色
        private int color;

        // 操作项的图片
        private int ivImg;

        // 操作项的背景色
        private int background;

        // 操作项的点击监听
        private OnOptionClickListener listener;

        public Option() {
        }

        /**
         * Default option style: text colour #333333 and the item_back drawable as background;
         * ivImg stays 0, which the second item layout treats as no image.
         */
        Option(String tvName, OnOptionClickListener listener) {
            this.tvName = tvName;
            this.color = Color.parseColor("#333333");
            this.background = R.drawable.item_back;
            this.listener = listener;
        }

        Option(String tvName, int color, OnOptionClickListener listener) {
            this.tvName = tvName;
            this.color = color;
            this.background = R.drawable.item_back;
            this.listener = listener;
        }

        Option(String tvName, int color, int background, OnOptionClickListener listener) {
            this.tvName = tvName;
            this.color = color;
            this.background = background;
            this.background = background;
            this.listener = listener;
        }

        /**
         * Only this constructor sets ivImg; the image is shown only when the item layout is
         * item_bottom_dialog_layout2.
         */
        Option(String tvName, int color, int ivImg, int background, OnOptionClickListener listener) {
            this.tvName = tvName;
            this.color = color;
            this.ivImg = ivImg;
            this.background = background;
            this.listener = listener;
        }

        public String getTvName() {
            return tvName;
        }

        public void setTvName(String tvName) {
            this.tvName = tvName;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public int getBackground() {
            return background;
        }

        public void setBackground(int background) {
            this.background = background;
        }

        /**
         * Package-private getter used by the adapter's click handler; a null listener means the
         * click only dismisses.
         */
        OnOptionClickListener getListener() {
            return listener;
        }

        public void setListener(OnOptionClickListener listener) {
            this.listener = listener;
        }

        public int getIvImg() {
            return ivImg;
        }

        public void setIvImg(int ivImg) {
            this.ivImg = ivImg;
        }
    }

    /**
     * dialog 中用来进行样式设置等参数的类
     */
    private static class Params {
        // 标题
        String title = "";

        // 标题颜色
        int titleColor = Color.BLACK;

        //是否显示取消按钮
        boolean cancelable = true;

        // 各个操作项的集合
        List<Option> options = new ArrayList<>();

        // 标题字体 默认大小
        int titleSize = BottomDialog.DEFAULT_TITLE_SIZE;

        // 操作项字体 默认大小
        int optionTextSize = BottomDialog.DEFAULT_OPTION_SIZE;

        //item项的高度
        int itemHeight = 45;

        //Dialog的关闭监听快捷方式
        BottomDialogDismissListener dismissListener;

        // 默认的底部选项点击的布局形式
        int itemLayoutId = R.layout.item_bottom_dialog_layout1;


    }

    /**
     * 提供的属性设置方法
     */
    public static class Builder {
        /**
         * One Params per Builder, read by create() and again by the adapter's convert each time a
         * row is bound.
         */
        private Params p;
        private Context context;

        public Builder(Context context) {
            this.context = context;
            p = new Params();
        }

        /**
         * 设置标题与标题颜色
         *
         * @param title
         * @param titleColor
         * @return
         */
        public Builder setTitle(String title, int titleColor) {
            // An empty title hides both the title text and its separator line in create().
            this.p.title = title;
            this.p.titleColor = titleColor;
            return this;
        }

        /**
         * 设置字体大小
         *
         * @param titleSize
         * @return
         */
        public Builder setTitleSize(int titleSize) {
            this.p.titleSize = titleSize;
            return this;
        }

        /**
         * 设置操作项字体大小
         *
         * @param optionTextSize
         * @return
         */
        public Builder setOptionTextSize(int optionTextSize) {
            this.p.optionTextSize = optionTextSize;
            return this;
        }

        /**
         * 添加底部弹窗选项
         *
         * @param tvName   显示的文字
         * @param listener 点击监听
         * @return
         */
        public Builder addOption(String tvName, OnOptionClickListener listener) {
            // Options appear in the order added; each call appends one more row.
            this.p.options.add(new Option(tvName, listener));
            return this;
        }


        /**
         * @param tvName   显示的文字
         * @param color    文字颜色
         * @param listener 点击监听
         * @return
         */
        public Builder addOption(String tvName, int color, OnOptionClickListener listener) {
            this.p.options.add(new Option(tvName, color, listener));
            return this;
        }

        /**
         * @param tvName     显示的文字
         * @param color      文字颜色
         * @param background 背景颜色
         * @param listener   点击监听
         * @return
         */
        public Builder addOption(String tvName, int color, int background, OnOptionClickListener listener) {
            // background is a drawable resource id passed to setBackgroundResource, not a colour
            // value.
            this.p.options.add(new Option(tvName, color, background, listener));
            return this;
        }


        /**
         * @param tvName     显示的文字
         * @param color      文字颜色
         * @param ivImg      图片资源
         * @param background 背景颜色
         * @param listener   点击监听
         * @return
         */
        public Builder addOption(String tvName, int color, int ivImg, int background, OnOptionClickListener listener) {
            this.p.options.add(new Option(tvName, color, ivImg, background, listener));
            return this;
        }

        /**
         * 设置dialog消失的监听
         *
         * @param dismissListener
         * @return
         */
        public Builder setDialogDismissListener(BottomDialogDismissListener dismissListener) {
            // Runs after super.dismiss on every dismiss, and before an option's own listener when
            // an option is clicked.
            this.p.dismissListener = dismissListener;
            return this;
        }


        /**
         * 设置item项的高度
         *
         * @param height
         * @return
         */
        public Builder setItemHeight(int height) {
            // convert passes this through SizeUtils.dp2px and assigns the result as tv_item's
            // height in pixels; default 45.
            this.p.itemHeight = height;
            return this;
        }

        /**
         * 设置选项的布局
         *
         * @param layoutId
         * @return
         */
        public Builder setLayoutId(int layoutId) {
            // convert fills text only for item_bottom_dialog_layout1 and text plus image for
            // item_bottom_dialog_layout2; with another layout those views get no values, though
            // background, height, click handling and divider are still set, so the layout needs
            // views with ids tv_item, item_layout and divider.
            this.p.itemLayoutId = layoutId;
            return this;
        }

        /**
         * 设置是否可以取消
         *
         * @param cancelable
         * @return
         */
        public Builder setCancelable(boolean cancelable) {
            // Controls only whether the cancel row and its divider are visible; back presses and
            // outside touches still close the dialog.
            this.p.cancelable = cancelable;
            return this;
        }

        /**
         * Builds a new dialog per call and returns it without showing it.
         */
        public BottomDialog create() {
            //创建dialog
            final BottomDialog dialog = new BottomDialog(context);

            if (p.title.isEmpty()) {
                dialog.title.setVisibility(View.GONE);
                dialog.title_line.setVisibility(View.GONE);
            } else {
                dialog.title.setText(p.title);
                dialog.title.setTextColor(p.titleColor);
                dialog.title.setTextSize(p.titleSize);
                dialog.title.setVisibility(View.VISIBLE);
                dialog.title_line.setVisibility(View.VISIBLE);
            }

            if (p.cancelable) {
                dialog.cancelTv.setVisibility(View.VISIBLE);
                dialog.divider.setVisibility(View.VISIBLE);
            } else {
                dialog.cancelTv.setVisibility(View.GONE);
                dialog.divider.setVisibility(View.GONE);
            }

            // With no options the RecyclerView is hidden and no adapter is set, leaving only the
            // title and cancel row.
            if (p.options.size() == 0) {
                dialog.options_ll.setVisibility(View.GONE);
            } else {
                //添加选项
                dialog.options_ll.setAdapter(new BaseQuickAdapter<Option, BaseViewHolder>(p.itemLayoutId, p.options) {
                    // convert runs for each row as it is bound, including rows reused by the
                    // RecyclerView, so values that differ between items are set on both branches.
                    @Override
                    protected void convert(final BaseViewHolder holder, final Option item) {
                        //设置item的背景图
                        holder.itemView.setBackgroundResource(item.getBackground());
                        //设置item的高
                        holder.getView(R.id.tv_item).getLayoutParams().height = SizeUtils.dp2px(p.itemHeight);
                        //点击事件的监听器
                        holder.getView(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Dismissing first means the dismiss listener runs before the
                                // option's listener.
                                dialog.dismiss();
                                if (item.getListener() != null) {
                                    item.getListener().onOptionClick();
                                }
                            }
                        });
                        // Branches on the Params layout id to decide which views exist to fill.
                        if(p.itemLayoutId==R.layout.item_bottom_dialog_layout1) {
                            holder.setText(R.id.tv_item,item.getTvName());
                        }else if(p.itemLayoutId==R.layout.item_bottom_dialog_layout2){
                            holder.setText(R.id.tv_item,item.getTvName());
                            if(item.getIvImg()!=0) {
                                holder.setImageResource(R.id.iv_item, item.getIvImg());
                            }else {
                                // Resetting to a transparent drawable when ivImg is 0 stops a
                                // reused row from keeping the image of the option it showed
                                // before.
                                holder.setImageResource(R.id.iv_item, R.drawable.transparent);
                            }
                        }
                        //设置最后一项divider取消显示
                        if (holder.getAdapterPosition()==p.options.size()-1){
                            // The last row hides its divider; with 3 options, position 2 hides it
                            // and positions 0 and 1 show it. Both branches set visibility because
                            // rows are reused.
                            holder.setVisible(R.id.divider,false);
                        }else {
                            holder.setVisible(R.id.divider,true);
                        }
                    }
                });

            }

            //Dialog的关闭监听快捷方式
            dialog.setBottomDialogDismissListener(p.dismissListener);
            // Copied last so the dialog holds the Params listener when create() returns; a null
            // value leaves none set.
            return dialog;
        }
    }
}
