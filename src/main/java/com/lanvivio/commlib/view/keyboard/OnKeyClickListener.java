/*
 * Callbacks for the custom keyboard, with empty defaults so that a subclass overrides only the
 * ones it needs. The methods are protected, yet KeyBoardUtil can call them because it is in the
 * same package.
 */
package com.lanvivio.commlib.view.keyboard;

import android.text.Editable;

/**
 * desc : 自定义键盘的回调，按需重写
 */
public abstract class OnKeyClickListener {

    /**
     * 确定键，input 为输入框当前内容
     */
    protected void onConfirmClick(String input) {
    }

    /**
     * 取消键（键盘已收起）
     */
    protected void onCancelClick(String input) {
    }

    /**
     * 扫码图标
     */
    protected void onScan() {
    }

    protected void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    protected void onTextChanged(CharSequence s, int start, int count) {
    }

    protected void afterTextChanged(Editable s) {
    }
}
