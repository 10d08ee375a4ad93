/*
 * Feeds a ListView in a reminder dialog from NoticeRemindBean rows. Each row shows the task name
 * in brackets, an operation label and a line with a quantity prefix and the count.
 */
package com.lanvivio.education.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvivio.education.R;
import com.lanvivio.education.entity.NoticeRemindBean;

import java.util.ArrayList;
import java.util.List;

public class NoticeRemindDialogAdapter extends BaseAdapter {
    private Context context;

    private List<NoticeRemindBean> list=new ArrayList<>();

    public NoticeRemindDialogAdapter(Context context, List<NoticeRemindBean> list) {
        this.context=context;
        this.list=list;
    }
    /**
     * Only swaps the list reference without notifying observers, so the ListView keeps its old
     * rows until the adapter is notified or the list lays out again.
     */
    public void update(List<NoticeRemindBean> list) {
        this.list=list;
    }

    @Override
    public int getCount() {
        return list.size();
    }


    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids do not stay attached to an item when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, and convertView is not reused.
        View view=View.inflate(context, R.layout.item_notice_dialog,null);
        TextView tv_name=view.findViewById(R.id.tv_notice_name);
        TextView tv_lx=view.findViewById(R.id.tv_notice_lx);
        TextView tv_num=view.findViewById(R.id.tv_notice_num);
        tv_name.setText("【"+list.get(position).getTaskName()+"】");
        tv_lx.setText(""+list.get(position).getOperating());
        tv_num.setText("数量"+list.get(position).getNum());
        return view;
    }


}
