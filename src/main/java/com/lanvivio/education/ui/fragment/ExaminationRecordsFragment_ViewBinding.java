/*
 * Binds the fragment's record list, refresh layout and filter text view from the given root view,
 * and sends taps on the filter view to the fragment's no-argument onClick. The same filter view
 * object is also kept in a private field, so unbind can detach its listener after clearing the
 * fragment's fields.
 */
package com.lanvivio.education.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvivio.education.R;

/**
 * Binds the record list; the filter button goes to onClick.
 */
public class ExaminationRecordsFragment_ViewBinding implements Unbinder {
  private ExaminationRecordsFragment target;

  /**
   * Keeps the clickable filter view so unbind can remove its listener; the fragment's own tvScreen
   * field is nulled separately.
   */
  private View view2131362134;

  @UiThread
  public ExaminationRecordsFragment_ViewBinding(final ExaminationRecordsFragment target, View source) {
    this.target = target;

    View view;
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    // Found as a plain View first, so one object serves as the listener host and, after the cast,
    // as tvScreen.
    view = Utils.findRequiredView(source, R.id.tv_screen, "field 'tvScreen' and method 'onClick'");
    target.tvScreen = Utils.castView(view, R.id.tv_screen, "field 'tvScreen'", TextView.class);
    view2131362134 = view;
    // Debouncing drops a second tap that comes before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExaminationRecordsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.swipeLayout = null;
    target.tvScreen = null;

    view2131362134.setOnClickListener(null);
    view2131362134 = null;
  }
}
