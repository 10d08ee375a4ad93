/*
 * Looks up the activity's refresh layout and task list by id and stores them in its fields, then
 * clears them again on unbind. Either constructor does the lookups once, and unbind may run only
 * once per binding object.
 */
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
 * Binds the task grid and its refresh layout.
 */
public class StudyTaskActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private StudyTaskActivity target;

  @UiThread
  public StudyTaskActivity_ViewBinding(StudyTaskActivity target) {
    // The content layout must be set already: ids are looked up in the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyTaskActivity_ViewBinding(StudyTaskActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes this required lookup throw, so the layout
    // must contain both views.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.rv_list = null;
  }
}
