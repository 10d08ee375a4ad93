/*
 * Fills the fragment's list and refresh layout fields from the given root view and nulls them on
 * unbind; a second unbind throws.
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

/**
 * Binds the notice result list and its refresh layout.
 */
public class HomeAnnouncementFragment_ViewBinding implements Unbinder {
  private HomeAnnouncementFragment target;

  @UiThread
  public HomeAnnouncementFragment_ViewBinding(HomeAnnouncementFragment target, View source) {
    this.target = target;

    // The view with id rv_list is stored in the field rcv_information, so the layout id and the
    // field name differ here.
    target.rcv_information = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rcv_information'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAnnouncementFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the null check above.
    this.target = null;

    target.rcv_information = null;
    target.swipeLayout = null;
  }
}
