/*
 * Fills the fragment's webView and eduTitle fields from the views with those ids in source. On
 * unbind it nulls both, so the fragment no longer holds them.
 */
package com.lanvivio.education.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.lanvivio.education.R;

/**
 * Binds the web view and the title bar.
 */
public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  @UiThread
  public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
    this.target = target;

    // Both lookups are required: a missing view or a view of the wrong type fails the binding, and
    // the message names the field.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
    target.eduTitle = Utils.findRequiredViewAsType(source, R.id.eduTitle, "field 'eduTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewFragment target = this.target;
    // Calling unbind twice throws here. Only the first call clears the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.eduTitle = null;
  }
}
