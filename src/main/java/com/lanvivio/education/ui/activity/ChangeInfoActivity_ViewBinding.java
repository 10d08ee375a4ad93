/*
 * Butter Knife view binding for ChangeInfoActivity. The constructor looks up three required views
 * by id and writes them into the activity's fields, and unbind clears those fields so the activity
 * no longer holds the views.
 */
package com.lanvivio.education.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvivio.education.R;

/**
 * Binds the text input and the choice list of ChangeInfoActivity.
 */
public class ChangeInfoActivity_ViewBinding implements Unbinder {
  private ChangeInfoActivity target;

  @UiThread
  public ChangeInfoActivity_ViewBinding(ChangeInfoActivity target) {
    // The content layout must be set already: ids are looked up in the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeInfoActivity_ViewBinding(ChangeInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // change fails here at bind time rather than later.
    target.ll_et = Utils.findRequiredViewAsType(source, R.id.ll_et, "field 'll_et'", LinearLayout.class);
    target.rcv_choice = Utils.findRequiredViewAsType(source, R.id.rcv_choice, "field 'rcv_choice'", RecyclerView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeInfoActivity target = this.target;
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_et = null;
    target.rcv_choice = null;
    target.et_content = null;
  }
}
