/*
 * Assigns MainActivity's view fields by id from a source view and clears them again on unbind.
 * Binding must follow setContentView. After unbind the fields are null, and a second unbind
 * throws.
 */
package com.lanvivio.education;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the bottom tab buttons, the fragment frame and the greeting of MainActivity.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which relies on it to detect a second call.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The content layout must be set already: ids are looked up in the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted field text names the
    // field in that error.
    target.rb_record = Utils.findRequiredViewAsType(source, R.id.rb_record, "field 'rb_record'", RadioButton.class);
    target.rb_home = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'rb_home'", RadioButton.class);
    target.rb_mine = Utils.findRequiredViewAsType(source, R.id.rb_mine, "field 'rb_mine'", RadioButton.class);
    target.szfx = Utils.findRequiredViewAsType(source, R.id.szfx, "field 'szfx'", RadioButton.class);
    target.rbtn_wdtd = Utils.findRequiredViewAsType(source, R.id.rbtn_wdtd, "field 'rbtn_wdtd'", RadioButton.class);
    target.rg_group = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rg_group'", RadioGroup.class);
    target.fram_main = Utils.findRequiredViewAsType(source, R.id.fram_main, "field 'fram_main'", FrameLayout.class);
    target.tvHell = Utils.findRequiredViewAsType(source, R.id.tvHell, "field 'tvHell'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference releases the activity before its fields are cleared.
    this.target = null;

    target.rb_record = null;
    target.rb_home = null;
    target.rb_mine = null;
    target.szfx = null;
    target.rbtn_wdtd = null;
    target.rg_group = null;
    target.fram_main = null;
    target.tvHell = null;
  }
}
