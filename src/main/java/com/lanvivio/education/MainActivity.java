/*
 * Runs the main tabbed screen: one frame holds up to five fragments, switched by a radio group.
 * Startup requests storage permission, fetches the logged-in user's notice reminders, routes push
 * extras from the launching intent and checks the server for a newer version. Fragments are
 * created the first time their tab is shown, then reused by hiding all of them and showing the
 * chosen one in a single transaction. Accepting an update starts a worker thread that downloads
 * the APK, verifies its package name and signatures against the installed app, then opens the
 * system installer; any failure reaches the main-thread handler as a toast.
 */
package com.lanvivio.education;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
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
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.lanvivio.commlib.utils.ActivityUtils;
import com.lanvivio.commlib.utils.MyToastUtils;
import com.lanvivio.commlib.view.dialog.AlertTipDialog;
import com.lanvivio.education.base.EduBaseAct;
import com.lanvivio.education.db.engine.UserDbEngine;
import com.lanvivio.education.engine.EduRequest;
import com.lanvivio.education.entity.NoticeRemindBean;
import com.lanvivio.education.entity.ResultBean;
import com.lanvivio.education.entity.VersionBean;
import com.lanvivio.education.http.EduResultCallBack;
import com.lanvivio.education.jpush.BadgeUtils;
import com.lanvivio.education.jpush.MyReceiver;
import com.lanvivio.education.ui.activity.EduWebViewActivity;
import com.lanvivio.education.ui.activity.ExamTaskAuditActivity;
import com.lanvivio.education.ui.activity.ExaminationTaskActivity;
import com.lanvivio.education.ui.activity.LoginActivity;
import com.lanvivio.education.ui.activity.TrainTaskListActivity;
import com.lanvivio.education.ui.fragment.HomeFragment;
import com.lanvivio.education.ui.fragment.MineFragment;
import com.lanvivio.education.ui.fragment.RecordFragment;
import com.lanvivio.education.ui.fragment.WebViewFragment;
import com.lanvivio.education.ui.view.NoticeDialog;
import com.lanvivio.education.utils.HttpResultHandler;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class MainActivity extends EduBaseAct {
    /**
     * Each fragment field stays null until its tab is first shown, so hideFragment,
     * onActivityResult and onBackPressed all check for null before touching one.
     */
    private FragmentManager fragmentManager;
    private HomeFragment homeFragment;
    private RecordFragment recordFragment;
    private MineFragment mineFragment;
    private WebViewFragment qualityAnalysisFragment;
    private WebViewFragment myTeamFragment;
    @BindView(R.id.rb_record)
    RadioButton rb_record;
    @BindView(R.id.rb_home)
    RadioButton rb_home;
    @BindView(R.id.rb_mine)
    RadioButton rb_mine;
    @BindView(R.id.szfx)
    RadioButton szfx;
    @BindView(R.id.rbtn_wdtd)
    RadioButton rbtn_wdtd;
    @BindView(R.id.rg_group)
    RadioGroup rg_group;
    @BindView(R.id.fram_main)
    FrameLayout fram_main;
    @BindView(R.id.tvHell)
    TextView tvHell;
    private String downLoadUrl = "http://203.0.113.10/files/test_ff1.xlsx";
    /**
     * Set by the version callback and read later by the update dialog's confirm listener to get
     * the download URL.
     */
    private VersionBean versionBean;
    /**
     * Message code the download thread posts to handler when any step fails.
     */
    private final int DOWN_ERROR = 1;

    /**
     * Time of the last back press that showed the exit hint; a second press less than WAITTIME
     * (2000 ms) later sends the task to the back.
     */
    private long touchTime = 0;
    private static final long WAITTIME = 2 * 1000;
    /**
     * Replaced with the server's list when the reminder request succeeds.
     */
    List<NoticeRemindBean> remindlist = new ArrayList<NoticeRemindBean>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }
    @Override
    public void setListener() {

    }
    @Override
    protected void onResume() {
        // Resets the launcher badge on every return to this screen, including the first start.
        MyReceiver.badgerCount = 0;
        BadgeUtils.setCount(MyReceiver.badgerCount, this);
        super.onResume();
    }
    /**
     * Both branches make the same request; code 112 is matched in onRequestPermissionsResult.
     */
    private void requestPermission() {
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
                        112);
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
                        112);
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case 112:

                // An empty grantResults array, as for an interrupted request, counts as a denial
                // and shows the warning.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    showWarningDialog();
                }
                break;
        }
    }
    /**
     * The dialog's confirm button finishes the activity, so a denied permission closes this screen
     * once it is pressed.
     */
    private void showWarningDialog() {
        new AlertDialog.Builder(this)
                .setTitle("设置提醒")
                .setMessage("请前往设置->应用->企教通->权限中打开相关权限，否则功能无法正常运行！")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Runs the base setup before anything here touches the bound views such as tvHell.
        super.init(savedInstanceState);
        tvHell.setText("");
        requestPermission();
        tvHell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Tabs are set up before the intent is routed and the version is checked; the check sends
        // VERSION_CODE as its decimal string, "44".
        init();
        getNoticeRemindList();
        handleIntent(getIntent());
        getVersion(String.valueOf(BuildConfig.VERSION_CODE));
    }

    private void init() {
        // Showing the home tab before the listener exists means rb_home.setChecked inside showFrag
        // cannot fire the listener and commit a second transaction.
        showFrag(0);
        rg_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the group's current checked id; rb_record has no case here, so checking it
                // switches no fragment.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rb_home: {
                        // 首页
                        showFrag(0);
                        break;
                    }
                    case R.id.rb_mine: {
                        // 我的
                        showFrag(2);
                        break;
                    }
                    case R.id.szfx: {
                        // 素质分析
                        showFrag(3);
                        break;
                    }
                    case R.id.rbtn_wdtd: {
                        // 我的团队
                        showFrag(4);
                        break;
                    }
                }
            }
        });
    }

    /**
     * 根据传入的index参数来设置选中的tab页。
     *
     * @param index 每个tab页对应的下标。0表示首页，1表示记录，2表示我的，3表示素质分析，4表示我的团队。
     */
    private void showFrag(int index) {
        // Each call builds a fresh transaction that hides every created fragment and then adds or
        // shows one. Checking a button that is already checked fires no listener, so setChecked
        // here does not loop back into showFrag.
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragment(transaction);
        switch (index) {
            case 0: {
                // 首页
                if (null == homeFragment) {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.fram_main, homeFragment);
                } else {
                    transaction.show(homeFragment);
                }
                rb_home.setChecked(true);
                break;
            }
            case 1: {
                // 记录
                if (null == recordFragment) {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.fram_main, homeFragment);
                } else {
                    transaction.replace(R.id.fram_main,homeFragment);
                }
                rb_record.setChecked(true);
                break;
            }
            case 2: {
                // 我的
                if (null == mineFragment) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.fram_main, mineFragment);
                } else {
                    transaction.show(mineFragment);
                }
                rb_mine.setChecked(true);
                break;
            }
            case 3: {
                // 素质分析
                if (null == qualityAnalysisFragment) {
                    Bundle bundle = new Bundle();
                    // The URL joins BASE_IMAGE_URL, the path and the card number, for example
                    // BASE_IMAGE_URL + "/wap/szfx?cardNo=" + card; it is built only on first
                    // creation, so it stays fixed while this fragment lives. A logged-in user must
                    // exist because getLoginUser() is dereferenced directly.
                    bundle.putString("KEY_URL", BuildConfig.BASE_IMAGE_URL + "/wap/szfx?cardNo=" + UserDbEngine.getInstance(getContext()).getLoginUser().getCardNo());
                    bundle.putString("web_title", "素质分析");
                    bundle.putBoolean("is_show_title", false);
                    qualityAnalysisFragment = new WebViewFragment();
                    qualityAnalysisFragment.setArguments(bundle);
                    transaction.add(R.id.fram_main, qualityAnalysisFragment);
                } else {
                    transaction.show(qualityAnalysisFragment);
                }
                szfx.setChecked(true);
                break;
            }
            case 4: {
                // 我的团队
                if (null == myTeamFragment) {
                    Bundle bundle = new Bundle();
                    // Same pattern as the analysis tab, with the "/wap/wdtd" path.
                    bundle.putString("KEY_URL", BuildConfig.BASE_IMAGE_URL + "/wap/wdtd?cardNo=" + UserDbEngine.getInstance(getContext()).getLoginUser().getCardNo());
                    bundle.putString("web_title", "我的团队");
                    bundle.putBoolean("is_show_title", false);
                    myTeamFragment = new WebViewFragment();
                    myTeamFragment.setArguments(bundle);
                    transaction.add(R.id.fram_main, myTeamFragment);
                } else {
                    transaction.show(myTeamFragment);
                }
                rbtn_wdtd.setChecked(true);
                break;
            }
        }

        // The transaction is applied asynchronously, after this method returns.
        transaction.commit();
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    private void hideFragment(FragmentTransaction transaction) {
        // Hides every fragment created so far, so the one that showFrag adds or shows afterwards
        // in the same transaction is the only one visible.
        if (null != homeFragment) {
            transaction.hide(homeFragment);
        }
        if (null != recordFragment) {
            transaction.hide(recordFragment);
        }
        if (null != mineFragment) {
            transaction.hide(mineFragment);
        }
        if (null != qualityAnalysisFragment) {
            transaction.hide(qualityAnalysisFragment);
        }
        if (null != myTeamFragment) {
            transaction.hide(myTeamFragment);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result goes to both web fragments, whichever of them started the request.
        if (myTeamFragment != null) {
            myTeamFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (qualityAnalysisFragment != null) {
            qualityAnalysisFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // A web fragment returning false from onBackPressed takes the press, and the exit logic is
        // skipped. Both fragments are asked even when hidden, in this order: team first, then
        // analysis.
        if (myTeamFragment != null && !myTeamFragment.onBackPressed())
            return;
        if (qualityAnalysisFragment != null && !qualityAnalysisFragment.onBackPressed())
            return;
        // Example: presses at 0 ms and 1500 ms move the task to the back; presses at 0 ms and 2500
        // ms show the hint again and reset touchTime.
        long currentTime = System.currentTimeMillis();
        if ((currentTime - touchTime) >= WAITTIME) {
            MyToastUtils.showShortToast(this, "再按一次退出");
            touchTime = currentTime;
        } else {
            // Moves the task to the back without finishing the activity, so the stack and
            // fragments survive.
            this.moveTaskToBack(false);
        }
    }

    /**
     * 获取通知提醒列表
     */
    private void getNoticeRemindList() {
        // Without a logged-in user there is no card number, so no request is made.
        if (UserDbEngine.getInstance(getContext()).getLoginUser() == null) {
            return;
        }
        String cardNo = UserDbEngine.getInstance(getContext()).getLoginUser().getCardNo();
        EduRequest.getNoticeRemindList(cardNo, new EduResultCallBack<ResultBean<List<NoticeRemindBean>>>() {
            @Override
            public void onSuccess(ResultBean<List<NoticeRemindBean>> data) {
                // The dialog appears only when the handler accepts the result and the list has at
                // least one entry.
                if (HttpResultHandler.handler(getContext(), data, false)) {
                    remindlist = data.getDatas();
                    if (remindlist != null && remindlist.size() > 0) {
                        NoticeDialog noticeDialog = new NoticeDialog(MainActivity.this, remindlist);
                        noticeDialog.show();
                    }
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A running instance receives new push intents here, so they get the same routing as the
        // launch intent.
        handleIntent(intent);
        super.onNewIntent(intent);

    }

    private void handleIntent(Intent intent) {
        if (intent == null)
            return;
        Bundle bundle = intent.getExtras();
        if (bundle == null)
            return;

        // The "my_message" extra chooses the target; a missing value returns early and an unknown
        // value matches no case.
        String message = bundle.getString("my_message");
        if (message == null)
            return;
        switch (message) {
            case "qjtDirver": {
                //企教通司机端
                EduWebViewActivity.actionStart(getContext(), BuildConfig.BASE_IMAGE_URL + "/wap/aktz?cardNo=" + UserDbEngine.getInstance(getContext()).getLoginUser().getCardNo(), "安控通知", false);
                break;
            }
            case "pk": {
                //挑战
                EduWebViewActivity.actionStart(getContext(), BuildConfig.BASE_IMAGE_URL + "/wap/pk/challenge?cardNo=" + UserDbEngine.getInstance(getContext()).getLoginUser().getCardNo(), "我要挑战", false);
                break;
            }
            case "train": {
                //培训管理
                startActivity(new Intent(getContext(), TrainTaskListActivity.class));

                break;
            }
            case "exam": {
                //考试
                startActivity(new Intent(MainActivity.this,ExaminationTaskActivity.class));
                break;
            }
            case "examTaskAudit": {
                //考核审核
                startActivity(new Intent(MainActivity.this, ExamTaskAuditActivity.class));
                break;
            }
            case "logout": {
                // Resets the push alias, then deletes the stored user before telling the user to
                // log in again.
                JPushInterface.setAlias(getApplicationContext(), "", new TagAliasCallback() {
                    @Override
                    public void gotResult(int code, String alias, Set<String> tags) {

                    }
                });
                UserDbEngine.getInstance(getApplicationContext()).deleteUser();
                AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("提示")
                        .setMessage("您的账号已经在其他设备上登录，请重新登录").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Finishes MainActivity and opens LoginActivity with the same
                                // "my_message" value.
                                ActivityUtils.finishActivity(MainActivity.class);
                                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                                intent.putExtra("my_message", "logout");
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                // The dialog cannot be dismissed with back, so the only way out is the button that
                // leads to login.
                builder.setCancelable(false);
                builder.show();
                break;
            }
        }
    }


    /**
     * 校验版本更新
     */
    private void getVersion(String version) {
        // Sends the current version code; the server's VersionBean decides whether a prompt
        // appears.
        EduRequest.getVersion(version, new EduResultCallBack<ResultBean<VersionBean>>() {

            @Override
            public void onSuccess(ResultBean<VersionBean> data) {
                if (HttpResultHandler.handler(getContext(), data, false)) {
                    versionBean = data.getDatas();
                    if (versionBean == null)
                        return;
                    // Only status 1 shows the prompt. Cancel does nothing, and confirm downloads
                    // from the bean's Android URL.
                    if (versionBean.getStatus() == 1) {
                        AlertTipDialog updateDialog = new AlertTipDialog.Builder(getContext()).setAlertType("single_confirm").setNegativeText("取消", new AlertTipDialog.OnOptionClickListener() {
                            @Override
                            public void onOptionClick() {

                            }
                        }).setPositiveText("确定", new AlertTipDialog.OnOptionClickListener() {
                            @Override
                            public void onOptionClick() {
                                downLoadApk(versionBean.getAndroidUrl());
                            }
                        }).setMessage("发现新版本，是否立即下载？").setMessageColor(getResources().getColor(R.color.gray_3)).create();

                        // Not cancelable, so the user must choose cancel or confirm.
                        updateDialog.setCancelable(false);
                        updateDialog.show();
                    }
                }
            }
        });
    }

    /**
     * True when Wi-Fi network info exists and is connected or connecting; any other network type
     * returns false.
     */
    private boolean hasWifiConnection() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            return true;
        }

        return false;
    }
    /**
     * Written by the download thread with the URL it resolves.
     */
    String newUrl = new String();
    private void downLoadApk(final String url) {
        final ProgressDialog pd;    //进度条对话框
        // The progress dialog is created and shown on the calling thread before the worker starts;
        // the worker updates it as bytes arrive.
        pd = new ProgressDialog(getContext());
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMax(100);
        pd.setProgress(0);
        pd.setMessage("正在下载更新");
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        new Thread() {
            @Override
            public void run() {
                try {
                    // A URL containing "http" is used as it is; anything else is treated as a
                    // path, so "/apk/a.apk" becomes BASE_IMAGE_URL + "/apk/a.apk".
                    if (url.contains("http")) {
                        newUrl = url;
                    } else {
                        newUrl = BuildConfig.BASE_IMAGE_URL + url;
                    }
                    File file = getFileFromServer(newUrl, pd);
                    // A file whose package name or signatures differ from this app is deleted, and
                    // the exception sends control to the same catch as a download error. When
                    // getFileFromServer returns null because storage is not mounted, the check is
                    // skipped.
                    if (file != null && !isSignedAsThisApp(file)) {
                        file.delete();
                        throw new SecurityException("APK signature does not match");
                    }
                    sleep(500);
                    installApk(file);
                    pd.dismiss(); //结束掉进度条对话框
                } catch (Exception e) {
                    // Network, file, signature and install errors all end here: the dialog is
                    // dismissed and DOWN_ERROR is posted so the toast runs on the main thread.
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
     * Created when the activity is constructed on the main thread, so handleMessage runs there
     * even when the worker thread posts.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == DOWN_ERROR) {
                //下载apk失败
                MyToastUtils.showShortToast(getContext(), "下载新版本失败");
            }
        }
    };

    /**
     * 从服务器中下载APK
     */
    private File getFileFromServer(String path, ProgressDialog pd) throws Exception {
        //如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Downloads only when external storage is mounted and returns null otherwise. The 5000
            // ms timeout applies to connecting only, not to reading.
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            pd.setMax(100);
            InputStream is = conn.getInputStream();
            ContextWrapper cw = new ContextWrapper(getApplicationContext());
            //Context.getExternalFilesDir() --> SDCard/Android/data/你的应用包名/files/ 目录，一般放一些长时间保存的数据
            File externalFilesDir = cw.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            // The name starts with the current time in milliseconds, so each download gets a new
            // file in the app's external Downloads directory.
            File file = new File(externalFilesDir, System.currentTimeMillis() + "edu.apk");
            FileOutputStream fos = new FileOutputStream(file);
            BufferedInputStream bis = new BufferedInputStream(is);
            byte[] buffer = new byte[1024];
            int len;
            long total = 0;
            while ((len = bis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                total += len;
                //获取当前下载量
                int progress = (int) (total * 100 / conn.getContentLength());
                pd.setProgress(progress);
                Log.e("===",progress+"--");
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
     * Returns false when the archive can't be parsed, has no signatures, or names another package.
     * Otherwise it compares its signature array with the installed app's; Arrays.equals needs the
     * same count and order of signatures.
     */
    private boolean isSignedAsThisApp(File file) throws PackageManager.NameNotFoundException {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
        return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
    }

    /**
     * 安装下载好的APK
     */
    protected void installApk(File file) {
        Log.e("===",file.getPath()+"--");
        // A missing file makes the method return without starting anything.
        if ( !file.exists()) return;
        Intent installIntent = new Intent();
        installIntent.setAction(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            uri = Uri.fromFile(file);
        } else {
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
           uri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", file);
        }
        installIntent.setDataAndType(uri, "application/vnd.android.package-archive");//安装APK应用
        startActivity(installIntent);
    }
}
