/*
 * Binds TrainTaskListActivity's tab bar and pager with ButterKnife; unbind clears them.
 */
package com.lanvivio.education.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvivio.education.R;

public class TrainTaskListActivity_ViewBinding implements Unbinder {
  private TrainTaskListActivity target;

  public TrainTaskListActivity_ViewBinding(TrainTaskListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TrainTaskListActivity_ViewBinding(TrainTaskListActivity target, View source) {
    this.target = target;

    target.tab_title = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tab_title'", TabLayout.class);
    target.vp_pager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vp_pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TrainTaskListActivity target = this.target;
    // Clearing target first makes a repeated unbind throw "Bindings already cleared."
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_title = null;
    target.vp_pager = null;
  }
}
