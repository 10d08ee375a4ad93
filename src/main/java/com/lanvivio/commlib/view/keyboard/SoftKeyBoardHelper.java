/*
 * Binds a KeyBoardUtil keyboard to caller-owned views without any dialog, forwarding confirm and
 * cancel keys to an OnKeyClickListener read at press time.
 */
package com.lanvivio.commlib.view.keyboard;

import android.inputmethodservice.KeyboardView;
import android.widget.EditText;

public class SoftKeyBoardHelper {


    private KeyBoardUtil keyBoardUtil;
    private OnKeyClickListener mOnKeyClickListener;


    public SoftKeyBoardHelper(KeyboardView keyboardView, EditText editText) {
        showKeyBoard(keyboardView, editText);
    }


    /**
     * Unlike the dialog helpers, no touch listener is added, so the keyboard appears only when the
     * caller calls showKeyboard.
     */
    private void showKeyBoard(KeyboardView keyboardView, final EditText editText) {
        keyBoardUtil = new KeyBoardUtil(keyboardView, editText);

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
     * Both this and showKeyboard delegate to the KeyBoardUtil built in the constructor, so either
     * may be called in any order afterwards.
     */
    public void hideKeyboard() {
        keyBoardUtil.hideKeyboard();
    }

    public void showKeyboard() {
        keyBoardUtil.showKeyboard();
    }
}
