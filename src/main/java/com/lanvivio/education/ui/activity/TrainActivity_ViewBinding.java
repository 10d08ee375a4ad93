/*
 * Connects TrainActivity's annotated fields and its click handler to the views in the activity's
 * layout, and undoes it. The constructor looks up each required view by id and assigns it to the
 * matching field, then wraps the jltl view's click in a debouncing listener that calls onclick
 * with the view cast to TextView. unbind clears those fields and the listener; it may run once,
 * and a second call throws.
 */
package com.lanvivio.education.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvivio.education.R;

public class TrainActivity_ViewBinding implements Unbinder {
    private TrainActivity target;

    /**
     * Holds the jltl view so unbind can detach its click listener.
     */
    private View view2131230968;

    @UiThread
    public TrainActivity_ViewBinding(TrainActivity target) {
        // Uses the window's decor view as the root, so the lookups search the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TrainActivity_ViewBinding(final TrainActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an exception naming the field if the id is missing or the view
        // has another type.
        target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
        target.tv_train_time = Utils.findRequiredViewAsType(source, R.id.tv_train_time, "field 'tv_train_time'", TextView.class);
        target.ll_hour_teacher = Utils.findRequiredViewAsType(source, R.id.ll_hour_teacher, "field 'll_hour_teacher'", LinearLayout.class);
        target.tv_train_hour = Utils.findRequiredViewAsType(source, R.id.tv_train_hour, "field 'tv_train_hour'", TextView.class);
        target.tv_instructor = Utils.findRequiredViewAsType(source, R.id.tv_instructor, "field 'tv_instructor'", TextView.class);
        target.tv_sing_time = Utils.findRequiredViewAsType(source, R.id.tv_sing_time, "field 'tv_sing_time'", TextView.class);
        target.tv_sign_status = Utils.findRequiredViewAsType(source, R.id.tv_sign_status, "field 'tv_sign_status'", TextView.class);
        target.rcv_train_video = Utils.findRequiredViewAsType(source, R.id.rcv_train_video, "field 'rcv_train_video'", RecyclerView.class);
        target.rcv_train_plan = Utils.findRequiredViewAsType(source, R.id.rcv_train_plan, "field 'rcv_train_plan'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.jltl, "method 'onclick'");
        view2131230968 = view;
        // DebouncingOnClickListener drops a repeat click that lands before the first one is
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Casts the clicked view to TextView to match onclick's parameter type.
                target.onclick(Utils.castParam(clickedView, "doClick", 0, "onclick", 0, TextView.class));
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        TrainActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so any later unbind hits the check above.
        this.target = null;

        target.tv_class_name = null;
        target.tv_train_time = null;
        target.ll_hour_teacher = null;
        target.tv_train_hour = null;
        target.tv_instructor = null;
        target.tv_sing_time = null;
        target.tv_sign_status = null;
        target.rcv_train_video = null;
        target.rcv_train_plan = null;


        // Detaches the listener so the view no longer calls into the activity.
        view2131230968.setOnClickListener(null);
        view2131230968 = null;


    }
}
