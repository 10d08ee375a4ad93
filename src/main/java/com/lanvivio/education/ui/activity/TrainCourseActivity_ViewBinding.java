/*
 * Binds TrainCourseActivity's view fields with ButterKnife. The constructor finds each view by id
 * in the source view and stores it in the matching field, and unbind later clears those fields.
 * Binding must finish before the activity's init touches any of these views.
 */
package com.lanvivio.education.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvivio.education.R;

/**
 * Holds the bound activity; unbind sets it to null, and that marks the binding as released.
 */
public class TrainCourseActivity_ViewBinding implements Unbinder {
  private TrainCourseActivity target;

  public TrainCourseActivity_ViewBinding(TrainCourseActivity target) {
    // With no source view given, the activity window's decor view is searched, so every id in the
    // activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public TrainCourseActivity_ViewBinding(TrainCourseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id and casts the view to the given class. It throws if
    // the view is missing, and its message names the field from the description string. A layout
    // without one of these ids therefore fails here rather than later with a null field.
    target.ll_train_course_no = Utils.findRequiredViewAsType(source, R.id.ll_train_course_no, "field 'll_train_course_no'", LinearLayout.class);
    target.tv_no_train_data = Utils.findRequiredViewAsType(source, R.id.tv_no_train_data, "field 'tv_no_train_data'", TextView.class);
    target.ll_train_status = Utils.findRequiredViewAsType(source, R.id.ll_train_status, "field 'll_train_status'", LinearLayout.class);
    target.tv_train_course_name = Utils.findRequiredViewAsType(source, R.id.tv_train_course_name, "field 'tv_train_course_name'", TextView.class);
    target.train_time = Utils.findRequiredViewAsType(source, R.id.train_time, "field 'train_time'", TextView.class);
    target.train_class_hour = Utils.findRequiredViewAsType(source, R.id.train_class_hour, "field 'train_class_hour'", TextView.class);
    target.tv_train_nature = Utils.findRequiredViewAsType(source, R.id.tv_train_nature, "field 'tv_train_nature'", TextView.class);
    target.tv_train_form = Utils.findRequiredViewAsType(source, R.id.tv_train_form, "field 'tv_train_form'", TextView.class);
    target.tv_train_location = Utils.findRequiredViewAsType(source, R.id.tv_train_location, "field 'tv_train_location'", TextView.class);
    target.tv_train_target = Utils.findRequiredViewAsType(source, R.id.tv_train_target, "field 'tv_train_target'", TextView.class);
    target.tv_train_charge = Utils.findRequiredViewAsType(source, R.id.tv_train_charge, "field 'tv_train_charge'", TextView.class);
    target.tv_train_contractors = Utils.findRequiredViewAsType(source, R.id.tv_train_contractors, "field 'tv_train_contractors'", TextView.class);
    target.tv_train_status = Utils.findRequiredViewAsType(source, R.id.tv_train_status, "field 'tv_train_status'", TextView.class);
    target.rcv_my_data = Utils.findRequiredViewAsType(source, R.id.rcv_my_data, "field 'rcv_my_data'", RecyclerView.class);
    target.rcv_my_course = Utils.findRequiredViewAsType(source, R.id.rcv_my_course, "field 'rcv_my_course'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TrainCourseActivity target = this.target;
    // The target is read and cleared before the fields are reset, so a second unbind call throws
    // instead of quietly running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views after unbinding.
    target.ll_train_course_no = null;
    target.tv_no_train_data = null;
    target.ll_train_status = null;
    target.tv_train_course_name = null;
    target.train_time = null;
    target.train_class_hour = null;
    target.tv_train_nature = null;
    target.tv_train_form = null;
    target.tv_train_location = null;
    target.tv_train_target = null;
    target.tv_train_charge = null;
    target.tv_train_contractors = null;
    target.tv_train_status = null;
    target.rcv_my_data = null;
    target.rcv_my_course = null;
  }
}
