/*
 * Shows the given reminders in a dialog without a title, one row each through
 * NoticeRemindDialogAdapter; its OK button closes the dialog.
 */
package com.lanvivio.education.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.lanvivio.education.R;
import com.lanvivio.education.adapter.NoticeRemindDialogAdapter;
import com.lanvivio.education.entity.NoticeRemindBean;

import java.util.List;

/**
 * 待办提醒弹窗：每条提醒一行，"知道了"关闭
 */
public class NoticeDialog extends Dialog {

    public NoticeDialog(Context context, List<NoticeRemindBean> list) {
        super(context);
        // Has to come before setContentView, because a window feature can't be requested once
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_notice);
        ListView lv_notice = findViewById(R.id.lv_notice);
        // The list goes to the adapter as given; an empty list shows no rows.
        lv_notice.setAdapter(new NoticeRemindDialogAdapter(context, list));
        findViewById(R.id.tv_notice_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
