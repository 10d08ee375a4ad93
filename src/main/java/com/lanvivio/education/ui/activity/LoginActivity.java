/*
 * Login screen with two ways in: job number plus password, or a face image captured by
 * FaceDetectExpActivity. On start it requests phone-state and storage permissions, which fill
 * strIMEI once granted. When opened after a logout, it also resets the push alias and deletes the
 * saved user. It then asks the server for version info. Either login path saves the returned user,
 * binds the device IMEI as the push alias and moves to MainActivity. A version reply with status 1
 * offers a download, which runs on a worker thread and is checked against this app's package and
 * signatures before the system installer opens.
 */
package com.lanvivio.education.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.lanvivio.commlib.utils.MyToastUtils;
import com.lanvivio.commlib.view.dialog.AlertTipDialog;
import com.lanvivio.education.R;
import com.lanvivio.education.base.EduBaseAct;
import com.lanvivio.education.db.engine.UserDbEngine;
import com.lanvivio.education.engine.EduRequest;
import com.lanvivio.education.entity.LoginResultBean;
import com.lanvivio.education.entity.ResultBean;
import com.lanvivio.education.entity.VersionBean;
import com.lanvivio.education.http.EduResultCallBack;
import com.lanvivio.education.utils.CommonUtils;
import com.lanvivio.education.utils.HttpResultHandler;
import com.lanvivio.education.utils.PermissionsUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Set;

public class LoginActivity extends EduBaseAct {
    @BindView(R.id.et_job_number)
    EditText et_job_number;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.bg_login_ll)
    LinearLayout bg_login_ll;

    private String strJobNum;
    private String strPwd;
    /**
     * Only the permission-granted callback in getPermissionsBeforeLogin sets this. Until that runs
     * it stays null, and the password login passes it on as is.
     */
    private String strIMEI;//手机识别码
    /**
     * Request code that ties face-capture results back to onActivityResult. Every launch of
     * FaceDetectExpActivity in this class uses it.
     */
    private final static int code_face = 1000;
    /**
     * These are requested together at start, and the IMEI is read only when the whole set passes.
     */
    String[] permissions = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        getPermissionsBeforeLogin();
        //取出从MainActivity退出返回的标识
        Bundle  bundle = getIntent().getExtras();
        // Only the exact value "logout" under the key my_message triggers the reset. A missing
        // bundle or any other value leaves the saved user in place.
        if(bundle != null && "logout".equals(bundle.getString("my_message"))){
            //清空推送的绑定设备别名
            JPushInterface.setAlias(getApplicationContext(),"",new TagAliasCallback() {
                @Override
                public void gotResult(int responseCode, String alias, Set<String> tags) {

                }
            });
            UserDbEngine.getInstance(getApplicationContext()).deleteUser();
        }
        // The version check runs on every start, independent of login. The app-type argument is
        // passed straight to the request.
        getVersion("44");
    }

    @Override
    public void setListener() {

    }

    /**
     * Handles both the password login button and the face-login entry.
     */
    @OnClick({R.id.tv_login,R.id.faceid})
    void onclick(View view){
        switch (view.getId()) {
            case R.id.tv_login:
                Log.d("bzk----  ", "CommonUtils.getIMEI: "+CommonUtils.getIMEI(LoginActivity.this));
                if (isAvailable()){
                    login(strJobNum, strPwd, strIMEI);
                }
                break;
            case R.id.faceid:

                // Camera permission is checked first. If it is missing, request code 1001 routes
                // the answer to onRequestPermissionsResult, which starts the capture from there.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) ==
                        PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(this,FaceDetectExpActivity.class);
                    intent.putExtra("isFullScreen",true);
                    startActivityForResult(intent,code_face);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1001);
                }
                break;
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // This re-checks the permission instead of reading grantResults, so capture starts
            // exactly when the camera is granted at that moment.
            case 1001:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) ==
                        PackageManager.PERMISSION_GRANTED) {

                    Intent intent = new Intent(this,FaceDetectExpActivity.class);
                    intent.putExtra("isFullScreen",true);
                    startActivityForResult(intent,code_face);

                } else {
                    MyToastUtils.showShortToast(this, "请开启拍照权限");
                }
                break;
            // Repeats the start-up permission check after the user answers it, which gives
            // passPermissions another chance to fill strIMEI.
            case PermissionsUtil.REQUEST_CODE:
                getPermissionsBeforeLogin();
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Trims and stores both fields for onclick to pass on. The job number is checked before the
     * password, so only the first missing value is reported.
     */
    private boolean isAvailable() {
        strJobNum = et_job_number.getText().toString().trim();
        strPwd = et_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(strJobNum)) {
            MyToastUtils.showShortToast(this, "请输入工号！");
            et_job_number.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(strPwd)) {
            MyToastUtils.showShortToast(this, "请输入密码！");
            et_pwd.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    protected boolean isShowWaterMark() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful face capture is acted on; a cancelled capture or any other request
        // code falls through.
        if(code_face == requestCode && Activity.RESULT_OK == resultCode) {
            try {

                // A result without a non-empty faceImage extra reopens the capture screen instead
                // of logging in, so the user is asked again.
                if(data == null || !data.hasExtra("faceImage") || TextUtils.isEmpty(data.getStringExtra("faceImage"))){
                    Intent intent = new Intent(this,FaceDetectExpActivity.class);
                    intent.putExtra("isFullScreen",true);
                    startActivityForResult(intent,code_face);
                    return;
                }
                // The IMEI is read fresh here instead of being taken from strIMEI.
                loginByFace(data.getStringExtra("faceImage"),CommonUtils.getIMEI(LoginActivity.this));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void login(String jobNumber, String password, String IMEI) {
        EduRequest.login(jobNumber, password, IMEI, new EduResultCallBack<ResultBean<LoginResultBean>>(getApplicationContext(), this) {
            @Override
            public void onSuccess(ResultBean<LoginResultBean> bean) {
                // HttpResultHandler decides whether the reply counts as success, and nothing below
                // runs otherwise.
                if (HttpResultHandler.handler(LoginActivity.this, bean)) {
                    //存储到数据库
                    UserDbEngine.getInstance(getApplicationContext()).replace(bean.getDatas());
                    //绑定设备别名
                    JPushInterface.setAlias(getApplicationContext(), CommonUtils.getIMEI(LoginActivity.this), new TagAliasCallback() {
                        @Override
                        public void gotResult(int responseCode, String alias, Set<String> tags) {
                            Log.d("bzk----  ", "gotResult: "+responseCode+"\n String:"+alias);
                        }
                    });
                    startActivity(new Intent(LoginActivity.this, com.lanvivio.education.MainActivity.class));
                    LoginActivity.this.dismiss();
                    // Finishing after starting MainActivity takes the login screen off the back
                    // stack.
                    finish();
                }
            }

            // Failure handling is left entirely to the base callback.
            @Override
            public void onFailure(int code, String error) {
                super.onFailure(code, error);
            }
        });
    }
    /**
     * Follows the same success path as login. A rejected reply reopens face capture instead, so
     * the user can try again.
     */
    private void loginByFace(String face,String imei) {
        EduRequest.loginByFace(face,imei, new EduResultCallBack<ResultBean<LoginResultBean>>(getApplicationContext(), this) {
            @Override
            public void onSuccess(ResultBean<LoginResultBean> bean) {
                if (HttpResultHandler.handler(LoginActivity.this, bean)) {
                    //存储到数据库
                    UserDbEngine.getInstance(getApplicationContext()).replace(bean.getDatas());
                    //绑定设备别名
                    JPushInterface.setAlias(getApplicationContext(), CommonUtils.getIMEI(LoginActivity.this), new TagAliasCallback() {
                        @Override
                        public void gotResult(int responseCode, String alias, Set<String> tags) {
                        }
                    });
                    startActivity(new Intent(LoginActivity.this, com.lanvivio.education.MainActivity.class));
                    LoginActivity.this.dismiss();
                    finish();
                }else{
                    // The retry uses the same request code, so the next capture comes back through
                    // onActivityResult and calls this method again.
                    Intent intent = new Intent(LoginActivity.this,FaceDetectExpActivity.class);
                    intent.putExtra("isFullScreen",true);
                    startActivityForResult(intent,code_face);
                }
            }

            @Override
            public void onFailure(int code, String error) {
                // As with the password login, failures are handled only by the base callback.
                super.onFailure(code, error);
            }
        });
    }

    /**
     * The callback sets strIMEI when the permissions pass and does nothing on refusal.
     * onRequestPermissionsResult calls this method again for PermissionsUtil.REQUEST_CODE.
     */
    private void getPermissionsBeforeLogin() {
        PermissionsUtil.getInstance().checkPermissions(this, permissions, new PermissionsUtil.IPermissionsResult() {
            @Override
            public void passPermissions() {
                strIMEI = CommonUtils.getIMEI(LoginActivity.this);
            }

            @Override
            public void forbidPermissions() {

            }
        });
    }
    /**
     * Keeps the latest version reply so the dialog's confirm listener can read its download URL
     * later.
     */
    private VersionBean versionBean;
    private void getVersion(String strAppType) {
        EduRequest.getVersion(strAppType, new EduResultCallBack<ResultBean<VersionBean>>() {
            @Override
            public void onSuccess(ResultBean<VersionBean> bean) {
                // When the handler accepts the reply but its data is null, the method returns
                // quietly.
                if (HttpResultHandler.handler(LoginActivity.this.getContext(), bean, false)){
                    versionBean = bean.getDatas();
                    if (versionBean == null)
                        return;
                    // Only status 1 shows the update prompt; any other status does nothing.
                    if (versionBean.getStatus() == 1) {
                        AlertTipDialog dialog = new AlertTipDialog.Builder(LoginActivity.this.getContext()).setAlertType("single_confirm").setNegativeText("取消", new AlertTipDialog.OnOptionClickListener() {
                            @Override
                            public void onOptionClick() {
                            }
                        }).setPositiveText("确定", new AlertTipDialog.OnOptionClickListener() {
                            @Override
                            public void onOptionClick() {
                                downLoadApk(versionBean.getAndroidUrl());
                            }
                        }).setMessage("发现新版本，是否立即下载？").setMessageColor(getResources().getColor(R.color.gray_3)).create();
                        // Back-key dismissal is turned off, so the user has to answer through one
                        // of the two buttons.
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                }
            }
        });
    }

    /**
     * The resolved download URL, written by the worker thread.
     */
    String newUrl = new String();
    /**
     * Message code the worker posts to handler when the download or the install throws.
     */
    private final int DOWN_ERROR = 1;

    /**
     * Shows a progress dialog running from 0 to 100, then downloads and installs on a new thread
     * so the network work stays off the main thread. Any exception closes the dialog and posts
     * DOWN_ERROR.
     */
    private void downLoadApk(final String url) {
        final ProgressDialog pd = new ProgressDialog(getContext());    //进度条对话框
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMax(100);
        pd.setProgress(0);
        pd.setMessage("正在下载更新");
        pd.setCanceledOnTouchOutside(false);//点击外部不消失
        pd.show();
        new Thread() {
            @Override
            public void run() {
                try {
                    File file;
                    // A URL containing "http" is used as is. Anything else is treated as a path
                    // and prefixed with the update host.
                    if (url.contains("http")) {
                        newUrl = url;
                    } else {
                        newUrl = "http://updates.example/t" + url;
                    }
                    Log.e("bzk---- ", "newUrl: " + newUrl);
                    file = getFileFromServer(newUrl, pd);
                    sleep(500);
                    // installApk throws a SecurityException on a package or signature mismatch.
                    // That lands in the catch below and ends in the failure toast.
                    installApk(file);
                    pd.dismiss();
                } catch (Exception e) {
                    Log.e("bzk--=--- ", "run: " + e);
                    Message msg = new Message();
                    msg.what = DOWN_ERROR;
                    pd.dismiss();
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * The handler is bound to the thread that created the activity, so the failure toast is shown
     * there and not on the worker.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == DOWN_ERROR) {
                MyToastUtils.showShortToast(getContext(), "下载新版本失败");
            }
        }
    };

    /**
     * Returns null when external storage is not mounted. Otherwise it streams the response in 1 KB
     * chunks into a .apk file under the app's external Downloads directory and updates the dialog
     * as a percentage of the content length.
     */
    private File getFileFromServer(String path, ProgressDialog pd) throws Exception {
        //如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Only the connect phase is limited to 5 seconds; reads keep the default timeout.
            conn.setConnectTimeout(5000);
            pd.setMax(100);
            InputStream is = conn.getInputStream();

            Log.e("===", Environment.getExternalStorageDirectory().getPath());
            ContextWrapper cw=  new ContextWrapper(getApplicationContext());
            //获取应用的私有路径
            File downloadDir = cw.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            // The millisecond timestamp in the name gives each download its own file.
            File file = new File(downloadDir, System.currentTimeMillis()+"edu.apk");
            FileOutputStream fos = new FileOutputStream(file);
            BufferedInputStream bis = new BufferedInputStream(is);
            byte[] buffer = new byte[1024];
            int len;
            long total = 0;//记录总共下载的字节
            while ((len = bis.read(buffer)) != -1) {
                total += len;
                //获取当前下载量
                int progress = (int) (total * 100 / conn.getContentLength());
                pd.setProgress(progress);
                Log.e("===", progress + "--");
                fos.write(buffer, 0, len);
            }
            fos.close();
            bis.close();
            is.close();

            return file;
        } else {
            return null;
        }
    }

    /**
     * Returns without acting when the file does not exist. An APK whose package name or signatures
     * differ from this app is deleted and rejected. Otherwise the method opens the system
     * installer.
     */
    protected void installApk(File file) {
        Log.e("===", file.getPath() + "--");
        if (!file.exists()) return;
        if (!isSignedLikeInstalledApp(file)) {
            file.delete();
            throw new SecurityException("APK package or signature mismatch");
        }

        Intent intent = new Intent();
        //执行动作
        intent.setAction(Intent.ACTION_VIEW);
        Uri data;
//判断版本大于等于7.0
        if (Build.VERSION.SDK_INT < 24) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            data = Uri.fromFile(file);
        } else {
            // 包名 + ".provider" 即是在清单文件中配置的authorities
            // 给目标应用一个临时授权
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            data = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", file);
        }

        intent.setDataAndType(data, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * Compares the archive's package name and signatures with those of the installed package.
     * Missing archive info, no signatures or a failed lookup all count as a mismatch, and
     * Arrays.equals also requires the same order.
     */
    private boolean isSignedLikeInstalledApp(File file) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !getPackageName().equals(archive.packageName)
                || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
