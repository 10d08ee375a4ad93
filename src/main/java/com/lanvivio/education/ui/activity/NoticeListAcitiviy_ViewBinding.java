package com.lanvivio.education.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvivio.education.R;

/**
 * Binds the notice list and its refresh layout.
 */
public class NoticeListAcitiviy_ViewBinding implements Unbinder {
  private NoticeListAcitiviy target;

  @UiThread
  public NoticeListAcitiviy_ViewBinding(NoticeListAcitiviy target) {
    // The content layout must be set already: ids are looked up in the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeListAcitiviy_ViewBinding(NoticeListAcitiviy target, View source) {
    this.target = target;

    target.rcv_information = Utils.findRequiredViewAsType(source, R.id.rcv_information, "field 'rcv_information'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeListAcitiviy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv_information = null;
    target.swipeLayout = null;
  }
}
