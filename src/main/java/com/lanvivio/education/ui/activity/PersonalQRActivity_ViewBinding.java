package com.lanvivio.education.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvivio.education.R;

/**
 * Binds the QR picture.
 */
public class PersonalQRActivity_ViewBinding implements Unbinder {
  private PersonalQRActivity target;

  @UiThread
  public PersonalQRActivity_ViewBinding(PersonalQRActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalQRActivity_ViewBinding(PersonalQRActivity target, View source) {
    this.target = target;

    target.iv_qr_code = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'iv_qr_code'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalQRActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_qr_code = null;
  }
}
