/*
 * Butter Knife binding for EduExaminationActivity. It stores the search field, both date views and
 * the back row in the activity's fields. It attaches a debouncing click listener to four views,
 * and each one forwards to the activity's single onClick, which must tell them apart by view id.
 * unbind clears the fields first and then detaches every listener.
 */
package com.lanvivio.education.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvivio.education.R;

/**
 * Binds the record filter inputs; search, both dates and back go to onClick.
 */
public class EduExaminationActivity_ViewBinding implements Unbinder {
  private EduExaminationActivity target;

  /**
   * These four keep the clicked views for unbind: tv_search, tvStartTime, tvEndTime and ll_goback,
   * in that order.
   */
  private View view2131362019;
  private View view2131362292;
  private View view2131362293;
  private View view2131362291;

  @UiThread
  public EduExaminationActivity_ViewBinding(EduExaminationActivity target) {
    // The content layout must be set already: ids are looked up in the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EduExaminationActivity_ViewBinding(final EduExaminationActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    // tv_search gets only a listener and no field, since the activity keeps no reference to it.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    view2131362019 = view;
    // Debouncing drops a second tap that comes before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view is found once and serves both the field and the listener; castView throws if it is
    // not a TextView.
    view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    view2131362292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    view2131362293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goback, "field 'll_goback' and method 'onClick'");
    target.ll_goback = Utils.castView(view, R.id.ll_goback, "field 'll_goback'", LinearLayout.class);
    view2131362291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EduExaminationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.ll_goback = null;

    // The anonymous listeners captured target directly, so clearing this.target alone would not
    // stop clicks from reaching the activity; detaching the listeners does.
    view2131362019.setOnClickListener(null);
    view2131362019 = null;
    view2131362292.setOnClickListener(null);
    view2131362292 = null;
    view2131362293.setOnClickListener(null);
    view2131362293 = null;
    view2131362291.setOnClickListener(null);
    view2131362291 = null;
  }
}
