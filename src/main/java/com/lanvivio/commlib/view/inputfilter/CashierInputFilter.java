/*
 * Filters typed or pasted text for a money field. The source must be digits with at most one dot.
 * A lone leading dot is refused, and so is a digit typed after a field that holds only "0". Input
 * more than two places past an existing dot is refused, and so is any result above MAX_VALUE.
 * Returning "" drops the source, while returning the dest slice being replaced leaves the field
 * unchanged.
 */
package com.lanvivio.commlib.view.inputfilter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 数量最大10位数 小数位数最大两位的过滤器
 * 数量不能大于2147483647.99
 */

public class CashierInputFilter implements InputFilter {
    /**最大值**/
    private static final int MAX_VALUE = 2147483647;
    private static final String POINTER = ".";
    private static final String ZERO = "0";
    /**小数点后的位数**/
    private static final int POINTER_LENGTH = 2;
    /**
     * Matches a run of digits with at most one dot, including the empty string.
     */
    Pattern mPattern =Pattern.compile("[0-9]*(\\.[0-9]*)?");
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();
        //验证删除等按键
        if (TextUtils.isEmpty(sourceText)){
            return "";
        }
        Matcher matcher=mPattern.matcher(source);
        //已经输入小数点的情况下，只能输入数字
        if(destText.contains(POINTER)){
            if (!matcher.matches()){
                return "";
            }else {
                if(source.toString().contains(POINTER)){  //只能输入一个小数点
                    return "";
                }
            }
            //验证小数位精度是否正确
            if(dend - destText.indexOf(POINTER) > POINTER_LENGTH){
                // Example: dest "12.34" with the dot at index 2 and the cursor at 5 gives 5 - 2 =
                // 3 > 2, so a third decimal is rejected.
                return dest.subSequence(dstart, dend);
            }
        }else{
            //验证非数字或小数点的情况
            if(!matcher.matches()){
                return "";
            }else{
                if(POINTER.equals(source.toString()) && TextUtils.isEmpty(destText)){
                    return "";
                }
                if(POINTER.equals(source.toString())){
                }else{
                    //首字母不能为0
                    if(ZERO.equals(destText) ){
                        return "";
                    }
                }
            }
        }

        // The value is checked as dest followed by source, wherever dstart is; e.g. "2147483647"
        // plus "1" parses to 21474836471 > MAX_VALUE and the keystroke is rejected.
        double sumText = Double.parseDouble(destText + sourceText);
        if(sumText > MAX_VALUE){
            return dest.subSequence(dstart, dend);
        }
        return dest.subSequence(dstart, dend) + sourceText;
    }
}
