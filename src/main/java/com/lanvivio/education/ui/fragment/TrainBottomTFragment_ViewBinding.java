package com.lanvivio.education.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvivio.education.R;

public class TrainBottomTFragment_ViewBinding implements Unbinder {
  private TrainBottomTFragment target;

  @UiThread
  public TrainBottomTFragment_ViewBinding(TrainBottomTFragment target, View source) {
    this.target = target;

    target.rcv_train_plan = Utils.findRequiredViewAsType(source, R.id.rcv_train_plan, "field 'rcv_train_plan'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainBottomTFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv_train_plan = null;
  }
}
