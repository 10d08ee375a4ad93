package com.lanvivio.education.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvivio.education.R;

/**
 * Routes taps on the font size and change password rows to onclick.
 */
public class SettingCommonActivity_ViewBinding implements Unbinder {
  private SettingCommonActivity target;

  private View view2131362028;
  private View view2131362029;

  @UiThread
  public SettingCommonActivity_ViewBinding(SettingCommonActivity target) {
    // The content layout must be set already: ids are looked up in the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingCommonActivity_ViewBinding(final SettingCommonActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.acv_text, "method 'onclick'");
    view2131362028 = view;
    // Debouncing drops a second tap that comes before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.acv_change_pwd, "method 'onclick'");
    view2131362029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingCommonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131362028.setOnClickListener(null);
    view2131362028 = null;
    view2131362029.setOnClickListener(null);
    view2131362029 = null;
  }
}
