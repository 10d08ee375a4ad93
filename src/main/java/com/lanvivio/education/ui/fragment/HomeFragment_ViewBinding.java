/*
 * Connects the home fragment's two lists, banner image, banner view and a linear layout to views
 * found in the given root, and attaches debounced click listeners to eight views. Three of them
 * (ll_search, tv_more, tv_search) pass the tapped View straight to onclick; the other five cast it
 * to ImageView first, so each of those ids must name an ImageView when tapped. Each listener host
 * is kept in its own field so unbind can detach all eight listeners after nulling the fragment's
 * fields.
 */
package com.lanvivio.education.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvivio.education.R;
import com.lanvivio.education.ui.view.FlyBanner;

/**
 * Binds the home lists and banner. Search and more go to onclick(View), the five image tiles to
 * onclick(ImageView).
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * One field per clickable view, needed only so unbind can remove each listener; the fragment
   * itself never sees these references.
   */
  private View view2131362135;
  private View view2131362147;
  private View view2131362019;
  private View view2131362138;
  private View view2131362139;
  private View view2131362141;
  private View view2131362143;
  private View view2131362145;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; its current value is copied into the matching field
    // before the next lookup overwrites it.
    View view;
    target.rcv_information = Utils.findRequiredViewAsType(source, R.id.rcv_information, "field 'rcv_information'", RecyclerView.class);
    target.rcv_grid = Utils.findRequiredViewAsType(source, R.id.rcv_grid, "field 'rcv_grid'", RecyclerView.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    // mBannerNet must be a FlyBanner in the layout, or this lookup throws.
    target.mBannerNet = Utils.findRequiredViewAsType(source, R.id.mBannerNet, "field 'mBannerNet'", FlyBanner.class);
    target.zdtj_ll = Utils.findRequiredViewAsType(source, R.id.zdtj_ll, "field 'zdtj_ll'", LinearLayout.class);
    // Looked up only for its click; the fragment keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onclick'");
    view2131362135 = view;
    // Debouncing drops a second tap that comes before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onclick'");
    view2131362147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // tv_search calls the same onclick as ll_search and tv_more, so the fragment must tell the
    // three apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onclick'");
    view2131362019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yjzh, "method 'onclick'");
    view2131362138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam checks that the clicked view is an ImageView and throws with a message naming
        // doClick and onclick if it is not; the cast is what selects the ImageView overload of
        // onclick.
        target.onclick(Utils.castParam(p0, "doClick", 0, "onclick", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.xxrw, "method 'onclick'");
    view2131362139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(Utils.castParam(p0, "doClick", 0, "onclick", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.ksrw, "method 'onclick'");
    view2131362141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(Utils.castParam(p0, "doClick", 0, "onclick", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.pxrw, "method 'onclick'");
    view2131362143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(Utils.castParam(p0, "doClick", 0, "onclick", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.homeqiandao, "method 'onclick'");
    view2131362145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(Utils.castParam(p0, "doClick", 0, "onclick", 0, ImageView.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv_information = null;
    target.rcv_grid = null;
    target.ivBanner = null;
    target.mBannerNet = null;
    target.zdtj_ll = null;

    // Removing each listener drops the anonymous listener's reference to the fragment, so a view
    // that outlives the binding no longer calls into it.
    view2131362135.setOnClickListener(null);
    view2131362135 = null;
    view2131362147.setOnClickListener(null);
    view2131362147 = null;
    view2131362019.setOnClickListener(null);
    view2131362019 = null;
    view2131362138.setOnClickListener(null);
    view2131362138 = null;
    view2131362139.setOnClickListener(null);
    view2131362139 = null;
    view2131362141.setOnClickListener(null);
    view2131362141 = null;
    view2131362143.setOnClickListener(null);
    view2131362143 = null;
    view2131362145.setOnClickListener(null);
    view2131362145 = null;
  }
}
