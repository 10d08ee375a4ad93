/*
 * Plays a course or study video through a local caching proxy in a watermarked player, and reports
 * a finished course video to the server. Intent extras pick the mode: a course video shows the
 * bottom fragment and reports its finish, while study material only asks for a first-view reward.
 * At the end of a course video, the code either opens face detection or reports the finish at
 * once. The face result comes back as an event with code 2, which triggers the report. An accepted
 * report unlocks seeking and posts event 3, which this activity consumes to request a coin reward.
 */
package com.lanvivio.education.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.danikula.videocache.HttpProxyCacheServer;
import com.lanvivio.commlib.utils.DateUtils;
import com.lanvivio.commlib.utils.MyToastUtils;
import com.lanvivio.commlib.view.dialog.AlertTipDialog;
import com.lanvivio.education.EduApplication;
import com.lanvivio.education.R;
import com.lanvivio.education.base.EduBaseAct;
import com.lanvivio.education.db.engine.UserDbEngine;
import com.lanvivio.education.engine.EduRequest;
import com.lanvivio.education.entity.CourseBean;
import com.lanvivio.education.entity.ResultBean;
import com.lanvivio.education.entity.StudyBean;
import com.lanvivio.education.entity.StudyCoinBean;
import com.lanvivio.education.entity.VideoBean;
import com.lanvivio.education.entity.videoPlayBean;
import com.lanvivio.education.http.EduResultCallBack;
import com.lanvivio.education.ui.fragment.TrainBottomFragment;
import com.lanvivio.education.ui.view.JZMediaIjk;
import com.lanvivio.education.ui.view.MyJzvdStd;
import com.lanvivio.education.utils.CommonUtils;
import com.lanvivio.education.utils.HttpResultHandler;
import com.lanvivio.education.utils.event.Event;
import com.lanvivio.education.utils.event.EventBusUtil;

import java.io.File;

public class VideoActivity extends EduBaseAct implements MyJzvdStd.ChangeUi {
    MyJzvdStd jzvdStd;
    LinearLayout titleLayout;
    LinearLayout fra_ll;
    ScrollView scrollView;
    private StudyBean.RowsBean rowsBean;
    private CourseBean.VideosBean videosBean;
    private String proxyUrl;
    private String startTime;
    private String trainTaskId = null;//培训任务ID
    private String trainTaskName = null;//培训任务名称
    private String isCanKuaijin;
    private videoPlayBean playBean=null;
    private Handler mHandler;
    private Runnable runnable;
    private int handlerState=0;
    boolean isFace =false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        //水印

        setIsShowWaterMark(true);

        super.init(savedInstanceState);

        jzvdStd.setChangeUi(this);
        // The watermark is drawn over the player view itself, so it also covers the video area.
        CommonUtils.addWaterMark(VideoActivity.this,jzvdStd);


    }
    /**
     * 删除所有没有下载完成的缓存
     */
    private void deleteFileNoDownLoad() {
        try {
            File file = new File("/storage/emulated/0/Android/data/com.lanvivio.education/cache/video-cache");

            File[] data                   = file.listFiles();
            if (data!=null){
                for(int i=0;i<data.length;i++){
                    if(data[i].getAbsolutePath().contains("download")){
                        deleteSingleFile(data[i].getAbsolutePath());
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns true only when the path names an existing regular file and the delete succeeds;
     * directories and missing paths give false.
     */
    private  boolean deleteSingleFile(String filePath) {
        File file = new File(filePath);
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public void setListener() {
        isCanKuaijin = getIntent().getStringExtra("isCanKuaijin");
        if (getIntent() != null) {
            videosBean = (CourseBean.VideosBean) getIntent().getSerializableExtra("VideosBean");
            rowsBean =  getIntent().getParcelableExtra("study");
            isFace =  getIntent().getBooleanExtra("face",false);
            trainTaskId = getIntent().getStringExtra("trainTaskId");
            trainTaskName = getIntent().getStringExtra("trainTaskName");
        }
        // Only the exact string "0" locks seeking, both by touch and by event. Null or any other
        // value leaves the player's default. videoOver lifts the lock once the server accepts a
        // finish.
        if("0".equals(isCanKuaijin)){
            jzvdStd.setCanKuaiJin(false);
            jzvdStd. setCanKuaiJinByEvent(false);
        }
        // This is a static flag read through the class, so it affects every Jzvd player in the
        // process, not just this screen.
        Jzvd.SAVE_PROGRESS =true;
        // Captured once at setup and passed to every videoOver call, including retries after face
        // re-collection, so the reported start stays the moment this screen opened.
        startTime = DateUtils.getCurrentTime();
        // The player reads through the local cache proxy rather than the remote URL, so a repeat
        // view can be served from the cache.
        HttpProxyCacheServer proxy = EduApplication.getProxy(getApplicationContext());

        if (videosBean != null) {
            fra_ll.setVisibility(View.VISIBLE);
            // Using replace rather than add keeps at most one bottom fragment in the container.
            getSupportFragmentManager().beginTransaction().replace(R.id.fra_ll, new TrainBottomFragment()).commit();
            setTitleText(videosBean.getName());
            proxyUrl = proxy.getProxyUrl("http://www.eduserver.example/t" +videosBean.getPath());
            jzvdStd.setUp(proxyUrl,
                    videosBean.getName(), 0, JZMediaIjk.class);
            Glide.with(this).load("http://www.eduserver.example/t" +videosBean.getConver()).into(jzvdStd.posterImageView);


        } else {
            fra_ll.setVisibility(View.GONE);
            setTitleText("视频");
            proxyUrl = proxy.getProxyUrl("http://www.eduserver.example/t" +rowsBean.getPath());

            jzvdStd.setUp(proxyUrl,
                    rowsBean.getName(), 0, JZMediaIjk.class);
            // The first-view reward request is sent only when the material has a non-empty id and
            // name; the flag text is the name plus a fixed suffix.
            if (rowsBean!=null&&!CommonUtils.isEmpty(rowsBean.getId())&&!CommonUtils.isEmpty(rowsBean.getName())){
                getFirst(UserDbEngine.getInstance(getContext()).getLoginUser().getCardNo(),rowsBean.getId(),rowsBean.getName()+"资料第一次观看！");
            }

        }
        jzvdStd.startVideo();
        jzvdStd.setVideoOverInterface(new MyJzvdStd.VideoOverInterface() {
            @Override
            public void videoOverListener() {
                // The guard stops an end-of-video callback from starting an activity or a request
                // after the screen is finishing or destroyed.
                if (videosBean != null && !VideoActivity.this.isFinishing() && !isDestroyed()) {

                    int times = videosBean.getTimes();
                    String roleNames = UserDbEngine.getInstance(getApplicationContext()).getLoginUser().getRoleNames();
                    if (roleNames == null) {
                        roleNames = "";
                    }
                    // Face capture is required only when all three conditions hold. Example: times
                    // 0, roles "USER", face true opens face detection. Null roles become "", so
                    // they never count as SUPERADMIN. A times value of 1, or a false face extra,
                    // reports the finish directly with flag "NO".
                    if (times ==0&&!roleNames.contains("SUPERADMIN")&&isFace) {
                        Intent intent = new Intent(VideoActivity.this, FaceDetectExpActivity.class);
                        intent.putExtra("video_over", 2);
                        startActivity(intent);
                    } else {
                        videoOver(videosBean.getId(),"NO",startTime);
                    }
                }

            }
        });

    }



    @Override
    public void onBackPressed() {
        // When the player handles the back press itself, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Exceptions from the player are swallowed so the pause lifecycle always completes.
        try {
            Jzvd.goOnPlayOnPause();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any pending runnable is removed so it cannot run against a destroyed activity.
        if (mHandler!=null){
            mHandler.removeCallbacks(runnable);
            mHandler = null;
            runnable = null;
        }
        handlerState=0;

        // Releasing every player frees the media engine; a failure here is logged, not rethrown.
        try {
            Jzvd.releaseAllVideos();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onReceiveEvent(Event event) {
        super.onReceiveEvent(event);
        // Code 2 carries the face result as a String, which is passed as the finish flag in place
        // of "NO".
        if(event.getCode() == 2){
            if (videosBean != null && event.getData()!=null) {
                String faceResult = (String) event.getData();
                videoOver(videosBean.getId(), faceResult,startTime);
            }
        }else if (event.getCode() == 3) {
            String cardNo = UserDbEngine.getInstance(getContext()).getLoginUser().getCardNo();
            if (trainTaskId != null) {
                getqdGold(cardNo, trainTaskId, trainTaskName + "培训获得安全币");
            } else {
                getFirst(cardNo,videosBean.getId(),videosBean.getName()+"资料第一次观看！");
            }
        }else if (event.getCode() == 5) {
            new AlertTipDialog.Builder(getContext())
                    .setNegativeText("取消", new AlertTipDialog.OnOptionClickListener() {
                        @Override
                        public void onOptionClick() {
                        }
                    })
                    .setPositiveText("确定", new AlertTipDialog.OnOptionClickListener() {
                        @Override
                        public void onOptionClick() {
                            Intent intent = new Intent(VideoActivity.this, FaceDetectExpActivity.class);
                            intent.putExtra("video_over", 2);
                            startActivity(intent);
                        }
                    })
                    .setMessage("采集超时，点击重新采集！")
                    .setMessageColor(getResources().getColor(R.color.gray_3))
                    .create().show();
        }
    }

    //视频播放结束
    private void videoOver(String id, final String flag, String startTime) {
        // The loop repeats until the server accepts: a rejection reopens face detection, whose
        // result returns here through the code-2 event.
        EduRequest.videoOver(id, flag,startTime, new EduResultCallBack<ResultBean<VideoBean>>() {
            @Override
            public void onSuccess(ResultBean<VideoBean> resultBean) {
                if (HttpResultHandler.handler(VideoActivity.this, resultBean, false)) {
                    handlerState=0;
                    //跟新状态
                    if ("0".equals(isCanKuaijin)) {
                        isCanKuaijin = "1";
                        jzvdStd.setCanKuaiJin(true);
                        jzvdStd.setCanKuaiJinByEvent(true);
                    }
                    // This activity receives its own event (useEventBus is true), so the reward
                    // request follows every accepted finish.
                    EventBusUtil.sendEvent(new Event(3));
                } else {
                    if (!VideoActivity.this.isFinishing() && !isDestroyed()) {
                        MyToastUtils.showWarnToast(resultBean.getMsg() + ",请重新采集");
                        Intent intent = new Intent(VideoActivity.this, FaceDetectExpActivity.class);
                        intent.putExtra("video_over", 2);
                        startActivity(intent);
                    }

                }
            }
        });


    }

    //获取资料第一次观看的积分或安全币
    private void getFirst(String workNo, String materialId, final String flag) {
        EduRequest.getFirst( workNo, materialId,flag, new EduResultCallBack<ResultBean<StudyCoinBean>>() {
            @Override
            public void onSuccess(ResultBean<StudyCoinBean> resultBean) {
                if ("success".equals(resultBean.getMsg())) {

                }
            }
        });
    }
    //获取培训视频安全币
    private void getqdGold(String workNo, String trainTaskId, final String flag) {

        // No material id is sent here; the reward is keyed to the training task. A toast reports
        // the count only when the message equals "success".
        EduRequest.getqdGold(workNo, null,trainTaskId,flag, new EduResultCallBack<ResultBean<StudyCoinBean>>() {
                    @Override
                    public void onSuccess(ResultBean<StudyCoinBean> resultBean) {


                        if ("success".equals(resultBean.getMsg())) {
                            MyToastUtils.showLongToast(VideoActivity.this, "获得" + resultBean.getCount() + "安全币");
                        }
                    }
                });
    }

    @Override
    public void onChangeUi(boolean isChangeUi) {
        // The real display size is only logged; the decision depends on the flag alone.
        if (isChangeUi){
            DisplayMetrics dm = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
            int widthPixel = dm.widthPixels;
            int heightPixel = dm.heightPixels;

            Log.e("TAG", "onChangeUi  widthPixel: "+widthPixel+"--heightPixel :"+heightPixel );
            // Visibility changes go through runOnUiThread, so they run on the main thread whatever
            // thread the player calls from.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                titleLayout.setVisibility(View.GONE);
                    fra_ll.setVisibility(View.GONE);
                }
            });
        }else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The bottom area comes back only for a course video, matching setListener,
                    // where study mode hides it.
                    if (videosBean!=null)
                        fra_ll.setVisibility(View.VISIBLE);
                    titleLayout.setVisibility(View.VISIBLE);
                }
            });

        }

    }




}
