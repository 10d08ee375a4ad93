/*
 * Butter Knife binding for FaceDetectExpActivity. It stores the SurfaceView in sv_face and
 * attaches a debouncing listener to tv_take that calls the activity's onClick; unbind clears the
 * field and detaches that listener.
 */
package com.lanvivio.education.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvivio.education.R;

/**
 * Binds the camera preview and routes the take button to onClick.
 */
public class FaceDetectExpActivity_ViewBinding implements Unbinder {
  private FaceDetectExpActivity target;

  private View view2131362402;

  @UiThread
  public FaceDetectExpActivity_ViewBinding(FaceDetectExpActivity target) {
    // Ids are searched in the decor view, so the content layout must already be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceDetectExpActivity_ViewBinding(final FaceDetectExpActivity target, View source) {
    this.target = target;

    View view;
    target.sv_face = Utils.findRequiredViewAsType(source, R.id.sv_face, "field 'sv_face'", SurfaceView.class);
    // tv_take has no field; view2131362402 keeps it only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_take, "method 'onClick'");
    view2131362402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceDetectExpActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv_face = null;

    view2131362402.setOnClickListener(null);
    view2131362402 = null;
  }
}
