/*
 * Shows a bottom dialog with a title, a formatted amount, a close icon and a PayPasswordInput,
 * then binds a KeyBoardUtil keyboard to that input. Confirm and cancel keys go to one
 * OnKeyClickListener that is read at press time, so it can be set after construction. hide closes
 * the keyboard and the dialog together, while hideKeyboard and hideDialog each do one part.
 */
package com.lanvivio.commlib.view.keyboard;

import android.app.Dialog;
import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvivio.commlib.R;
import com.lanvivio.commlib.utils.CommonUtils;
import com.lanvivio.commlib.utils.ConvertUtils;
import com.lanvivio.commlib.view.PayPasswordInput;

public class PayKeyBoardHelper {
    private KeyboardView keyboardView;
    private KeyBoardUtil keyBoardUtil;
    private OnKeyClickListener mOnKeyClickListener;
    private PayPasswordInput editText;
    private Dialog dialog;

    /**
     * showBottomDialog must run first because it assigns the keyboardView and editText fields
     * passed to showKeyBoard.
     */
    public PayKeyBoardHelper(Context context, String title, String money){
        showBottomDialog(context,title,money);
        showKeyBoard(keyboardView, editText);
    }

    /**
     * Takes the PayPasswordInput field as an EditText. The touch listener opens the custom
     * keyboard only if the field already has focus, and returns false so normal touch handling
     * continues.
     */
    private void showKeyBoard(KeyboardView keyboardView, final EditText editText) {
        keyBoardUtil = new KeyBoardUtil(keyboardView, editText);
        //系统自带输入法不显示
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (editText.hasFocus()) {
                    keyBoardUtil.showKeyboard();
                }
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


    /**
     * The listener is read on each key press, so a replacement takes effect at once and null stops
     * the forwarding.
     */
    public void setOnKeyClickListener(OnKeyClickListener listener) {
        mOnKeyClickListener = listener;
    }


    /**
     * Views are bound and the content set before the window is configured. The window is pinned to
     * the bottom, given full width and wrapped height, and assigned comm_bottom_dialog_anim, all
     * before show. The money string is displayed after passing through ConvertUtils.fmtMicrometer.
     */
    private void showBottomDialog(final Context context, String title, String money) {
        dialog = new Dialog(context,R.style.comm_bottomDialog);
        View view = View.inflate(context, R.layout.pay_pw_inputkeybord, null);
        keyboardView = view.findViewById(R.id.keyboard_view);
        editText = view.findViewById(R.id.payInput);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_money = view.findViewById(R.id.tv_money);
        tv_title.setText(CommonUtils.nullToEmpty(title));
        tv_money.setText(ConvertUtils.fmtMicrometer(money));
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.comm_bottom_dialog_anim);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog.show();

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
     * keyBoardUtil is always assigned by the constructor before this can be called.
     */
    public void hideKeyboard() {
        keyBoardUtil.hideKeyboard();
    }
    public void hideDialog(){
        if (dialog!=null){
            dialog.dismiss();
        }
    }

    /**
     * Hides the keyboard first, then dismisses the dialog, which the only constructor always
     * creates.
     */
    public void hide() {
        keyBoardUtil.hideKeyboard();
        if (dialog!=null){
            dialog.dismiss();
        }
    }
}
