/*
 * Fills the six view fields of TrainBottomOneFragment from the given root view at construction and
 * nulls them on unbind. The fragment's setData writes to these fields, so binding must happen
 * before course data arrives.
 */
package com.lanvivio.education.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvivio.education.R;

public class TrainBottomOneFragment_ViewBinding implements Unbinder {
  private TrainBottomOneFragment target;

  public TrainBottomOneFragment_ViewBinding(TrainBottomOneFragment target, View source) {
    this.target = target;

    // Each typed lookup throws if its id is missing or the view has another type, so a layout
    // lacking any of the six views fails here rather than in setData.
    target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
    target.tv_train_time = Utils.findRequiredViewAsType(source, R.id.tv_train_time, "field 'tv_train_time'", TextView.class);
    target.ll_hour_teacher = Utils.findRequiredViewAsType(source, R.id.ll_hour_teacher, "field 'll_hour_teacher'", LinearLayout.class);
    target.tv_sing_time = Utils.findRequiredViewAsType(source, R.id.tv_sing_time, "field 'tv_sing_time'", TextView.class);
    target.tv_sign_status = Utils.findRequiredViewAsType(source, R.id.tv_sign_status, "field 'tv_sign_status'", TextView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    TrainBottomOneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns a repeated unbind into an exception.
    this.target = null;

    target.tv_class_name = null;
    target.tv_train_time = null;
    target.ll_hour_teacher = null;
    target.tv_sing_time = null;
    target.tv_sign_status = null;
    target.title_tv = null;
  }
}
