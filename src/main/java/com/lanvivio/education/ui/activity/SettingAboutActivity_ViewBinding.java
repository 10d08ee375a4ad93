package com.lanvivio.education.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvivio.education.R;

/**
 * Binds the two phone rows and the copyright line; a tap on a row goes to onViewClicked.
 */
public class SettingAboutActivity_ViewBinding implements Unbinder {
  private SettingAboutActivity target;

  private View view2131362021;
  private View view2131362022;

  @UiThread
  public SettingAboutActivity_ViewBinding(SettingAboutActivity target) {
    // The content layout must be set already: ids are looked up in the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingAboutActivity_ViewBinding(final SettingAboutActivity target, View source) {
    this.target = target;

    View view;
    target.tv_bottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tv_bottom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_zh, "field 'llZh' and method 'onViewClicked'");
    target.llZh = Utils.castView(view, R.id.ll_zh, "field 'llZh'", LinearLayout.class);
    view2131362021 = view;
    // Debouncing drops a second tap that comes before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wkg, "field 'llWkg' and method 'onViewClicked'");
    target.llWkg = Utils.castView(view, R.id.ll_wkg, "field 'llWkg'", LinearLayout.class);
    view2131362022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingAboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llZh = null;
    target.llWkg = null;
    target.tv_bottom = null;

    view2131362021.setOnClickListener(null);
    view2131362021 = null;
    view2131362022.setOnClickListener(null);
    view2131362022 = null;
  }
}
