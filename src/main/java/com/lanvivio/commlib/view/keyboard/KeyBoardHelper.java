/*
 * Wires a KeyBoardUtil custom keyboard to an EditText and forwards its confirm and cancel keys to
 * one caller-supplied OnKeyClickListener. The context constructors first inflate and show a bottom
 * sheet dialog, taking the keyboard view, input field, title, close icon and optional scan icon
 * from its layout, and only then attach the keyboard. The view constructor attaches to views the
 * caller already has. The listener is read when a key or the scan icon is pressed, so it may be
 * set after construction.
 */
package com.lanvivio.commlib.view.keyboard;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.CoordinatorLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvivio.commlib.R;
import com.lanvivio.commlib.utils.CommonUtils;
import com.lanvivio.commlib.utils.MoneyTextWatcher;

public class KeyBoardHelper {
    private KeyboardView keyboardView;
    private KeyBoardUtil keyBoardUtil;
    private OnKeyClickListener mOnKeyClickListener;
    private EditText editText;
    private BottomSheetDialog dialog;
    private boolean showScanImg;

    /**
     * Order matters: showBottomDialog fills the keyboardView and editText fields that showKeyBoard
     * reads, so reversing the calls would pass nulls. This form always shows the scan icon.
     */
    public KeyBoardHelper(Context context, String title){
        showBottomDialog(context,title,true);
        showKeyBoard(keyboardView, editText);
    }


    /**
     * Same as the two-argument constructor, but showScanImg decides whether the scan icon is
     * visible.
     */
    public KeyBoardHelper(Context context, String title, boolean showScanImg){
        showBottomDialog(context,title,showScanImg);
        showKeyBoard(keyboardView, editText);
    }

    /**
     * 输入框增加验证，控制金额，只能保留两位小数
     */
    public void limit() {
        // The editText field is only assigned by the dialog constructors, so after the view
        // constructor this does nothing; each call adds another MoneyTextWatcher.
        if (editText != null) {
            editText.addTextChangedListener(new MoneyTextWatcher(editText));
        }
    }

    /**
     * Attaches the keyboard to caller-owned views; no dialog is created, so hideDialog does
     * nothing here.
     */
    public KeyBoardHelper(KeyboardView keyboardView, EditText editText) {
        showKeyBoard(keyboardView, editText);
    }


    /**
     * Builds the KeyBoardUtil for the given pair and routes its confirm and cancel keys to
     * mOnKeyClickListener, looked up on each press.
     */
    private void showKeyBoard(KeyboardView keyboardView, final EditText editText) {
        keyBoardUtil = new KeyBoardUtil(keyboardView, editText);
        //系统自带输入法不显示
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The custom keyboard is shown only if the field already has focus when the touch
                // arrives.
                if (editText.hasFocus()) {
                    keyBoardUtil.showKeyboard();
                }
                // Returning false leaves the event to the EditText's own handling, so focus and
                // cursor placement still happen.
                return false;
            }
        });

        keyBoardUtil.setOnKeyClickListener(new OnKeyClickListener() {
            @Override
            protected void onConfirmClick(String input) {
                if (mOnKeyClickListener != null) {
                    mOnKeyClickListener.onConfirmClick(input);
                }
            }

            @Override
            protected void onCancelClick(String input) {
                super.onCancelClick(input);
                if (mOnKeyClickListener != null) {
                    mOnKeyClickListener.onCancelClick(input);
                }
            }
        });

    }


    public void setOnKeyClickListener(OnKeyClickListener listener) {
        mOnKeyClickListener = listener;
    }


    /**
     * Shows the dialog and then looks up its views. The close icon only dismisses the dialog. The
     * scan icon is hidden when showScanImg is false, and a press on it calls onScan if a listener
     * is set. A null title goes through CommonUtils.nullToEmpty before being set.
     */
    private void showBottomDialog(final Context context, String title,boolean showScanImg) {
        dialog = new BottomSheetDialog(context);
        View view = View.inflate(context, R.layout.view_inputkeyboard, null);
        dialog.setContentView(view);
        dialog.show();
        keyboardView = view.findViewById(R.id.keyboard_view);
        editText = view.findViewById(R.id.et);
        ImageView iv_scan = view.findViewById(R.id.iv_scan);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(CommonUtils.nullToEmpty(title));
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        iv_scan.setVisibility(showScanImg?View.VISIBLE:View.GONE);
        iv_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnKeyClickListener != null) {
                    mOnKeyClickListener.onScan();
                }
            }
        });

    }


    private void showBottomDialogInputPrice(final Context context) {
        dialog = new BottomSheetDialog(context);
        View view = View.inflate(context, R.layout.dialog_inputkeyboard, null);
        dialog.setContentView(view);
        View parent = (View) view.getParent();
        BottomSheetBehavior.from(parent);
        view.measure(0, 0);

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        parent.setLayoutParams(params);
        dialog.show();
        keyboardView = view.findViewById(R.id.keyboard_view);
        editText = view.findViewById(R.id.et);
        LinearLayout ll_dialog = view.findViewById(R.id.ll_dialog);
        CommonUtils.setWidth(ll_dialog, (int) (CommonUtils.getScreenSize(context)[0] * 0.7));
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        editText.addTextChangedListener(new MoneyTextWatcher(editText));
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        keyBoardUtil = new KeyBoardUtil(keyboardView, editText);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }


    private void setOnTextChangedListener() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mOnKeyClickListener.beforeTextChanged(s, start, count, after);
            }



            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mOnKeyClickListener.onTextChanged(s, start, count);
            }


            @Override
            public void afterTextChanged(Editable s){
                mOnKeyClickListener.afterTextChanged(s);
            }
        });
    }





    /**
     * keyBoardUtil is assigned by every constructor through showKeyBoard.
     */
    public void hideKeyboard() {
        keyBoardUtil.hideKeyboard();
    }
    /**
     * dialog stays null with the view constructor, so this is then a no-op.
     */
    public void hideDialog(){
        if (dialog!=null){
            dialog.dismiss();
        }
    }


}
