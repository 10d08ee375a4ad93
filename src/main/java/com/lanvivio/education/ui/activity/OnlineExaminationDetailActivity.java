/*
 * Shows one online exam's details and drives the single action button that starts, resumes,
 * retakes, makes up or reviews it. init reads the exam from the intent, fills the labels and picks
 * an actionType code from the exam state, overdue, makeup and pass flags. A click shows a confirm
 * dialog for that code. Confirming either starts face detection, when the exam requires it, or
 * opens the exam page directly. Face detection reports back through event-bus events, and the
 * video path they carry is checked with the server before the exam page opens. Camera permission,
 * requested with code 1001, gates face detection and every exam page except the read-only paper
 * view.
 */
package com.lanvivio.education.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvivio.commlib.utils.MyToastUtils;
import com.lanvivio.commlib.view.dialog.AlertTipDialog;
import com.lanvivio.education.EduApplication;
import com.lanvivio.education.R;
import com.lanvivio.education.base.CustomClickListener;
import com.lanvivio.education.base.EduBaseAct;
import com.lanvivio.education.db.engine.UserDbEngine;
import com.lanvivio.education.engine.EduRequest;
import com.lanvivio.education.entity.OnlineExaminationBean;
import com.lanvivio.education.entity.ResultBean;
import com.lanvivio.education.entity.TaskState;
import com.lanvivio.education.entity.VideoBean;
import com.lanvivio.education.http.EduResultCallBack;
import com.lanvivio.education.utils.CommonUtils;
import com.lanvivio.education.utils.HttpResultHandler;
import com.lanvivio.education.utils.event.Event;

public class OnlineExaminationDetailActivity extends EduBaseAct {

    /**
     * The action button; init sets its text, or hides it, from the exam state.
     */
    @BindView(R.id.tv_online)
    TextView tvOnline;
    @BindView(R.id.tv_theme)
    TextView tvTheme;
    @BindView(R.id.tv_ksfs)
    TextView tvKsfs;
    @BindView(R.id.tv_tasklx)
    TextView tvTasklx;
    @BindView(R.id.tv_sjxz)
    TextView tvSjxz;
    @BindView(R.id.tv_kszt)
    TextView tvKszt;
    @BindView(R.id.tv_ksks)
    TextView tvKsks;
    @BindView(R.id.tv_defen)
    TextView tvDefen;
    /**
     * Action code chosen in init: "1" makeup, "2" start, "3" view paper, "4" retake, "5" continue.
     * showAlertDialog and toGetOnlineExamination each map it to their own internal numbers.
     */
    private String actionType;
    /**
     * Read from the "onlineExam" parcelable extra and dereferenced at once in init, so the caller
     * must supply it; it is used again by the dialog, the permission result and face verification.
     */
    OnlineExaminationBean bean;
    private TaskState onlineState;
    /**
     * Taken from the "workPostId" extra and passed unchanged as a query parameter of the exam
     * page.
     */
    private String workPostId;

    /**
     * Fills the labels and derives actionType. Example: examState "0", isOverdue "1" and isMakeup
     * true give "1" with the button text 补考; the same exam with isMakeup false hides the button
     * instead.
     */
    private void init() {
        CommonUtils.showWatermarkView(this);
        setTitleText("考试详情");
        bean = getIntent().getParcelableExtra("onlineExam");
        workPostId = getIntent().getStringExtra("workPostId");
        // Appending "" turns non-String values into text; a null value is shown as the text
        // "null".
        tvTheme.setText(bean.getTitle() + "");
        tvKsfs.setText(bean.getExamType());
        tvTasklx.setText(bean.getType() + "");
        // The duration is shown in minutes, and the date range below is joined with 至.
        tvSjxz.setText(bean.getLongs() + "分钟");
        tvKszt.setText(bean.getState());
        tvKsks.setText(bean.getStartDate() + "至" + bean.getEndDate());
        tvDefen.setText(bean.getExamScore() + "");
        if ("0".equals(bean.getExamState())) {//考试状态：0未考试,1已考试,2考试中
            if ("1".equals(bean.getIsOverdue())) {
                // isMakeup is compared as text, so either a Boolean true or the string "true"
                // qualifies.
                if ("true".equals(bean.getIsMakeup() + "")){
                    actionType = "1";
                    tvOnline.setText("补考");
                } else {
                    tvOnline.setVisibility(View.GONE);
                }
            } else {
                // Not yet taken and not overdue: an ordinary start.
                actionType="2";
                tvOnline.setText("开始考试");
            }
        } else if ("1".equals(bean.getExamState())) {
            if ("1".equals(bean.getIsPass())) {//1通过
                actionType="3";
                tvOnline.setText("查看试卷");
            } else {//0不通过
                actionType="4";
                tvOnline.setText("再次考试");
            }
        } else if ("2".equals(bean.getExamState())) {
            // Exam in progress: offer to resume it.
            actionType="5";
            tvOnline.setText("继续考试");

        }
    }

    @Override
    public void setListener() {
        // init runs before the click listener is attached, so actionType is already set when a
        // click arrives.
        init();
        // Clicks reported through onFastClick are ignored; only onSingleClick opens the dialog.
        tvOnline.setOnClickListener(new CustomClickListener(1500) {
            @Override
            public void onSingleClick(View v) {
                showAlertDialog(actionType);
            }

            @Override
            public void onFastClick(View v) {

            }
        });
    }

    /**
     * Maps the action code to a dialog title and message; for example "4" becomes code 3, the
     * failed-score retake prompt. Confirming checks bean.isFace(): when face detection is required
     * it opens FaceDetectExpActivity if the camera is granted, or requests it with code 1001.
     * Otherwise it goes straight to toGetOnlineExamination. An unmatched code leaves both texts
     * empty.
     */
    private void showAlertDialog(String action) {
        // Any exception while building the dialog is only printed, so the click then shows
        // nothing.
        try {
            int actionCode = -1;
            switch (action) {
                case "1":
                    actionCode = 0;
                    break;
                case "2":
                    actionCode = 1;
                    break;
                case "3":
                    actionCode = 2;
                    break;
                case "4":
                    actionCode = 3;
                    break;
                case "5":
                    actionCode = 4;
                    break;
            }
            String title = "", message = "";
            switch (actionCode) {
                //补考
                case 0:
                    title = "补考";
                    message = "确定补考?";
                    break;
                //开始考试
                case 1:
                    title = "开始考试";
                    message = "确定开始考试?";
                    break;
                //查看试卷
                case 2:
                    title = "查看试卷";
                    message = "确定查看试卷?";
                    break;
                //再次考试
                case 3:
                    title = "重新考试";
                    message = "您的成绩不合格，确定重新考试?";
                    break;
                //继续考试
                case 4:
                    title = "继续考试";
                    message = "确定继续考试?";
                    break;
            }
            new AlertDialog.Builder(OnlineExaminationDetailActivity.this)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (bean.isFace()) {
                                if (ContextCompat.checkSelfPermission(OnlineExaminationDetailActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                                    startActivity(new Intent(OnlineExaminationDetailActivity.this, FaceDetectExpActivity.class));
                                } else {
                                    String[] perms = {Manifest.permission.CAMERA};
                                    ActivityCompat.requestPermissions(OnlineExaminationDetailActivity.this, perms, 1001);
                                }
                            } else {
                                toGetOnlineExamination(bean.getId(), workPostId);
                            }
                            // The dialog is dismissed whichever branch ran, including while a
                            // permission prompt is pending.
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create().show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * 开始考试
     */
    private void toGetOnlineExamination(String id, String workPostId) {
        // Maps actionType to a status: "1"→0, "2"→1, "4"→2, "5"→3, "3"→4. Statuses 0–3 open the
        // exam page with the logged-in card number, task id and workPostId, then finish this
        // screen. Status 4 opens the paper view by examId and keeps this screen. For example, a
        // retake ("4") becomes status 2 and needs the camera permission first.
        int status = -1;
        switch (actionType) {
            case "1":
                status = 0;
                break;
            case "2":
                status = 1;
                break;
            case "3":
                status = 4;
                break;
            case "4":
                status = 2;
                break;
            case "5":
                status = 3;
                break;
        }
        switch (status) {
            case 0:
            case 1:
            case 2:
            case 3:
                // The camera is checked here as well because this method is also reached after
                // face verification and from the permission result; when it is missing, request
                // 1001 is made and onRequestPermissionsResult retries.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    //考试
                    EduWebViewActivity.actionStart(OnlineExaminationDetailActivity.this, "http://www.edu-portal.example/t/wap/exam/do?cardNo=" + UserDbEngine.getInstance(EduApplication.getAppInstance()).getLoginUser().getCardNo() + "&examTaskId=" + id+"&workPostId="+workPostId, "", false);
                    //进入答题页面后，将考试界面关闭
                    finish();
                } else {
                    String[] perms = {Manifest.permission.CAMERA};
                    ActivityCompat.requestPermissions(OnlineExaminationDetailActivity.this, perms, 1001);
                }
                break;
            case 4:
                // Viewing a finished paper needs no camera permission and leaves this activity
                // open.
                EduWebViewActivity.actionStart(OnlineExaminationDetailActivity.this, "http://www.edu-portal.example/t/wap/exam/view?examId=" + bean.getExamId(), "", false);
                break;
        }
    }


    /**
     * Handles request code 1001 from both request sites. It rechecks the permission itself instead
     * of reading grantResults, then resumes the path the dialog would have taken: face detection
     * when required, otherwise the exam. A denial only shows a toast asking the user to enable the
     * camera.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1001) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                if (bean.isFace()) {
                    startActivity(new Intent(OnlineExaminationDetailActivity.this, FaceDetectExpActivity.class));
                } else {
                    toGetOnlineExamination(bean.getId(), workPostId);
                }
            } else {
                MyToastUtils.showShortToast(this, "请开启拍照权限");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Sends the recorded video path to the server. The exam opens only when
     * HttpResultHandler.handler accepts the response; a rejected response leaves the user on this
     * screen.
     */
    private void checkUserFace(String videoPath) {
        EduRequest.videoStart("", videoPath, new EduResultCallBack<ResultBean<VideoBean>>() {
            @Override
            public void onSuccess(ResultBean<VideoBean> response) {
                if (HttpResultHandler.handler(OnlineExaminationDetailActivity.this, response, true)) {
                    toGetOnlineExamination(bean.getId(), workPostId);
                }
            }
        });
    }

    /**
     * Events from face detection: code 1 carries the recorded video path as a String and starts
     * the server check, and code 4 offers to restart detection after a capture timeout. Any other
     * code is only logged.
     */
    @Override
    public void onReceiveEvent(Event event) {
        super.onReceiveEvent(event);
        Log.i("tag", "收到回调：" + event.getData());
        if (event.getCode() == 1) {
            // A code 1 event without data is ignored.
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
                            startActivity(new Intent(OnlineExaminationDetailActivity.this, FaceDetectExpActivity.class));
                        }
                    }).setMessage("采集超时，点击重新采集！")
                    .setMessageColor(getResources().getColor(R.color.gray_3))
                    .create().show();
        }
    }

    /**
     * Opts this screen into event-bus delivery, which onReceiveEvent relies on.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_online_examination_detail;
    }

}
