/*
 * Builds reminder dialogs for pending order work, each with a title, a message that embeds the
 * given count, a dismiss button and a go-now button. One shared instance is reached through
 * getInstance.
 */
package com.lanvivio.commlib.view;

import android.content.Context;

import com.lanvivio.commlib.view.dialog.RemindDialog;

public class TimingTaskDialogHelper {

    private TimingTaskDialogHelper() {

    }

    public static TimingTaskDialogHelper getInstance() {
        return SingleHolder.instance;
    }

    public RemindDialog showUnFinishOrderDialog(Context mContext, String totalCount) {
        return new RemindDialog(mContext).builder()
                .setTitle("未完成订单提醒")
                .setContent("你有" + totalCount + "个订单未完成哦，请及时处理\n保证订单完成哦！")
                .setCancelBtn("我知道了")
                .setConfirmBtn("现在就去")
                .create();
    }

    /**
     * Builds the same kind of dialog for orders whose receipts are awaiting upload, but returns
     * nothing, so callers get no reference to it.
     */
    public void showReceiptUpLoadDialog(Context mContext, String totalCount) {
        new RemindDialog(mContext).builder()
                .setTitle("交接单上传提醒")
                .setContent("你有" + totalCount + "个订单未上传交接单哦，请\n及时上传保证订单完成哦！")
                .setCancelBtn("我知道了")
                .setConfirmBtn("现在就去")
                .create();
    }

    public RemindDialog showUnUploadOrderNoDialog(Context mContext, String totalCount) {
        return new RemindDialog(mContext).builder()
                .setTitle("未上传单号提醒")
                .setContent("你有" + totalCount + "票单号未作数据上传\n请及时上传保证签收率哦！")
                .setCancelBtn("我知道了")
                .setConfirmBtn("现在就去")
                .create();
    }

    private static class SingleHolder {

        /**
         * Created when SingleHolder is first loaded, on the first getInstance call; the JVM's
         * class initialization makes this creation thread-safe.
         */
        private static final TimingTaskDialogHelper instance = new TimingTaskDialogHelper();
    }
}
