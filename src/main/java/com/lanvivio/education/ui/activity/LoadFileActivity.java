/*
 * The actionStart methods put extras into the intent, and init copies them into fields. init may
 * then record a first view, and it starts download. download copies the URL into the cache on a
 * worker thread and posts progress to the UI thread, then either show or a failure text, each step
 * checking whether the activity is destroyed. show chooses between showing an image and a
 * tap-to-open intent. For a training task it starts countDown, which reposts itself every second
 * until viewTime is spent and then calls sign.
 */
package com.lanvivio.education.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lanvivio.commlib.utils.MyToastUtils;
import com.lanvivio.education.R;
import com.lanvivio.education.base.EduBaseAct;
import com.lanvivio.education.db.engine.UserDbEngine;
import com.lanvivio.education.engine.EduRequest;
import com.lanvivio.education.entity.ResultBean;
import com.lanvivio.education.entity.StudyCoinBean;
import com.lanvivio.education.http.EduResultCallBack;
import com.lanvivio.education.utils.HttpResultHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 查看资料：下载文件（进度条），图片直接显示，其他文件点击用其他应用打开。
 * 培训资料（trainTaskId、documnetLibId）阅读 viewTime 秒后签收；资料库的资料记一次查看。
 */
public class LoadFileActivity extends EduBaseAct {
    @BindView(R.id.tv_download)
    TextView tv_download;
    @BindView(R.id.rl_tbsView)
    RelativeLayout rl_tbsView;
    @BindView(R.id.progressBar_download)
    ProgressBar progressBar_download;
    @BindView(R.id.ttTextView)
    TextView ttTextView;

    private String url;
    private String fileName;
    /**
     * Only the value "IMAGE" is checked; it forces the image view even when the file name's
     * extension does not say image.
     */
    private String fileType;
    /**
     * A non-empty trainTaskId alone decides whether the reading countdown and the sign-off run.
     */
    private String trainTaskId;
    /**
     * Read from the extra key "documnetLibId", spelled as the actionStart overload writes it.
     */
    private String documentLibId;
    /**
     * Seconds still to read before a training document is signed.
     */
    private int viewTime;
    private final Handler handler = new Handler();

    public static void actionStart(Context context, String title, String url, String fileName) {
        context.startActivity(intent(context, title, url, fileName));
    }

    /**
     * A training task's document: signed off after viewTime seconds of reading.
     */
    public static void actionStart(Context context, String title, String url, String fileName, int viewTime, String id,
                                   String name, String trainTaskId, String documentLibId, String fileType) {
        // These extra keys must match the ones init reads, including "documnetLibId".
        context.startActivity(intent(context, title, url, fileName)
                .putExtra("viewTime", viewTime)
                .putExtra("trainTaskId", trainTaskId)
                .putExtra("documnetLibId", documentLibId)
                .putExtra("fileType", fileType));
    }

    /**
     * A document of the library: its first view is recorded with its id and name.
     */
    public static void actionStart_study(Context context, String title, String url, String fileName, String id, String name) {
        context.startActivity(intent(context, title, url, fileName).putExtra("id", id).putExtra("name", name));
    }

    public static void actionStart_study_image(Context context, String title, String url, String fileName, String id, String name, String fileType) {
        context.startActivity(intent(context, title, url, fileName).putExtra("id", id).putExtra("name", name).putExtra("fileType", fileType));
    }

    private static Intent intent(Context context, String title, String url, String fileName) {
        return new Intent(context, LoadFileActivity.class).putExtra("title", title).putExtra("url", url).putExtra("fileName", fileName);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_load_file;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        url = getIntent().getStringExtra("url");
        fileName = getIntent().getStringExtra("fileName");
        fileType = getIntent().getStringExtra("fileType");
        trainTaskId = getIntent().getStringExtra("trainTaskId");
        documentLibId = getIntent().getStringExtra("documnetLibId");
        // Defaults to 0 when absent, which makes countDown sign at once for a training task.
        viewTime = getIntent().getIntExtra("viewTime", 0);
        String title = getIntent().getStringExtra("title");
        setTitleText(TextUtils.isEmpty(title) ? fileName : title);
        String id = getIntent().getStringExtra("id");
        if (!TextUtils.isEmpty(id)) {
            // The flag text is the name followed by a fixed suffix; a missing name extra puts the
            // text "null" in front, through Java string concatenation.
            getFirst(id, getIntent().getStringExtra("name") + "资料第一次观看！");
        }
        download();
    }

    @Override
    public void setListener() {

    }

    /**
     * Downloads into the cache on a new thread; progress and the end are shown on the UI thread.
     */
    private void download() {
        tv_download.setText("正在下载...");
        new Thread() {
            @Override
            public void run() {
                // The cached file is named after fileName, so opening the same name again
                // overwrites the earlier download.
                final File file = new File(getCacheDir(), fileName);
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(5000);
                    // This is -1 when the server sends no length; progress is then never reported
                    // and the bar stays still.
                    int length = conn.getContentLength();
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (length > 0) {
                            // done is a long, so done * 100 cannot overflow; for example, 4096 of
                            // 16384 bytes gives 25.
                            onProgress((int) (done * 100 / length));
                        }
                    }
                    out.close();
                    in.close();
                    // Views may only be touched on the UI thread, and isDestroyed keeps this from
                    // showing into a closed screen.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isDestroyed()) show(file);
                        }
                    });
                } catch (IOException e) {
                    // Any I/O error ends in the failure text, including an HTTP error status,
                    // which makes getInputStream throw.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isDestroyed()) tv_download.setText("下载失败");
                        }
                    });
                }
            }
        }.start();
    }

    private void onProgress(final int progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed()) return;
                progressBar_download.setProgress(progress);
                tv_download.setText("正在下载 " + progress + "%");
            }
        });
    }

    /**
     * A picture shows in the page; another file opens in an app of the phone on a tap.
     */
    private void show(final File file) {
        progressBar_download.setVisibility(View.GONE);
        // The type comes from the file name's extension: "a.pdf" gives application/pdf, and a name
        // without a known extension gives null.
        final String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getName()));
        // && binds tighter than ||, so this reads as IMAGE, or else a known type that starts with
        // image/.
        if ("IMAGE".equals(fileType) || type != null && type.startsWith("image/")) {
            tv_download.setVisibility(View.GONE);
            ImageView imageView = new ImageView(this);
            rl_tbsView.addView(imageView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Glide.with(this).load(file).into(imageView);
        } else {
            tv_download.setText(fileName + "\n下载完成，点击用其他应用打开");
            tv_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The authority is the package name plus ".provider", and it must match a
                    // FileProvider whose paths cover the cache directory; getUriForFile throws
                    // otherwise.
                    intent.setDataAndType(FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file), type);
                    // The read grant lets the other app open the content URI without a storage
                    // permission of its own.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        MyToastUtils.showShortToast(getContext(), "没有可以打开该文件的应用");
                    }
                }
            });
        }
        // The countdown starts only after the file is shown, so download time does not count
        // toward viewTime.
        if (!TextUtils.isEmpty(trainTaskId)) {
            ttTextView.setVisibility(View.VISIBLE);
            countDown.run();
        }
    }

    /**
     * Counts the reading time down once a second and signs at zero.
     */
    private final Runnable countDown = new Runnable() {
        @Override
        public void run() {
            // For example, viewTime 3 shows 3, 2 and 1 one second apart and signs on the fourth
            // run, about three seconds in; 0 signs immediately.
            if (viewTime > 0) {
                ttTextView.setText("请阅读" + viewTime + "秒后签收");
                viewTime--;
                handler.postDelayed(this, 1000);
            } else {
                sign();
            }
        }
    };

    private void sign() {
        ttTextView.setText("正在签收...");
        // getCardNo is called on the logged-in user, so a user must be stored when signing.
        String cardNo = UserDbEngine.getInstance(getContext()).getLoginUser().getCardNo();
        EduRequest.trainDocumnetLibSign(cardNo, trainTaskId, documentLibId, new EduResultCallBack<ResultBean<String>>() {
            @Override
            public void onSuccess(ResultBean<String> bean) {
                // The reply can arrive after the screen has closed, so the views are not touched
                // then.
                if (isDestroyed()) return;
                if (HttpResultHandler.handler(getContext(), bean)) {
                    ttTextView.setText("已签收");
                    MyToastUtils.showShortToast(getContext(), "签收成功");
                } else {
                    ttTextView.setText("签收失败");
                }
            }
        });
    }

    //资料第一次观看，记一次查看（首次得安全币）
    private void getFirst(String materialId, String flag) {
        // onSuccess does nothing with the reply.
        EduRequest.getFirst(UserDbEngine.getInstance(getContext()).getLoginUser().getCardNo(), materialId, flag,
                new EduResultCallBack<ResultBean<StudyCoinBean>>() {
                    @Override
                    public void onSuccess(ResultBean<StudyCoinBean> resultBean) {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Stops the per-second chain so sign is not called after the activity is gone; the
        // download thread keeps running and relies on its own isDestroyed checks.
        handler.removeCallbacks(countDown);
        super.onDestroy();
    }
}
