/*
 * Binds SettingVersionActivity's two text views and its switch from a root view, and routes taps
 * on the check-version view to its onclick. unbind clears those references and the listener, and
 * can run only once per binding.
 */
package com.lanvivio.education.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvivio.commlib.view.switchbutton.SwitchButton;
import com.lanvivio.education.R;

/**
 * 自动生成的控件绑定
 */
public class SettingVersionActivity_ViewBinding implements Unbinder {
  private SettingVersionActivity target;
  private View view2131231253;

  public SettingVersionActivity_ViewBinding(SettingVersionActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public SettingVersionActivity_ViewBinding(final SettingVersionActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.tv_current_version = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'tv_current_version'", TextView.class);
    target.tv_update_version = Utils.findRequiredViewAsType(source, R.id.tv_update_version, "field 'tv_update_version'", TextView.class);
    target.switch_check = Utils.findRequiredViewAsType(source, R.id.switch_check, "field 'switch_check'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.tv_check_version, "method 'onclick'");
    view2131231253 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap starts one
    // version check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingVersionActivity target = this.target;
    // A second unbind fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_current_version = null;
    target.tv_update_version = null;
    target.switch_check = null;

    view2131231253.setOnClickListener(null);
    view2131231253 = null;
  }
}
