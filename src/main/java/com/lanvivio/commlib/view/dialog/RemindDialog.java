/*
 * Wraps an AlertDialog built from the shared tips layout, with chained setters that only store the
 * title, content and button texts. builder() creates the dialog, finds its views, wires the clicks
 * and shows it at once. create() then copies the stored texts into those views, so the texts must
 * be set before create(), and create() must follow builder(). Confirm and content taps report to
 * the finish listener, while the cancel button and a system cancel report to the cancel listener.
 */
package com.lanvivio.commlib.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanvivio.commlib.R;

public class RemindDialog {
    private Context mContext;
    private AlertDialog alertDialog;
    private OnFinishListener onFinishListener;
    private OnCancelListener onCancelListener;
    private TextView tv_confirm, tv_title,tvCancel, tv_content;
    private View line;
    private String mTitle, mContent, mConfirmBtn, mCancelBtn;
    /**
     * Only the two-argument setContent changes this; the one-argument form keeps the last value,
     * which is false unless set.
     */
    private boolean mIsHtml = false;

    public RemindDialog(Context context) {
        this.mContext = context;

    }

    public RemindDialog setContent(String content, boolean isHtml) {
        this.mContent = content;
        this.mIsHtml = isHtml;
        return this;
    }

    public RemindDialog setContent(String content) {
        this.mContent = content;
        return this;
    }

    public RemindDialog setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    public RemindDialog setType() {
        // Needs builder() first, since alertDialog stays null until builder() assigns it.
        alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        return this;
    }

    public RemindDialog setConfirmBtn(String btnText) {

        this.mConfirmBtn = btnText;
        return this;
    }

    public RemindDialog setCancelBtn(String btnText) {
        this.mCancelBtn = btnText;
        return this;
    }

    public RemindDialog hideCancelBtn() {
        // The cancel button and the line view are both looked up in builder(), so this, like
        // setCancelable, must come after builder().
        tvCancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        return this;
    }

    public RemindDialog builder() {


        // Each call replaces the dialog and view fields, so later setters and create() act on the
        // newest dialog.
        alertDialog = new AlertDialog.Builder(mContext).create();
        View view = View.inflate(mContext, R.layout.dialog_conmmon_tips, null);
        tv_title = view.findViewById(R.id.tv_title);
        tv_confirm = view.findViewById(R.id.tv_confirm);
        tv_content = view.findViewById(R.id.tv_content);
        tvCancel = view.findViewById(R.id.tv_cancel);
        line = view.findViewById(R.id.line);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                if (onCancelListener != null) {
                    onCancelListener.onClick();
                }
            }
        });
        // A system cancel, such as a back press, comes here and calls the same
        // onCancelListener.onClick as the cancel button, so a listener cannot tell the two apart.
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                alertDialog.dismiss();
                if (onCancelListener != null) {
                    onCancelListener.onClick();
                }
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                if (onFinishListener != null) {
                    onFinishListener.onClick();
                }
            }
        });
        // A tap on the content text also dismisses, but calls onClickContent, which does nothing
        // unless the listener overrides it.
        tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                if (onFinishListener != null) {
                    onFinishListener.onClickContent();
                }
            }
        });
        alertDialog.setView(view);

        // The dialog was created a few lines above, so it is not showing yet and show() runs; the
        // views keep the layout's texts until create().
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }

        return this;
    }

    public RemindDialog setCancelable(boolean isCancelable) {
        alertDialog.setCancelable(isCancelable);
        return this;
    }

    public RemindDialog create() {
        // Null or empty strings are skipped and the layout's own text stays; for example,
        // setTitle("") keeps the default title.
        if (!TextUtils.isEmpty(mTitle)) {
            tv_title.setText(mTitle);
        }
        if (!TextUtils.isEmpty(mContent)) {
            // Html.fromHtml turns the markup into styled text; with mIsHtml false the string is
            // shown as it is, tags included.
            if (mIsHtml) {
                tv_content.setText(Html.fromHtml(mContent));
            } else {
                tv_content.setText(mContent);
            }

        }
        if (!TextUtils.isEmpty(mConfirmBtn)) {
            tv_confirm.setText(mConfirmBtn);
        }
        if (!TextUtils.isEmpty(mCancelBtn)) {
            tvCancel.setText(mCancelBtn);
        }
        return this;
    }

    public RemindDialog setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
        return this;
    }

    public RemindDialog setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
        return this;
    }

    /**
     * Only onClick must be written; onClickContent does nothing by default.
     */
    public static abstract class OnFinishListener {
        public abstract void onClick();

        public void onClickContent() {

        }
    }

    public static abstract class OnCancelListener {
        public abstract void onClick();

        public void onClickContent() {

        }
    }
}
