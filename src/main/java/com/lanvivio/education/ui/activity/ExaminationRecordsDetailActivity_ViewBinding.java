/*
 * Uses ButterKnife to bind the twelve TextViews of ExaminationRecordsDetailActivity and to send
 * clicks on tv_cksj and tv_cxks to its onClick. The two clickable views are also kept in this
 * class's own fields so that unbind can remove their listeners. unbind clears every target field
 * and both listeners, and works only once.
 */
package com.lanvivio.education.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvivio.education.R;

public class ExaminationRecordsDetailActivity_ViewBinding implements Unbinder {
  private ExaminationRecordsDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View tvCksjView;

  private View tvCxksView;

  @UiThread
  public ExaminationRecordsDetailActivity_ViewBinding(ExaminationRecordsDetailActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExaminationRecordsDetailActivity_ViewBinding(final ExaminationRecordsDetailActivity target,
      View source) {
    this.target = target;

    // Reused for both clickable views: each is found once, cast into its field and given a
    // listener.
    View view;
    target.tvTheme = Utils.findRequiredViewAsType(source, R.id.tv_theme, "field 'tvTheme'", TextView.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_carNo, "field 'tvCarNo'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTasklx = Utils.findRequiredViewAsType(source, R.id.tv_tasklx, "field 'tvTasklx'", TextView.class);
    target.tvDefen = Utils.findRequiredViewAsType(source, R.id.tv_defen, "field 'tvDefen'", TextView.class);
    target.tvSjxz = Utils.findRequiredViewAsType(source, R.id.tv_sjxz, "field 'tvSjxz'", TextView.class);
    target.tvKszt = Utils.findRequiredViewAsType(source, R.id.tv_kszt, "field 'tvKszt'", TextView.class);
    target.tvKsks = Utils.findRequiredViewAsType(source, R.id.tv_ksks, "field 'tvKsks'", TextView.class);
    target.tvKsjs = Utils.findRequiredViewAsType(source, R.id.tv_ksjs, "field 'tvKsjs'", TextView.class);
    target.tvKsys = Utils.findRequiredViewAsType(source, R.id.tv_ksys, "field 'tvKsys'", TextView.class);
    // findRequiredView throws if tv_cksj is absent, and the message names both the field and the
    // onClick method that need it.
    view = Utils.findRequiredView(source, R.id.tv_cksj, "field 'tvCksj' and method 'onClick'");
    target.tvCksj = Utils.castView(view, R.id.tv_cksj, "field 'tvCksj'", TextView.class);
    tvCksjView = view;
    // A DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap
    // does not open the page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, so the activity's onClick can switch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cxks, "field 'tv_cxks' and method 'onClick'");
    target.tv_cxks = Utils.castView(view, R.id.tv_cxks, "field 'tv_cxks'", TextView.class);
    tvCxksView = view;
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
    ExaminationRecordsDetailActivity target = this.target;
    // A second unbind throws here instead of failing later on the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTheme = null;
    target.tvCarNo = null;
    target.tvName = null;
    target.tvTasklx = null;
    target.tvDefen = null;
    target.tvSjxz = null;
    target.tvKszt = null;
    target.tvKsks = null;
    target.tvKsjs = null;
    target.tvKsys = null;
    target.tvCksj = null;
    target.tv_cxks = null;

    // The listeners hold the activity, so removing them lets the views stop referring to it.
    tvCksjView.setOnClickListener(null);
    tvCksjView = null;
    tvCxksView.setOnClickListener(null);
    tvCxksView = null;
  }
}
