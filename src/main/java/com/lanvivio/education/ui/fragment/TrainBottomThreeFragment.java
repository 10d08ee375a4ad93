/*
 * Shows a training page inside a JS-bridge web view. initData configures the web view settings,
 * picks a default zoom from the screen density, and installs a chrome client that drives a
 * progress bar plus a bridge web-view client. It then loads a page whose query carries the
 * logged-in user's card number and TrainActivity.courseId. Both view fields come from @BindView,
 * so they must be bound before initData runs.
 */
package com.lanvivio.education.ui.fragment;

import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.lanvivio.commlib.view.WebProgressView;
import com.lanvivio.education.R;
import com.lanvivio.education.base.EduBaseFrag;
import com.lanvivio.education.db.engine.UserDbEngine;
import com.lanvivio.education.ui.activity.TrainActivity;

public class TrainBottomThreeFragment extends EduBaseFrag {

    @BindView(R.id.webView)
    BridgeWebView webView;
    @BindView(R.id.webProgress)
    WebProgressView webProgress;

    @Override
    public View initView(LayoutInflater layoutInflater) {

        return layoutInflater.inflate(R.layout.frg_train_bottom_three, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // 进度条
        webProgress.setColor(Color.parseColor("#FE7621"));

        // JavaScript and DOM storage are both on, and LOAD_NO_CACHE makes each load fetch from the
        // network instead of the cache.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // DefaultHandler receives bridge messages that the page sends without naming a handler.
        webView.setDefaultHandler(new DefaultHandler());
        webView.getSettings().setDomStorageEnabled(true);


        // Requires an attached activity, since the display metrics come from getActivity()'s
        // window manager.
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int density = metrics.densityDpi;

        // Only exact matches count: HIGH, XHIGH and TV map to FAR, LOW maps to CLOSE, and MEDIUM
        // plus every other density, for example 480 dpi, falls to MEDIUM.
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

        webView.setWebChromeClient(new WebChromeClient() {

            // These openFileChooser overloads are not overrides; the one- and three-argument forms
            // both forward to the two-argument form, the one-argument form passing an empty accept
            // type.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                openFileChooser(valueCallback, "");
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                openFileChooser(valueCallback, acceptType);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                try {
                    // The null check covers a callback that arrives after unbind has cleared
                    // webProgress.
                    if (webProgress != null) {
                        // At 100 the bar hides; any lower value shows it at that value, so 40
                        // shows the bar at 40 and a later 100 hides it.
                        if (100 == newProgress) {
                            webProgress.setVisibility(View.GONE);
                        } else {
                            webProgress.setVisibility(View.VISIBLE);
                            webProgress.setProgress(newProgress);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                super.onProgressChanged(view, newProgress);
            }

            /**
             * File selection is not supported; the request is consumed without a result.
             */
            @Override
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                return true;
            }
        });
        // Both error callbacks only forward to the superclass, so the bridge client's page
        // handling is unchanged.
        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load instead of letting it continue.
                handler.cancel();
            }
        });
        // The card number comes from the stored login user and the course id from TrainActivity's
        // static field, both appended as raw query values.
        webView.loadUrl("http://www.edu-portal.example/t/wap/pxjltl?cardNo=" + UserDbEngine.getInstance(getContext()).getLoginUser().getCardNo() + "&courseId=" + TrainActivity.courseId);
    }

}
