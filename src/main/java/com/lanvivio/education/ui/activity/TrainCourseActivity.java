/*
 * Shows the details of one training task: the activity reads the task id from its launch intent,
 * builds two lists, then asks the server for the task and fills the views from the reply.
 * setListener runs init before getTrainCourseData, so both adapters exist by the time the
 * asynchronous callback reaches setData and hands them new data. The horizontal list shows the
 * task's documents, and tapping one opens LoadFileActivity. The vertical list shows its courses,
 * and tapping one opens TrainActivity. The click handlers index into dataList and courseList,
 * which setData points at the same lists it gives the adapters.
 */
package com.lanvivio.education.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvivio.education.EduApplication;
import com.lanvivio.education.R;
import com.lanvivio.education.base.EduBaseAct;
import com.lanvivio.education.db.engine.UserDbEngine;
import com.lanvivio.education.engine.EduRequest;
import com.lanvivio.education.entity.ResultBean;
import com.lanvivio.education.entity.TrainResultBean;
import com.lanvivio.education.http.EduResultCallBack;
import com.lanvivio.education.utils.FileTool;
import com.lanvivio.education.utils.HttpResultHandler;

import java.util.ArrayList;
import java.util.List;

public class TrainCourseActivity extends EduBaseAct {

    LinearLayout ll_train_course_no;
    TextView tv_no_train_data;
    LinearLayout ll_train_status;
    TextView tv_train_course_name;
    TextView train_time;
    TextView train_class_hour;
    TextView tv_train_nature;
    TextView tv_train_form;
    TextView tv_train_location;
    TextView tv_train_target;
    TextView tv_train_charge;
    TextView tv_train_contractors;
    TextView tv_train_status;
    RecyclerView rcv_my_data;
    RecyclerView rcv_my_course;


    /**
     * Taken from the class name in setData and passed to TrainActivity when a course is tapped; it
     * stays null until the response arrives.
     */
    private String trainTaskName;
    /**
     * Starts as an empty list so the adapter has data before the response. setData swaps in the
     * server's list and passes that same list to the adapter, so a click position indexes what is
     * shown.
     */
    private List<TrainResultBean.DocumentsBean> dataList = new ArrayList<>();
    /**
     * Course rows, kept in step with adapterCourse in the same way as dataList.
     */
    private List<TrainResultBean.CoursesBean> courseList = new ArrayList<>();
    private BaseQuickAdapter<TrainResultBean.DocumentsBean, BaseViewHolder> adapterData;
    private BaseQuickAdapter<TrainResultBean.CoursesBean, BaseViewHolder> adapterCourse;
    /**
     * Task id from the intent extra "id", sent with the user's card number as the request key.
     */
    private String id;
    /**
     * Set from the response in setData and forwarded to LoadFileActivity; it is null until then.
     */
    String trainTaskId;
    String documentLibId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_train_course;
    }

    @Override
    public void setListener() {
        // The id must be read first because the request uses it. init must come before
        // getTrainCourseData because setData calls setNewData on the adapters that init creates.
        id = getIntent().getStringExtra("id");
        init();
        getTrainCourseData();
    }


    private void init() {
        // Both panels start hidden, and nothing in this class makes them visible again.
        ll_train_course_no.setVisibility(View.GONE);
        ll_train_status.setVisibility(View.GONE);
        //培训资料(视频。文字。)
        LinearLayoutManager manager = new LinearLayoutManager(getContext()
                , LinearLayoutManager.HORIZONTAL, false);
        rcv_my_data.setLayoutManager(manager);

        adapterData = new BaseQuickAdapter<TrainResultBean.DocumentsBean, BaseViewHolder>(R.layout.item_train_course_data,
                dataList) {
            @Override
            protected void convert(BaseViewHolder helper, TrainResultBean.DocumentsBean item) {
                helper.setText(R.id.tvTxt, item.getName());
                ImageView view = helper.getView(R.id.ivImg);
                // The document's icon path is appended to the portal base address. Glide uses the
                // application context here, so the load is not tied to this activity.
                Glide.with(EduApplication.getAppInstance())
                        .load("http://www.training-portal.example/t" + item.getIconPath())
                        .into(view);
            }
        };
        rcv_my_data.setAdapter(adapterData);
        //点击查看文件
        adapterData.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击播放视频,查看文字和图片
                documentLibId = dataList.get(position).getId();
                LoadFileActivity.actionStart(getContext(),
                        dataList.get(position).getName(),
                        "http://www.training-portal.example/t" + dataList.get(position).getPath(),
                        FileTool.getFileName(dataList.get(position).getPath()),
                        dataList.get(position).getViewTime(),
                        dataList.get(position).getId(),
                        dataList.get(position).getName(),
                        trainTaskId,
                        documentLibId,
                        dataList.get(position).getFileType()
                );
            }
        });
        //我的课程
        LinearLayoutManager courseManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rcv_my_course.setLayoutManager(courseManager);
        adapterCourse = new BaseQuickAdapter<TrainResultBean.CoursesBean, BaseViewHolder>(R.layout.item_train_course,
                courseList) {
            @Override
            protected void convert(BaseViewHolder helper, TrainResultBean.CoursesBean item) {
                helper.setText(R.id.tv_class_name, item.getName());
                // Row text is the time label, then the start value, "至", and the end value.
                helper.setText(R.id.tv_class_up_time, getResources().getString(R.string.time)
                        + item.getDateFrom() + "至" + item.getDateTo());
                helper.setText(R.id.tv_class_instructor, getResources().getString(R.string.train_instructor)
                        + item.getTeacherNames());

                // Sign 0 shows the unsigned label and 1 shows the signed label; any other value
                // leaves tv_status as it was.
                if (item.getSign() == 0) {
                    helper.setText(R.id.tv_status, getResources().getString(R.string.un_sign));

                } else if (item.getSign() == 1) {
                    helper.setText(R.id.tv_status, getResources().getString(R.string.sign));
                }
            }
        };
        rcv_my_course.setAdapter(adapterCourse);
        adapterCourse.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.e("==id:", courseList.get(position).getId() + "===" + courseList.get(position).getTrainTaskId());
                // Only the course id and the task name are passed on; the trainTaskId in the log
                // line is not.
                startActivity(new Intent(getContext(), TrainActivity.class)
                        .putExtra("courseId", courseList.get(position).getId())
                        .putExtra("trainTaskName", trainTaskName)
                );
            }
        });

    }

    /**
     * 获取课程详情
     */
    private void getTrainCourseData() {
        // The request is asynchronous. onSuccess fills the screen only when HttpResultHandler
        // accepts the result.
        EduRequest.getTrainCourseData(
                UserDbEngine.getInstance(getContext()).getLoginUser().getCardNo(), id,
                new EduResultCallBack<ResultBean<TrainResultBean>>() {
                    @Override
                    public void onSuccess(ResultBean<TrainResultBean> result) {
                        if (HttpResultHandler.handler(getContext(), result, false)) {
                            TrainResultBean trainResultBean = result.getDatas();
                            setData(trainResultBean);
                        }
                    }
                });
    }


    private void setData(TrainResultBean trainResultBean) {

        // A reply with no data leaves the screen as init set it.
        if (trainResultBean == null) {
            return;
        }
        trainTaskId = trainResultBean.getId();
        trainTaskName = trainResultBean.getClassName();
        setTitleText(trainResultBean.getClassName());
        tv_train_course_name.setText(trainResultBean.getClassName() == null ? "" : trainResultBean.getClassName());//培训名称
        train_time.setText(trainResultBean.getDateFrom() + "至" + trainResultBean.getDateTo());//时间日期
        // Appending "" turns the hours into text, so an int value is not taken as a string
        // resource id.
        train_class_hour.setText(trainResultBean.getHours() + "");//学时
        tv_train_nature.setText(trainResultBean.getNature());//课程性质
        tv_train_form.setText(trainResultBean.getWay());//培训形式
        tv_train_location.setText(trainResultBean.getPlace());//上课地点
        tv_train_target.setText(trainResultBean.getTarget());//培训对象
        tv_train_charge.setText(trainResultBean.getManagerName());//负责人
        tv_train_contractors.setText(trainResultBean.getUnderTakeName());//承办单位
        // State -1 maps to unknown, 1 to under way and 2 to finished, all from resources; 0 uses
        // an inline string. Any other value leaves the status text unchanged.
        switch (trainResultBean.getState()) {
            case -1:
                tv_train_status.setText(getResources().getString(R.string.status_un_know));
                break;
            case 0:
                tv_train_status.setText("未参培");
                break;
            case 1:
                tv_train_status.setText(getResources().getString(R.string.status_under_way));
                break;
            case 2:
                tv_train_status.setText(getResources().getString(R.string.status_finished));
                break;
        }
        dataList = trainResultBean.getDocuments();
        // For a null or empty document list, the adapter keeps its previous data and the no-data
        // label is shown instead.
        if (dataList != null && dataList.size() > 0) {
            adapterData.setNewData(dataList);
        } else {
            tv_no_train_data.setVisibility(View.VISIBLE);
        }

        // Courses are handed over without a size check, so the list always reflects the latest
        // response.
        courseList = trainResultBean.getCourses();
        adapterCourse.setNewData(courseList);


    }

}
