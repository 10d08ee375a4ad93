/*
 * Finds the tab and pager views by id in the given layout and stores them in the fragment's
 * fields, then clears those fields again on unbind.
 */
package com.lanvivio.education.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvivio.education.R;

public class TrainBottomFragment_ViewBinding implements Unbinder {
  private TrainBottomFragment target;

  public TrainBottomFragment_ViewBinding(TrainBottomFragment target, View source) {
    this.target = target;

    // A missing view, or one of the wrong type, throws, and the message names the field that
    // failed.
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", TabLayout.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TrainBottomFragment target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabTitle = null;
    target.vpPager = null;
  }
}
