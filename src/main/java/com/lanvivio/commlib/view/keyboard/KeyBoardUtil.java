/*
 * Drives a KeyboardView that shows the comm_keyboard_number layout for one EditText. The
 * constructor sets the keyboard and routes each key press to onKeyCode. onKeyCode edits the
 * EditText's text at its cursor or calls the optional OnKeyClickListener. showKeyboard and
 * hideKeyboard only change the KeyboardView's visibility.
 */
package com.lanvivio.commlib.view.keyboard;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.lanvivio.commlib.R;

/**
 * desc : 把数字键盘（res/xml/comm_keyboard_number）接到输入框上，系统输入法不再弹出
 * 数字和 "." 插入到光标处，删除键删光标前一个字，取消键收起键盘，确定键回调输入内容
 */
public class KeyBoardUtil {
    private final KeyboardView keyboardView;
    private final EditText editText;
    /**
     * May stay null; cancel then only hides the keyboard, and confirm does nothing.
     */
    private OnKeyClickListener mOnKeyClickListener;

    public KeyBoardUtil(KeyboardView keyboardView, EditText editText) {
        this.keyboardView = keyboardView;
        this.editText = editText;
        // Keeps the system input method from opening when the field gains focus.
        editText.setShowSoftInputOnFocus(false);
        keyboardView.setKeyboard(new Keyboard(editText.getContext(), R.xml.comm_keyboard_number));
        // No key preview popup appears when a key is pressed.
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {
            @Override
            public void onKey(int primaryCode, int[] keyCodes) {
                // Only onKey does any work; the other callbacks are left empty.
                onKeyCode(primaryCode);
            }

            @Override
            public void onPress(int primaryCode) {
            }

            @Override
            public void onRelease(int primaryCode) {
            }

            @Override
            public void onText(CharSequence text) {
            }

            @Override
            public void swipeLeft() {
            }

            @Override
            public void swipeRight() {
            }

            @Override
            public void swipeDown() {
            }

            @Override
            public void swipeUp() {
            }
        });
    }

    private void onKeyCode(int primaryCode) {
        Editable editable = editText.getText();
        // getSelectionStart is -1 when the text has no cursor, hence the guards below.
        int start = editText.getSelectionStart();
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            // Deletes the one character before the cursor; at position 0 nothing happens.
            if (start > 0) {
                editable.delete(start - 1, start);
            }
        } else if (primaryCode == Keyboard.KEYCODE_CANCEL) {
            // The keyboard is hidden before the listener is told.
            hideKeyboard();
            if (mOnKeyClickListener != null) {
                mOnKeyClickListener.onCancelClick(editable.toString());
            }
        } else if (primaryCode == Keyboard.KEYCODE_DONE) {
            // Confirm leaves the keyboard open.
            if (mOnKeyClickListener != null) {
                mOnKeyClickListener.onConfirmClick(editable.toString());
            }
        } else {
            // Any other key code is taken as a character code, e.g. 49 inserts "1" and 46 inserts
            // "."; with no cursor the character goes at the start.
            editable.insert(Math.max(start, 0), Character.toString((char) primaryCode));
        }
    }

    public void setOnKeyClickListener(OnKeyClickListener listener) {
        mOnKeyClickListener = listener;
    }

    public void showKeyboard() {
        keyboardView.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        keyboardView.setVisibility(View.GONE);
    }
}
