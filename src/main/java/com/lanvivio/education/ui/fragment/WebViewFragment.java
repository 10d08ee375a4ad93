package com.lanvivio.education.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.lanvivio.commlib.utils.BarUtils;
import com.lanvivio.education.R;
import com.lanvivio.education.base.EduBaseFrag;
import com.lanvivio.education.ui.activity.EduWebViewActivity;
import com.lanvivio.education.ui.activity.FaceDetectExpActivity;

/**
 * 首页底部标签里的网页：参数 KEY_URL 为地址，is_show_title 时显示标题栏 web_title
 */
public class WebViewFragment extends EduBaseFrag {
    /**
     * Request code of the face capture that the page asks for; the host hands the result on.
     */
    private static final int CODE_FACE = 100;

    @BindView(R.id.webView)
    BridgeWebView webView;
    @BindView(R.id.eduTitle)
    LinearLayout eduTitle;

    /**
     * Set while this page waits for a face: the host hands every result to both of its pages.
     */
    private boolean waitFace;

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.frg_web_view, null);
    }

    @Override
    public void initData(Bundle savedInstances) {
        Bundle bundle = getArguments();
        if (bundle.getBoolean(EduWebViewActivity.IS_SHOW_TITLE, false)) {
            ((TextView) view.findViewById(R.id.toolbar_title)).setText(bundle.getString(EduWebViewActivity.WEB_TITLE));
            view.findViewById(R.id.toolbar_back).setVisibility(View.INVISIBLE);
        } else {
            eduTitle.setVisibility(View.GONE);
            // The page starts below the translucent status bar.
            view.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        }
        webView.getSettings().setDomStorageEnabled(true);
        webView.setDefaultHandler(new DefaultHandler());
        webView.registerHandler("openCamera", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                waitFace = true;
                // Started from the host, which hands the result to onActivityResult with this code.
                getActivity().startActivityForResult(new Intent(getActivity(), FaceDetectExpActivity.class), CODE_FACE);
            }
        });
        webView.loadUrl(bundle.getString(EduWebViewActivity.KEY_URL));
    }

    /**
     * Goes back in the page's history when this page shows and has one.
     *
     * @return false when it went back, true when the host should handle the key itself
     */
    public boolean onBackPressed() {
        if (isVisible() && webView.canGoBack()) {
            webView.goBack();
            return false;
        }
        return true;
    }

    /**
     * Hands the captured face to the page's callbackCamera.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_FACE && waitFace) {
            waitFace = false;
            if (resultCode == Activity.RESULT_OK && data != null) {
                webView.callHandler("callbackCamera", data.getStringExtra("faceImage"), null);
            }
        }
    }
}
