/*
 * Shows a confirm-style prompt on an AlertDialog from the shared tips layout, filled from stored
 * title, content and button texts. builder() rebuilds and shows the dialog, and create() then
 * copies the texts into its views; hideCancelBtn also needs the views from builder(). One
 * OnFinishListener gets every event: onCancel from the cancel button, onClick from confirm,
 * onClickContent from the content text, and onDismiss whenever the dialog is dismissed. So a
 * button tap brings its own callback and onDismiss as well.
 */
package com.lanvivio.commlib.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanvivio.commlib.R;

/**
 * Each builder() call builds a new AlertDialog, dismissing the one before. isShowing, dismiss and
 * show are no-ops while it is null.
 */
public class ScanDialog {
    private Context mContext;
    private AlertDialog mAlertDialog = null;
    private OnFinishListener onFinishListener;
    private TextView tv_confirm, tv_title,tvCancel, tv_content;
    private View line;
    private String mTitle, mContent, mConfirmBtn, mCancelBtn;
    /**
     * Only the two-argument setContent sets this; the one-argument form keeps the previous value.
     */
    private boolean mIsHtml = false;

    public ScanDialog(Context context) {
        this.mContext = context;

    }

    public ScanDialog setContent(String content, boolean isHtml) {
        this.mContent = content;
        this.mIsHtml = isHtml;
        return this;
    }

    public ScanDialog setContent(String content) {
        this.mContent = content;
        return this;
    }

    public ScanDialog setTitle(String title) {
        this.mTitle = title;
        return this;
    }




    public ScanDialog setConfirmBtn(String btnText) {

        this.mConfirmBtn = btnText;
        return this;
    }

    public ScanDialog setCancelBtn(String btnText) {
        this.mCancelBtn = btnText;
        return this;
    }

    public ScanDialog hideCancelBtn() {
        // Acts on views from the latest builder(); a later builder() inflates fresh views, so the
        // cancel button shows again and this call must be repeated.
        tvCancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        return this;
    }

    /**
     * Every call dismisses the dialog before and builds a new one (a dialog shown once keeps its
     * first view), inflates the layout, sets it through setView, and shows the dialog.
     */
    public ScanDialog builder() {


        // If the old dialog is showing, dismissing it runs its dismiss listener, which reads the
        // current onFinishListener field, so a rebuild reports onDismiss.
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
        mAlertDialog = new AlertDialog.Builder(mContext).create();

        View view = View.inflate(mContext, R.layout.dialog_conmmon_tips, null);
        tv_title = view.findViewById(R.id.tv_title);
        tv_confirm = view.findViewById(R.id.tv_confirm);
        tv_content = view.findViewById(R.id.tv_content);
        tvCancel = view.findViewById(R.id.tv_cancel);
        line = view.findViewById(R.id.line);

        // Fires for each dismissal, whether from a button, a back press or the next builder()
        // call, so code in onDismiss cannot tell which one caused it.
        mAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if(onFinishListener != null){
                    onFinishListener.onDismiss();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first and then calls onCancel; onDismiss comes separately through the
                // dismiss listener above.
                mAlertDialog.dismiss();
                if (onFinishListener != null) {
                    onFinishListener.onCancel();
                }
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
                if (onFinishListener != null) {
                    onFinishListener.onClick();
                }
            }
        });
        tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
                if (onFinishListener != null) {
                    onFinishListener.onClickContent();
                }
            }
        });
        mAlertDialog.setView(view);

        // Runs on every builder() call, each time on the new dialog.
        mAlertDialog.show();

        return this;
    }

    public boolean isShowing(){
        if(mAlertDialog == null){
            return false;
        }
        return mAlertDialog.isShowing();
    }

    public void dismiss(){
        if(mAlertDialog == null){
            return;
        }
        mAlertDialog.dismiss();
    }

    public void show(){
        if(mAlertDialog == null){
            return;
        }
        mAlertDialog.show();
    }

    public ScanDialog create() {
        // Writes only into the views of the current dialog, so it has to follow builder(); null or
        // empty strings leave the layout's own text.
        if (!TextUtils.isEmpty(mTitle)) {
            tv_title.setText(mTitle);
        }
        if (!TextUtils.isEmpty(mContent)) {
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

    public ScanDialog setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
        return this;
    }

    /**
     * Only onClick is abstract; the other three do nothing by default, so callers override just
     * the events they need.
     */
    public static abstract class OnFinishListener {
        public void onCancel() {
        }
        public abstract void onClick();
        public void onClickContent() {
        }

        public void onDismiss() {

        }
    }
}
