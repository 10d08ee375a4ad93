/*
 * Shows the details of one exam record and offers to view the paper or take the exam again. init
 * reads examId, examTaskId, workPostId and isSelfAgain from the intent; it is called from
 * setListener. The detail request for examId fills the text views, stores isFace and shows the
 * retake button only when isSelfAgain is true. When isFace is false, retake goes straight to
 * goExam. Otherwise retake needs the camera permission and opens FaceDetectExpActivity, whose
 * result arrives as an event that leads to checkUserFace and then goExam.
 */
package com.lanvivio.education.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.lanvivio.commlib.utils.MyToastUtils;
import com.lanvivio.commlib.view.dialog.AlertTipDialog;
import com.lanvivio.education.EduApplication;
import com.lanvivio.education.R;
import com.lanvivio.education.base.EduBaseAct;
import com.lanvivio.education.db.engine.UserDbEngine;
import com.lanvivio.education.engine.EduRequest;
import com.lanvivio.education.entity.ExaminationRecordsBean;
import com.lanvivio.education.entity.ResultBean;
import com.lanvivio.education.entity.VideoBean;
import com.lanvivio.education.http.EduResultCallBack;
import com.lanvivio.education.utils.HttpResultHandler;
import com.lanvivio.education.utils.event.Event;

/**
 * @describe：考试记录详情
 */
public class ExaminationRecordsDetailActivity extends EduBaseAct {

    TextView tvTheme;
    TextView tvCarNo;
    TextView tvName;
    TextView tvTasklx;
    TextView tvDefen;
    TextView tvSjxz;
    TextView tvKszt;
    TextView tvKsks;
    TextView tvKsjs;
    TextView tvKsys;
    TextView tvCksj;
    TextView tv_cxks;
    private String examId;
    private String examTaskId;
    private String workPostId;
    /**
     * Defaults to true and is overwritten by the record's own flag once the detail loads.
     */
    private boolean isFace = true;
    /**
     * Set to an empty bean so the field is never null before the response replaces it.
     */
    private ExaminationRecordsBean examinationRecordsBean = new ExaminationRecordsBean();
    private boolean isSelfAgain;

    /**
     * Not an override; setListener is what calls it.
     */
    public void init() {
        setTitleText("考试详情");
        examId = getIntent().getStringExtra("examId");
        examTaskId = getIntent().getStringExtra("examTaskId");
        workPostId = getIntent().getStringExtra("workPostId");
        // Defaults to false when the extra is absent, which hides the retake button once the
        // detail arrives.
        isSelfAgain = getIntent().getBooleanExtra("isSelfAgain", false);

        getExaminationRecordsDetail(examId);
    }

    @Override
    public void setListener() {
        init();
    }

    private void getExaminationRecordsDetail(String id) {
        EduRequest.getExaminationRecordsDetail(id, new EduResultCallBack<ResultBean<ExaminationRecordsBean>>() {
            @Override
            public void onSuccess(ResultBean<ExaminationRecordsBean> bean) {
                // The views are filled only when HttpResultHandler.handler accepts the response;
                // otherwise nothing on screen changes.
                if (HttpResultHandler.handler(getContext(), bean, false)) {
                    examinationRecordsBean = bean.getDatas();
                    tvTheme.setText(examinationRecordsBean.getTitle());//主题
                    tvCarNo.setText(examinationRecordsBean.getPersonCardNo());//电子卡号
                    tvDefen.setText(examinationRecordsBean.getScore());//得分
                    tvKsjs.setText(examinationRecordsBean.getEndTime());//考试结束
                    tvKsks.setText(examinationRecordsBean.getStartTime());//考试开始
                    tvName.setText(examinationRecordsBean.getPersonName());//姓名
                    tvKszt.setText(examinationRecordsBean.getState());//考试状态
                    tvKsys.setText(examinationRecordsBean.getLongsFor());//考试用时
                    isFace = examinationRecordsBean.isFace();
                    // Visibility is set only here, after a successful load, so it follows the
                    // intent flag rather than any field of the record.
                    if (isSelfAgain) {
                        tv_cxks.setVisibility(View.VISIBLE);
                    } else {
                        tv_cxks.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the paper page in EduWebViewActivity with the title 试卷, passing the logged-in
            // user's card number and examId as query values.
            case R.id.tv_cksj://查看试卷
                EduWebViewActivity.actionStart(ExaminationRecordsDetailActivity.this, "https://www.exam-portal.example/t/wap/exam/view?cardNo=" + UserDbEngine.getInstance(getContext()).getLoginUser().getCardNo() + "&examId=" + examId, "试卷", false);
                break;
            case R.id.tv_cxks://重新考试

                // The face path checks the permission first; the exam itself is then reached
                // through the event that follows capture.
                if (isFace){
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                            == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(ExaminationRecordsDetailActivity.this, FaceDetectExpActivity.class);
                        startActivity(intent);
                    } else {
                        // Request code 1001 must match the one tested in
                        // onRequestPermissionsResult.
                        ActivityCompat.requestPermissions(ExaminationRecordsDetailActivity.this, new String[]{Manifest.permission.CAMERA}, 1001);
                    }

                }else {
                    goExam();
                }
                break;
            default:
                break;
        }
    }

    private void goExam() {
        // Opens the exam page with the user's card number, examTaskId and workPostId and an empty
        // title. The user lookup uses the application instance as its context.
        EduWebViewActivity.actionStart(this, "https://www.exam-portal.example/t/wap/exam/do?cardNo=" + UserDbEngine.getInstance(EduApplication.getAppInstance()).getLoginUser().getCardNo() + "&examTaskId=" + examTaskId + "&workPostId=" + workPostId, "", false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Checks the permission state again instead of reading grantResults; if the camera is
        // still denied, the user sees a toast asking to enable it.
        if (requestCode == 1001) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(ExaminationRecordsDetailActivity.this, FaceDetectExpActivity.class);
                startActivity(intent);
            } else {
                MyToastUtils.showShortToast(this, "请开启拍照权限");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onReceiveEvent(Event event) {
        super.onReceiveEvent(event);
        Log.i("tag", "收到回调：" + event.getData());
        // Code 1 passes its data, when non-null, to checkUserFace. Code 4 shows a dialog whose
        // confirm button opens face capture again. Other codes are ignored here.
        if (event.getCode() == 1) {
            if (event.getData() != null) {
                checkUserFace((String) event.getData());
            }
        } else if (event.getCode() == 4) {
            new AlertTipDialog.Builder(getContext())
                    .setNegativeText("取消", new AlertTipDialog.OnOptionClickListener() {
                        @Override
                        public void onOptionClick() {
                        }
                    })
                    .setPositiveText("确定", new AlertTipDialog.OnOptionClickListener() {
                        @Override
                        public void onOptionClick() {
                            Intent intent = new Intent(ExaminationRecordsDetailActivity.this, FaceDetectExpActivity.class);
                            startActivity(intent);
                        }
                    }).setMessage("采集超时，点击重新采集！")
                    .setMessageColor(getResources().getColor(R.color.gray_3))
                    .create().show();
        }
    }

    private void checkUserFace(String data) {
        // Sends an empty first argument with the face data; the exam opens only when
        // HttpResultHandler.handler accepts the response.
        EduRequest.videoStart("", data, new EduResultCallBack<ResultBean<VideoBean>>() {
            @Override
            public void onSuccess(ResultBean<VideoBean> bean) {
                if (HttpResultHandler.handler(ExaminationRecordsDetailActivity.this, bean, true)) {
                    goExam();
                }
            }
        });
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_examination_records_detail;
    }
}
