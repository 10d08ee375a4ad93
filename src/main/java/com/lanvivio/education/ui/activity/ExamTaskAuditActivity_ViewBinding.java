/*
 * Uses ButterKnife to assign the views of ExamTaskAuditActivity's layout to its fields and clear
 * them again. The one-argument constructor searches from the activity window's decor view, while
 * the two-argument one searches from any given root view. unbind nulls every field it set and
 * works only once, so a second call throws IllegalStateException.
 */
package com.lanvivio.education.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvivio.education.R;

public class ExamTaskAuditActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null here means the bindings are already cleared.
   */
  private ExamTaskAuditActivity target;

  @UiThread
  public ExamTaskAuditActivity_ViewBinding(ExamTaskAuditActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's content view can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamTaskAuditActivity_ViewBinding(ExamTaskAuditActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name goes into that message.
    target.toolbarIcon = Utils.findRequiredViewAsType(source, R.id.toolbarIcon, "field 'toolbarIcon'", ImageView.class);
    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", RelativeLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_rightIcon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightBtn = Utils.findRequiredViewAsType(source, R.id.tv_rightBtn, "field 'tvRightBtn'", TextView.class);
    target.toolbarRight = Utils.findRequiredViewAsType(source, R.id.toolbar_right, "field 'toolbarRight'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.eduTitle = Utils.findRequiredViewAsType(source, R.id.eduTitle, "field 'eduTitle'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamTaskAuditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated unbind hits the guard above.
    this.target = null;

    target.toolbarIcon = null;
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.ivRightIcon = null;
    target.tvRightBtn = null;
    target.toolbarRight = null;
    target.toolbar = null;
    target.eduTitle = null;
    target.rvList = null;
    target.swipeLayout = null;
  }
}
