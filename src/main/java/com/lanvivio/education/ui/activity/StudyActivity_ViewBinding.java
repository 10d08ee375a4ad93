/*
 * Fills StudyActivity's view fields from its layout and forwards taps on the search text to its
 * onClick, then undoes both in unbind. The constructor assigns seven fields, each checked against
 * its class. Only tv_search gets a listener, which is kept in view2131362019 so it can be removed
 * later. unbind nulls target first, so a second call throws; it then clears the seven fields and
 * the search listener.
 */
package com.lanvivio.education.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvivio.education.R;

/**
 * Binds the document library views; the search button goes to onClick.
 */
public class StudyActivity_ViewBinding implements Unbinder {
  private StudyActivity target;

  private View view2131362019;

  @UiThread
  public StudyActivity_ViewBinding(StudyActivity target) {
    // The content layout must be set already: ids are looked up in the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyActivity_ViewBinding(final StudyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the quoted field when the id is absent
    // or the view is not of the given class, so a layout mismatch shows at bind time.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tab_title = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tab_title'", TabLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.studyTopRl = Utils.findRequiredViewAsType(source, R.id.study_top_rl, "field 'studyTopRl'", RelativeLayout.class);
    target.lineV = Utils.findRequiredViewAsType(source, R.id.line_v, "field 'lineV'", View.class);
    // The view is looked up untyped because the listener needs it too; castView then checks that
    // it is a TextView before it goes into the field.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    view2131362019 = view;
    // Debouncing drops a second tap that comes before the first one is handled.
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
    StudyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity's fields read null, so code that runs later must not use them.
    target.tv_search = null;
    target.etSearch = null;
    target.tab_title = null;
    target.rv_list = null;
    target.swipeLayout = null;
    target.studyTopRl = null;
    target.lineV = null;

    view2131362019.setOnClickListener(null);
    view2131362019 = null;
  }
}
