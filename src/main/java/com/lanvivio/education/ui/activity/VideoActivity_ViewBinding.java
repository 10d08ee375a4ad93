/*
 * A ButterKnife binder looks up the activity's four views by id and assigns them to its
 * package-private fields; unbind clears those fields again.
 */
package com.lanvivio.education.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvivio.education.R;
import com.lanvivio.education.ui.view.MyJzvdStd;

public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  public VideoActivity_ViewBinding(VideoActivity target) {
    // The window's decor view serves as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public VideoActivity_ViewBinding(VideoActivity target, View source) {
    this.target = target;

    // A missing view or a wrong type throws, and the quoted field description goes into that
    // error.
    target.jzvdStd = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'jzvdStd'", MyJzvdStd.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.eduTitle, "field 'titleLayout'", LinearLayout.class);
    target.fra_ll = Utils.findRequiredViewAsType(source, R.id.fra_ll, "field 'fra_ll'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    VideoActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jzvdStd = null;
    target.titleLayout = null;
    target.fra_ll = null;
    target.scrollView = null;
  }
}
