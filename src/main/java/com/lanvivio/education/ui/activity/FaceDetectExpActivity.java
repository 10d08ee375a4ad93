/*
 * init requests the camera permission and arms a 30-second timeout at once. The camera opens after
 * the grant and on each later resume, and it is released in every onPause. The preview starts from
 * whichever of openCamera and surfaceCreated comes second, since it needs both. A tap captures a
 * JPEG, which onFace Base64-encodes before it cancels the timeout and hands the face back; a
 * timeout closes the screen with no face.
 */
package com.lanvivio.education.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvivio.commlib.utils.MyToastUtils;
import com.lanvivio.education.R;
import com.lanvivio.education.base.EduBaseAct;
import com.lanvivio.education.utils.event.Event;
import com.lanvivio.education.utils.event.EventBusUtil;

import java.io.IOException;
import java.util.List;

/**
 * 人脸采集：用前置摄像头拍一张照片，以 Base64 交回。
 * 以 startActivityForResult 打开时放在结果的 "faceImage" 里；否则经 EventBus 发出：
 * Event(1, face)，视频结束时（"video_over" 为 2）Event(2, face)；超时未拍则 Event(4) / Event(5)。
 */
public class FaceDetectExpActivity extends EduBaseAct implements SurfaceHolder.Callback {
    /**
     * How long the screen waits for a picture.
     */
    private static final long TIME_OUT = 30 * 1000;

    @BindView(R.id.sv_face)
    SurfaceView sv_face;

    private Camera camera;
    /**
     * Set on grant, so later resumes know they may reopen the camera.
     */
    private boolean granted;
    private boolean surfaceReady;
    private boolean videoOver;
    private final Handler handler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_face_detect;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        if (getIntent().getBooleanExtra("isFullScreen", false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setTitleText(getResources().getString(R.string.title_face_detect));
        videoOver = getIntent().getIntExtra("video_over", 0) == 2;
        sv_face.getHolder().addCallback(this);
        requestRuntimePermission(new String[]{Manifest.permission.CAMERA}, new PermissionListener() {
            @Override
            public void onGranted() {
                granted = true;
                openCamera();
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                MyToastUtils.showShortToast(getContext(), "请开启拍照权限");
                finish();
            }
        });
        // Armed at once, so time spent on the permission prompt counts toward the 30 seconds.
        handler.postDelayed(timeOut, TIME_OUT);
    }

    @Override
    public void setListener() {

    }

    /**
     * Nothing taken in time: the screens waiting on EventBus offer to capture again.
     */
    private final Runnable timeOut = new Runnable() {
        @Override
        public void run() {
            // A caller waiting for a result gets no setResult here, so it receives
            // RESULT_CANCELED.
            if (getCallingActivity() == null) {
                EventBusUtil.sendEvent(new Event(videoOver ? 5 : 4));
            }
            finish();
        }
    };

    @OnClick({R.id.tv_take})
    void onClick(View view) {
        // Taps before the camera opens, or after onPause released it, do nothing.
        if (camera == null) return;
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera c) {
                onFace(Base64.encodeToString(data, Base64.NO_WRAP));
            }
        });
    }

    private void onFace(String face) {
        handler.removeCallbacks(timeOut);
        setResult(RESULT_OK, new Intent().putExtra("faceImage", face));
        // Started for a result, the face goes back with it; else to the screen waiting on EventBus.
        if (getCallingActivity() == null) {
            EventBusUtil.sendEvent(new Event<>(videoOver ? 2 : 1, face));
        }
        finish();
    }

    private void openCamera() {
        if (camera != null) return;
        camera = Camera.open(frontCamera());
        startPreview();
    }

    /**
     * The front camera, else the first one.
     */
    private int frontCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) return i;
        }
        // For example, a back camera at 0 and a front camera at 1 returns 1; with no front camera
        // it returns 0.
        return 0;
    }

    private void startPreview() {
        // Both paths reach here. If the camera opens before the surface exists, this returns early
        // and surfaceCreated starts the preview later; a surface that is ready first waits for
        // openCamera.
        if (camera == null || !surfaceReady) return;
        try {
            camera.setPreviewDisplay(sv_face.getHolder());
            camera.setDisplayOrientation(90);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reopens the camera that onPause released; granted keeps this from opening it before
        // permission is given.
        if (granted) openCamera();
    }

    @Override
    protected void onPause() {
        // Another app may use the camera meanwhile.
        if (camera != null) {
            camera.release();
            // Cleared so onClick ignores taps and the next openCamera opens a fresh camera instead
            // of returning early.
            camera = null;
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Needed when the screen closes another way, such as a back press or a denied permission;
        // otherwise the timer would later send a timeout event and call finish again.
        handler.removeCallbacks(timeOut);
        super.onDestroy();
    }
}
