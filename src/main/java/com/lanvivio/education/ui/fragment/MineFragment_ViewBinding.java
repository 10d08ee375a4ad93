/*
 * Binds the profile screen: four text views become plain fields, eight views become fields and
 * also get a click listener, and two more (iv_qr, qr_rl) only get a listener. All ten listeners
 * call the fragment's onclick with the tapped View, so the fragment tells them apart by the view
 * it receives. Each listener host is also held in a private field, so unbind can detach the
 * listeners once the fragment's twelve fields are null.
 */
package com.lanvivio.education.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvivio.commlib.view.ArrowCommonView;
import com.lanvivio.commlib.view.CircleImageView;
import com.lanvivio.education.R;

/**
 * Binds the profile summary; every row and button of it goes to onclick.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * These ten fields hold the clickable views only so unbind can clear their listeners; two of
   * them, for iv_qr and qr_rl, have no matching field on the fragment.
   */
  private View view2131362148;
  private View view2131362149;
  private View view2131362153;
  private View view2131362150;
  private View view2131362154;
  private View view2131362155;
  private View view2131362156;
  private View view2131362157;
  private View view2131362158;
  private View view2131362159;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The four views without clicks use a typed lookup that throws if the id is missing or the
    // view is not a TextView.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tvZhiwu = Utils.findRequiredViewAsType(source, R.id.tv_zhiwu, "field 'tvZhiwu'", TextView.class);
    target.tvGonghao = Utils.findRequiredViewAsType(source, R.id.tv_gonghao, "field 'tvGonghao'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The description names both the field and the method, so a failed lookup reports which
    // binding needed the view.
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'iv_scan' and method 'onclick'");
    // castView checks the found view against ImageView; the same object is then stored below for
    // the listener, so the field and the listener share one view.
    target.iv_scan = Utils.castView(view, R.id.iv_scan, "field 'iv_scan'", ImageView.class);
    view2131362148 = view;
    // Debouncing drops a second tap that comes before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_head, "field 'cv_head' and method 'onclick'");
    // cv_head must be a CircleImageView from the shared view library; any other type makes
    // castView throw.
    target.cv_head = Utils.castView(view, R.id.cv_head, "field 'cv_head'", CircleImageView.class);
    view2131362149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Not stored on the fragment: iv_qr and qr_rl exist in this binding only as click sources and
    // as fields used by unbind.
    view = Utils.findRequiredView(source, R.id.iv_qr, "method 'onclick'");
    view2131362153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qr_rl, "method 'onclick'");
    view2131362150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gold, "field 'tv_gold' and method 'onclick'");
    target.tv_gold = Utils.castView(view, R.id.tv_gold, "field 'tv_gold'", TextView.class);
    view2131362154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.acv_rankingList, "field 'acv_rankingList' and method 'onclick'");
    // The ranking row is an ArrowCommonView, so the cast fails at bind time if the layout declares
    // another type.
    target.acv_rankingList = Utils.castView(view, R.id.acv_rankingList, "field 'acv_rankingList'", ArrowCommonView.class);
    view2131362155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qd_tv, "field 'qdTv' and method 'onclick'");
    target.qdTv = Utils.castView(view, R.id.qd_tv, "field 'qdTv'", TextView.class);
    view2131362156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.danan_tv, "field 'dananTv' and method 'onclick'");
    target.dananTv = Utils.castView(view, R.id.danan_tv, "field 'dananTv'", TextView.class);
    view2131362157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fankui_tv, "field 'fankuiTv' and method 'onclick'");
    target.fankuiTv = Utils.castView(view, R.id.fankui_tv, "field 'fankuiTv'", TextView.class);
    view2131362158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_tv, "field 'setTv' and method 'onclick'");
    target.setTv = Utils.castView(view, R.id.set_tv, "field 'setTv'", TextView.class);
    view2131362159 = view;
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
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twelve fragment fields, including the four bound without listeners, are nulled here, so
    // the fragment holds no views after unbind.
    target.iv_scan = null;
    target.cv_head = null;
    target.tv_name = null;
    target.tv_gold = null;
    target.tvZhiwu = null;
    target.tvGonghao = null;
    target.qdTv = null;
    target.dananTv = null;
    target.fankuiTv = null;
    target.setTv = null;
    target.tv_title = null;
    target.acv_rankingList = null;

    // Ten listeners are detached, one for each field kept above, which removes the anonymous
    // listeners' references to the fragment.
    view2131362148.setOnClickListener(null);
    view2131362148 = null;
    view2131362149.setOnClickListener(null);
    view2131362149 = null;
    view2131362153.setOnClickListener(null);
    view2131362153 = null;
    view2131362150.setOnClickListener(null);
    view2131362150 = null;
    view2131362154.setOnClickListener(null);
    view2131362154 = null;
    view2131362155.setOnClickListener(null);
    view2131362155 = null;
    view2131362156.setOnClickListener(null);
    view2131362156 = null;
    view2131362157.setOnClickListener(null);
    view2131362157 = null;
    view2131362158.setOnClickListener(null);
    view2131362158 = null;
    view2131362159.setOnClickListener(null);
    view2131362159 = null;
  }
}
