/*
 * Connects TrainOnlineFragment's list and swipe-refresh fields to views in an inflated layout, and
 * clears them again on unbind.
 */
package com.lanvivio.education.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvivio.education.R;

public class TrainOnlineFragment_ViewBinding implements Unbinder {
  private TrainOnlineFragment target;

  @UiThread
  public TrainOnlineFragment_ViewBinding(TrainOnlineFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the stated type,
    // and the quoted field name appears in that error.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainOnlineFragment target = this.target;
    // A second unbind throws instead of clearing twice. Clearing target first marks the bindings
    // as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.swipeLayout = null;
  }
}
