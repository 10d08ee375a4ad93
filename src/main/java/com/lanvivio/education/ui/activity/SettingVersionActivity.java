/*
 * Checks the server for a newer app version and, when one exists, downloads and installs it.
 * getVersion sends the current version code. On status 1 the APK is fetched at once if the user
 * enabled auto-download and Wi-Fi is up; otherwise it is fetched after the user confirms in a
 * dialog. downLoadApk runs getFileFromServer on a worker thread while a progress dialog tracks the
 * bytes, rejects an APK whose package or signing certificates differ from the installed app, and
 * passes the file to installApk. A failure on the worker reaches the main thread through handler
 * and shows a toast.
 */
package com.lanvivio.education.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lanvivio.commlib.utils.MyToastUtils;
import com.lanvivio.commlib.utils.SPUtils;
import com.lanvivio.commlib.view.dialog.AlertTipDialog;
import com.lanvivio.commlib.view.switchbutton.SwitchButton;
import com.lanvivio.education.R;
import com.lanvivio.education.base.EduBaseAct;
import com.lanvivio.education.engine.EduRequest;
import com.lanvivio.education.entity.ResultBean;
import com.lanvivio.education.entity.VersionBean;
import com.lanvivio.education.http.EduResultCallBack;
import com.lanvivio.education.utils.HttpResultHandler;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

/**
 * 版本更新
 */
public class SettingVersionActivity extends EduBaseAct {

    TextView tv_current_version;
    TextView tv_update_version;
    SwitchButton switch_check;

    /**
     * Kept in a field because the dialog's confirm button reads its download URL later, after the
     * callback has returned.
     */
    private VersionBean versionBean;
    /**
     * Auto-download setting that mirrors the "isChecked" value in SPUtils; init loads it and the
     * switch listener updates both copies.
     */
    private boolean isChecked = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_version;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitleText(getResources().getString(R.string.title_version_update));
        // The version shown here and the code that onclick sends are separate literals, so they
        // must be kept in step.
        tv_current_version.setText("当前版本：v2.4.6 版本号：44");

        isChecked = SPUtils.getInstance().getBoolean("isChecked");
        switch_check.setChecked(isChecked);
    }

    @Override
    public void setListener() {
        switch_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                isChecked = checked;
                SPUtils.getInstance().put("isChecked", checked);
            }
        });
    }

    /**
     * Wired to the check-version view by SettingVersionActivity_ViewBinding, since no annotation
     * is placed here.
     */
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.tv_check_version:
                getVersion("44");
                break;
        }
    }

    /**
     * 从接口端获取版本信息
     */
    private void getVersion(String currentVersion) {
        EduRequest.getVersion(currentVersion, new EduResultCallBack<ResultBean<VersionBean>>() {
            @Override
            public void onSuccess(ResultBean<VersionBean> bean) {
                // Continues only if HttpResultHandler accepts the response; a null data object
                // ends the check without any message.
                if (HttpResultHandler.handler(getContext(), bean, false)) {
                    versionBean = bean.getDatas();
                    if (versionBean == null) return;
                    if (versionBean.getStatus() == 1) { //有更新
                        // Both Wi-Fi and the saved switch are needed for a silent download; if
                        // either is missing, the user is asked instead.
                        if (hasWifiConnection() && isChecked) {
                            downLoadApk(versionBean.getAndroidUrl());
                        } else {
                            AlertTipDialog dialog = new AlertTipDialog.Builder(getContext())
                                    .setAlertType("single_confirm")
                                    .setNegativeText("取消", new AlertTipDialog.OnOptionClickListener() {
                                        @Override
                                        public void onOptionClick() {

                                        }
                                    })
                                    .setPositiveText("确定", new AlertTipDialog.OnOptionClickListener() {
                                        @Override
                                        public void onOptionClick() {
                                            // 下载APK
                                            downLoadApk(versionBean.getAndroidUrl());
                                        }
                                    })
                                    .setMessage("发现新版本，是否立即下载？")
                                    .setMessageColor(getResources().getColor(R.color.gray_3))
                                    .create();
                            // Back presses cannot dismiss it, so the dialog closes only through
                            // one of its two buttons.
                            dialog.setCancelable(false);
                            dialog.show();
                        }

                    } else {
                        MyToastUtils.showShortToast(getContext(), "当前已经是最新版本");
                    }
                }
            }
        });

    }

    /**
     * Looks only at the Wi-Fi network: a missing NetworkInfo counts as no connection, and a
     * connection still being set up counts as connected.
     */
    private boolean hasWifiConnection() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        //获取代表联网状态的NetWorkInfo对象
        NetworkInfo networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return  networkInfo !=null? networkInfo.isConnectedOrConnecting():false;
    }

    private void downLoadApk(final String url) {
        //创建进度条对话框
        final ProgressDialog pDialog = new ProgressDialog(getContext());
        pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pDialog.setMax(100);
        pDialog.setProgress(0);
        pDialog.setMessage("正在下载更新");
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.show();

        // Network I/O is not allowed on the main thread, so the download, the signature check and
        // the installer start all run on this thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    File file = getFileFromServer(url, pDialog);
                    // A null file (storage not mounted) skips the check; installApk then throws on
                    // it, and the catch below reports the failure.
                    if (file != null && !isSignedAsInstalledApp(file)) {
                        file.delete();
                        throw new Exception("Downloaded APK does not match the installed application");
                    }
                    sleep(500);
                    installApk(file);
                    pDialog.dismiss(); //结束掉进度条对话框
                } catch (Exception e) {
                    // A toast has to be shown on the main thread, so the failure is posted to
                    // handler rather than shown here.
                    Message msg = new Message();
                    msg.what = DOWN_ERROR;
                    pDialog.dismiss();
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Message code the worker thread posts for any download failure.
     */
    private final int DOWN_ERROR = 1;
    //接收消息
    Handler handler = new Handler() {

        // handler is created with the activity's field initialisers on the main thread, so this
        // runs there and can show the toast.
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == DOWN_ERROR) {
                //下载apk失败
                MyToastUtils.showShortToast(getContext(),"下载新版本失败");
            }
        }
    };

    /**
     * 从服务器中下载APK
     *
     */
    private File getFileFromServer(String url, ProgressDialog pd) throws Exception {
        // Returns null without touching the network when external storage is not mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            URL apkUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) apkUrl.openConnection();
            conn.setConnectTimeout(5000);
            pd.setMax(100);
            InputStream is = conn.getInputStream();
            Log.e("===", Environment.getExternalStorageDirectory().getPath());
            // The millisecond prefix gives each download a fresh name of the form <millis>edu.apk
            // in the root of external storage.
            File file = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + "edu.apk");
            FileOutputStream fos = new FileOutputStream(file);
            BufferedInputStream bis = new BufferedInputStream(is);
            byte[] buffer = new byte[1024];
            int len;
            long total = 0;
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
        }

        return null;
    }

    /**
     * True only when the archive parses, names this app's package and carries the same set of
     * signing certificates as the installed copy; the set comparison ignores order.
     */
    private boolean isSignedAsInstalledApp(File file) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null
                    && new HashSet<>(Arrays.asList(archive.signatures)).equals(new HashSet<>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    protected void installApk(File file) {
        Log.e("===", file.getPath() + "--");
        Intent intent = new Intent();
        // Returns quietly if the file is gone, so no installer opens.
        if (!file.exists()) return;
        //开启安装意图界面
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = null;
        // file即为下载好的APK文件
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            //文件作为数据源
            uri = Uri.fromFile(file);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The authority must match a FileProvider set up for this package with the ".provider"
            // suffix, or getUriForFile throws IllegalArgumentException.
            uri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);// 读取uri所包含的内容
        }

        //设置安装的类型
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The package-archive MIME type set above routes this intent to the system package
        // installer.
        startActivity(intent);
    }

}
