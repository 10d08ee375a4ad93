/*
 * Binds the four annotated views of EduWebViewActivity by id from a source view, the window's
 * decor view by default. It fails with the quoted field name if a view is missing or of the wrong
 * type. unbind nulls the same fields so the activity stops referencing them; a second call throws
 * because target was already cleared.
 */
package com.lanvivio.education.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.lanvivio.commlib.view.WebProgressView;
import com.lanvivio.education.R;

public class EduWebViewActivity_ViewBinding implements Unbinder {
  private EduWebViewActivity target;

  @UiThread
  public EduWebViewActivity_ViewBinding(EduWebViewActivity target) {
    // Searches the whole window, so the activity's content view must already be set for the ids to
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EduWebViewActivity_ViewBinding(EduWebViewActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
    target.webToolbar = Utils.findRequiredViewAsType(source, R.id.webToolbar, "field 'webToolbar'", Toolbar.class);
    target.webProgress = Utils.findRequiredViewAsType(source, R.id.webProgress, "field 'webProgress'", WebProgressView.class);
    target.eduTitle = Utils.findRequiredViewAsType(source, R.id.eduTitle, "field 'eduTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EduWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.webToolbar = null;
    target.webProgress = null;
    target.eduTitle = null;
  }
}
