/*
 * Binds the eight TextView fields of OnlineExaminationDetailActivity to their layout views by id,
 * and clears them again on unbind.
 */
package com.lanvivio.education.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvivio.education.R;

public class OnlineExaminationDetailActivity_ViewBinding implements Unbinder {
  private OnlineExaminationDetailActivity target;

  /**
   * Uses the window's decor view as the root for lookups, so the activity's content view must
   * already be set.
   */
  public OnlineExaminationDetailActivity_ViewBinding(OnlineExaminationDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnlineExaminationDetailActivity_ViewBinding(OnlineExaminationDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to TextView; the quoted field name appears in
    // the error raised when the view is missing or has another type.
    target.tvOnline = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tvOnline'", TextView.class);
    target.tvTheme = Utils.findRequiredViewAsType(source, R.id.tv_theme, "field 'tvTheme'", TextView.class);
    target.tvKsfs = Utils.findRequiredViewAsType(source, R.id.tv_ksfs, "field 'tvKsfs'", TextView.class);
    target.tvTasklx = Utils.findRequiredViewAsType(source, R.id.tv_tasklx, "field 'tvTasklx'", TextView.class);
    target.tvSjxz = Utils.findRequiredViewAsType(source, R.id.tv_sjxz, "field 'tvSjxz'", TextView.class);
    target.tvKszt = Utils.findRequiredViewAsType(source, R.id.tv_kszt, "field 'tvKszt'", TextView.class);
    target.tvKsks = Utils.findRequiredViewAsType(source, R.id.tv_ksks, "field 'tvKsks'", TextView.class);
    target.tvDefen = Utils.findRequiredViewAsType(source, R.id.tv_defen, "field 'tvDefen'", TextView.class);
  }

  @Override
  public void unbind() {
    OnlineExaminationDetailActivity target = this.target;
    // unbind may run only once; a second call throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops them referring to the views after unbind.
    target.tvOnline = null;
    target.tvTheme = null;
    target.tvKsfs = null;
    target.tvTasklx = null;
    target.tvSjxz = null;
    target.tvKszt = null;
    target.tvKsks = null;
    target.tvDefen = null;
  }
}
