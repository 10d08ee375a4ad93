/*
 * Connects five views of SettingActivity's layout to its onclick method and disconnects them
 * again. The two-argument constructor looks each id up under source, keeps the view in a field and
 * gives it a listener that forwards the tapped view. unbind can run once per binding: it clears
 * target first, then each listener and field, and a second call finds target null and throws.
 */
package com.lanvivio.education.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvivio.education.R;

/**
 * Routes taps on the setting rows and on log out to onclick.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what marks the binding as cleared.
   */
  private SettingActivity target;

  /**
   * Kept so that unbind can take the listener off again; the five view fields are set in the
   * constructor and nulled in unbind.
   */
  private View view2131362034;
  private View view2131362035;
  private View view2131362036;
  private View view2131362037;
  private View view2131362038;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The content layout must be set already: ids are looked up in the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception carrying the quoted description when source has no
    // view with this id, so each id here must exist in the layout.
    view = Utils.findRequiredView(source, R.id.acv_common, "method 'onclick'");
    view2131362034 = view;
    // Debouncing drops a second tap that comes before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onclick receives the tapped view, so it has to tell the five views apart by that view.
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.acv_version, "method 'onclick'");
    view2131362035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.acv_about, "method 'onclick'");
    view2131362036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.acv_yszc, "method 'onclick'");
    view2131362037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_un_login, "method 'onclick'");
    view2131362038 = view;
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
    SettingActivity target = this.target;
    // Reading and clearing target before touching the views makes a second unbind throw here,
    // before it reaches the view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each anonymous listener holds the final target, so removing the listeners means the views no
    // longer reach the activity.
    view2131362034.setOnClickListener(null);
    view2131362034 = null;
    view2131362035.setOnClickListener(null);
    view2131362035 = null;
    view2131362036.setOnClickListener(null);
    view2131362036 = null;
    view2131362037.setOnClickListener(null);
    view2131362037 = null;
    view2131362038.setOnClickListener(null);
    view2131362038 = null;
  }
}
