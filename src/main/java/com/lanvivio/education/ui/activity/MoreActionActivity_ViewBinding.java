/*
 * Binds MoreActionActivity's grid, title text and back button to its fields by view id, and unbind
 * nulls those fields so the activity no longer holds the views.
 */
package com.lanvivio.education.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvivio.education.R;

public class MoreActionActivity_ViewBinding implements Unbinder {
  private MoreActionActivity target;

  public MoreActionActivity_ViewBinding(MoreActionActivity target) {
    // Without an explicit root view, the search starts from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MoreActionActivity_ViewBinding(MoreActionActivity target, View source) {
    this.target = target;

    target.rcv_grid = Utils.findRequiredViewAsType(source, R.id.rcv_grid, "field 'rcv_grid'", RecyclerView.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'backImage'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MoreActionActivity target = this.target;
    // A second unbind call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv_grid = null;
    target.toolbar_title = null;
    target.backImage = null;
  }
}
