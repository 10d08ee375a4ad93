/*
 * Keeps an EditText's text in amount form: at most DIGITS decimals, a zero before a leading point,
 * and no extra leading zeros.
 */
package com.lanvivio.commlib.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * desc : 金额输入：最多两位小数，"." 开头补 0，不能以多余的 0 开头
 */
public class MoneyTextWatcher implements TextWatcher {
    /**
     * Number of digits allowed after the decimal point.
     */
    private static final int DIGITS = 2;
    private final EditText editText;

    public MoneyTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Each fix edits the text, which runs this once more on the result.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int point = text.indexOf(".");
        // Only one change applies per pass, checked in this order; e.g. ".505" is cut to ".50",
        // then becomes "0.50", then passes unchanged. "0." is kept because its second character is
        // the point.
        if (point >= 0 && text.length() - 1 - point > DIGITS) {
            // 1.234 → 1.23
            s.delete(point + DIGITS + 1, s.length());
        } else if (point == 0) {
            // .5 → 0.5
            s.insert(0, "0");
        } else if (text.length() > 1 && text.startsWith("0") && text.charAt(1) != '.') {
            // 05 → 5
            s.delete(0, 1);
        }
    }
}
