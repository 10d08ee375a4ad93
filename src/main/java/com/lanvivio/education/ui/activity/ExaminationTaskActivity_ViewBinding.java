/*
 * Binds the tab strip and the pager of an ExaminationTaskActivity to its fields, and clears them
 * again. The one-argument constructor searches the window's decor view. unbind can succeed only
 * once, because it nulls the stored target and a second call throws.
 */
package com.lanvivio.education.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvivio.education.R;

public class ExaminationTaskActivity_ViewBinding implements Unbinder {
    private ExaminationTaskActivity target;

    public ExaminationTaskActivity_ViewBinding(ExaminationTaskActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ExaminationTaskActivity_ViewBinding(ExaminationTaskActivity target, View source) {
        this.target = target;

        target.tab_title = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tab_title'", TabLayout.class);
        target.vp_pager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vp_pager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ExaminationTaskActivity target = this.target;
        // The target is nulled on the first unbind, so a repeated call fails here instead of
        // clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tab_title = null;
        target.vp_pager = null;
    }
}
