/*
 * Wraps an AlertDialog that asks for a custom number with a text field and a checkbox, reporting
 * the result to an OnFinishListener. The Builder or constructor only stores texts and the
 * listener; createDialog inflates the layout, wires the views and shows the dialog, and the other
 * methods act on the dialog it last made. Methods that touch views, such as hideCancelBtn,
 * therefore work only after createDialog.
 */
package com.lanvivio.commlib.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvivio.commlib.R;
import com.lanvivio.commlib.utils.MyToastUtils;

/**
 * 带有编辑框的弹出框
 */

public class EditTextDialog {
    /**
     * Null until the first createDialog; isShowing, dismiss and show return without effect while
     * it is null.
     */
    private AlertDialog mAlertDialog = null;
    private TextView tv_title;
    private TextView tvCancel;
    private TextView tv_confirm;
    private EditText etCustomNumber;
    private TextView tvTip;
    private LinearLayout ll_check;
    private CheckBox cb_number;
    private View line;

    private Context mContext;
    private String mTitle = "";
    private String mConfirmText = "";
    private String mCancelText = "";

    /**
     * With a null listener neither button closes the dialog, because both handlers dismiss only
     * inside the listener check.
     */
    private OnFinishListener mOnFinishListener = null;

    public EditTextDialog(String title, String confirmText, String cancelText, OnFinishListener onFinishListener) {
        this.mTitle = title;
        this.mConfirmText = confirmText;
        this.mCancelText = cancelText;
        this.mOnFinishListener = onFinishListener;
    }

    /**
     * Needs createDialog to have run, since tvCancel and line are assigned there and are null
     * before; a later createDialog inflates a fresh layout with the cancel button visible again.
     */
    public EditTextDialog hideCancelBtn() {
        tvCancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        return this;
    }

    /**
     * Builds a new AlertDialog with a new layout on each call (a dialog shown once keeps its first
     * view), replacing all views and handlers and dismissing the dialog before. It then shows the
     * dialog at once.
     */
    public EditTextDialog createDialog(Context context) {
        this.mContext = context;
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
        mAlertDialog = new AlertDialog.Builder(mContext).create();
        View layout = View.inflate(mContext, R.layout.dialog_edittext_common, null);

        tv_title = layout.findViewById(R.id.tv_title);
        tv_confirm = layout.findViewById(R.id.tv_confirm);
        tvCancel = layout.findViewById(R.id.tv_cancel);
        etCustomNumber = layout.findViewById(R.id.etCustomNumber);
        ll_check = layout.findViewById(R.id.ll_check);
        cb_number = layout.findViewById(R.id.cb_number);
        tvTip = layout.findViewById(R.id.tvTip);
        line = layout.findViewById(R.id.line);

        // The getters turn null texts from the Builder into empty strings, so setText never
        // receives null.
        tv_title.setText(getTitle());
        tv_confirm.setText(getConfirmText());
        tvCancel.setText(getCancelText());

        // Tapping anywhere on the row toggles the checkbox, so the whole row acts as the touch
        // target.
        ll_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cb_number.isChecked()) {
                    cb_number.setChecked(false);
                } else {
                    cb_number.setChecked(true);
                }

            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onCancel runs before dismiss, so the listener sees the dialog still open.
                if (mOnFinishListener != null) {
                    mOnFinishListener.onCancel();
                    mAlertDialog.dismiss();
                }
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String customNumber = etCustomNumber.getText().toString();
                // Empty input shows a warning toast and keeps the dialog open; whitespace-only
                // input is not empty and passes.
                if (TextUtils.isEmpty(customNumber)) {
                    MyToastUtils.showWarnToast("请输入自定义编号");
                    return;
                }
                if (mOnFinishListener != null) {
                    // Passes the raw text and the checkbox state; the dialog closes only after
                    // onConfirm returns.
                    mOnFinishListener.onConfirm(customNumber, cb_number.isChecked());
                    mAlertDialog.dismiss();
                }
            }
        });

        // The view is attached before show(), so the dialog displays this layout.
        mAlertDialog.setView(layout);
        mAlertDialog.show();
        return this;
    }

    public boolean isShowing() {
        if (mAlertDialog == null) {
            return false;
        }

        return mAlertDialog.isShowing();
    }

    public void dismiss() {
        if (mAlertDialog == null) {
            return;
        }

        mAlertDialog.dismiss();
    }

    public void show() {
        if (mAlertDialog == null) {
            return;
        }

        mAlertDialog.show();
    }

    /**
     * Null-tolerant accessors: each returns an empty string in place of null.
     */
    public String getTitle() {
        if (mTitle == null) {
            return "";
        }
        return mTitle;
    }

    public String getConfirmText() {
        if (mConfirmText == null) {
            return "";
        }
        return mConfirmText;
    }

    public String getCancelText() {
        if (mCancelText == null) {
            return "";
        }
        return mCancelText;
    }

    public static final class Builder {
        private String mTitle;
        private String mConfirmText;
        private String mCancelText;
        private EditTextDialog.OnFinishListener mOnFinishListener = null;

        public Builder setTitle(String title) {
            this.mTitle = title;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.mConfirmText = confirmText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.mCancelText = cancelText;
            return this;
        }

        public Builder setOnFinishListener(EditTextDialog.OnFinishListener listener) {
            this.mOnFinishListener = listener;
            return this;
        }

        /**
         * Unset Builder fields stay null and reach the dialog as null, which the getters above
         * turn into empty strings.
         */
        public EditTextDialog build() {
            return new EditTextDialog(
                    this.mTitle,
                    this.mConfirmText,
                    this.mCancelText,
                    this.mOnFinishListener
            );
        }
    }

    /**
     * An abstract class rather than an interface, so callers must implement onConfirm while
     * onCancel defaults to doing nothing.
     */
    public abstract static class OnFinishListener {

        /**
         * 必须实现此方法，返回确认信息
         *
         * @param customNumber 自定义编号
         *
         * @param isContinue 复选框是否勾选
         */
        public abstract void onConfirm(String customNumber, boolean isContinue);

        /**
         * 可选重写此方法，返回取消信息
         */
        public void onCancel() {
        }
    }
}
