/*
 * Supplies the fragment's BridgeWebView and WebProgressView from the given root view and clears
 * both on unbind. After that, the fragment's progress callback finds webProgress null and skips
 * it.
 */
package com.lanvivio.education.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.lanvivio.commlib.view.WebProgressView;
import com.lanvivio.education.R;

public class TrainBottomThreeFragment_ViewBinding implements Unbinder {
  private TrainBottomThreeFragment target;

  @UiThread
  public TrainBottomThreeFragment_ViewBinding(TrainBottomThreeFragment target, View source) {
    this.target = target;

    // A layout whose webView is a plain WebView rather than a BridgeWebView fails the type check
    // here.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
    target.webProgress = Utils.findRequiredViewAsType(source, R.id.webProgress, "field 'webProgress'", WebProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainBottomThreeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second call throws because target is already null.
    this.target = null;

    target.webView = null;
    target.webProgress = null;
  }
}
