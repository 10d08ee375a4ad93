/*
 * Static toast helpers. The four styled methods build a MyToast on the application context from
 * Utils.getApp(), so they can be called without an activity. The two plain methods use the
 * caller's context.
 */
package com.lanvivio.commlib.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.lanvivio.commlib.view.MyToast;

public class MyToastUtils {

    /**
     * Short duration; the true argument is passed straight to MyToast.
     */
    public static void showErrorToast(String message) {
        MyToast.error(Utils.getApp().getApplicationContext(), message, Toast.LENGTH_SHORT, true).show();
    }


    public static void showSuccessToast(String message) {
        MyToast.success(Utils.getApp().getApplicationContext(), message, Toast.LENGTH_SHORT, true).show();
    }


    public static void showInfoToast(String message) {
        MyToast.info(Utils.getApp().getApplicationContext(), message, Toast.LENGTH_SHORT, true).show();
    }

    public static void showWarnToast(String message) {
        MyToast.warning(Utils.getApp().getApplicationContext(), message, Toast.LENGTH_SHORT, true).show();
    }


    /**
     * Nothing is shown when the context is null or the text is null or empty.
     */
    public static void showShortToast(Context context, String text) {
        if (context != null && !TextUtils.isEmpty(text)) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }


    public static void showLongToast(Context context, String text) {
        if (context != null && !TextUtils.isEmpty(text)) {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        }
    }
}
