/*
 * Builds a tip dialog with a title, a message and either a cancel-plus-confirm button pair or one
 * confirm button. Builder setters fill a private Params object; create() then makes the dialog
 * through the private constructor and copies each Params value onto the views, skipping empty text
 * and zero colours or sizes. Button handlers read Params at click time, dismiss the dialog, then
 * run the caller's listener.
 */
package com.lanvivio.commlib.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvivio.commlib.R;

/**
 * 提示类型的弹出框
 */

public class AlertTipDialog extends Dialog {

    /**
     * Values for Params.alertType; create() compares with equals, so any other string makes
     * neither button row visible.
     */
    public static final String CANCEL_AND_CONFIRM = "cancel_and_confirm";
    public static final String SINGLE_CONFIRM = "single_confirm";

    /**
     * Views looked up once in initView and written directly by Builder.create, which can reach
     * these private fields because it is a nested class.
     */
    private TextView tvTitle, tvContent, tv_cancel, tv_confirm, singleAction;

    private LinearLayout cancelAndConfirm;

    /**
     * Private so dialogs come only from Builder.create; the content view must be set before
     * initView, because findViewById searches that layout.
     */
    private AlertTipDialog(Context context) {
        super(context, R.style.Theme_AppCompat_Dialog_Alert);
        setContentView(R.layout.dialog_cancel_confirm_tips);
        initView();
    }

    private void initView() {
        tvTitle = findViewById(R.id.tvTitle);
        tvContent = findViewById(R.id.tv_content);
        cancelAndConfirm = findViewById(R.id.cancelAndConfirm);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_confirm = findViewById(R.id.tv_confirm);
        singleAction = findViewById(R.id.singleAction);

        // Back presses and touches outside both close the dialog without calling either button
        // listener.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window = this.getWindow();

        window.setWindowAnimations(R.style.left_in_right_out_anim);
    }

    /**
     * 取消、确定按钮的点击监听
     */
    public interface OnOptionClickListener {
        void onOptionClick();
    }

    // 对应设置的参数
    private static class Params {
        // title 的属性
        String title = "";
        /**
         * Defaults apply when a setter is never called; sizes go to TextView.setTextSize, which
         * reads them as scaled pixels (sp).
         */
        int titleColor = Color.BLACK;
        int titleSize = 18;
        // message 的属性
        CharSequence message = "";
        /**
         * Opaque ARGB colour: the top byte 0xff is full alpha.
         */
        int messageColor = 0xff999999;
        int messageSize = 14;
        //取消、确定的布局显示类型
        String alertType = CANCEL_AND_CONFIRM;
        // negativeText; 取消 的属性
        String negativeText;
        int negativeColor = Color.BLACK;
        int negativeTextSize = 18;
        //点击取消的事件处理
        OnOptionClickListener mNegativeButtonListener;
        // positiveText; 确定 的属性
        String positiveText;
        int positiveColor = 0xff108ee9;
        int positiveTextSize = 18;
        //点击确定的事件处理
        OnOptionClickListener mPositiveButtonListener;
    }

    /**
     * 提供的属性设置方法
     */
    public static class Builder {
        /**
         * One Params per Builder; create() captures it in click handlers, so replacing a listener
         * on this Builder after create() changes which listener an already installed button
         * handler runs.
         */
        private Params p;
        private Context context;

        public Builder(Context context) {
            this.context = context;
            p = new Params();
        }

        /**
         * 底部按钮显示布局的类型
         *
         * @param alertType
         * @return
         */
        public Builder setAlertType(String alertType) {
            // Expected to be CANCEL_AND_CONFIRM or SINGLE_CONFIRM; the default is
            // CANCEL_AND_CONFIRM.
            this.p.alertType = alertType;
            return this;
        }

        /**
         * 标题属性设置
         *
         * @param title
         * @return
         */
        public Builder setTitle(String title) {
            this.p.title = title;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.p.titleColor = titleColor;
            return this;
        }

        public Builder setTitleSize(int titleSize) {
            this.p.titleSize = titleSize;
            return this;
        }

        /**
         * 提示内容属性设置
         *
         * @param message
         * @return
         */
        public Builder setMessage(CharSequence message) {
            this.p.message = message;
            return this;
        }

        public Builder setMessageColor(int messageColor) {
            this.p.messageColor = messageColor;
            return this;
        }

        public Builder setMessageSize(int messageSize) {
            this.p.messageSize = messageSize;
            return this;
        }

        /**
         * 取消按钮内容、监听事件处理
         *
         * @param negativeText
         * @param mNegativeButtonListener
         * @return
         */
        public Builder setNegativeText(String negativeText, OnOptionClickListener mNegativeButtonListener) {
            this.p.negativeText = negativeText;
            this.p.mNegativeButtonListener = mNegativeButtonListener;
            return this;
        }

        /**
         * 取消按钮字体样式
         *
         * @param negativeColor
         * @param negativeTextSize
         * @return
         */
        public Builder setNegativeFontStyle(int negativeColor, int negativeTextSize) {
            this.p.negativeColor = negativeColor;
            this.p.negativeTextSize = negativeTextSize;
            return this;
        }

        /**
         * 确定按钮的内容、监听事件处理
         *
         * @param positiveText
         * @param mPositiveButtonListener
         * @return
         */
        public Builder setPositiveText(String positiveText, OnOptionClickListener mPositiveButtonListener) {
            this.p.positiveText = positiveText;
            this.p.mPositiveButtonListener = mPositiveButtonListener;
            return this;
        }

        /**
         * 确定按钮字体样式
         *
         * @param positiveColor
         * @param positiveTextSize
         * @return
         */
        public Builder setPositiveFontStyle(int positiveColor, int positiveTextSize) {
            this.p.positiveColor = positiveColor;
            this.p.positiveTextSize = positiveTextSize;
            return this;
        }

        /**
         * Each call builds a new dialog from the current Params; it does not show it.
         */
        public AlertTipDialog create() {
            //创建dialog
            final AlertTipDialog dialog = new AlertTipDialog(context);
            //设置标题、标题颜色与标题大小
            if (!TextUtils.isEmpty(p.title)) {
                // An empty or null title leaves whatever text the layout already has.
                dialog.tvTitle.setText(p.title);
            }
            // Zero acts as "not set" for colours and sizes, so an explicit 0 keeps the layout's
            // own value; for example setTitleColor(0) leaves the layout colour in place.
            if (p.titleColor != 0) {
                dialog.tvTitle.setTextColor(p.titleColor);
            }
            if (p.titleSize != 0) {
                dialog.tvTitle.setTextSize(p.titleSize);
            }

            //设置提示内容、提示内容颜色与提示内容大小
            if (!TextUtils.isEmpty(p.message)) {
                dialog.tvContent.setText(p.message);
            }
            if (p.messageColor != 0) {
                dialog.tvContent.setTextColor(p.messageColor);
            }
            if (p.messageSize != 0) {
                dialog.tvContent.setTextSize(p.messageSize);
            }

            //取消与确定
            if (CANCEL_AND_CONFIRM.equals(p.alertType)) {
                // Only this branch makes the two-button row visible; the single button keeps its
                // layout visibility.
                dialog.cancelAndConfirm.setVisibility(View.VISIBLE);
                //取消按钮内容、提示内容颜色与提示内容大小
                if (!TextUtils.isEmpty(p.negativeText)) {
                    dialog.tv_cancel.setText(p.negativeText);
                }
                // The text size is applied inside the colour check, so setNegativeFontStyle(0, 20)
                // changes neither the colour nor the size.
                if (p.negativeColor != 0) {
                    dialog.tv_cancel.setTextColor(p.negativeColor);
                    dialog.tv_cancel.setTextSize(p.negativeTextSize);
                }
                //点击取消按钮，点击事件的处理
                if (p.mNegativeButtonListener != null) {
                    // No handler is installed without a listener, so with a null listener tapping
                    // cancel neither runs code nor dismisses the dialog.
                    dialog.tv_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Dismisses first, so the listener runs after the dialog has started
                            // closing.
                            dialog.dismiss();
                            if (p.mNegativeButtonListener != null) {
                                p.mNegativeButtonListener.onOptionClick();
                            }
                        }
                    });
                }

                //确定按钮内容、提示内容颜色与提示内容大小
                if (!TextUtils.isEmpty(p.positiveText)) {
                    dialog.tv_confirm.setText(p.positiveText);
                }
                // Same rule as the cancel button: the size follows only a nonzero colour.
                if (p.positiveColor != 0) {
                    dialog.tv_confirm.setTextColor(p.positiveColor);
                    dialog.tv_confirm.setTextSize(p.positiveTextSize);
                }

                //点击确定按钮，点击事件的处理
                if (p.mPositiveButtonListener != null) {
                    dialog.tv_confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            if (p.mPositiveButtonListener != null) {
                                p.mPositiveButtonListener.onOptionClick();
                            }
                        }
                    });
                }
            } else if (SINGLE_CONFIRM.equals(p.alertType)) {
                // Single-button mode reuses the positive text, style and listener; negative
                // settings are ignored here.
                dialog.singleAction.setVisibility(View.VISIBLE);

                //确定按钮内容、提示内容颜色与提示内容大小
                if (!TextUtils.isEmpty(p.positiveText)) {
                    dialog.singleAction.setText(p.positiveText);
                }
                if (p.positiveColor != 0) {
                    dialog.singleAction.setTextColor(p.positiveColor);
                    dialog.singleAction.setTextSize(p.positiveTextSize);
                }

                //点击确定按钮，点击事件的处理
                if (p.mPositiveButtonListener != null) {
                    // As in the two-button case, a null positive listener leaves the button
                    // without any click handling.
                    dialog.singleAction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            if (p.mPositiveButtonListener != null) {
                                p.mPositiveButtonListener.onOptionClick();
                            }
                        }
                    });
                }
            }
            // Returned unshown; the caller decides when to call show().
            return dialog;
        }
    }
}
