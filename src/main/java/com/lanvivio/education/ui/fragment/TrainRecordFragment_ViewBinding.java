/*
 * Connects TrainRecordFragment's container, swipe-refresh and list fields to views found in
 * source, and sets them back to null on unbind.
 */
package com.lanvivio.education.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvivio.education.R;

public class TrainRecordFragment_ViewBinding implements Unbinder {
  private TrainRecordFragment target;

  @UiThread
  public TrainRecordFragment_ViewBinding(TrainRecordFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or belongs to another view type, naming
    // the field in the message. A layout without ll_common therefore cannot bind.
    target.ll_common = Utils.findRequiredViewAsType(source, R.id.ll_common, "field 'll_common'", LinearLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainRecordFragment target = this.target;
    // Unbinding twice throws. target is cleared before the fields so a repeat call is caught even
    // if clearing the fields is interrupted.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_common = null;
    target.swipeLayout = null;
    target.rv_list = null;
  }
}
