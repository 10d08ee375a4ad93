/*
 * Connects the fragment's rcv_train_plan field to the RecyclerView with id rcv_train_plan inside
 * source, and clears that field again when unbind is called.
 */
package com.lanvivio.education.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvivio.education.R;

public class TrainBottomTwoFragment_ViewBinding implements Unbinder {
  private TrainBottomTwoFragment target;

  @UiThread
  public TrainBottomTwoFragment_ViewBinding(TrainBottomTwoFragment target, View source) {
    this.target = target;

    // The lookup is required: if the view is missing or is not a RecyclerView, binding fails with
    // a message naming the field.
    target.rcv_train_plan = Utils.findRequiredViewAsType(source, R.id.rcv_train_plan, "field 'rcv_train_plan'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainBottomTwoFragment target = this.target;
    // A second unbind throws. The target is dropped first, so the binding stops holding the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv_train_plan = null;
  }
}
