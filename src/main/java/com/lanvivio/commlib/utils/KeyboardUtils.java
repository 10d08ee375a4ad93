/*
 * Gives an EditText focus and shows the soft keyboard for it from the view's message queue.
 */
package com.lanvivio.commlib.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * desc : 软键盘相关
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 输入框获得焦点并弹出软键盘；输入框还没显示时等它挂到窗口上再弹
     */
    public static void open(final Context context, final EditText editText) {
        // Posting defers both steps until the view runs its queue; showSoftInput acts on the
        // focused view, so requestFocus comes first.
        editText.post(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }
}
