/*
 * Lists the given work posts by name. Choosing one closes the dialog and opens
 * OnlineExaminationDetailActivity with that post's id and the exam item.
 */
package com.lanvivio.education.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lanvivio.education.R;
import com.lanvivio.education.entity.OnlineExaminationBean;
import com.lanvivio.education.entity.WorkPost;
import com.lanvivio.education.ui.activity.OnlineExaminationDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试前选择岗位：选中一个岗位后打开考试详情
 */
public class WorkPostDialog extends Dialog {

    public WorkPostDialog(final Activity activity, final List<WorkPost> workPostList, final OnlineExaminationBean item) {
        super(activity);
        // Has to come before setContentView, because a window feature can't be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_work_post);
        // The names keep the order of workPostList, so a clicked row's position indexes the same
        // post.
        List<String> names = new ArrayList<>();
        for (WorkPost workPost : workPostList) {
            names.add(workPost.getName());
        }
        ListView lv_work_post = (ListView) findViewById(R.id.lv_work_post);
        lv_work_post.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
        lv_work_post.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Closed before the new screen starts, so the dialog is not still open when the
                // user comes back.
                dismiss();
                Intent intent = new Intent(activity, OnlineExaminationDetailActivity.class);
                // The extra workPostId carries the chosen post, and onlineExam carries the exam
                // the dialog was opened for.
                intent.putExtra("workPostId", workPostList.get(position).getWorkPostId());
                intent.putExtra("onlineExam", item);
                activity.startActivity(intent);
            }
        });
    }
}
