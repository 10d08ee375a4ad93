/*
 * Shows one training course, with its header, sign-in state, teachers and videos, and starts
 * playback of a chosen video, with face verification when needed. setListener reads the courseId
 * and trainTaskName extras and builds both adapters, and every onResume reloads the course detail
 * for the logged-in user's card number; setData then fills the views and the isFace and
 * trainTaskId fields. Tapping a playable video stores videoId and selectPosition and then either
 * calls beginVideo at once with "NO" or opens FaceDetectExpActivity, first asking for camera
 * permission if needed. The face result comes back as event code 1 and goes to beginVideo, which
 * reports the start to the server and then opens VideoActivity.
 */
package com.lanvivio.education.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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
import com.lanvivio.commlib.utils.MyToastUtils;
import com.lanvivio.commlib.view.dialog.AlertTipDialog;
import com.lanvivio.education.EduApplication;
import com.lanvivio.education.R;
import com.lanvivio.education.base.EduBaseAct;
import com.lanvivio.education.db.engine.UserDbEngine;
import com.lanvivio.education.engine.EduRequest;
import com.lanvivio.education.entity.CourseBean;
import com.lanvivio.education.entity.ResultBean;
import com.lanvivio.education.entity.VideoBean;
import com.lanvivio.education.http.EduResultCallBack;
import com.lanvivio.education.utils.HttpResultHandler;
import com.lanvivio.education.utils.event.Event;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class TrainActivity extends EduBaseAct {


    @BindView(R.id.tv_class_name)
    TextView tv_class_name;

    @BindView(R.id.tv_train_time)
    TextView tv_train_time;

    @BindView(R.id.ll_hour_teacher)
    LinearLayout ll_hour_teacher;

    /**
     * Hours view inside ll_hour_teacher, which setData hides.
     */
    @BindView(R.id.tv_train_hour)  //课时
    TextView tv_train_hour;

    @BindView(R.id.tv_instructor) //讲师
            TextView tv_instructor;

    @BindView(R.id.tv_sing_time)
    TextView tv_sing_time;

    @BindView(R.id.tv_sign_status)
    TextView tv_sign_status;

    @BindView(R.id.rcv_train_video)
    RecyclerView rcv_train_video;

    @BindView(R.id.rcv_train_plan)
    RecyclerView rcv_train_plan;

    /**
     * Set on a video tap; read again when the face result event arrives, so it must survive the
     * trip through FaceDetectExpActivity.
     */
    private String videoId;

    /**
     * Index into videoList of the tapped video, read by beginVideo's callback to pick the item
     * passed to VideoActivity.
     */
    private int selectPosition;
    /**
     * "0" when the face check path is taken, "1" otherwise, and forwarded to VideoActivity as is.
     */
    private String isCanKuaijin;




    /**
     * Both lists are replaced by setData with the lists from the response and given to the
     * adapters through setNewData.
     */
    private List<CourseBean.TeachersBean> teacherList = new ArrayList<>();
    private List<CourseBean.VideosBean> videoList = new ArrayList<>();


    private BaseQuickAdapter<CourseBean.VideosBean, BaseViewHolder> adapter;
    private BaseQuickAdapter<CourseBean.TeachersBean, BaseViewHolder> adapterTeacher;
    /**
     * Static, so every instance shares one value and other classes can read it as
     * TrainActivity.courseId.
     */
    public static String courseId;
    private String trainTaskId;

    private String trainTaskName=null;


    @Override
    public void setListener() {
        // Extras are read here, before init builds the adapters and before onResume requests data
        // with courseId.
        courseId = getIntent().getStringExtra("courseId");
        trainTaskName = getIntent().getStringExtra("trainTaskName");
        init();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads course data on every return to this screen, so play counts and sign-in state are
        // fresh after coming back from the video or face screens.
        getCourseDetailData();
    }


    private void init() {
        //初始化讲师adapter
        LinearLayoutManager manager = new LinearLayoutManager(getContext(),  LinearLayoutManager.VERTICAL, false);
        rcv_train_plan.setLayoutManager(manager);

        adapterTeacher = new BaseQuickAdapter<CourseBean.TeachersBean, BaseViewHolder>(R.layout.item_train_plan, teacherList) {
            @Override
            protected void convert(BaseViewHolder viewHolder, CourseBean.TeachersBean item) {
                // Appending "" turns the hour count into text before it is set on the view.
                viewHolder.setText(R.id.tv_train_hour,item.getHours()+"");
                viewHolder.setText(R.id.tv_instructor,item.getRealName());
                viewHolder.setText(R.id.tv_job_number,item.getCardNo());
                viewHolder.setText(R.id.tv_contractors,item.getUnit());
                viewHolder.setText(R.id.tv_post,item.getTitle());
            }
        };
        rcv_train_plan.setAdapter(adapterTeacher);



        //初始化视频adapter
        LinearLayoutManager videoManager = new LinearLayoutManager(getContext(),  LinearLayoutManager.VERTICAL, false);
        rcv_train_video.setLayoutManager(videoManager);
        adapter = new BaseQuickAdapter<CourseBean.VideosBean, BaseViewHolder>(R.layout.item_train,videoList) {
            @Override
            protected void convert(BaseViewHolder viewHolder, CourseBean.VideosBean item) {
                viewHolder.setText(R.id.tv_class_name,item.getName());
                viewHolder.setText(R.id.tv_class_up_time,
                        getResources().getString(R.string.upload_time) + item.getCreateTime());
                viewHolder.setText(R.id.tv_class_instructor,
                        getResources().getString(R.string.train_instructor) +item.getCreateName());
                viewHolder.setText(R.id.tv_look_time,
                        getResources().getString(R.string.play) +item.getTimes()+"次");
                // The play marker shows only when showPlay is 1; INVISIBLE keeps its space so rows
                // stay aligned.
                if (item.getShowPlay()==1){
                    viewHolder.getView(R.id.tv_play).setVisibility(View.VISIBLE);
                }else {
                    viewHolder.getView(R.id.tv_play).setVisibility(View.INVISIBLE);
                }

                ImageView imgView = viewHolder.getView(R.id.iv_img);
                // Cover path appended to the fixed host prefix, as in the icon URLs elsewhere.
                String urlStr = "http://www.training-portal.example/t"+item.getConver();

                Glide.with(EduApplication.getAppInstance())
                        .load(urlStr)
                        .into(imgView);
            }
        };
        rcv_train_video.setAdapter(adapter);


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only videos with showPlay 1 react to taps, matching the play marker drawn in
                // convert.
                if (videoList.get(position).getShowPlay()==1){
                    TrainActivity.this.videoId = videoList.get(position).getId();
                    selectPosition=position;
                    final String SUPER_ADMIN = "SUPERADMIN";

                    // Role names may be null; they are replaced by "" so the contains check below
                    // works.
                    final String roleNames = UserDbEngine.getInstance(TrainActivity.this.getApplicationContext()).getLoginUser().getRoleNames();
                    String roles=roleNames;

                    if (roles==null){
                        roles="";
                    }
                    // Face check only for a first play by a non-super-admin on a course that
                    // requires it; for example times 0, roles "STUDENT" and isFace true go to the
                    // camera, while times 3 goes straight to beginVideo with "NO".
                    if (videoList.get(position).getTimes() == 0 && !roles.contains(SUPER_ADMIN)&&isFace) {
                        isCanKuaijin = "0";
                        if (ContextCompat.checkSelfPermission(TrainActivity.this, Manifest.permission.CAMERA) ==
                                PackageManager.PERMISSION_GRANTED) {//已经授权
                            Intent intent = new Intent(TrainActivity.this,FaceDetectExpActivity.class);

                            startActivity(intent);
                        } else {//未授权，申请权限
                            String[] permissions = {Manifest.permission.CAMERA};
                            // Request code 1001 is matched in onRequestPermissionsResult, which
                            // opens the face screen once permission is granted.
                            ActivityCompat.requestPermissions(TrainActivity.this, permissions, 1001);
                        }

                    } else {
                        isCanKuaijin = "1";
                        beginVideo(videoId, "NO");
                    }
                }

            }
        });






    }





    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode==1001){
            // Checks the current permission state rather than reading grantResults; a denial shows
            // a toast, and the tap has to be repeated.
            if (ContextCompat.checkSelfPermission(TrainActivity.this, Manifest.permission.CAMERA) ==
                    PackageManager.PERMISSION_GRANTED){//已经授权
                Intent intent = new Intent(TrainActivity.this,FaceDetectExpActivity.class);
                startActivity(intent);
            }else {
                MyToastUtils.showShortToast(TrainActivity.this,"请开启拍照权限");
            }

        }
        // Passed on for all request codes, including 1001.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onReceiveEvent(Event event) {
        super.onReceiveEvent(event);
        Log.i("tag","收到回调："+event.getData());
         // Code 1 carries the face result string, which goes to beginVideo with the videoId stored
         // at the tap; a null payload starts nothing.
         if (event.getCode()==1){//人脸验证回调
            if (event.getData()!=null){
                String data = (String)event.getData();
                beginVideo(videoId,data);
            }
        }else if(event.getCode()==3){//刷新课程数据
                 getCourseDetailData();
        }else if(event.getCode()==4){//采集超时，提示重新采集
             // Shown on a capture timeout: cancel only closes the dialog, confirm opens the face
             // screen again for another try.
             new AlertTipDialog.Builder(getContext())
                     .setNegativeText("取消", new AlertTipDialog.OnOptionClickListener() {
                         @Override
                         public void onOptionClick() {
                         }
                     })
                     .setPositiveText("确定", new AlertTipDialog.OnOptionClickListener() {
                         @Override
                         public void onOptionClick() {
                             Intent intent = new Intent(TrainActivity.this,FaceDetectExpActivity.class);
                             startActivity(intent);
                         }
                     }).setMessage("采集超时，点击重新采集！")
                     .setMessageColor(getResources().getColor(R.color.gray_3))
                     .create().show();

         }

    }

    private void getCourseDetailData() {
        EduRequest.getTrainCourseDetailData(
                UserDbEngine.getInstance(getContext()).getLoginUser().getCardNo(),courseId,
                new EduResultCallBack<ResultBean<CourseBean>>() {
                    @Override
                    public void onSuccess(ResultBean<CourseBean> resultBean) {
                        // Data is applied only when HttpResultHandler accepts the response.
                        if (HttpResultHandler.handler(getContext(), resultBean,false)) {
                            CourseBean datas = resultBean.getDatas();
                            setData(datas);
                        }
                    }
                });
    }
    /**
     * False until the first course data arrives, so a tap before that goes straight to beginVideo
     * with "NO".
     */
    boolean isFace = false;
    private void setData(CourseBean data) {
        // A null payload leaves the screen as it was.
        if (data ==null)return;
        trainTaskId = data.getTrainTaskId();
        isFace = data.isFace();
        setTitleText(data.getName());
        tv_class_name.setText(!"".equals(data.getName())? data.getName() : "");
        tv_train_time.setText(data.getDateFrom() + "至" + data.getDateTo());



        // Always hidden; teachers are listed in rcv_train_plan instead.
        ll_hour_teacher.setVisibility(View.GONE);
        tv_sing_time.setText(data.getSignTime());
        // Sign 0 shows the unsigned text and 1 the signed text; any other value leaves the
        // previous text in place.
        switch (data.getSign()){
            case 0:
                tv_sign_status.setText(getResources().getString(R.string.un_sign));
                break;
            case 1:
                tv_sign_status.setText(getResources().getString(R.string.sign));
                break;
        }
        // The list fields are replaced, not filled, so the click handler's videoList.get(position)
        // reads the list the adapter now shows.
        teacherList = data.getTeachers();
        adapterTeacher.setNewData(teacherList);
        videoList = data.getVideos();
        adapter.setNewData(videoList);
    }






    /**
     * Reports the start of playback to the server. Only an accepted result opens VideoActivity
     * with the video at selectPosition and the current flags. faceResult is "NO" when no
     * verification was asked, or else the string from the face event.
     */
    private void beginVideo(final String videoId, String faceResult) {
        // selectPosition and videoList are read when the response arrives, so a reload of the list
        // between the tap and the reply changes which item is sent.
        EduRequest.videoStart(videoId, faceResult, new EduResultCallBack<ResultBean<VideoBean>>() {
            @Override
            public void onSuccess(ResultBean<VideoBean> resultBean) {
                if (HttpResultHandler.handler(TrainActivity.this, resultBean, true)) {
                    //跳转到播放界面
                    startActivity(new Intent(getContext(), VideoActivity.class)
                            .putExtra("VideosBean", (Serializable) videoList.get(selectPosition))
                            .putExtra("isCanKuaijin", isCanKuaijin)
                            .putExtra("face",isFace)
                            .putExtra("trainTaskId",trainTaskId)
                            .putExtra("trainTaskName",trainTaskName)
                    );

                }
            }
        });
    }


    @OnClick({R.id.jltl})
    void onclick(TextView view) {
        // Re-reads courseId from this screen's own intent, since the static field is shared by
        // every instance.
        courseId = getIntent().getStringExtra("courseId");
        switch (view.getId()) {
            case R.id.jltl:
                // For card number "A1" and course "7" the page opened is the fixed path followed
                // by ?cardNo=A1&courseId=7.
                String url = "http://www.training-portal.example/t/wap/pxjltl?cardNo="+UserDbEngine.getInstance(getContext()).getLoginUser().getCardNo()+"&courseId="+courseId;
                EduWebViewActivity.actionStart(getContext(),url,"",false);break;

        }

    }





    @Override
    public int getLayoutId() {
        return R.layout.activity_train;
    }
}
