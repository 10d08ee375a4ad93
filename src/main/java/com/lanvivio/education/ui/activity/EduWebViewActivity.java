/*
 * Hosts a BridgeWebView for a page whose URL, title and title-bar mode come from the launching
 * intent built by actionStart. init chooses between the eduTitle bar and webToolbar, configures
 * the WebView, and installs progress and error clients. It also exposes this activity to page
 * JavaScript as "Android" and registers three bridge handlers. Progress and error callbacks set
 * isLoadSuccess and loadError; onBackPressed reads them to decide whether back closes the
 * activity, steps back in WebView history, or is handed to the page. A long press on an image
 * decodes it on a worker thread and saves it to the album.
 */
package com.lanvivio.education.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.lanvivio.commlib.utils.BarUtils;
import com.lanvivio.commlib.utils.MyToastUtils;
import com.lanvivio.commlib.view.WebProgressView;
import com.lanvivio.education.R;
import com.lanvivio.education.base.EduBaseAct;
import com.lanvivio.education.utils.CommonUtils;
import com.lanvivio.education.utils.ImageSaveUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import butterknife.BindView;

public class EduWebViewActivity extends EduBaseAct {
    /**
     * Intent extra keys shared by actionStart and init; both sides use these constants so the
     * values round-trip.
     */
    public static final String KEY_URL = "KEY_URL";
    public static final String WEB_TITLE = "web_title";
    public static final String IS_SHOW_TITLE = "is_show_title";


    @BindView(R.id.webView)
    BridgeWebView webView;
    @BindView(R.id.webToolbar)
    Toolbar webToolbar;
    @BindView(R.id.webProgress)
    WebProgressView webProgress;
    @BindView(R.id.eduTitle)
    LinearLayout eduTitle;

    private String url;
    private String title;

    /**
     * Back control looked up with findViewById in init rather than bound; a tap finishes the
     * activity.
     */
    RelativeLayout toolbar_back;
    private boolean is_show_title;
    /**
     * Set true the first time progress reaches 100 and never cleared, so later navigations keep it
     * true.
     */
    private boolean isLoadSuccess;
    /**
     * Set by either onReceivedError overload and never cleared; once true, back always closes the
     * activity.
     */
    private boolean loadError;


    /**
     * Static launcher; the three extras it puts are exactly those init reads, and is_show_title
     * picks the native eduTitle bar over webToolbar.
     */
    public static void actionStart(Context context, String url, String title,boolean is_show_title) {
        Intent intent = new Intent(context, EduWebViewActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(WEB_TITLE, title);
        intent.putExtra(IS_SHOW_TITLE, is_show_title);
        context.startActivity(intent);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        CommonUtils.showWatermarkView(this);
        url = getIntent().getStringExtra(KEY_URL);
        title = getIntent().getStringExtra(WEB_TITLE);
        is_show_title = getIntent().getBooleanExtra(IS_SHOW_TITLE, false);

        // With the native title the toolbar is hidden; otherwise the toolbar is shown and, for the
        // two challenge titles, tinted blue instead of white.
        if (is_show_title) {
            eduTitle.setVisibility(View.VISIBLE);
            webToolbar.setVisibility(View.GONE);
        } else {
            eduTitle.setVisibility(View.GONE);
            webToolbar.setVisibility(View.VISIBLE);
            if ("我要闯关".equals(title) || "我要挑战".equals(title)) {
                webToolbar.setBackgroundColor(Color.parseColor("#4d85e2"));
            } else {
                webToolbar.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            // On KITKAT and later the toolbar is padded down by the status-bar height and its
            // height is set to that height plus a converted 0 dip, which adds nothing; a 63-pixel
            // status bar gives 63 pixels of top padding and a 63-pixel toolbar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                //获取StatusBar高度
                int statusBarHeight = BarUtils.getStatusBarHeight();
                //动态设置toolbar padding与高度
                webToolbar.setPadding(0, statusBarHeight, 0, 0);
                webToolbar.getLayoutParams().height = statusBarHeight + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources()
                        .getDisplayMetrics());
            }
        }
        setTitleText(title);
        Log.i("tag", url);
        webProgress.setColor(Color.parseColor("#FE7621"));
        // JavaScript is needed both for the bridge handlers and for the "Android" interface added
        // below.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE makes each load fetch from the network instead of the HTTP cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//要加载的页面不需要缓存
        webView.getSettings().setAllowFileAccess(true);// 设置允许访问文件数据

        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // The DefaultHandler answers bridge messages that name no registered handler.
        webView.setDefaultHandler(new DefaultHandler());

        //打开本地缓存提供JS调用
        webView.getSettings().setDomStorageEnabled(true);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Exact density buckets pick the default zoom: high, xhigh and TV map to FAR, low to
        // CLOSE, and medium or any other value, such as xxhigh, to MEDIUM.
        int density = metrics.densityDpi;
        if (density == DisplayMetrics.DENSITY_HIGH) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (density == DisplayMetrics.DENSITY_MEDIUM) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (density == DisplayMetrics.DENSITY_LOW) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (density == DisplayMetrics.DENSITY_XHIGH) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (density == DisplayMetrics.DENSITY_TV) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }


        //加载进度
        webView.setWebChromeClient(new WebChromeClient() {

            //扩展浏览器上传文件
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                this.openFileChooser(uploadMsg, "");
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                this.openFileChooser(uploadMsg, acceptType);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            }


            // At 100 the bar is hidden and the load marked successful; any lower value re-shows it
            // with that percentage, and the try block keeps a view exception from escaping the
            // WebView callback.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                try {
                    if (webProgress != null) {
                        if (newProgress == 100) {
                            isLoadSuccess = true;
                            webProgress.setVisibility(View.GONE);
                        } else {
                            webProgress.setVisibility(View.VISIBLE);
                            webProgress.setProgress(newProgress);
                        }
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }

                super.onProgressChanged(view, newProgress);
            }
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                return true;
            }
        });

        /***
         * 网页加载回调
         */
        webView.setWebViewClient(new BridgeWebViewClient(webView) {

            // Both overloads, one taking a request object and one an error code, show eduTitle,
            // hide webToolbar and set loadError; the request-based one also fires for subresource
            // failures, so a single failed image has the same effect.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                eduTitle.setVisibility(View.VISIBLE);
                webToolbar.setVisibility(View.GONE);
                loadError = true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                eduTitle.setVisibility(View.VISIBLE);
                webToolbar.setVisibility(View.GONE);
                loadError = true;
            }

            // handler.cancel abandons the request, so pages with certificate errors do not load;
            // this path does not set loadError.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书校验失败时不继续加载
                handler.cancel();
            }

        });
        // Makes this activity's @JavascriptInterface methods, here startExamTaskActivity, callable
        // from page scripts as window.Android.
        webView.addJavascriptInterface(this,"Android");
        webView.loadUrl(url);

        registerHandlers(webView);


        toolbar_back = findViewById(R.id.toolbar_back);
        toolbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // For an image or image-link hit, the hit-test extra is handed to stringtoBitmap on a new
        // thread; returning true consumes the press so default long-press handling does not run.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                //获取图片地址
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE
                        || hitTestResult.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE) {
                    final String picUrl = hitTestResult.getExtra();

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            stringtoBitmap(picUrl);
                        }
                    }).start();
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * Invoked from page JavaScript on a WebView background thread rather than the UI thread; it
     * starts ExaminationTaskActivity.
     */
    @JavascriptInterface
    public void startExamTaskActivity(String json){
        Intent intent = new Intent(getContext(), ExaminationTaskActivity.class);
        getContext().startActivity(intent);
    }

    private void registerHandlers(BridgeWebView webView) {
        // "openFile" receives a path from the page, appends it to a fixed base address and opens
        // the result in LoadFileActivity, with a display name from parseName.
        webView.registerHandler("openFile", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i("tag",data);
                LoadFileActivity.actionStart(EduWebViewActivity.this,"","http://www.eduportal.example/t"+data,parseName(data));
            }

        });
        webView.registerHandler("goBack", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i("tag",data);
                finish();
            }

        });
        // Starts face capture with request code 100; the image string returns through
        // onActivityResult and is forwarded to the page's callbackCamera handler.
        webView.registerHandler("openCamera", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i("tag","打开摄像头");
                Intent intent = new Intent(EduWebViewActivity.this,FaceDetectExpActivity.class);
                startActivityForResult(intent,100);
            }

        });


    }

    /**
     * Returns the text after the last '/', so "docs/a/report.pdf" gives "report.pdf"; a path
     * ending in '/' leaves an empty name, which the finally block replaces with the current time
     * in milliseconds.
     */
    private String parseName(String path) {
        String fileName = null;
        try {
            fileName = path.substring(path.lastIndexOf("/") + 1);
        } finally {
            if (TextUtils.isEmpty(fileName)) {
                fileName = String.valueOf(System.currentTimeMillis());
            }
        }
        return fileName;
    }

    @Override
    public void setListener() {


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edu_web;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


    /**
     * The load never reached 100 or an error was recorded: the activity closes. Native title mode:
     * back steps through WebView history and closes when none remains. Toolbar mode: doBackEvent
     * is sent to the page, which then decides what happens, and its reply is ignored.
     */
    @Override
    public void onBackPressed() {
        if (!isLoadSuccess || loadError) {
            super.onBackPressed();
            return;
        }
        if(is_show_title){
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        }else {
            webView.callHandler("doBackEvent","",new CallBackFunction(){

                @Override
                public void onCallBack(String s) {

                }
            });
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 100 is handled; the faceImage extra, null if
        // absent, is passed to the page.
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case 100:
                    if (data!=null){
                        String facePic = data.getStringExtra("faceImage");
                        Log.i("tag","人脸：" + facePic);
                        webView.callHandler("callbackCamera", facePic, new CallBackFunction(){
                            @Override
                            public void onCallBack(String s) {
                                Log.i("tag","回传数据："+s);
                            }
                        });

                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void save2Album(Bitmap picBitmap) {
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String fileName = timeStamp + ".jpg";
        File mImageFile = null;
        File dirPath = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "qjtPic");
        if (!dirPath.exists()) {
            dirPath.mkdir();
        }
        mImageFile = new File(dirPath, fileName);
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(mImageFile);
            //压缩图片
            picBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            //通知系统更新相册
            Uri uri = Uri.fromFile(mImageFile);
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MyToastUtils.showShortToast(getContext(), "保存成功");
                }
            });
        } catch (IOException e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MyToastUtils.showShortToast(getContext(), "保存失败");
                }
            });
            e.printStackTrace();

        }
    }

    /**
     * Takes everything after the first comma, so a data URI like "data:image/png;base64,<payload>"
     * yields just its Base64 payload; without a comma indexOf gives -1, +1 gives 0, and the whole
     * string is decoded. It runs on the long-press worker thread, so the success toast is posted
     * to the UI thread, and any decode or save exception is caught and printed.
     */
    public void stringtoBitmap(String string) {
        //将字符串转换成Bitmap类型
        try {
            String substring = string.substring(string.indexOf(",") + 1);
            byte[] bytes = Base64.decode(substring, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            // A null URI from saveAlbum means the save failed; on success the URI is broadcast so
            // the media scanner indexes the new file.
            Uri fileUri = ImageSaveUtil.saveAlbum(this, bitmap, Bitmap.CompressFormat.JPEG, 100, true);
            if (fileUri != null) {
                //通知图库更新
                Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                scannerIntent.setData(fileUri);
                sendBroadcast(scannerIntent);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyToastUtils.showShortToast(getContext(), "保存成功");
                    }
                });
                return;
            }
            MyToastUtils.showShortToast(getContext(), "保存失败");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
