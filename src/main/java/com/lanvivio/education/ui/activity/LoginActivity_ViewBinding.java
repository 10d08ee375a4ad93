package com.lanvivio.education.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvivio.education.R;

/**
 * Binds the login inputs and routes the login and face-login taps to onclick.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131361991;
  private View view2131361992;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The content layout must be set already: ids are looked up in the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.et_job_number = Utils.findRequiredViewAsType(source, R.id.et_job_number, "field 'et_job_number'", EditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    target.bg_login_ll = Utils.findRequiredViewAsType(source, R.id.bg_login_ll, "field 'bg_login_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onclick'");
    view2131361991 = view;
    // Debouncing drops a second tap that comes before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.faceid, "method 'onclick'");
    view2131361992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_job_number = null;
    target.et_pwd = null;
    target.bg_login_ll = null;

    view2131361991.setOnClickListener(null);
    view2131361991 = null;
    view2131361992.setOnClickListener(null);
    view2131361992 = null;
  }
}
