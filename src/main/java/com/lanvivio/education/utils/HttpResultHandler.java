package com.lanvivio.education.utils;

import android.content.Context;

import com.lanvivio.commlib.utils.MyToastUtils;
import com.lanvivio.education.entity.ResultBean;

/**
 * Tells a server reply that did the call from a refusal: the server answers msg "success" when
 * it did it, else the reason it refused.
 */
public class HttpResultHandler {

    private static final String SUCCESS = "success";

    /**
     * Same as handler(context, resultBean, true): a refusal's message is shown.
     */
    public static boolean handler(Context context, ResultBean resultBean) {
        return handler(context, resultBean, true);
    }

    /**
     * Returns true when the server did the call; otherwise shows the refusal's message as a toast
     * when showMsg is set, and returns false.
     */
    public static boolean handler(Context context, ResultBean resultBean, boolean showMsg) {
        if (resultBean == null) {
            return false;
        }
        if (SUCCESS.equals(resultBean.getMsg())) {
            return true;
        }
        if (showMsg) {
            MyToastUtils.showShortToast(context, resultBean.getMsg());
        }
        return false;
    }
}
